/*
 * Gathers the status codes, messages and file names that the validation writes and reads.
 */
package com.valrotra.MandatoryValidation.util;

import com.valrotra.serializeutil.util.SerializeConstantUtils;

public class ConstantUtils {
	
	//Result status
	public static final String SUCCESS_CODE = "0";
	public static final String SUCCESS_MESSAGE = "Mandatory validation passed";
	/**
	 * The result file carries this code on any failed run, including one that throws before
	 * validating, as the tests show.
	 */
	public static final String FAILURE_CODE = "1";
	public static final String FAILURE_MESSAGE = "Mandatory validation failed";
	
	//Result file, written into the output folder
	public static final String FORMULA_FAILED_FILE_NAME = "FORMULA_RESULT.json";
	
	//Key of a fact's dimensions that names its concept
	public static final String CONCEPT_STR = "concept";
	
	//Serialized files, as 002_serializeutil writes them
	public static final String SER_OBJ_DIR = SerializeConstantUtils.SER_OBJ_DIR_NAME;
	/**
	 * These come from SerializeConstantUtils, so the folder and file names match the ones the
	 * serializer writes.
	 */
	public static final String FORMULA_DETAILS_DIR = SerializeConstantUtils.FORMULA_DETAIL_DIRECTORY;
	public static final String ERROR_CODE_FILE_NAME = SerializeConstantUtils.ERROR_CODE_FILE_NAME;
	public static final String LAY_OUT_DETAILS_FILE_NAME = SerializeConstantUtils.LAYOUT_DETAILS_FILE_NAME;

}
