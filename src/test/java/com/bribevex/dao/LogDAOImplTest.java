/*
 * Tests the log DAO against the MongoDB store reached through DAOTestBase. Static builders
 * assemble GroupLog headers, curve descriptions and Data rows under well LW and wellbore LB.
 * insertDepthLog and insertTimeLog store a fixture, and get wraps one template in a Logs query
 * whose tag names pick a data read ("data") or a header read ("nameLog"). Most tests insert under
 * their own uidLog and then check what the DAO derives (row counts, index ranges, per-curve min
 * and max), how update merges columns and rows, how delete trims curves or ranges, and where code
 * -204 is expected.
 */
package com.bribevex.dao;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;

import com.bribevex.core.bo.log.Data;
import com.bribevex.core.bo.log.GroupLog;
import com.bribevex.core.bo.log.LogCurveInfo;
import com.bribevex.core.bo.log.LogData;
import com.bribevex.core.bo.log.Logs;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.TimeZone;

import org.junit.Test;
import org.springframework.data.mongodb.core.query.Criteria;
import org.springframework.data.mongodb.core.query.Query;
import org.springframework.data.mongodb.core.query.Update;

public class LogDAOImplTest extends DAOTestBase {

	private final ILogDAO dao = bean(ILogDAO.class);

	/**
	 * Every fixture shares well LW and wellbore LB. A null uidLog therefore gives a template that
	 * the tests use to search across all logs of that wellbore.
	 */
	private static GroupLog log(String uidLog) {
		GroupLog log = new GroupLog();
		log.setUidWell("LW");
		log.setUidWellBore("LB");
		log.setUidLog(uidLog);
		return log;
	}

	/**
	 * The column index is stored as a string, and the unit is always "m". That unit is what the
	 * get test later reads back as a curve's min-index unit.
	 */
	private static LogCurveInfo curve(String uid, String mnemonic, int column) {
		LogCurveInfo curve = new LogCurveInfo();
		curve.setLogcurveinfoUid(uid);
		curve.setMnemonic(mnemonic);
		curve.setColumnIndex(String.valueOf(column));
		curve.setUnit("m");
		return curve;
	}

	/**
	 * The first value becomes keyData, so the index column also serves as the row key. At least
	 * one value is required, because calling this with no values fails on values[0].
	 */
	private static Data row(String uidLog, String... values) {
		Data row = new Data();
		row.setUidWell("LW");
		row.setUidWellBore("LB");
		row.setUidLog(uidLog);
		row.setKeyData(values[0]);
		row.setData(values);
		return row;
	}

	/**
	 * The key is parsed as a float for depth ordering: "100" becomes 100.0f. An empty or
	 * non-numeric key throws NumberFormatException.
	 */
	private static Data depthRow(String uidLog, String... values) {
		Data row = row(uidLog, values);
		row.setDepthData(Float.valueOf(values[0]));
		return row;
	}

	/**
	 * The rows are copied into a mutable ArrayList. Calling this with no rows still sets an empty
	 * list, which is how the empty-log cases are built.
	 */
	private static GroupLog withRows(GroupLog log, Data... rows) {
		log.setLogData(new LogData());
		log.getLogData().setDataList(new ArrayList<Data>(Arrays.asList(rows)));
		return log;
	}

	/** Depth log: DEPTH, GR, ROP; GR is empty at 130, ROP at 100. */
	private GroupLog insertDepthLog(String uidLog) throws Exception {
		// Columns follow the curves' column indexes, so data[0] is DEPTH, data[1] is GR and
		// data[2] is ROP. The empty strings are the missing readings that the tests expect curve
		// ranges to skip: GR spans 100–120 and ROP spans 110–130.
		GroupLog log = withRows(log(uidLog), depthRow(uidLog, "100", "45", ""), depthRow(uidLog, "110", "50", "12"),
				depthRow(uidLog, "120", "55", "14"), depthRow(uidLog, "130", "", "16"));
		log.setNameLog("Depth log");
		log.setIndexType("measured depth");
		log.setIndexCurve("DEPTH");
		log.setCurvInfoList(new ArrayList<LogCurveInfo>(
				Arrays.asList(curve("c1", "DEPTH", 1), curve("c2", "GR", 2), curve("c3", "ROP", 3))));
		dao.insertLogs(log);
		return log;
	}

