package com.valrotra.MandatoryValidation.service;

import com.valrotra.MandatoryValidation.bean.FormulaResultBean;
import com.valrotra.MandatoryValidation.util.ConstantUtils;
import com.valrotra.serializeutil.bean.FormulaDetailBean;

import java.util.List;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

public class FormulaResultProcessorService {

	private static final Logger LOGGER	= LogManager.getLogger(FormulaResultProcessorService.class);

	/**
	 * An empty list counts as success. A null list, from a run that failed before the formulas
	 * were checked, counts as failure with no failed list. On failure the same list object is
	 * stored in the bean, so later changes to it show in the written file.
	 */
	public static FormulaResultBean processFormulaResult(String jobProcessingId, List<FormulaDetailBean> failedFormulaList) {
		LOGGER.info("Process Formula result START with job processing id = {}", jobProcessingId);
		FormulaResultBean formulaResultBean = new FormulaResultBean();
		if(failedFormulaList != null && failedFormulaList.isEmpty()) {
			LOGGER.info("Process Formula result SUCCESS with job processing id = {}", jobProcessingId);
			formulaResultBean.setResultStatusCode(ConstantUtils.SUCCESS_CODE);
			formulaResultBean.setResultStatusMessage(ConstantUtils.SUCCESS_MESSAGE);
		}else {
			LOGGER.info("Process Formula result FAILED with job processing id = {}", jobProcessingId);
			formulaResultBean.setResultStatusCode(ConstantUtils.FAILURE_CODE);
			formulaResultBean.setResultStatusMessage(ConstantUtils.FAILURE_MESSAGE);
			formulaResultBean.setFailedFormulaList(failedFormulaList);
		}
		LOGGER.info("Process Formula result END with job processing id = {}", jobProcessingId);
		return formulaResultBean;
	}
	
}
