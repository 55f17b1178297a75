/*
 * Tests the mud-log DAO, in which a MudLog header owns parameter and geology-interval children,
 * intervals own lithologies, and lithologies own qualifiers. The builders tag every child with
 * well MW, wellbore MB and the parent's uid. insert stores a fixture with two parameters and two
 * intervals, and get sends one template as the query. The tests cover required children on insert,
 * depth windows and text filters on read, merging by uid on update, and code -204 for missing
 * targets.
 */
package com.bribevex.dao;

import static org.junit.Assert.assertEquals;

import com.bribevex.core.bo.mudlog.Chromatograph;
import com.bribevex.core.bo.mudlog.GeologyInterval;
import com.bribevex.core.bo.mudlog.Lithology;
import com.bribevex.core.bo.mudlog.MudGas;
import com.bribevex.core.bo.mudlog.MudLog;
import com.bribevex.core.bo.mudlog.MudLogParameter;
import com.bribevex.core.bo.mudlog.MudLogs;
import com.bribevex.core.bo.mudlog.Qualifier;
import com.bribevex.core.bo.mudlog.Show;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import org.junit.Test;
import org.springframework.data.mongodb.core.query.Criteria;
import org.springframework.data.mongodb.core.query.Query;

public class MudLogDAOImplTest extends DAOTestBase {

	private final IMudLogDAO dao = bean(IMudLogDAO.class);

	private static MudLog mudLog(String uid) {
		MudLog mudLog = new MudLog();
		mudLog.setUidWell("MW");
		mudLog.setUidWellBore("MB");
		mudLog.setUidMudLog(uid);
		return mudLog;
	}

	private static MudLogParameter parameter(String uidMudLog, String uid, String type, String mdTop, String mdBottom) {
		MudLogParameter parameter = new MudLogParameter();
		parameter.setUidWell("MW");
		parameter.setUidWellBore("MB");
		parameter.setUidMudLog(uidMudLog);
		parameter.setUidMudLogParameter(uid);
		parameter.setType(type);
		parameter.setMdTop(mdTop);
		parameter.setMdBottom(mdBottom);
		return parameter;
	}

	private static GeologyInterval interval(String uidMudLog, String uid, String type, String mdTop, String mdBottom) {
		GeologyInterval interval = new GeologyInterval();
		interval.setUidWell("MW");
		interval.setUidWellBore("MB");
		interval.setUidMudLog(uidMudLog);
		interval.setUidGeologyInterval(uid);
		interval.setTypeLithology(type);
		interval.setMdTop(mdTop);
		interval.setMdBottom(mdBottom);
		return interval;
	}

	/**
	 * The qualifiers are copied into a mutable list. A test later sets this list to null to store
	 * a lithology that has no qualifiers.
	 */
	private static Lithology lithology(String uid, String type, Qualifier... qualifiers) {
		Lithology lithology = new Lithology();
		lithology.setUidLithology(uid);
		lithology.setType(type);
		lithology.setLithologyQualifierList(new ArrayList<Qualifier>(Arrays.asList(qualifiers)));
		return lithology;
	}

	private static Qualifier qualifier(String uid, String type) {
		Qualifier qualifier = new Qualifier();
		qualifier.setUidQualifier(uid);
		qualifier.setType(type);
		return qualifier;
	}

	/**
	 * G2 (1400–1500) is listed before G1 (1000–1200) so that the read test can show the intervals
	 * being sorted. The company and cutting-fluid strings contain parentheses, and the
	 * literal-match test depends on that.
	 */
	private void insert(String uid) throws Exception {
		MudLog mudLog = mudLog(uid);
		mudLog.setName("Mud log");
		mudLog.setMudLogCompany("Geoservices (UK)");
		mudLog.setMudLogParameterList(new ArrayList<MudLogParameter>(Arrays.asList(
				parameter(uid, "P1", "gas peak", "1000", "1100"), parameter(uid, "P2", "pit volume (PVT)", "1500", "1600"))));
		GeologyInterval first = interval(uid, "G1", "interpreted", "1000", "1200");
		first.setCuttingFluid("OBM (oil based)");
		first.setLithologyList(new ArrayList<Lithology>(Arrays.asList(lithology("L1", "sand", qualifier("Q1", "pyrite")))));
		mudLog.setGeologyIntervalList(new ArrayList<GeologyInterval>(
				Arrays.asList(interval(uid, "G2", "cuttings", "1400", "1500"), first)));
		dao.insertMudLogs(mudLog);
	}

