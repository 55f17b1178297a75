package com.bribevex.core.bo.system;

/**
 * The capability document of the store, stored in "capServers".
 */
public class CapServers {

	private CapServer capServer;
	private String version;

	public CapServer getCapServer() {
		return capServer;
	}

	public void setCapServer(CapServer capServer) {
		this.capServer = capServer;
	}

	public String getVersion() {
		return version;
	}

	public void setVersion(String version) {
		this.version = version;
	}
}
