/*
 * Drives ExcelReader through its console menu with scripted input. Option 1 turns a built workbook
 * into serialized error, layout and formula files, which are then read back with DeserializeUtil.
 * Option 2 prints a formula file. A separate test checks that deserialization refuses a class
 * outside its allow list.
 */
package com.valrotra.serializeutil.util;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.valrotra.serializeutil.bean.FormulaDetailBean;
import com.valrotra.serializeutil.bean.LayoutBeanDetail;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.InvalidClassException;
import java.io.PrintStream;
import java.nio.file.Path;
import java.util.List;
import java.util.Map;

import org.apache.poi.ss.usermodel.Row;
import org.apache.poi.ss.usermodel.Sheet;
import org.apache.poi.xssf.usermodel.XSSFWorkbook;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

public class ExcelReaderTest {

	@TempDir
	Path tempDir;

	/**
	 * Builds a workbook of an error sheet, a layout sheet and two formula sheets; rows 0 and 1 are
	 * headers, and the second formula leaves its dimension cells out altogether.
	 */
	private File writeWorkbook() throws Exception {
		File workbookFile = tempDir.resolve("formulas.xlsx").toFile();
		try (XSSFWorkbook wb = new XSSFWorkbook(); FileOutputStream out = new FileOutputStream(workbookFile)) {
			// Sheet order matters: the error and layout sheets come first. F1, the third sheet, is
			// written as FORMULA_BEAN_3, and F2 as FORMULA_BEAN_4.
			addRows(wb.createSheet("Errors"), new String[] { "", "E1", "Concept is missing" });
			addRows(wb.createSheet("Layouts"), new String[] { "", "S.01", "Balance sheet", "L1" });
			// Cells by column: 1 holds the return code, 3 the concept, 4 the explicit dimensions
			// as JSON, 7 the error code and 8 the layout code. Columns 5 and 6 are empty.
			addRows(wb.createSheet("F1"), new String[] { "", "R1", "", "ifrs:Assets", "{\"axis\":\"member\"}", "", "", "E1", "L1" });
			addRows(wb.createSheet("F2"), new String[] { "", "R2", "", "ifrs:Equity", null, null, null, "E1", "L1" });
			wb.write(out);
		}
		return workbookFile;
	}

	/**
	 * Every sheet gets two header rows and one data row at index 2. A null value creates no cell
	 * at all, unlike an empty string.
	 */
	private void addRows(Sheet sheet, String[] values) {
		sheet.createRow(0).createCell(0).setCellValue("Header");
		sheet.createRow(1).createCell(0).setCellValue("Header");
		Row row = sheet.createRow(2);
		for (int i = 0; i < values.length; i++) {
			if (values[i] != null) {
				row.createCell(i).setCellValue(values[i]);
			}
		}
	}

	/**
	 * Replaces System.in and System.out for one call of main and restores them in finally, so a
	 * failing run leaves the console streams of later tests intact.
	 */
	private String runMain(String input) {
		InputStream in = System.in;
		PrintStream out = System.out;
		ByteArrayOutputStream printed = new ByteArrayOutputStream();
		try {
			System.setIn(new ByteArrayInputStream(input.getBytes()));
			System.setOut(new PrintStream(printed, true));
			ExcelReader.main(new String[0]);
		} finally {
			System.setIn(in);
			System.setOut(out);
		}
		return printed.toString();
	}

	@Test
	@SuppressWarnings("unchecked")
	public void serializesWorkbookAndReadsItBack() throws Exception {
		File workbookFile = writeWorkbook();
		// Option 1, then the workbook path, then the folder under which SER_OBJ is created.
		runMain("1\n" + workbookFile + "\n" + tempDir + "\n");
		String serObjDir = tempDir + File.separator + "SER_OBJ" + File.separator;

		Map<String, String> errorMap = (Map<String, String>) DeserializeUtil.deserializeObject(serObjDir + "ERROR_CODE.txt");
		assertEquals(Map.of("E1", "Concept is missing"), errorMap);
		Map<String, LayoutBeanDetail> layoutMap = (Map<String, LayoutBeanDetail>) DeserializeUtil.deserializeObject(serObjDir + "LAY_OUT_DETAILS.txt");
		assertEquals("S.01", layoutMap.get("L1").getSheetName());
		assertEquals("Balance sheet", layoutMap.get("L1").getTableName());

		List<FormulaDetailBean> first = (List<FormulaDetailBean>) DeserializeUtil.deserializeObject(serObjDir + "Formula_Details/FORMULA_BEAN_3.txt");
		assertEquals(1, first.size());
		assertEquals("R1", first.get(0).getReturnCode());
		assertEquals("ifrs:Assets", first.get(0).getConcept());
		assertEquals(Map.of("axis", "member"), first.get(0).getExplicitDimensionMap());
		// An empty cell gives a null map rather than an empty one.
		assertNull(first.get(0).getTypedDimensionMap());
		assertEquals("E1", first.get(0).getErrorCode());
		assertEquals("L1", first.get(0).getLayOutCode());
		List<FormulaDetailBean> second = (List<FormulaDetailBean>) DeserializeUtil.deserializeObject(serObjDir + "Formula_Details/FORMULA_BEAN_4.txt");
		assertEquals("ifrs:Equity", second.get(0).getConcept());
		// A missing cell also yields null.
		assertNull(second.get(0).getExplicitDimensionMap());

		// Option 2 takes one file path and prints the deserialized list through
		// FormulaDetailBean.toString.
		String printed = runMain("2\n" + serObjDir + "Formula_Details/FORMULA_BEAN_3.txt\n");
		assertTrue(printed.contains("Deserialize Object - [FormulaDetailBean [returnCode=R1, concept=ifrs:Assets, explicitDimensionMap={axis=member}"), printed);
	}

	@Test
	public void refusesClassOutsideAllowList() throws Exception {
		// File is serializable, so writing succeeds; the refusal comes on reading.
		SerializeUtil.serializeObject(tempDir.toString(), "file.txt", new File("outside"));
		assertThrows(InvalidClassException.class, () -> DeserializeUtil.deserializeObject(tempDir + File.separator + "file.txt"));
	}
}
