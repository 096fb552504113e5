/*
 * Carries one formula from a spreadsheet row, through serialization, to the validation, which
 * checks its concept and explicit dimensions against the input facts.
 */
package com.valrotra.serializeutil.bean;

import java.io.Serializable;
import java.util.Map;

/**
 * One row of a formula sheet. errorMessage, sheetName and tableName are left empty by the sheet
 * and set by the validation from the error and layout maps when the formula fails.
 */
public class FormulaDetailBean implements Serializable {

	/**
	 * Fixed, so formula files written by the serializer stay readable by the validation as long as
	 * the fields keep their shape.
	 */
	private static final long serialVersionUID = 1L;

	/**
	 * Names the formula in the failed list of the result file.
	 */
	private String				returnCode;
	private String				concept;
	/**
	 * Maps axis to member. An empty member accepts any member on that axis as long as the fact has
	 * the axis. The map is null when its cell is missing.
	 */
	private Map<String, String>	explicitDimensionMap;
	/**
	 * Null when its cell is empty.
	 */
	private Map<String, String>	typedDimensionMap;
	private Map<String, String>	scopingConceptMap;
	/**
	 * Key into the error-code map, whose value becomes errorMessage.
	 */
	private String				errorCode;
	/**
	 * Key into the layout map, whose sheet and table names are copied here on failure.
	 */
	private String				layOutCode;
	private String				errorMessage;
	private String				sheetName;
	private String				tableName;
	
	public String getReturnCode() {
		return returnCode;
	}
	
	public void setReturnCode(String returnCode) {
		this.returnCode = returnCode;
	}
	
	public String getConcept() {
		return concept;
	}
	
	public void setConcept(String concept) {
		this.concept = concept;
	}
	
	public Map<String, String> getExplicitDimensionMap() {
		return explicitDimensionMap;
	}
	
	public void setExplicitDimensionMap(Map<String, String> explicitDimensionMap) {
		this.explicitDimensionMap = explicitDimensionMap;
	}
	
	public Map<String, String> getTypedDimensionMap() {
		return typedDimensionMap;
	}
	
	public void setTypedDimensionMap(Map<String, String> typedDimensionMap) {
		this.typedDimensionMap = typedDimensionMap;
	}
	
	public Map<String, String> getScopingConceptMap() {
		return scopingConceptMap;
	}
	
	public void setScopingConceptMap(Map<String, String> scopingConceptMap) {
		this.scopingConceptMap = scopingConceptMap;
	}
	
	public String getErrorCode() {
		return errorCode;
	}
	
	public void setErrorCode(String errorCode) {
		this.errorCode = errorCode;
	}
	
	public String getLayOutCode() {
		return layOutCode;
	}
	
	public void setLayOutCode(String layOutCode) {
		this.layOutCode = layOutCode;
	}
	
	public String getErrorMessage() {
		return errorMessage;
	}
	
	public void setErrorMessage(String errorMessage) {
		this.errorMessage = errorMessage;
	}
	
	public String getSheetName() {
		return sheetName;
	}
	
	public void setSheetName(String sheetName) {
		this.sheetName = sheetName;
	}
	
	public String getTableName() {
		return tableName;
	}
	
	public void setTableName(String tableName) {
		this.tableName = tableName;
	}

	/**
	 * This is the text that option 2 of ExcelReader prints for each deserialized formula.
	 */
	@Override
	public String toString() {
		return "FormulaDetailBean [returnCode=" + returnCode + ", concept=" + concept + ", explicitDimensionMap="
				+ explicitDimensionMap + ", typedDimensionMap=" + typedDimensionMap + ", scopingConceptMap="
				+ scopingConceptMap + ", errorCode=" + errorCode + ", layOutCode=" + layOutCode + ", errorMessage="
				+ errorMessage + ", sheetName=" + sheetName + ", tableName=" + tableName + "]";
	}
	
}
