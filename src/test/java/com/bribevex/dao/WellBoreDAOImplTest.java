/*
 * Exercises the wellbore DAO's insert, query, update and delete. A query wraps one partly filled
 * WellBore in a WellBores list, and find takes the first match. The tests show that uids and names
 * are compared without regard to case. A query, update or delete that matches nothing fails with
 * code -204. An insert is refused with -201 when its "uidWell##uidWellBore" key is already in the
 * "wellBoreData" cache. Each test uses its own well uid, so records from other tests do not match.
 */
package com.bribevex.dao;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;

import com.bribevex.core.bo.wellbore.WellBore;
import com.bribevex.core.bo.wellbore.WellBores;

import java.util.Collections;

import net.sf.ehcache.Element;

import org.junit.Test;
import org.springframework.cache.ehcache.EhCacheCacheManager;

public class WellBoreDAOImplTest extends DAOTestBase {

	private final IWellBoreDAO dao = bean(IWellBoreDAO.class);

	/**
	 * The DAO takes a query as a WellBores list holding one template; the tests expect fields left
	 * null not to narrow the match.
	 */
	private static WellBores template(WellBore wellBore) {
		WellBores wellBores = new WellBores();
		wellBores.setWellBoreList(Collections.singletonList(wellBore));
		return wellBores;
	}

	private static WellBore wellBore(String uidWell, String uid, String name) {
		WellBore wellBore = new WellBore();
		wellBore.setUidWell(uidWell);
		wellBore.setUidWellBore(uid);
		wellBore.setNameWellBore(name);
		return wellBore;
	}

	/**
	 * Returns the first wellbore matching both uids; the tests expect a lookup with no match to
	 * fail with -204 rather than return an empty list.
	 */
	private WellBore find(String uidWell, String uid) {
		return dao.getWellBores(template(wellBore(uidWell, uid, null))).get(0);
	}

	@Test
	public void insertStampsTheWellboreAndRefusesAKeyInTheWellboreCache() throws Exception {
		dao.insertWellBore(wellBore("WB-W1", "B-insert", "Main bore"));

		WellBore stored = find("WB-W1", "B-insert");
		assertEquals("Main bore", stored.getNameWellBore());
		// Insert writes the same value into both the creation and the last-change time.
		assertEquals(stored.getCommonData().getdTimCreation(), stored.getCommonData().getdTimLastChange());

		// Putting the key straight into the cache is enough for the next insert to be refused with
		// -201.
		bean(EhCacheCacheManager.class).getCacheManager().getCache("wellBoreData")
				.put(new Element("WB-W1##B-insert", "WB-W1##B-insert"));
		assertCode(-201, () -> dao.insertWellBore(wellBore("WB-W1", "B-insert", "Again")));
	}

	@Test
	public void getWellBoresMatchesEveryGivenField() throws Exception {
		WellBore wellBore = wellBore("WB-W2", "B-query", "Sidetrack one");
		wellBore.setAchievedTD("true");
		wellBore.setMdCurrent("2500");
		dao.insertWellBore(wellBore);
		dao.insertWellBore(wellBore("WB-W2", "B-query-2", "Sidetrack two"));

		// The uid and name differ in case from the stored values, and the name is only a leading
		// part. The name alone fits both B-query and B-query-2, but achievedTD ("TRUE" against
		// "true") and mdCurrent narrow the result to B-query.
		WellBore byFields = wellBore("wb-w2", null, "sidetrack");
		byFields.setAchievedTD("TRUE");
		byFields.setMdCurrent("2500");
		assertEquals("B-query", dao.getWellBores(template(byFields)).get(0).getUidWellBore());

		byFields.setAchievedTD("false");
		assertCode(-204, () -> dao.getWellBores(template(byFields)));
		// "B-quer" finds nothing, so the wellbore uid must match in full.
		assertCode(-204, () -> dao.getWellBores(template(wellBore("WB-W2", "B-quer", null))));
	}

	@Test
	public void updateSetsTheGivenFieldsAndRefusesAnUnknownWellbore() throws Exception {
		WellBore wellBore = wellBore("WB-W3", "B-update", "Before");
		wellBore.setShape("vertical");
		dao.insertWellBore(wellBore);
		// The pause lets the update's last-change stamp differ from the creation stamp, which the
		// later assertNotEquals relies on.
		Thread.sleep(5);

		// The uids are given in a different case, and shape is left null, so the stored "vertical"
		// must survive the update.
		WellBore change = wellBore("wb-w3", "B-UPDATE", "After");
		change.setAchievedTD("true");
		dao.updateWellBore(change);

		WellBore stored = find("WB-W3", "B-update");
		assertEquals("After", stored.getNameWellBore());
		assertEquals("true", stored.getAchievedTD());
		assertEquals("vertical", stored.getShape());
		assertNotEquals(stored.getCommonData().getdTimCreation(), stored.getCommonData().getdTimLastChange());

		assertCode(-204, () -> dao.updateWellBore(wellBore("WB-W3", "B-missing", "x")));
	}

	@Test
	public void deleteRemovesTheWellboreAndRefusesAnUnknownOne() throws Exception {
		dao.insertWellBore(wellBore("WB-W4", "B-delete", "Delete bore"));
		dao.deleteWellBore(wellBore("WB-W4", "B-delete", null));

		assertCode(-204, () -> dao.getWellBores(template(wellBore("WB-W4", "B-delete", null))));
		// A second delete of the same wellbore fails with -204.
		assertCode(-204, () -> dao.deleteWellBore(wellBore("WB-W4", "B-delete", null)));
	}
}
