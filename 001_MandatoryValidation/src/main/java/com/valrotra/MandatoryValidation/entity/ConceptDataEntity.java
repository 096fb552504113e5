/*
 * A plain serializable holder of two fields, with accessors and no logic.
 */
package com.valrotra.MandatoryValidation.entity;

import java.io.Serializable;
import java.util.Map;

/**
 * One fact of the input report: its concept and its dimensions, the concept key included. Stored
 * in Redis with JDK serialization.
 */
public class ConceptDataEntity implements Serializable {

	/**
	 * Fixed, so stored entities stay readable as long as the fields keep their shape.
	 */
	private static final long serialVersionUID = 1L;

	private String				concept;
	private Map<String, String>	dimensionMap;
	
	public String getConcept() {
		return concept;
	}
	
	public void setConcept(String concept) {
		this.concept = concept;
	}
	
	public Map<String, String> getDimensionMap() {
		return dimensionMap;
	}
	
	public void setDimensionMap(Map<String, String> dimensionMap) {
		this.dimensionMap = dimensionMap;
	}
	
}
