package com.bribevex.core.bo.system;

import java.util.List;

/**
 * One server function and the data objects it supports.
 */
public class Function {

	private String name;
	private List<String> dataObject;

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public List<String> getDataObject() {
		return dataObject;
	}

	public void setDataObject(List<String> dataObject) {
		this.dataObject = dataObject;
	}
}
