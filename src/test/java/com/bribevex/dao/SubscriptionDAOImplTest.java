/*
 * Tests the full lifecycle of one subscription record through SubscriptionDAOImpl: insert returns
 * an id, and each later step is checked by reading the raw document back by that id.
 */
package com.bribevex.dao;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

import com.bribevex.core.bo.subscribe.SubscriptionData;
import com.bribevex.core.bo.well.Well;
import com.bribevex.core.bo.well.Wells;

import java.util.Collections;

import org.junit.Test;

public class SubscriptionDAOImplTest extends DAOTestBase {

	private final SubscriptionDAOImpl dao = bean(SubscriptionDAOImpl.class);

	/**
	 * Reads the document directly through the template, bypassing the DAO's own read logic.
	 */
	private static SubscriptionData stored(String id) {
		return mongoTemplate().findById(id, SubscriptionData.class);
	}

	@Test
	public void subscriptionIsInsertedUpdatedVerifiedAndDeleted() throws Exception {
		SubscriptionData subscription = new SubscriptionData();
		subscription.setHostName("rtoc.example");
		subscription.setHostPort("8080");
		String id = dao.insertSubscriptionData(subscription);
		assertNotNull(id);
		SubscriptionData inserted = stored(id);
		assertEquals("rtoc.example", inserted.getHostName());
		assertEquals(inserted.getCreatedDate(), inserted.getUpdatedDate());
		// The pause lets the update produce a timestamp that differs from the creation time.
		Thread.sleep(5);

		SubscriptionData change = new SubscriptionData();
		change.setSubscriptionId(id);
		change.setHostName("rtoc2.example");
		change.setWells(new Wells());
		change.getWells().setWellList(Collections.singletonList(new Well()));
		change.getWells().getWellList().get(0).setUidWell("SW");
		// The change sets no port, and the stored port stays "8080", so an update leaves unset
		// fields as they were.
		dao.updateSubscriptionData(change);
		SubscriptionData updated = stored(id);
		assertEquals("rtoc2.example", updated.getHostName());
		assertEquals("8080", updated.getHostPort());
		assertEquals("SW", updated.getWells().getWellList().get(0).getUidWell());
		assertNotEquals(updated.getCreatedDate(), updated.getUpdatedDate());
		Thread.sleep(5);

		// Verification runs under a different default time zone, and the new timestamp is still
		// expected to be the current time in UTC.
		inOtherTimeZone(() -> dao.verifySubscriptionData(change));
		SubscriptionData verified = stored(id);
		assertEquals("rtoc2.example", verified.getHostName());
		assertNotEquals(updated.getUpdatedDate(), verified.getUpdatedDate());
		assertNowInUtc(verified.getUpdatedDate());

		dao.deleteSubscriptionData(change);
		assertNull(stored(id));
	}
}
