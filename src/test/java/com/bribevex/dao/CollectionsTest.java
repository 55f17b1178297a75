/*
 * Checks that starting the shared context creates the system collections. It also checks that
 * create and drop calls on the capServers and transaction-data collections can be repeated without
 * error.
 */
package com.bribevex.dao;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.bribevex.core.bo.sysadmin.TransactionData;
import com.bribevex.core.bo.system.CapServers;

import org.junit.Test;

public class CollectionsTest extends DAOTestBase {

	@Test
	public void contextStartCreatesTheSystemCollections() {
		// collectionsAtStart was captured once when the shared context started, so this holds even
		// after a test drops the collection.
		assertTrue(collectionsAtStart.contains("capServers"));
		assertTrue(collectionsAtStart.contains("versionInfo"));
	}

	@Test
	public void createAndDropDoNothingWhenTheCollectionAlreadyIsOrIsNot() {
		InitiateCollectionDAOImpl initiate = bean(InitiateCollectionDAOImpl.class);
		// Each call is made twice; the test passes only if the second call neither throws nor
		// changes the result.
		initiate.dropCapServerCollection();
		initiate.dropCapServerCollection();
		assertFalse(mongoTemplate().collectionExists(CapServers.class));
		initiate.createCapServerCollection();
		initiate.createCapServerCollection();
		assertTrue(mongoTemplate().collectionExists(CapServers.class));

		TransactionDataDAOImpl transactions = bean(TransactionDataDAOImpl.class);
		transactions.createCollection();
		transactions.createCollection();
		assertTrue(mongoTemplate().collectionExists(TransactionData.class));
		transactions.dropCollection();
		transactions.dropCollection();
		assertFalse(mongoTemplate().collectionExists(TransactionData.class));
	}
}
