/*
 * Checks the change-log lifecycle. Entries are listed by retrieveData until published with "Y",
 * and timestamps are UTC whatever the default time zone. An unknown uid or an empty listing fails
 * with code -204.
 */
package com.bribevex.dao;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.bribevex.core.bo.changelog.ChangeLog;

import org.junit.Test;

public class ChangeLogDAOImplTest extends DAOTestBase {

	private final IChangeLogDAO dao = bean(IChangeLogDAO.class);

	/**
	 * Returns the listed change whose uidObject matches, or null once it has been published.
	 */
	private ChangeLog unpublished(String uidObject) throws Exception {
		for (ChangeLog change : dao.retrieveData()) {
			if (uidObject.equals(change.getUidObject())) {
				return change;
			}
		}
		return null;
	}

	@Test
	public void changesAreListedUntilPublished() throws Exception {
		// Inserted under a non-UTC default zone, so the stamp check below shows the stored time
		// does not follow the JVM zone.
		inOtherTimeZone(() -> dao.insertChangeLog("Well 1", "Bore 1", "Log 1", "CW", "CB", "C-log", "log", "add"));
		dao.insertChangeLog("Well 1", "Bore 1", "Traj 1", "CW", "CB", "C-traj", "trajectory", "update");

		ChangeLog change = unpublished("C-log");
		assertEquals("N", change.getRtocPublished());
		assertEquals("add", change.getLastChangeType());
		assertTrue(change.getChangeLogUid().startsWith("CL-"));
		assertNowInUtc(change.getDTimChange());

		dao.updateChangeLog(change.getChangeLogUid(), "Y");
		assertEquals(null, unpublished("C-log"));
		assertEquals("trajectory", unpublished("C-traj").getObjectType());

		assertCode(-204, () -> dao.updateChangeLog("CL-unknown", "Y"));
		for (ChangeLog other : dao.retrieveData()) {
			dao.updateChangeLog(other.getChangeLogUid(), "Y");
		}
		// With every change published, retrieveData throws -204 instead of returning an empty
		// list.
		assertCode(-204, () -> dao.retrieveData());
	}
}