	/**
	 * The template's uid, its depth window and any child templates together form the query. The
	 * tests expect -204 when nothing matches.
	 */
	private List<MudLog> get(MudLog template) {
		MudLogs mudLogs = new MudLogs();
		mudLogs.setMudLogList(Collections.singletonList(template));
		return dao.getMudLogs(mudLogs);
	}

	@Test
	public void insertStoresHeaderParametersAndIntervalsAndNeedsBoth() throws Exception {
		insert("M-insert");

		MudLog stored = get(mudLog("M-insert")).get(0);
		assertEquals("Mud log", stored.getName());
		assertEquals(stored.getCommonData().getdTimCreation(), stored.getCommonData().getdTimLastChange());
		assertEquals(2, stored.getMudLogParameterList().size());
		assertEquals(2, stored.getGeologyIntervalList().size());

		// Leaving out either the parameters or the intervals gives -204. Both refused attempts use
		// M-empty, and the later insert with both lists succeeds under that same uid.
		MudLog noParameters = mudLog("M-empty");
		noParameters.setGeologyIntervalList(Arrays.asList(interval("M-empty", "G1", "cuttings", "1000", "1100")));
		assertCode(-204, () -> dao.insertMudLogs(noParameters));
		MudLog noIntervals = mudLog("M-empty");
		noIntervals.setMudLogParameterList(Arrays.asList(parameter("M-empty", "P1", "gas peak", "1000", "1100")));
		assertCode(-204, () -> dao.insertMudLogs(noIntervals));
		noIntervals.setGeologyIntervalList(Arrays.asList(interval("M-empty", "G1", "cuttings", "1000", "1100")));
		dao.insertMudLogs(noIntervals);
		assertEquals(1, get(mudLog("M-empty")).get(0).getMudLogParameterList().size());
	}

