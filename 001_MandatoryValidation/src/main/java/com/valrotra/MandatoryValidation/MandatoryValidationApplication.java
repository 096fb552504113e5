/*
 * Boots a Spring Boot application whose command-line runner performs one validation job. It tags
 * the run with a random id, passes the raw arguments to the validator service, then stops the
 * embedded Redis server. Failures are logged with the id and rethrown, so they come out of
 * SpringApplication.run and are printed by main.
 */
package com.valrotra.MandatoryValidation;

import com.valrotra.MandatoryValidation.conf.EmbededRedis;
import com.valrotra.MandatoryValidation.service.ValidatorService;

import java.util.UUID;

import org.apache.commons.lang3.exception.ExceptionUtils;
import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.boot.CommandLineRunner;
import org.springframework.boot.SpringApplication;
import org.springframework.boot.autoconfigure.SpringBootApplication;

@SpringBootApplication
public class MandatoryValidationApplication implements CommandLineRunner{
	private static final Logger 		LOGGER	= LogManager.getLogger(MandatoryValidationApplication.class);
	@Autowired
	private ValidatorService 			validatorService;
	
	@Autowired
	private EmbededRedis embededRedis;
	/**
	 *Main method to run the Spring Boot Application
	 *
	 */
	public static void main(String[] args) {
		try {
			SpringApplication.run(MandatoryValidationApplication.class, args);
		} catch (Exception ex) {
			ex.printStackTrace();
		}
	}

	@Override
	public void run(String... args) throws Exception {
		 // A fresh UUID for each run ties together every log line the services write for this job.
		 String jobProcessingId = UUID.randomUUID().toString();
		 LOGGER.info("Validator Start with job processing id - {}", jobProcessingId);
		 try {
			 validatorService.processValidationCheck(args, jobProcessingId);
			 // Reached only when the check returns normally; on an exception this method logs and
			 // rethrows without stopping Redis.
			 embededRedis.stopRedis();
		 } catch (Exception ex) {
			 LOGGER.error("Exception occured while processing job processing id - {}, with exception - {}", jobProcessingId, ExceptionUtils.getStackTrace(ex));
				throw ex;
		 }
		 LOGGER.info("Validator End with job processing id - {}", jobProcessingId);
	 }
}
