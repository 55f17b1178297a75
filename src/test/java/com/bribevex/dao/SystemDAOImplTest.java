/*
 * Tests the system DAO's seeded capability and version data: insert writes the defaults, and the
 * get methods read them back.
 */
package com.bribevex.dao;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.bribevex.core.bo.system.CapServer;
import com.bribevex.core.bo.system.CapServers;
import com.bribevex.core.bo.system.VersionInfo;

import java.util.List;

import org.junit.Test;

public class SystemDAOImplTest extends DAOTestBase {

	private final ISystemDAO dao = bean(ISystemDAO.class);

	@Test
	public void capabilitiesAreStoredReadAndReplaced() {
		dao.insertCapabilities();

		// The seeded server lists six functions, and the second, GetFromStore, names five data
		// objects.
		CapServer stored = dao.getCapabilities().get(0).getCapServer();
		assertEquals("1.3.1.1", stored.getSchemaVersion());
		assertEquals(6, stored.getFunctionList().size());
		assertEquals("GetFromStore", stored.getFunctionList().get(1).getName());
		assertEquals(5, stored.getFunctionList().get(1).getDataObject().size());

		// Updating replaces the whole capability server, so only the new name and the single
		// copied function remain.
		CapServer replacement = new CapServer();
		replacement.setName("Replaced server");
		replacement.setFunctionList(stored.getFunctionList().subList(0, 1));
		CapServers capServers = new CapServers();
		capServers.setCapServer(replacement);
		dao.updateCapabilities(capServers);

		CapServer updated = dao.getCapabilities().get(0).getCapServer();
		assertEquals("Replaced server", updated.getName());
		assertEquals(1, updated.getFunctionList().size());
	}

	@Test
	public void versionsAreStoredAndGivenAsSupportedVersions() {
		// At least five version entries are seeded, the first for "log", and they are reported as
		// one supported-version string.
		dao.insertVersionInfo();

		List<VersionInfo> versions = dao.getVersionInfo();
		assertTrue(versions.size() >= 5);
		assertEquals("log", versions.get(0).getDataObject());
		assertEquals("1.3.1.1", dao.getSupportedVersions());
	}
}
