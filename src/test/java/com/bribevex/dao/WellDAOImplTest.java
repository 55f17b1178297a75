/*
 * Exercises the well DAO: insert timestamps, field queries, a merging update of nested child
 * lists, and delete. A query puts one template in a Wells list, and find returns the first match.
 * The tests show that uids must match whole, though case is ignored, while other text fields match
 * as case-insensitive substrings. Timestamps are written in UTC even under another default time
 * zone. Child records are matched by uid, and a null field keeps the stored value. A missing well
 * fails with -204, and an insert whose uid is already in the "wellData" cache fails with -201.
 */
package com.bribevex.dao;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;

import com.bribevex.core.bo.common.Location;
import com.bribevex.core.bo.well.GeoDeticModel;
import com.bribevex.core.bo.well.LocalCrs;
import com.bribevex.core.bo.well.Projection;
import com.bribevex.core.bo.well.ReferencePoint;
import com.bribevex.core.bo.well.Well;
import com.bribevex.core.bo.well.WellCrs;
import com.bribevex.core.bo.well.WellDatum;
import com.bribevex.core.bo.well.Wells;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import net.sf.ehcache.Element;

import org.junit.Test;
import org.springframework.cache.ehcache.EhCacheCacheManager;

public class WellDAOImplTest extends DAOTestBase {

	private final IWellDAO dao = bean(IWellDAO.class);

	/**
	 * Query wrapper: fields left null in the single Well are not expected to narrow the match.
	 */
	private static Wells template(Well well) {
		Wells wells = new Wells();
		wells.setWellList(Collections.singletonList(well));
		return wells;
	}

	private static Well well(String uid, String name) {
		Well well = new Well();
		well.setUidWell(uid);
		well.setNameWell(name);
		return well;
	}

	private Well find(String uid) {
		return dao.getWells(template(well(uid, null))).get(0);
	}

	private static WellDatum datum(String uid, String name) {
		WellDatum datum = new WellDatum();
		datum.setWelldatumUid(uid);
		datum.setWelldatumName(name);
		return datum;
	}

	private static ReferencePoint referencePoint(String uid, String name, Location... locations) {
		ReferencePoint point = new ReferencePoint();
		point.setReferencePointUid(uid);
		point.setReferencePointName(name);
		point.setLocationList(new ArrayList<Location>(Arrays.asList(locations)));
		return point;
	}

	/**
	 * Fills the projection, the geodetic model and the local CRS, with the NAD type always
	 * "NAD83", so that an update can show which nested fields it changes and which it keeps.
	 */
	private static WellCrs crs(String uid, String zone, String xTranslation, String origin) {
		WellCrs crs = new WellCrs();
		crs.setWellcrsUid(uid);
		crs.setProjection(new Projection());
		crs.getProjection().setZone(zone);
		crs.getProjection().setNadType("NAD83");
		crs.setGeoDeticModel(new GeoDeticModel());
		crs.getGeoDeticModel().setXTranslation(xTranslation);
		crs.setLocalCrs(new LocalCrs());
		crs.getLocalCrs().setOrigin(origin);
		return crs;
	}

	@Test
	public void insertStampsTheWellAndRefusesAUidInTheWellCache() throws Exception {
		// The insert runs under another default time zone, and assertNowInUtc then checks that the
		// stamp still reads as the current UTC time.
		inOtherTimeZone(() -> dao.insertWell(well("W-insert", "Insert well")));

		Well stored = find("W-insert");
		assertEquals("Insert well", stored.getNameWell());
		assertEquals(stored.getCommonData().getdTimCreation(), stored.getCommonData().getdTimLastChange());
		assertNowInUtc(stored.getCommonData().getdTimCreation());

		// Only this cache entry marks W-insert as taken, and the -201 follows from it.
		bean(EhCacheCacheManager.class).getCacheManager().getCache("wellData")
				.put(new Element("W-insert", "W-insert"));
		assertCode(-201, () -> dao.insertWell(well("W-insert", "Again")));
	}

	@Test
	public void getWellsMatchesUidsWholeAndOtherFieldsAsSubstrings() throws Exception {
		Well well = well("W-Query-1", "North Field Alpha");
		well.setCountry("Norway");
		dao.insertWell(well);
		dao.insertWell(well("W-Query-10", "North Field Beta"));

		// "w-query-1" finds one well, not W-Query-10 as well: the uid match ignores case but is
		// not a prefix match.
		assertEquals(1, dao.getWells(template(well("w-query-1", null))).size());
		// The name "field alpha" and the country "NORWAY" differ in case and the name is only part
		// of the stored value, yet together they match only W-Query-1.
		Well byName = well(null, "field alpha");
		byName.setCountry("NORWAY");
		assertEquals("W-Query-1", dao.getWells(template(byName)).get(0).getUidWell());

		byName.setCountry("Denmark");
		assertCode(-204, () -> dao.getWells(template(byName)));
		// "W-Query" is the leading part of both uids and still finds nothing.
		assertCode(-204, () -> dao.getWells(template(well("W-Query", null))));
	}

