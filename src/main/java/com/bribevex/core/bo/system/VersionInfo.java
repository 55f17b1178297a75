package com.bribevex.core.bo.system;

/**
 * One supported data object and its schema version, stored in "versionInfo".
 */
public class VersionInfo {

	private String dataObject;
	private String version;

	public String getDataObject() {
		return dataObject;
	}

	public void setDataObject(String dataObject) {
		this.dataObject = dataObject;
	}

	public String getVersion() {
		return version;
	}

	public void setVersion(String version) {
		this.version = version;
	}
}
