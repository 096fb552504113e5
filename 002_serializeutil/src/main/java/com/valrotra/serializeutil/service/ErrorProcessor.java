/*
 * Reads an error sheet into a map from the trimmed-free text of column 1 to the text of column 2,
 * skipping the first two rows; a repeated key keeps the later row's value.
 */
package com.valrotra.serializeutil.service;

import java.util.Map;

import org.apache.commons.collections4.map.HashedMap;
import org.apache.poi.ss.usermodel.Row;
import org.apache.poi.xssf.usermodel.XSSFSheet;

public class ErrorProcessor {

	public static Map<String, String> readErrorSheet(XSSFSheet sheet) {

		Map<String, String> errorMap = new HashedMap();

		for (Row row : sheet) {

			if (row.getRowNum() > 1) {
				errorMap.put(row.getCell(1).getStringCellValue(), row.getCell(2).getStringCellValue());
			}
		}

		return errorMap;

	}

}