	/**
	 * Builds three rows one minute apart on the same day. Each row's key is its timestamp string,
	 * and each row carries the matching Date in timeData.
	 */
	private GroupLog insertTimeLog(String uidLog) throws Exception {
		SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'");
		// The 'Z' in the pattern is only a literal. Without UTC the strings would be parsed in the
		// JVM's default zone and the stored instants would shift.
		format.setTimeZone(TimeZone.getTimeZone("UTC"));
		List<Data> rows = new ArrayList<Data>();
		for (String time : new String[] { "2026-01-01T00:00:00.000Z", "2026-01-01T00:01:00.000Z",
				"2026-01-01T00:02:00.000Z" }) {
			Data row = row(uidLog, time, "7");
			row.setTimeData(format.parse(time));
			rows.add(row);
		}
		GroupLog log = withRows(log(uidLog), rows.toArray(new Data[0]));
		log.setIndexType("date time");
		log.setIndexCurve("TIME");
		// Arrays.asList gives a fixed-size list here. This log is only read back and never
		// updated, so the list is not grown.
		log.setCurvInfoList(Arrays.asList(curve("t1", "TIME", 1), curve("t2", "VAL", 2)));
		dao.insertLogs(log);
		return log;
	}

	/**
	 * Sends exactly one template. With "data" the rows come back; with "nameLog" the header test
	 * expects a null data list.
	 */
	private List<GroupLog> get(GroupLog template, String... tags) {
		Logs logs = new Logs();
		logs.setLogList(Collections.singletonList(template));
		logs.setTagList(Arrays.asList(tags));
		return dao.getLogs(logs);
	}

	/**
	 * Reads one position from each returned row in stored order. It needs a data read, because
	 * header-only results have no row list to iterate.
	 */
	private static List<String> column(GroupLog log, int index) {
		List<String> values = new ArrayList<String>();
		for (Data row : log.getLogData().getDataList()) {
			values.add(row.getData()[index]);
		}
		return values;
	}

	@Test
	public void insertStoresTheHeaderAndEveryRow() throws Exception {
		insertDepthLog("L-insert");

		GroupLog stored = get(log("L-insert"), "data").get(0);
		assertEquals("Depth log", stored.getNameLog());
		// A freshly inserted log reports "1". Later in the get test, dTimLastChange is pushed far
		// into the past and the value turns to "0".
		assertEquals("1", stored.getObjectGrowing());
		assertEquals(stored.getCommonData().getdTimCreation(), stored.getCommonData().getdTimLastChange());
		assertEquals(Arrays.asList("100", "110", "120", "130"), column(stored, 0));
	}

