/*
 * Console entry point that either turns a workbook into serialized files or reads one file back
 * and prints it. Sheet 0 becomes the error map and sheet 1 the layout map. Each later sheet
 * becomes a list of formula beans in its own numbered file under Formula_Details. Everything goes
 * into a SER_OBJ directory inside the chosen output location.
 */
package com.valrotra.serializeutil.util;

import com.valrotra.serializeutil.bean.FormulaDetailBean;
import com.valrotra.serializeutil.bean.LayoutBeanDetail;
import com.valrotra.serializeutil.service.ErrorProcessor;
import com.valrotra.serializeutil.service.FormulaProcessor;
import com.valrotra.serializeutil.service.LayoutProcessor;

import java.io.File;
import java.io.IOException;
import java.io.Serializable;
import java.util.List;
import java.util.Map;
import java.util.Scanner;

import org.apache.poi.openxml4j.exceptions.InvalidFormatException;
import org.apache.poi.openxml4j.opc.OPCPackage;
import org.apache.poi.ss.usermodel.Row;
import org.apache.poi.xssf.usermodel.XSSFSheet;
import org.apache.poi.xssf.usermodel.XSSFWorkbook;

public class ExcelReader implements Serializable {
	private static final long serialVersionUID = 816671483189669568L;

	public static void main(String[] args) {

		try {
			System.out.println("1. Serialize");
			System.out.println("2. Deserialize");
			System.out.println("Select an option = ");
			Scanner sc = new Scanner(System.in);
			// Input that is not an integer throws, and the catch below prints the stack trace. An
			// integer other than 1 or 2 matches no case, so only "END !!!" is printed.
			Integer option = sc.nextInt();
			String formulaFilePath = null;
			String outputFileLocation = null;
			String deserializeFilePath = null;
			Object deserializeObject = null;

			switch (option) {

			case 1:
				System.out.println("Enter the file path = ");
				// next() reads one whitespace-delimited token, so a path containing a space is cut
				// off at the first space.
				formulaFilePath = sc.next();
				System.out.println("Enter the output location = ");
				outputFileLocation = sc.next();
				ExcelReader excelReader = new ExcelReader();
				excelReader.readExcel(formulaFilePath, outputFileLocation);
				break;
			case 2:
				System.out.println("Enter the absolute file path = ");
				deserializeFilePath = sc.next();
				deserializeObject = DeserializeUtil.deserializeObject(deserializeFilePath);
				System.out.println("Deserialize Object - " + deserializeObject);
				break;

			}

			System.out.println("END !!!");
			sc.close();
		} catch (Exception ex) {
			ex.printStackTrace();
		}
	}

	/**
	 * Builds the output directory path, then reads each sheet by its index and writes the result
	 * through SerializeUtil. The workbook is closed whether or not the sheets succeed.
	 */
	public void readExcel(String filePath, String serializeFilePath) throws IOException, InvalidFormatException {

		// Create New SER_OBJ directory
		serializeFilePath = serializeFilePath + File.separator + SerializeConstantUtils.SER_OBJ_DIR_NAME + File.separator;
		File serializeFileDir = new File(serializeFilePath);

		if (!serializeFileDir.exists()) {
			// mkdir creates only the last directory level, so the output location given must
			// already exist.
			serializeFileDir.mkdir();
		}

		// Obtaining a reference to the file
		OPCPackage pkg = OPCPackage.open(new File(filePath));

		// Obtaining a reference to the workbook
		XSSFWorkbook wb = new XSSFWorkbook(pkg);
		// An empty cell that the file leaves out is read as blank, as a blank cell is
		wb.setMissingCellPolicy(Row.MissingCellPolicy.CREATE_NULL_AS_BLANK);

		// The workbook closes even when a sheet fails to read or write
		try {
			Integer numberOfSheets = wb.getNumberOfSheets();
			for (int i = 0; i < numberOfSheets; i++) {
				XSSFSheet sheet = wb.getSheetAt(i);

				// The sheet index alone picks the processor. In a workbook of four sheets, index 2
				// writes FORMULA_BEAN_3.txt and index 3 writes FORMULA_BEAN_4.txt, because the
				// name uses i + 1.
				switch (i) {
				case 0:
					System.out.println("Serialization of Error Code START");
					Map<String, String> errorMap = ErrorProcessor.readErrorSheet(sheet);
					SerializeUtil.serializeObject(serializeFilePath, SerializeConstantUtils.ERROR_CODE_FILE_NAME, errorMap);
					System.out.println("Serialization of Error Code END");
					break;
				case 1:
					System.out.println("Serialization of Layout Code START");
					Map<String, LayoutBeanDetail> layoutMap = LayoutProcessor.readLayoutSheet(sheet);
					SerializeUtil.serializeObject(serializeFilePath, SerializeConstantUtils.LAYOUT_DETAILS_FILE_NAME, layoutMap);
					System.out.println("Serialization of Layout Code END");
					break;
				default:
					System.out.println("Serialization of Formula START");
					List<FormulaDetailBean> formulaDetailBeanList = FormulaProcessor.readFormulaSheet(sheet);
					// The Formula_Details directory is created by SerializeUtil when the first
					// formula sheet is written.
					SerializeUtil.serializeObject(serializeFilePath + File.separator + SerializeConstantUtils.FORMULA_DETAIL_DIRECTORY + File.separator, SerializeConstantUtils.FORMULA_FILE_NAME_PRE_FIX + (i + 1) + SerializeConstantUtils.FORMULA_FILE_TEXT_EXTN, formulaDetailBeanList);
					System.out.println("Serialization of Formula END");
					break;
				}
			}
		} finally {
			wb.close();
		}

	}

}
