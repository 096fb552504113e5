/*
 * Serializes a formula result bean to JSON with a shared Gson instance and writes it to a given
 * file path.
 */
package com.valrotra.MandatoryValidation.service;

import com.google.gson.Gson;
import com.valrotra.MandatoryValidation.bean.FormulaResultBean;

import java.io.FileWriter;
import java.io.IOException;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

public class FileProcessorService {
	
	private static final Logger LOGGER	= LogManager.getLogger(FileProcessorService.class);
	
	public static Gson GSON = new Gson();
	
	/**
	 * The path names the file itself, not a folder; FileWriter replaces any existing content, and
	 * the start and end are logged with the job id.
	 */
	public static void writeFormulaResultInOutputFile(String jobProcessingId, FormulaResultBean formulaResultBean, String fileOutputPath) throws IOException {
		LOGGER.info("Write Formula Result START with job processing id = {}", jobProcessingId);
		String formulaResultJsonString = GSON.toJson(formulaResultBean);
		FileWriter file = new FileWriter(fileOutputPath);
        file.write(formulaResultJsonString);
        file.close();
        LOGGER.info("Write Formula Result END with job processing id = {}", jobProcessingId);
	}
}