	@Test
	public void getWithDataDerivesRowCountIndexRangeAndCurveRanges() throws Exception {
		insertDepthLog("L-get");

		GroupLog all = get(log("L-get")).get(0);
		// Called with no tags, and the DAO still derives the count (4 rows) and the index range
		// (100 to 130).
		assertEquals("4", all.getDataRowCount());
		assertEquals("100", all.getStartIndex());
		assertEquals("130", all.getEndIndex());
		LogCurveInfo gr = all.getCurvInfoList().get(1);
		LogCurveInfo rop = all.getCurvInfoList().get(2);
		assertEquals(Arrays.asList("100", "120", "m"), Arrays.asList(gr.getMinIndex(), gr.getMaxIndex(), gr.getMinIndexUom()));
		assertEquals(Arrays.asList("110", "130"), Arrays.asList(rop.getMinIndex(), rop.getMaxIndex()));

		// The window 105–125 keeps rows 110 and 120. Asking for ROP alone returns the index curve
		// DEPTH first, with ROP renumbered to column 2 and each row cut to two cells.
		GroupLog range = log("L-get");
		range.setStartIndex("105");
		range.setEndIndex("125");
		range.setCurvInfoList(Arrays.asList(curve(null, "ROP", 0)));
		GroupLog selected = get(range, "data").get(0);
		assertEquals(Arrays.asList("DEPTH", "ROP"), Arrays.asList(selected.getCurvInfoList().get(0).getMnemonic(),
				selected.getCurvInfoList().get(1).getMnemonic()));
		assertEquals("2", selected.getCurvInfoList().get(1).getColumnIndex());
		assertArrayEquals(new String[] { "110", "12" }, selected.getLogData().getDataList().get(0).getData());
		assertEquals(Arrays.asList("110", "120"), column(selected, 0));
		// The unknown mnemonic XYZ is dropped rather than rejected. ROP still lands in column 2
		// with the same row content.
		range.setCurvInfoList(Arrays.asList(curve(null, "XYZ", 0), curve(null, "ROP", 0)));
		GroupLog lacking = get(range, "data").get(0);
		assertEquals("2", lacking.getCurvInfoList().get(1).getColumnIndex());
		assertArrayEquals(new String[] { "110", "12" }, lacking.getLogData().getDataList().get(0).getData());

		GroupLog limited = log("L-get");
		// A dataRowCount on the template acts as a row limit: "1" returns only the row at 100.
		limited.setDataRowCount("1");
		assertEquals(Arrays.asList("100"), column(get(limited, "data").get(0), 0));

		// The second log loses its row at 100 and so starts at 110. An endIndex of 100 across the
		// whole wellbore must then match L-get but not this one.
		insertDepthLog("L-get-deeper");
		mongoTemplate().remove(new Query(Criteria.where("uidLog").is("L-get-deeper").and("keyData").is("100")), Data.class);
		GroupLog first = log(null);
		first.setEndIndex("100");
		List<String> uids = new ArrayList<String>();
		for (GroupLog found : get(first, "data")) {
			uids.add(found.getUidLog());
		}
		assertEquals(Arrays.asList(true, false), Arrays.asList(uids.contains("L-get"), uids.contains("L-get-deeper")));

		Update old = new Update().set("commonData.dTimLastChange", "2020-01-01T00:00:00.000Z");
		mongoTemplate().updateFirst(new Query(Criteria.where("uidLog").is("L-get")), old, GroupLog.class);
		assertEquals("0", get(log("L-get"), "data").get(0).getObjectGrowing());
	}

	/**
	 * A start of 00:00:30 leaves the rows at minutes 1 and 2. The count and the returned bounds
	 * are reported in the date-time fields.
	 */
	@Test
	public void getWithDataBoundsTimeLogsByTimeOnly() throws Exception {
		insertTimeLog("L-time");

		GroupLog range = log("L-time");
		range.setStartDateTimeIndex("2026-01-01T00:00:30.000Z");
		GroupLog stored = get(range, "data").get(0);
		assertEquals("2", stored.getDataRowCount());
		assertEquals("2026-01-01T00:01:00.000Z", stored.getStartDateTimeIndex());
		assertEquals("2026-01-01T00:02:00.000Z", stored.getEndDateTimeIndex());

		// A depth bound on a time log matches no row but still returns the log, with count "0". A
		// time start after the last row gives -204 instead.
		GroupLog depthRange = log("L-time");
		depthRange.setStartIndex("100");
		assertEquals("0", get(depthRange, "data").get(0).getDataRowCount());

		range.setStartDateTimeIndex("2027-01-01T00:00:00.000Z");
		assertCode(-204, () -> get(range, "data"));
	}

