/*
 * Registers a Spring service whose only member is a logger; it declares no methods.
 */
package com.valrotra.MandatoryValidation.service;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;
import org.springframework.stereotype.Service;

@Service
public class ConceptDataService {

	private static final Logger LOGGER = LogManager.getLogger(ConceptDataService.class);

}
