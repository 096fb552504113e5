/*
 * Binds one fact of the JSON input to a single field, a map from dimension name to value.
 */
package com.valrotra.MandatoryValidation.bean;

import java.util.Map;

/**
 * One fact of the xBRL-JSON input. Only its dimensions object is read; its concept key names the
 * fact's concept.
 */
public class Elements {

	private Map<String, String>	dimensions;
	
	public Map<String, String> getDimensions() {
		return dimensions;
	}
	
	public void setDimensions(Map<String, String> dimensions) {
		this.dimensions = dimensions;
	}
	
}