	@Test
	public void getHeaderOnlyReadsRowCountAndIndexRangeFromTheRows() throws Exception {
		insertDepthLog("L-header");
		insertTimeLog("L-header-time");

		GroupLog header = get(log("L-header"), "nameLog").get(0);
		// A header read carries no rows, yet the count, the index range and the curve max are
		// still read from the stored rows.
		assertEquals(null, header.getLogData().getDataList());
		assertEquals(Arrays.asList("4", "100", "130"),
				Arrays.asList(header.getDataRowCount(), header.getStartIndex(), header.getEndIndex()));
		assertEquals("130", header.getCurvInfoList().get(2).getMaxIndex());

		// Stored under its own wellbore so that a wellbore-wide query returns only this log.
		// Having no rows, it reports a count of "0".
		GroupLog empty = withRows(log("L-header-empty"));
		empty.setUidWellBore("LB-empty");
		empty.setCurvInfoList(Arrays.asList(curve("c1", "DEPTH", 1)));
		dao.insertLogs(empty);
		GroupLog emptyBore = log(null);
		emptyBore.setUidWellBore("LB-empty");
		assertEquals("0", get(emptyBore, "nameLog").get(0).getDataRowCount());

		// For time logs, the header range and the curve maxima appear in the date-time fields.
		// VAL's max is the last row's timestamp.
		GroupLog timeHeader = get(log("L-header-time"), "nameLog").get(0);
		assertEquals("2026-01-01T00:00:00.000Z", timeHeader.getStartDateTimeIndex());
		assertEquals("2026-01-01T00:02:00.000Z", timeHeader.getCurvInfoList().get(1).getMaxDateTimeIndex());
	}

	@Test
	public void updateChangesCurvesAndRowsAndAddsNewOnes() throws Exception {
		insertDepthLog("L-update");

		// Curves are matched by uid: c2 keeps column 2 but takes the new unit. The new curve c4
		// asks for column 3, which ROP already holds, and the test expects it to receive column 4.
		LogCurveInfo gr = curve("c2", "GR", 2);
		gr.setUnit("gAPI");
		// Row 110 already exists and is merged, while row 140 is added at the end. Cells with no
		// supplied value stay null, so older rows get a null RES and row 140 gets a null ROP.
		GroupLog change = withRows(log("L-update"), depthRow("L-update", "110", "60", "5"),
				depthRow("L-update", "140", "70", "6"));
		change.setNameLog("Renamed");
		change.setCurvInfoList(Arrays.asList(curve("c1", "DEPTH", 1), gr, curve("c4", "RES", 3)));
		dao.updateLog(change);

		GroupLog stored = get(log("L-update"), "data").get(0);
		assertEquals("Renamed", stored.getNameLog());
		assertEquals(4, stored.getCurvInfoList().size());
		assertEquals("gAPI", stored.getCurvInfoList().get(1).getUnit());
		assertEquals(Arrays.asList("RES", "4"), Arrays.asList(stored.getCurvInfoList().get(3).getMnemonic(),
				stored.getCurvInfoList().get(3).getColumnIndex()));
		assertEquals(Arrays.asList("100", "110", "120", "130", "140"), column(stored, 0));
		assertArrayEquals(new String[] { "100", "45", "", null }, stored.getLogData().getDataList().get(0).getData());
		assertArrayEquals(new String[] { "110", "60", "12", "5" }, stored.getLogData().getDataList().get(1).getData());
		assertArrayEquals(new String[] { "140", "70", null, "6" }, stored.getLogData().getDataList().get(4).getData());
		// RES has values at 110 and 140, so its min is 110. ROP's max stays 130 because row 140
		// holds null for ROP.
		assertEquals(Arrays.asList("110", "130"), Arrays.asList(stored.getCurvInfoList().get(3).getMinIndex(),
				stored.getCurvInfoList().get(2).getMaxIndex()));

		// The first pass adds a row at 10 ahead of row 100. The second pass overwrites that same
		// key, so GR ends up as "2" and the other cells are null rather than a duplicate row being
		// added.
		for (String value : new String[] { "1", "2" }) {
			GroupLog shallow = withRows(log("L-update"), depthRow("L-update", "10", value));
			shallow.setCurvInfoList(Arrays.asList(curve("c1", "DEPTH", 1), curve("c2", "GR", 2)));
			dao.updateLog(shallow);
		}
		List<Data> rows = get(log("L-update"), "data").get(0).getLogData().getDataList();
		assertArrayEquals(new String[] { "10", "2", null, null }, rows.get(0).getData());
		assertArrayEquals(new String[] { "100", "45", "", null }, rows.get(1).getData());

		assertCode(-204, () -> dao.updateLog(log("L-missing")));
	}

