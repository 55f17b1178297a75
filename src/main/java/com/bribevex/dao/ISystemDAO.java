/*
 * Contract for seeding and reading server capability and version records, updating capabilities,
 * and reporting supported versions as one string.
 */
package com.bribevex.dao;

import com.bribevex.core.bo.system.CapServers;
import com.bribevex.core.bo.system.VersionInfo;

import java.util.List;

public interface ISystemDAO {
	public void insertCapabilities();

	public List<CapServers> getCapabilities();

	public void updateCapabilities(CapServers capServers);

	public void insertVersionInfo();

	public List<VersionInfo> getVersionInfo();

	public String getSupportedVersions();
}
