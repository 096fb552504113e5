/*
 * Builds a temporary folder holding a JSON report and serialized error, layout and formula files,
 * then starts a Spring context on it. After the run the test reads back the JSON result file the
 * program wrote. Closing the context after each run stops its embedded Redis, so the next run can
 * start a fresh server on the same port.
 */
package com.valrotra.MandatoryValidation;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertThrows;

import com.google.gson.Gson;
import com.valrotra.MandatoryValidation.bean.FormulaResultBean;
import com.valrotra.MandatoryValidation.util.ConstantUtils;
import com.valrotra.serializeutil.bean.FormulaDetailBean;
import com.valrotra.serializeutil.bean.LayoutBeanDetail;
import com.valrotra.serializeutil.util.SerializeUtil;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.commons.lang3.exception.ExceptionUtils;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;
import org.springframework.boot.SpringApplication;

/**
 * Runs the program as its user does, with the four arguments, each run with its own Redis.
 */
public class MandatoryValidationApplicationTest {

	/**
	 * Three facts. f1 and f2 share c:Assets but differ in axes: f1 has A=x and B=w, while f2 has
	 * only A=y. f3 is c:Equity with no axes.
	 */
	private static final String	REPORT	= "{\"documentInfo\":{\"documentType\":\"https://xbrl.org/2021/xbrl-json\"},\"facts\":{"
			+ "\"f1\":{\"value\":\"1\",\"dimensions\":{\"concept\":\"c:Assets\",\"A\":\"x\",\"B\":\"w\"}},"
			+ "\"f2\":{\"value\":\"2\",\"dimensions\":{\"concept\":\"c:Assets\",\"A\":\"y\"}},"
			+ "\"f3\":{\"value\":\"3\",\"dimensions\":{\"concept\":\"c:Equity\"}}}}";

	@TempDir
	Path						tempDir;

	/** The result file of the last run, read even when the run fails. */
	private FormulaResultBean	lastResult;

	/**
	 * Runs before each test, so every run finds the error map keyed E1 and the layout map keyed L1
	 * that formula() refers to.
	 */
	@BeforeEach
	public void writeInputAndErrorAndLayoutMaps() throws Exception {
		Files.writeString(tempDir.resolve("report.json"), REPORT);
		String serObjDir = tempDir.resolve(ConstantUtils.SER_OBJ_DIR).toString();
		SerializeUtil.serializeObject(serObjDir, ConstantUtils.ERROR_CODE_FILE_NAME, new HashMap<>(Map.of("E1", "Fact is missing")));
		LayoutBeanDetail layoutBeanDetail = new LayoutBeanDetail();
		layoutBeanDetail.setSheetName("S.01");
		layoutBeanDetail.setTableName("Balance sheet");
		SerializeUtil.serializeObject(serObjDir, ConstantUtils.LAY_OUT_DETAILS_FILE_NAME, new HashMap<>(Map.of("L1", layoutBeanDetail)));
	}

	/**
	 * Every formula gets error code E1 and layout code L1, so a failure picks up the message and
	 * names written in setup. A null explicit map means the formula names no axes.
	 */
	private FormulaDetailBean formula(String returnCode, String concept, Map<String, String> explicitDimensionMap) {
		FormulaDetailBean formulaDetailBean = new FormulaDetailBean();
		formulaDetailBean.setReturnCode(returnCode);
		formulaDetailBean.setConcept(concept);
		formulaDetailBean.setExplicitDimensionMap(explicitDimensionMap == null ? null : new HashMap<>(explicitDimensionMap));
		formulaDetailBean.setErrorCode("E1");
		formulaDetailBean.setLayOutCode("L1");
		return formulaDetailBean;
	}