	@Test
	public void deleteCurvesDropsTheirColumnsAndRenumbersTheRest() throws Exception {
		insertDepthLog("L-delete-curves");

		GroupLog delete = log("L-delete-curves");
		delete.setCurvInfoList(Arrays.asList(curve("c2", "GR", 2)));
		// Removing curve GR drops its column from every row. ROP moves from column 3 to 2, so row
		// 110 becomes 110 and 12.
		dao.deleteLog(delete);

		GroupLog stored = get(log("L-delete-curves"), "data").get(0);
		assertEquals(2, stored.getCurvInfoList().size());
		assertEquals(Arrays.asList("ROP", "2"), Arrays.asList(stored.getCurvInfoList().get(1).getMnemonic(),
				stored.getCurvInfoList().get(1).getColumnIndex()));
		assertArrayEquals(new String[] { "110", "12" }, stored.getLogData().getDataList().get(1).getData());
	}

	@Test
	public void deleteByRangeRemovesRowsOrBlanksTheGivenCurves() throws Exception {
		insertDepthLog("L-delete-range");

		// A start with no end and a curve list blanks ROP from 120 onward. The cells become empty
		// strings and the rows remain.
		GroupLog blank = log("L-delete-range");
		blank.setStartIndex("120");
		blank.setCurvInfoList(Arrays.asList(curve("c3", "ROP", 3)));
		dao.deleteLog(blank);
		// A window with no curves deletes whole rows, here 110 and 120. Repeating it finds nothing
		// in range and gives -204, and a window of 95–105 then removes row 100.
		GroupLog range = log("L-delete-range");
		range.setStartIndex("105");
		range.setEndIndex("125");
		dao.deleteLog(range);

		GroupLog stored = get(log("L-delete-range"), "data").get(0);
		assertEquals(Arrays.asList("100", "130"), column(stored, 0));
		assertEquals(Arrays.asList("", ""), column(stored, 2));
		assertCode(-204, () -> dao.deleteLog(range));
		range.setStartIndex("95");
		range.setEndIndex("105");
		dao.deleteLog(range);
		assertEquals(Arrays.asList("130"), column(get(log("L-delete-range"), "data").get(0), 0));
	}

	@Test
	public void deleteWholeLogRemovesHeaderAndRows() throws Exception {
		insertDepthLog("L-delete");
		dao.deleteLog(log("L-delete"));

		assertEquals(0, get(log("L-delete"), "data").size());
		assertCode(-204, () -> dao.deleteLog(log("L-delete")));
		// A log with no rows and no curves can still be inserted and then deleted. Afterwards even
		// a header read finds nothing.
		dao.insertLogs(withRows(log("L-delete-empty")));
		dao.deleteLog(log("L-delete-empty"));
		assertEquals(0, get(log("L-delete-empty"), "nameLog").size());
	}

	@Test
	public void reportingListsTheWellboreLogsWithTheirRowCounts() throws Exception {
		insertDepthLog("L-report-1");
		insertDepthLog("L-report-2");

		// Other tests also use LW and LB, so only a lower bound on the size is checked. Each
		// reported count must equal the number of rows a data read returns.
		List<GroupLog> logs = dao.getLogsForReporting("LW", "LB", null);
		assertEquals(true, logs.size() >= 2);
		for (GroupLog log : logs) {
			assertEquals(String.valueOf(get(log(log.getUidLog()), "data").get(0).getLogData().getDataList().size()),
					log.getDataRowCount());
		}
		// Well and wellbore are matched regardless of case. The third argument narrows the result
		// to one log, and an unknown wellbore gives -204.
		assertEquals("4", dao.getLogsForReporting("lw", "lb", "L-report-2").get(0).getDataRowCount());
		assertCode(-204, () -> dao.getLogsForReporting("LW", "LB-none", null));
	}
}