	@Test
	public void getBoundsAndFiltersTheChildrenAndSortsIntervals() throws Exception {
		insert("M-get");

		// G1 comes before G2 because of mdTop order (1000 < 1400). startMd and endMd are 1000 and
		// 1500, which match the interval depths rather than P2's bottom of 1600.
		MudLog all = get(mudLog("M-get")).get(0);
		assertEquals(Arrays.asList("G1", "G2"), Arrays.asList(all.getGeologyIntervalList().get(0).getUidGeologyInterval(),
				all.getGeologyIntervalList().get(1).getUidGeologyInterval()));
		assertEquals(Arrays.asList("1000", "1500"), Arrays.asList(all.getStartMd(), all.getEndMd()));

		// Only P2 (1500–1600) and G2 (1400–1500) fall inside 1300–1700, and the reported range
		// shrinks to G2's depths.
		MudLog range = mudLog("M-get");
		range.setStartMd("1300");
		range.setEndMd("1700");
		MudLog inRange = get(range).get(0);
		assertEquals("P2", inRange.getMudLogParameterList().get(0).getUidMudLogParameter());
		assertEquals(1, inRange.getGeologyIntervalList().size());
		assertEquals(Arrays.asList("1400", "1500"), Arrays.asList(inRange.getStartMd(), inRange.getEndMd()));

		// "GAS" finds "gas peak" and "interp" finds "interpreted", so the type filters ignore case
		// and match part of a word.
		MudLog filtered = mudLog("M-get");
		filtered.setMudLogParameterList(Arrays.asList(parameter(null, null, "GAS", null, null)));
		filtered.setGeologyIntervalList(Arrays.asList(interval(null, null, "interp", null, null)));
		MudLog found = get(filtered).get(0);
		assertEquals(Arrays.asList("P1", "G1"), Arrays.asList(found.getMudLogParameterList().get(0).getUidMudLogParameter(),
				found.getGeologyIntervalList().get(0).getUidGeologyInterval()));

		// If one child template matches nothing, the whole log is refused with -204, just as an
		// unknown uid is.
		filtered.setMudLogParameterList(Arrays.asList(parameter(null, null, "density", null, null)));
		assertCode(-204, () -> get(filtered));
		assertCode(-204, () -> get(mudLog("M-none")));

		// The lowercase company still matches. The parameter type and the cutting fluid contain
		// parentheses, and the test expects them to be matched as literal characters.
		MudLog literal = mudLog("M-get");
		literal.setMudLogCompany("geoservices (uk)");
		literal.setMudLogParameterList(Arrays.asList(parameter(null, null, "pit volume (PVT)", null, null)));
		GeologyInterval fluid = interval(null, null, null, null, null);
		fluid.setCuttingFluid("OBM (oil based)");
		literal.setGeologyIntervalList(Arrays.asList(fluid));
		MudLog literalFound = get(literal).get(0);
		assertEquals(Arrays.asList("P2", "G1"), Arrays.asList(literalFound.getMudLogParameterList().get(0).getUidMudLogParameter(),
				literalFound.getGeologyIntervalList().get(0).getUidGeologyInterval()));

		// The second mud log starts at 1000. It exists so that the wellbore-wide window query
		// below must leave it out.
		insert("M-get-other");
		MudLog shallower = mudLog("M-get");
		shallower.setMudLogParameterList(Arrays.asList(parameter("M-get", "P0", "gas peak", "950", "990")));
		GeologyInterval top = interval("M-get", "G0", "cuttings", "950", "990");
		top.setTvdBase("985");
		shallower.setGeologyIntervalList(Arrays.asList(top));
		dao.updateMudLog(shallower);
		// Depths are compared as numbers. As strings, "950" would sort after "1300"; here it is
		// inside 900–1300, so P0 and P1 are returned, and the range becomes 950 to 1200.
		MudLog numeric = mudLog("M-get");
		numeric.setStartMd("900");
		numeric.setEndMd("1300");
		MudLog shallow = get(numeric).get(0);
		assertEquals(2, shallow.getMudLogParameterList().size());
		assertEquals(Arrays.asList("950", "1200"), Arrays.asList(shallow.getStartMd(), shallow.getEndMd()));
		// G0 is the only interval with a tvdBase (985), and it alone is returned for a tvdBase of
		// 1000.
		GeologyInterval tvd = interval(null, null, null, null, null);
		tvd.setTvdBase("1000");
		numeric.setGeologyIntervalList(Arrays.asList(tvd));
		List<GeologyInterval> byTvd = get(numeric).get(0).getGeologyIntervalList();
		assertEquals(Arrays.asList(1, "G0"), Arrays.asList(byTvd.size(), byTvd.get(0).getUidGeologyInterval()));
		// With no uid, the window 900–999 holds only M-get's new shallow children, so exactly one
		// mud log comes back.
		MudLog anyMudLog = mudLog(null);
		anyMudLog.setStartMd("900");
		anyMudLog.setEndMd("999");
		List<MudLog> inWindow = get(anyMudLog);
		assertEquals(Arrays.asList("M-get", 1), Arrays.asList(inWindow.get(0).getUidMudLog(), inWindow.size()));
	}

