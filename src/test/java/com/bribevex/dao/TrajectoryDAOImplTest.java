/*
 * Tests the trajectory DAO, in which a Trajectory header owns stations tagged with well TW,
 * wellbore TB and the trajectory uid. insert stores three stations in unsorted depth order, get
 * sends one template, and stationUids reduces a result to its station uids in returned order. The
 * tests cover refused duplicate or empty inserts, depth windows and filters on read, merging by
 * uid on update, and code -204 for missing targets.
 */
package com.bribevex.dao;

import static org.junit.Assert.assertEquals;

import com.bribevex.core.bo.common.Location;
import com.bribevex.core.bo.common.RefWellBoreTrajectory;
import com.bribevex.core.bo.common.RefWellBoreTrajectoryStation;
import com.bribevex.core.bo.trajectory.StnTrajCorUsed;
import com.bribevex.core.bo.trajectory.StnTrajMatrixCov;
import com.bribevex.core.bo.trajectory.StnTrajRawData;
import com.bribevex.core.bo.trajectory.StnTrajValid;
import com.bribevex.core.bo.trajectory.Trajectory;
import com.bribevex.core.bo.trajectory.TrajectoryStation;
import com.bribevex.core.bo.trajectory.Trajectorys;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import org.junit.Test;
import org.springframework.data.mongodb.core.query.Criteria;
import org.springframework.data.mongodb.core.query.Query;

public class TrajectoryDAOImplTest extends DAOTestBase {

	private final ITrajectoryDAO dao = bean(ITrajectoryDAO.class);

	private static Trajectory trajectory(String uid) {
		Trajectory trajectory = new Trajectory();
		trajectory.setUidWell("TW");
		trajectory.setUidWellBore("TB");
		trajectory.setUidTrajectory(uid);
		return trajectory;
	}

	private static TrajectoryStation station(String uidTrajectory, String uid, String md, String type) {
		TrajectoryStation station = new TrajectoryStation();
		station.setUidWell("TW");
		station.setUidWellBore("TB");
		station.setUidTrajectory(uidTrajectory);
		station.setUidTrajectoryStation(uid);
		station.setMd(md);
		station.setTypeTrajStation(type);
		return station;
	}

	/**
	 * S3 (md 2000) is listed before the tie-in S1 (1000) so that sorting can be checked. The
	 * survey tool string of S2 contains '+', which the literal-match test depends on.
	 */
	private void insert(String uid) throws Exception {
		Trajectory trajectory = trajectory(uid);
		trajectory.setNameTrajectory("Survey (MWD)");
		TrajectoryStation tieOn = station(uid, "S1", "1000", "tie in point");
		tieOn.setLocationList(new ArrayList<Location>(Arrays.asList(location("LOC1", "60.0"))));
		TrajectoryStation ifr = station(uid, "S2", "1500", "magnetic MWD");
		ifr.setTypeSurveyTool("MWD+IFR1");
		trajectory.setTrajectoryStationList(new ArrayList<TrajectoryStation>(Arrays.asList(
				station(uid, "S3", "2000", "magnetic MWD"), tieOn, ifr)));
		dao.insertTrajectory(trajectory);
	}

	private List<Trajectory> get(Trajectory template) {
		Trajectorys trajectorys = new Trajectorys();
		trajectorys.setTrajectoryList(Collections.singletonList(template));
		return dao.getTrajectorys(trajectorys);
	}

	private static List<String> stationUids(Trajectory trajectory) {
		List<String> uids = new ArrayList<String>();
		for (TrajectoryStation station : trajectory.getTrajectoryStationList()) {
			uids.add(station.getUidTrajectoryStation());
		}
		return uids;
	}

	@Test
	public void insertStoresHeaderAndStationsAndRefusesStoredUidsOrNoStations() throws Exception {
		insert("T-insert");

		Trajectory stored = get(trajectory("T-insert")).get(0);
		assertEquals("Survey (MWD)", stored.getNameTrajectory());
		assertEquals(stored.getCommonData().getdTimCreation(), stored.getCommonData().getdTimLastChange());
		assertEquals(3, stored.getTrajectoryStationList().size());

		// The uid differs from a stored one only in case and is refused with -204. The stored
		// trajectory still has its three stations afterwards.
		Trajectory again = trajectory("t-INSERT");
		again.setTrajectoryStationList(Arrays.asList(station("t-INSERT", "S-23", "2500", "gyro")));
		assertCode(-204, () -> dao.insertTrajectory(again));
		assertEquals(3, get(trajectory("T-insert")).get(0).getTrajectoryStationList().size());
		Trajectory noStations = trajectory("T-empty");
		noStations.setTrajectoryStationList(new ArrayList<TrajectoryStation>());
		assertCode(-204, () -> dao.insertTrajectory(noStations));
	}

