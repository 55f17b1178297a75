package com.bribevex.core.bo.common;

/**
 * Creation and last-change time stamps that every stored object carries.
 */
public class CommonData {

	private String dTimCreation;
	private String dTimLastChange;

	public String getdTimCreation() {
		return dTimCreation;
	}

	public void setdTimCreation(String dTimCreation) {
		this.dTimCreation = dTimCreation;
	}

	public String getdTimLastChange() {
		return dTimLastChange;
	}

	public void setdTimLastChange(String dTimLastChange) {
		this.dTimLastChange = dTimLastChange;
	}
}
