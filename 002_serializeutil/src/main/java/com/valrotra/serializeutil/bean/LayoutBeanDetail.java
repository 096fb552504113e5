/*
 * A serializable pair of names with no logic beyond its accessors and toString.
 */
package com.valrotra.serializeutil.bean;

import java.io.Serializable;

/**
 * Sheet and table names of one layout code, read from the layout sheet and written in
 * LAY_OUT_DETAILS.txt as the values of a map keyed by layout code.
 */
public class LayoutBeanDetail implements Serializable {

	/**
	 * Fixed, so LAY_OUT_DETAILS.txt written by the serializer reads back into this class.
	 */
	private static final long serialVersionUID = 1L;

	private String	sheetName;
	private String	tableName;
	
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

	@Override
	public String toString() {
		return "LayoutBeanDetail [sheetName=" + sheetName + ", tableName=" + tableName + "]";
	}
	
}
