/*
 * Builds a map from the trimmed text of column 3 to a LayoutBeanDetail holding the sheet name from
 * column 1 and the table name from column 2. The first two rows are skipped, and a repeated key
 * keeps the later row.
 */
package com.valrotra.serializeutil.service;

import com.valrotra.serializeutil.bean.LayoutBeanDetail;

import java.util.Map;

import org.apache.commons.collections4.map.HashedMap;
import org.apache.poi.ss.usermodel.Row;
import org.apache.poi.xssf.usermodel.XSSFSheet;

public class LayoutProcessor {

	public static Map<String, LayoutBeanDetail> readLayoutSheet(XSSFSheet sheet) {

		Map<String, LayoutBeanDetail> layoutMap = new HashedMap();

		for (Row row : sheet) {

			if (row.getRowNum() > 1) {
				LayoutBeanDetail layoutBeanDetail = new LayoutBeanDetail();
				layoutBeanDetail.setSheetName(row.getCell(1).getStringCellValue().trim());
				layoutBeanDetail.setTableName(row.getCell(2).getStringCellValue().trim());
				layoutMap.put(row.getCell(3).getStringCellValue().trim(), layoutBeanDetail);
			}
		}

		return layoutMap;

	}

}
