package com.valrotra.MandatoryValidation.service;

import com.valrotra.MandatoryValidation.bean.FormulaResultBean;
import com.valrotra.MandatoryValidation.util.ConstantUtils;
import com.valrotra.serializeutil.bean.FormulaDetailBean;

import java.io.File;
import java.util.List;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

@Service
public class ValidatorService {
	private static final Logger LOGGER	= LogManager.getLogger(ValidatorService.class);
	
	@Autowired
	private JsonReaderService		jsonReaderService;
	
	/**
	 * <p>
	 * Fetch the input parameters, load the input json into the concept data, check the formulas and write the result file,
	 * </p>
	 * 
	 * String[] args
	 * 	 	args[0] = Input Json File Path
	 * 		args[1] = Base path of the serialized formula, error and layout files
	 * 		args[2] = Output directory for the formula result file
	 * 		args[3] = Upload Id for LOG purpose  
	 */
	public void processValidationCheck(final String[] args, final String jobProcessingId) throws Exception {
		LOGGER.info("Validation check Start for job processing id = {}", jobProcessingId);
		// At least four arguments are needed; with fewer, this line or the next throws before any
		// result file is written. args[2] becomes the full result path before the try, so the
		// catch writes to the same file.
		args[2] = args[2]+File.separator+ConstantUtils.FORMULA_FAILED_FILE_NAME;
		LOGGER.info("Request received with upload id = {} and job processing id = {} ", args[3], jobProcessingId);
		FormulaResultBean formulaResultBean = null;
		List<FormulaDetailBean> failedFormulaList = null;
		try {
			jsonReaderService.fetchFileDetails(args[0], jobProcessingId);
			failedFormulaList = jsonReaderService.fetchFormulaFiles(jobProcessingId, args[1]);
			formulaResultBean = FormulaResultProcessorService.processFormulaResult(jobProcessingId, failedFormulaList);
			FileProcessorService.writeFormulaResultInOutputFile(jobProcessingId, formulaResultBean, args[2]);
		} catch(Exception ex) {
			formulaResultBean = FormulaResultProcessorService.processFormulaResult(jobProcessingId, failedFormulaList);
			FileProcessorService.writeFormulaResultInOutputFile(jobProcessingId, formulaResultBean, args[2]);
			throw ex;
		}
		LOGGER.info("Validation check End for job processing id = {}", jobProcessingId);
	}
}