	/**
	 * Writes the formulas as FORMULA_BEAN_3.txt in the formula folder and runs the program. It
	 * reads the result file in a finally block, so lastResult is set even when the run throws.
	 */
	private FormulaResultBean validate(String inputFile, FormulaDetailBean... formulas) throws Exception {
		String formulaDir = tempDir + File.separator + ConstantUtils.SER_OBJ_DIR + File.separator + ConstantUtils.FORMULA_DETAILS_DIR;
		SerializeUtil.serializeObject(formulaDir, "FORMULA_BEAN_3.txt", new ArrayList<>(List.of(formulas)));
		File outputDir = Files.createDirectories(tempDir.resolve("out")).toFile();
		try {
			// close() ends the context, which stops the embedded Redis before the next test.
			SpringApplication.run(MandatoryValidationApplication.class, inputFile, tempDir.toString(), outputDir.toString(), "upload-1").close();
		} finally {
			String result = Files.readString(new File(outputDir, ConstantUtils.FORMULA_FAILED_FILE_NAME).toPath());
			lastResult = new Gson().fromJson(result, FormulaResultBean.class);
		}
		return lastResult;
	}

	@Test
	public void everyFormulaSatisfiedIsSuccess() throws Exception {
		// R1 is met by f2 (A=y) and R2 by f3, which needs no axes, so nothing fails and the failed
		// list stays null.
		FormulaResultBean result = validate(tempDir.resolve("report.json").toString(), formula("R1", "c:Assets", Map.of("A", "y")),
				formula("R2", "c:Equity", null));
		assertEquals(ConstantUtils.SUCCESS_CODE, result.getResultStatusCode());
		assertEquals(ConstantUtils.SUCCESS_MESSAGE, result.getResultStatusMessage());
		assertNull(result.getFailedFormulaList());
	}

	/**
	 * A fact passes an explicit-dimension formula only with every axis and each named member; an
	 * empty member matches any member on an axis the fact has.
	 */
	@Test
	public void failedFormulasCarryErrorMessageAndLayout() throws Exception {
		FormulaResultBean result = validate(tempDir.resolve("report.json").toString(),
				formula("allAxesAndMembers", "c:Assets", Map.of("A", "x", "B", "w")),
				formula("emptyMemberOnAxisPresent", "c:Assets", Map.of("A", "x", "B", "")),
				formula("lacksAxis", "c:Assets", Map.of("A", "y", "B", "")),
				formula("otherMember", "c:Assets", Map.of("A", "x", "B", "v")),
				formula("noFactOfConcept", "c:Revenue", null));
		assertEquals(ConstantUtils.FAILURE_CODE, result.getResultStatusCode());
		assertEquals(ConstantUtils.FAILURE_MESSAGE, result.getResultStatusMessage());
		List<String> failed = result.getFailedFormulaList().stream().map(FormulaDetailBean::getReturnCode).toList();
		// lacksAxis needs A=y plus axis B, but f2, the fact with A=y, has no B. otherMember wants
		// B=v, which no fact has, and no fact is c:Revenue. The other two formulas are met by f1.
		// Failures keep the formula order.
		assertEquals(List.of("lacksAxis", "otherMember", "noFactOfConcept"), failed);
		// Index 2 is noFactOfConcept; its message and names come from the E1 and L1 entries
		// written in setup.
		FormulaDetailBean noFact = result.getFailedFormulaList().get(2);
		assertEquals("Fact is missing", noFact.getErrorMessage());
		assertEquals("S.01", noFact.getSheetName());
		assertEquals("Balance sheet", noFact.getTableName());
	}

	@Test
	public void missingInputFileIsWrittenAsFailure() {
		// The run throws for a missing input, yet the result file is still written, with the
		// failure code and no failed list.
		Exception ex = assertThrows(Exception.class, () -> validate(tempDir.resolve("missing.json").toString(), formula("R2", "c:Equity", null)));
		assertEquals("Input file not found", ExceptionUtils.getRootCause(ex).getMessage());
		assertEquals(ConstantUtils.FAILURE_CODE, lastResult.getResultStatusCode());
		assertNull(lastResult.getFailedFormulaList());
	}
}
