/*
 * Turns each data row of a formula sheet into a FormulaDetailBean, keeping sheet order. Columns 1,
 * 3, 7 and 8 give trimmed strings. Columns 4 to 6 hold JSON objects that Gson parses into string
 * maps.
 */
package com.valrotra.serializeutil.service;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.valrotra.serializeutil.bean.FormulaDetailBean;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.apache.commons.lang3.StringUtils;
import org.apache.poi.ss.usermodel.Row;
import org.apache.poi.xssf.usermodel.XSSFSheet;

public class FormulaProcessor {

	/**
	 * One Gson instance is shared by every call, since it keeps no per-call state here.
	 */
	public static final Gson GSON = new Gson();

	@SuppressWarnings("unchecked")
	public static List<FormulaDetailBean> readFormulaSheet(XSSFSheet sheet) {

		List<FormulaDetailBean> formulaDetailBeanList = new ArrayList<FormulaDetailBean>();
		System.out.println("Row Number = ");
		for (Row row : sheet) {

			// Row numbers are zero-based, so indexes 0 and 1 are skipped and reading starts at the
			// third row.
			if (row.getRowNum() > 1) {

				// Integer addition happens before string concatenation, so row index 2 prints
				// "3,", the one-based row number.
				System.out.print(row.getRowNum() + 1 + ",");
				FormulaDetailBean formulaDetailBean = new FormulaDetailBean();
				formulaDetailBean.setConcept(row.getCell(3).getStringCellValue().trim());

				formulaDetailBean.setReturnCode(row.getCell(1).getStringCellValue().trim());
				// The anonymous TypeToken subclass keeps the generic type Map<String, String>, so
				// Gson builds a string-to-string map rather than a raw one.
				Type mapToken = new TypeToken<Map<String, String>>() {
				}.getType();
				// A cell that is empty or holds only whitespace leaves the map null rather than
				// empty; the same rule holds for columns 5 and 6.
				if (!StringUtils.isEmpty(row.getCell(4).getStringCellValue().trim())) {
					String explicitDimStr = row.getCell(4).getStringCellValue().trim();
					Map<String, String> expDimMap = GSON.fromJson(explicitDimStr, mapToken);
					formulaDetailBean.setExplicitDimensionMap(expDimMap);
				} else {
					formulaDetailBean.setExplicitDimensionMap(null);
				}

				if (!StringUtils.isEmpty(row.getCell(5).getStringCellValue().trim())) {
					String typedDimStr = row.getCell(5).getStringCellValue().trim();
					Map<String, String> typeDimMap = GSON.fromJson(typedDimStr, mapToken);
					formulaDetailBean.setTypedDimensionMap(typeDimMap);
				} else {
					formulaDetailBean.setTypedDimensionMap(null);
				}

				if (!StringUtils.isEmpty(row.getCell(6).getStringCellValue().trim())) {
					String scopingConceptStr = row.getCell(6).getStringCellValue().trim();
					Map<String, String> scopingConceptMap = GSON.fromJson(scopingConceptStr, mapToken);
					formulaDetailBean.setScopingConceptMap(scopingConceptMap);
				} else {
					formulaDetailBean.setScopingConceptMap(null);
				}
				formulaDetailBean.setErrorCode(row.getCell(7).getStringCellValue().trim());
				formulaDetailBean.setLayOutCode(row.getCell(8).getStringCellValue().trim());

				formulaDetailBeanList.add(formulaDetailBean);
			}
		}
		return formulaDetailBeanList;
	}

}