	@Test
	public void updateMergesFieldsAndChildRecordsByUid() throws Exception {
		Well well = well("W-update", "Before");
		well.setWellDatumList(new ArrayList<WellDatum>(Arrays.asList(datum("D1", "KB"), datum("D2", "GL"))));
		well.setWellLocationList(new ArrayList<Location>(Arrays.asList(location("L1", "60.1"))));
		well.setRefPointList(new ArrayList<ReferencePoint>(
				Arrays.asList(referencePoint("R1", "Slot", location("RL1", "60.2")))));
		well.setWellCrsList(new ArrayList<WellCrs>(Arrays.asList(crs("C1", "31N", "1.5", "slot"))));
		dao.insertWell(well);
		// The pause makes the update's last-change stamp later than the creation stamp.
		Thread.sleep(5);

		Well change = well("W-UPDATE", "After");
		// Datums merge by uid: D1 keeps "KB", D2 is renamed to "Ground level", and D3 and D4 are
		// appended, giving D1, D2, D3, D4 in that order.
		change.setWellDatumList(Arrays.asList(datum("D2", "Ground level"), datum("D3", "SL"), datum("D4", "MSL")));
		change.setWellLocationList(Arrays.asList(location("L1", "61.0")));
		// Point R1 is given no name, so "Slot" stays. Its location RL1 gets latitude 62.0, and RL2
		// is added as its second location.
		change.setRefPointList(Arrays.asList(referencePoint("R1", null, location("RL1", "62.0"), location("RL2", "63.0"))));
		// The zone and the x-translation change, while the null origin and the NAD type cleared on
		// the next line leave "slot" and "NAD83" in place.
		WellCrs crsChange = crs("C1", "32N", "2.5", null);
		crsChange.getProjection().setNadType(null);
		change.setWellCrsList(Arrays.asList(crsChange));
		inOtherTimeZone(() -> dao.updateWell(change));

		Well stored = find("W-update");
		assertEquals("After", stored.getNameWell());
		assertNotEquals(stored.getCommonData().getdTimCreation(), stored.getCommonData().getdTimLastChange());
		assertNowInUtc(stored.getCommonData().getdTimLastChange());
		List<WellDatum> datums = stored.getWellDatumList();
		assertEquals(Arrays.asList("D1", "D2", "D3", "D4"), Arrays.asList(datums.get(0).getWelldatumUid(),
				datums.get(1).getWelldatumUid(), datums.get(2).getWelldatumUid(), datums.get(3).getWelldatumUid()));
		assertEquals("KB", datums.get(0).getWelldatumName());
		assertEquals("Ground level", datums.get(1).getWelldatumName());
		assertEquals("61.0", stored.getWellLocationList().get(0).getLatitude());
		ReferencePoint point = stored.getRefPointList().get(0);
		assertEquals("Slot", point.getReferencePointName());
		assertEquals(2, point.getLocationList().size());
		assertEquals("62.0", point.getLocationList().get(0).getLatitude());
		assertEquals("RL2", point.getLocationList().get(1).getLocationUid());
		WellCrs storedCrs = stored.getWellCrsList().get(0);
		assertEquals("32N", storedCrs.getProjection().getZone());
		assertEquals("NAD83", storedCrs.getProjection().getNadType());
		assertEquals("2.5", storedCrs.getGeoDeticModel().getXTranslation());
		assertEquals("slot", storedCrs.getLocalCrs().getOrigin());

		// A well inserted without child lists gets datums and CRSs on its first update. They are
		// stored in the order given, so index 1 holds dat-gl and the 32N CRS.
		dao.insertWell(well("W-bare", "No child lists"));
		Well first = well("W-bare", null);
		first.setWellDatumList(Arrays.asList(datum("dat-rt", "RT"), datum("dat-gl", "GL")));
		first.setWellCrsList(Arrays.asList(crs("C1", "31N", "1", null), crs("C2", "32N", "2", null)));
		dao.updateWell(first);
		Well bare = find("W-bare");
		assertEquals("dat-gl", bare.getWellDatumList().get(1).getWelldatumUid());
		assertEquals("32N", bare.getWellCrsList().get(1).getProjection().getZone());

		// Updating a well that was never inserted fails with -204.
		assertCode(-204, () -> dao.updateWell(well("W-missing", "x")));
	}

	@Test
	public void deleteRemovesTheWellAndRefusesAnUnknownOne() throws Exception {
		dao.insertWell(well("W-delete", "Delete well"));
		// A uid given in a different case still deletes W-delete, and both later calls fail with
		// -204.
		dao.deleteWell(well("w-DELETE", null));

		assertCode(-204, () -> dao.getWells(template(well("W-delete", null))));
		assertCode(-204, () -> dao.deleteWell(well("W-delete", null)));
	}
}