	@Test
	public void getSortsBoundsAndFiltersTheStations() throws Exception {
		insert("T-get");

		// Stations come back in md order: 1000, 1500, 2000.
		assertEquals(Arrays.asList("S1", "S2", "S3"), stationUids(get(trajectory("T-get")).get(0)));

		// The window 1200–2000 includes its upper bound, so S3 at 2000 is returned along with S2.
		Trajectory range = trajectory("T-get");
		range.setMdMn("1200");
		range.setMdMx("2000");
		assertEquals(Arrays.asList("S2", "S3"), stationUids(get(range).get(0)));

		// "MWD" matches both magnetic MWD stations, and mdMx 1800 then removes S3. With mdMx 1200
		// no MWD station is left, which gives -204.
		Trajectory filtered = trajectory("T-get");
		filtered.setTrajectoryStationList(Arrays.asList(station(null, null, null, "MWD")));
		filtered.setMdMx("1800");
		assertEquals(Arrays.asList("S2"), stationUids(get(filtered).get(0)));

		filtered.setMdMx("1200");
		assertCode(-204, () -> get(filtered));
		assertCode(-204, () -> get(trajectory("T-none")));

		// The lowercase name still matches. The tool string with '+' is expected to match only S2,
		// as literal text.
		Trajectory literal = trajectory("T-get");
		literal.setNameTrajectory("survey (mwd)");
		TrajectoryStation tool = station(null, null, null, null);
		tool.setTypeSurveyTool("MWD+IFR1");
		literal.setTrajectoryStationList(Arrays.asList(tool));
		assertEquals(Arrays.asList("S2"), stationUids(get(literal).get(0)));

		insert("T-get-other");
		Trajectory shallower = trajectory("T-get");
		shallower.setTrajectoryStationList(Arrays.asList(station("T-get", "S0", "950", "gyro")));
		dao.updateTrajectory(shallower);
		// As strings, "950" would sort after "1200". The expected S0 and S1 show that md is
		// compared as a number.
		Trajectory numeric = trajectory("T-get");
		numeric.setMdMx("1200");
		assertEquals(Arrays.asList("S0", "S1"), stationUids(get(numeric).get(0)));
		// With no uid, only T-get's new station S0 lies in 900–990, so exactly one trajectory is
		// returned, although T-get-other is also stored.
		Trajectory anyTrajectory = trajectory(null);
		anyTrajectory.setMdMn("900");
		anyTrajectory.setMdMx("990");
		List<Trajectory> found = get(anyTrajectory);
		assertEquals(Arrays.asList("T-get", "S0"), Arrays.asList(found.get(0).getUidTrajectory(), stationUids(found.get(0)).get(0)));
		assertEquals(1, found.size());
	}

	@Test
	public void updateChangesTheHeaderTheParentAndTheStations() throws Exception {
		insert("T-update");

		Trajectory change = trajectory("T-update");
		change.setNameTrajectory("Definitive survey");
		change.setParentTrajectory(new RefWellBoreTrajectory());
		change.getParentTrajectory().setTrajectoryReference("Plan");
		change.getParentTrajectory().setTrajectoryReferenceUidRef("T-plan");
		// md is null, but S1 keeps its place in the order. The type becomes gyro, LOC1 is updated,
		// and LOC2 and LOC3 are appended, giving three locations.
		TrajectoryStation tieOn = station("T-update", "S1", null, "gyro");
		tieOn.setLocationList(Arrays.asList(location("LOC1", "61.0"), location("LOC2", "62.0"), location("LOC3", "63.0")));
		tieOn.setRawData(new StnTrajRawData());
		tieOn.getRawData().setGravAxialRaw("9.8");
		tieOn.setCorUsed(new StnTrajCorUsed());
		tieOn.getCorUsed().setSagIncCor("0.1");
		tieOn.setValid(new StnTrajValid());
		tieOn.getValid().setMagDipAngleCalc("71");
		tieOn.setMatrixCov(new StnTrajMatrixCov());
		tieOn.getMatrixCov().setBiasN("0.2");
		tieOn.setSourceStation(new RefWellBoreTrajectoryStation());
		tieOn.getSourceStation().setStationReference("Plan station 7");
		// S2 had no locations before, and it receives both of these. S4 at 2500 is added after S3.
		TrajectoryStation bare = station("T-update", "S2", null, null);
		bare.setLocationList(Arrays.asList(location("LOC-d", "64.0"), location("LOC-e", "65.0")));
		change.setTrajectoryStationList(Arrays.asList(tieOn, bare, station("T-update", "S4", "2500", "magnetic MWD")));
		dao.updateTrajectory(change);

		Trajectory stored = get(trajectory("T-update")).get(0);
		assertEquals("Definitive survey", stored.getNameTrajectory());
		assertEquals(Arrays.asList("Plan", "T-plan"), Arrays.asList(stored.getParentTrajectory().getTrajectoryReference(),
				stored.getParentTrajectory().getTrajectoryReferenceUidRef()));
		assertEquals(Arrays.asList("S1", "S2", "S3", "S4"), stationUids(stored));
		TrajectoryStation station = stored.getTrajectoryStationList().get(0);
		assertEquals("gyro", station.getTypeTrajStation());
		assertEquals(3, station.getLocationList().size());
		assertEquals("61.0", station.getLocationList().get(0).getLatitude());
		assertEquals("65.0", stored.getTrajectoryStationList().get(1).getLocationList().get(1).getLatitude());
		assertEquals(Arrays.asList("9.8", "0.1", "71", "0.2", "Plan station 7"), Arrays.asList(
				station.getRawData().getGravAxialRaw(), station.getCorUsed().getSagIncCor(),
				station.getValid().getMagDipAngleCalc(), station.getMatrixCov().getBiasN(),
				station.getSourceStation().getStationReference()));

		assertCode(-204, () -> dao.updateTrajectory(trajectory("T-missing")));
	}

	@Test
	public void deleteRemovesStationsAndHeaderAndRefusesAMissingPart() throws Exception {
		insert("T-delete");
		dao.deleteTrajectory(trajectory("T-delete"));

		assertCode(-204, () -> get(trajectory("T-delete")));
		assertCode(-204, () -> dao.deleteTrajectory(trajectory("T-delete")));

		// Only the header is removed, while the stations remain. Deleting then gives -204.
		insert("T-delete-header");
		mongoTemplate().remove(new Query(Criteria.where("uidTrajectory").is("T-delete-header")), Trajectory.class);
		assertCode(-204, () -> dao.deleteTrajectory(trajectory("T-delete-header")));
	}
}
