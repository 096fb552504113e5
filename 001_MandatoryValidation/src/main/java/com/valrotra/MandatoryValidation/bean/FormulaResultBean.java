/*
 * Holds the outcome of one validation run, which Gson turns into the result file: a status code,
 * its message, and the formulas that failed.
 */
package com.valrotra.MandatoryValidation.bean;

import com.valrotra.serializeutil.bean.FormulaDetailBean;

import java.util.List;

public class FormulaResultBean {

	private String					resultStatusCode;
	private String					resultStatusMessage;
	/**
	 * Left null on success; Gson omits null fields by default, so the written JSON then has no
	 * failed list.
	 */
	private List<FormulaDetailBean>	failedFormulaList;
	
	public String getResultStatusCode() {
		return resultStatusCode;
	}
	
	public void setResultStatusCode(String resultStatusCode) {
		this.resultStatusCode = resultStatusCode;
	}
	
	public String getResultStatusMessage() {
		return resultStatusMessage;
	}
	
	public void setResultStatusMessage(String resultStatusMessage) {
		this.resultStatusMessage = resultStatusMessage;
	}
	
	public List<FormulaDetailBean> getFailedFormulaList() {
		return failedFormulaList;
	}
	
	public void setFailedFormulaList(List<FormulaDetailBean> failedFormulaList) {
		this.failedFormulaList = failedFormulaList;
	}
	
}
