/*
 * Names for the output directory and files. A formula file name joins the prefix, a one-based
 * sheet number and the extension, as in FORMULA_BEAN_3.txt. The .txt files hold binary Java
 * serialization.
 */
package com.valrotra.serializeutil.util;

public class SerializeConstantUtils {
	
	//Error Code details
	public static final String ERROR_CODE_FILE_NAME = "ERROR_CODE.txt";
	
	//Layout code details
	public static final String LAYOUT_DETAILS_FILE_NAME = "LAY_OUT_DETAILS.txt";
	
	//Formula details constants
	public static final String FORMULA_DETAIL_DIRECTORY = "Formula_Details";
	public static final String FORMULA_FILE_NAME_PRE_FIX = "FORMULA_BEAN_";
	public static final String FORMULA_FILE_TEXT_EXTN = ".txt";
	
	public static final String SER_OBJ_DIR_NAME = "SER_OBJ";

}
