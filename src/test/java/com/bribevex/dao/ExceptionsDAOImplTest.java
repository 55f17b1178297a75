/*
 * Loads the shipped exceptions.json, one JSON document per line, into the exceptions collection.
 * It then checks that getBaseMsg returns the stored message for -204 and -201 and "Unknown Error"
 * for -1 and 1.
 */
package com.bribevex.dao;

import static org.junit.Assert.assertEquals;

import com.mongodb.BasicDBObject;

import java.io.BufferedReader;
import java.io.InputStreamReader;

import org.junit.Test;

public class ExceptionsDAOImplTest extends DAOTestBase {

	@Test
	public void messagesComeFromTheShippedData() throws Exception {
		BufferedReader reader = new BufferedReader(new InputStreamReader(
				getClass().getResourceAsStream("/exceptions.json"), "UTF-8"));
		for (String line = reader.readLine(); line != null; line = reader.readLine()) {
			mongoTemplate().getCollection("exceptions").insert(BasicDBObject.parse(line));
		}
		IExceptionsDAO dao = bean(IExceptionsDAO.class);

		assertEquals("Persistent Store error: No data matched selection criteria", dao.getBaseMsg((short) -204));
		assertEquals("Persistent Store error: Duplicate key", dao.getBaseMsg((short) -201));
		// A negative and a positive code both get the same "Unknown Error" text.
		assertEquals("Unknown Error", dao.getBaseMsg((short) -1));
		assertEquals("Unknown Error", dao.getBaseMsg((short) 1));
	}
}