	@Test
	public void updateChangesAndAddsParametersIntervalsLithologiesAndQualifiers() throws Exception {
		insert("M-update");

		// The same change object is sent four times. The parameter count stays at 3 (P1 changed,
		// P3 added), which shows that resending the same uids does not duplicate them.
		MudLog change = mudLog("M-update");
		change.setName("Renamed");
		change.setMudLogParameterList(Arrays.asList(parameter("M-update", "P1", "gas trip", null, null),
				parameter("M-update", "P3", "mud loss", "1700", "1800")));
		// Nested parts are merged by uid. L1 becomes shale, Q1 is retyped, and Q2 and Q3 are
		// appended, while the show, chromatograph and mud-gas values are stored on G1.
		GeologyInterval first = interval("M-update", "G1", null, null, null);
		first.setDescription("changed");
		first.setLithologyList(Arrays.asList(lithology("L1", "shale", qualifier("Q1", "glauconite"),
				qualifier("Q2", "mica"), qualifier("Q3", "coal"))));
		first.setShow(new Show());
		first.getShow().setOdor("strong");
		first.setChromatograph(new Chromatograph());
		first.getChromatograph().setMethAv("0.5");
		first.setMudGas(new MudGas());
		first.getMudGas().setGasAv("12");
		change.setGeologyIntervalList(Arrays.asList(first, interval("M-update", "G3", "cuttings", "1700", "1800")));
		dao.updateMudLog(change);
		// The second pass adds L2 and L3 next to L1, which gives G1 three lithologies.
		GeologyInterval second = interval("M-update", "G1", null, null, null);
		second.setLithologyList(Arrays.asList(lithology("L2", "lime"), lithology("L3", "dolomite")));
		change.setGeologyIntervalList(Arrays.asList(second));
		dao.updateMudLog(change);
		// G2 gets two lithologies whose qualifier lists are null. The next pass adds Q-e and Q-f
		// to L-z while sending a null type, and the test expects L-z to stay first, ahead of L-y.
		GeologyInterval bare = interval("M-update", "G2", null, null, null);
		Lithology chert = lithology("L-z", "chert");
		chert.setLithologyQualifierList(null);
		Lithology marl = lithology("L-y", "marl");
		marl.setLithologyQualifierList(null);
		bare.setLithologyList(Arrays.asList(chert, marl));
		change.setGeologyIntervalList(Arrays.asList(bare));
		dao.updateMudLog(change);
		bare.setLithologyList(Arrays.asList(lithology("L-z", null, qualifier("Q-e", "chalcedony"), qualifier("Q-f", "flint"))));
		dao.updateMudLog(change);

		MudLog stored = get(mudLog("M-update")).get(0);
		assertEquals("Renamed", stored.getName());
		assertEquals(3, stored.getMudLogParameterList().size());
		assertEquals("gas trip", stored.getMudLogParameterList().get(0).getType());
		assertEquals(3, stored.getGeologyIntervalList().size());
		// Index 0 is G1 and index 1 is G2, following the depth order 1000, 1400, 1700 once G3 is
		// added.
		GeologyInterval interval = stored.getGeologyIntervalList().get(0);
		assertEquals(Arrays.asList("changed", "strong", "0.5", "12"), Arrays.asList(interval.getDescription(),
				interval.getShow().getOdor(), interval.getChromatograph().getMethAv(), interval.getMudGas().getGasAv()));
		assertEquals(3, interval.getLithologyList().size());
		Lithology lithology = interval.getLithologyList().get(0);
		assertEquals("shale", lithology.getType());
		assertEquals(3, lithology.getLithologyQualifierList().size());
		assertEquals("glauconite", lithology.getLithologyQualifierList().get(0).getType());
		List<Lithology> firstLithologies = stored.getGeologyIntervalList().get(1).getLithologyList();
		assertEquals(2, firstLithologies.size());
		assertEquals("flint", firstLithologies.get(0).getLithologyQualifierList().get(1).getType());

		assertCode(-204, () -> dao.updateMudLog(mudLog("M-missing")));
	}

	@Test
	public void deleteRemovesEveryPartAndRefusesAMissingOne() throws Exception {
		insert("M-delete");
		dao.deleteMudLog(mudLog("M-delete"));

		assertCode(-204, () -> get(mudLog("M-delete")));
		assertCode(-204, () -> dao.deleteMudLog(mudLog("M-delete")));

		// Only the header document is removed, while the children stay stored. Deleting then gives
		// -204, so a header is needed before a delete goes ahead.
		insert("M-delete-header");
		mongoTemplate().remove(new Query(Criteria.where("uidMudLog").is("M-delete-header")), MudLog.class);
		assertCode(-204, () -> dao.deleteMudLog(mudLog("M-delete-header")));
	}
}
