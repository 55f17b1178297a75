/*
 * Exercises the transaction-record DAO by inserting three records, looking them up with partly
 * filled TransactionData templates, and deleting by transaction id. Two of the records share the
 * id TX-1, so the checks show two things: a lookup returns every row that matches the fields set,
 * and a delete by id removes every row with that id.
 */
package com.bribevex.dao;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.bribevex.core.bo.sysadmin.TransactionData;

import java.util.List;

import org.junit.Test;

public class TransactionDataDAOImplTest extends DAOTestBase {

	private final TransactionDataDAOImpl dao = bean(TransactionDataDAOImpl.class);

	private static TransactionData transaction(String id, String createdBy, String status) {
		TransactionData transaction = new TransactionData();
		transaction.setTransactionId(id);
		transaction.setCreatedBy(createdBy);
		transaction.setStatus(status);
		transaction.setOperation("AddToStore");
		return transaction;
	}

	@Test
	public void transactionsAreFoundByEachGivenFieldAndDeletedById() {
		dao.insertTransactionData(transaction("TX-1", "alice", "done"));
		dao.insertTransactionData(transaction("TX-1", "alice", "failed"));
		dao.insertTransactionData(transaction("TX-2", "bob", "done"));

		// The status picks out the single failed record, which was created by alice.
		List<TransactionData> failed = dao.getTransactionData(transaction(null, "", "failed"));
		assertEquals(1, failed.size());
		assertEquals("alice", failed.get(0).getCreatedBy());
		assertEquals(2, dao.getTransactionData(transaction(null, "alice", null)).size());
		assertEquals(0, dao.getTransactionData(transaction(null, "bob", "failed")).size());
		// An empty template is checked with at-least rather than an exact count, so the check
		// holds however many other records the store has.
		assertTrue(dao.getTransactionData(new TransactionData()).size() >= 3);

		// Both TX-1 records belong to alice, so her count drops from 2 to 0 while bob's TX-2
		// record stays.
		dao.deleteTransactionData(transaction("TX-1", null, null));
		assertEquals(0, dao.getTransactionData(transaction(null, "alice", null)).size());
		assertEquals(1, dao.getTransactionData(transaction(null, "bob", null)).size());
	}
}
