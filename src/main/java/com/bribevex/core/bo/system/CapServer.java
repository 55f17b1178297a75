/*
 * Describes the server's capabilities: version strings, name, description and vendor, a Contact,
 * and a list of Function entries. Each Function names a server function and the data objects it
 * supports. The function list is returned as stored, so edits made through the getter change this
 * object.
 */
package com.bribevex.core.bo.system;

import java.util.List;

/**
 * Server capabilities: versions, contact and the functions with their data objects.
 */
public class CapServer {

	/**
	 * apiVers, version and schemaVersion are three separate strings; nothing keeps them consistent
	 * with one another.
	 */
	private String apiVers;
	private String name;
	private String description;
	private String vendor;
	private String version;
	private String schemaVersion;
	private Contact contact;
	/**
	 * Null until set; the setter keeps the caller's list rather than a copy.
	 */
	private List<Function> functionList;

	public String getApiVers() {
		return apiVers;
	}

	public void setApiVers(String apiVers) {
		this.apiVers = apiVers;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getDescription() {
		return description;
	}

	public void setDescription(String description) {
		this.description = description;
	}

	public String getVendor() {
		return vendor;
	}

	public void setVendor(String vendor) {
		this.vendor = vendor;
	}

	public String getVersion() {
		return version;
	}

	public void setVersion(String version) {
		this.version = version;
	}

	public String getSchemaVersion() {
		return schemaVersion;
	}

	public void setSchemaVersion(String schemaVersion) {
		this.schemaVersion = schemaVersion;
	}

	public Contact getContact() {
		return contact;
	}

	public void setContact(Contact contact) {
		this.contact = contact;
	}

	public List<Function> getFunctionList() {
		return functionList;
	}

	public void setFunctionList(List<Function> functionList) {
		this.functionList = functionList;
	}
}
