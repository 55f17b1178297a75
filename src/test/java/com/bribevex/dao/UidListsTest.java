/*
 * Stores one well with a wellbore under it, plus a log, a mudlog and a trajectory under that
 * wellbore. It then checks that two DAOs list these uids joined into path strings from the well
 * downward. DataDAO joins the parts with "###" and ValidationDAO joins them with "##". The records
 * are stored once in the @BeforeClass step, so both tests read the same data. Every check uses
 * contains, so other stored records cannot make it fail.
 */
package com.bribevex.dao;

import static org.junit.Assert.assertTrue;

import com.bribevex.core.bo.log.Data;
import com.bribevex.core.bo.log.GroupLog;
import com.bribevex.core.bo.log.LogData;
import com.bribevex.core.bo.mudlog.GeologyInterval;
import com.bribevex.core.bo.mudlog.MudLog;
import com.bribevex.core.bo.mudlog.MudLogParameter;
import com.bribevex.core.bo.trajectory.Trajectory;
import com.bribevex.core.bo.trajectory.TrajectoryStation;
import com.bribevex.core.bo.well.Well;
import com.bribevex.core.bo.wellbore.WellBore;

import java.util.ArrayList;
import java.util.Arrays;

import org.junit.BeforeClass;
import org.junit.Test;

public class UidListsTest extends DAOTestBase {

	/** One well, wellbore, log, mudLog and trajectory, stored through their DAOs. */
	@BeforeClass
	public static void storeOneOfEach() throws Exception {
		// Each child record repeats the uidWell "UW", and the lower ones also repeat the
		// uidWellBore "UB", because the expected strings are built from those two uids plus the
		// child's own uid.
		Well well = new Well();
		well.setUidWell("UW");
		bean(IWellDAO.class).insertWell(well);
		WellBore wellBore = new WellBore();
		wellBore.setUidWell("UW");
		wellBore.setUidWellBore("UB");
		bean(IWellBoreDAO.class).insertWellBore(wellBore);

		GroupLog log = new GroupLog();
		log.setUidWell("UW");
		log.setUidWellBore("UB");
		log.setUidLog("UL");
		log.setLogData(new LogData());
		// The log, the mudlog and the trajectory are each inserted with one empty child entry: a
		// data row, a parameter plus an interval, and a station.
		log.getLogData().setDataList(new ArrayList<Data>(Arrays.asList(new Data())));
		bean(ILogDAO.class).insertLogs(log);

		MudLog mudLog = new MudLog();
		mudLog.setUidWell("UW");
		mudLog.setUidWellBore("UB");
		mudLog.setUidMudLog("UM");
		mudLog.setMudLogParameterList(Arrays.asList(new MudLogParameter()));
		mudLog.setGeologyIntervalList(Arrays.asList(new GeologyInterval()));
		bean(IMudLogDAO.class).insertMudLogs(mudLog);

		Trajectory trajectory = new Trajectory();
		trajectory.setUidWell("UW");
		trajectory.setUidWellBore("UB");
		trajectory.setUidTrajectory("UT");
		trajectory.setTrajectoryStationList(new ArrayList<TrajectoryStation>(Arrays.asList(new TrajectoryStation())));
		bean(ITrajectoryDAO.class).insertTrajectory(trajectory);
	}

	@Test
	public void dataDAOJoinsUidsWithThreeHashes() {
		DataDAO dao = bean(DataDAO.class);
		assertTrue(dao.getWellUids().contains("UW"));
		// For well UW and wellbore UB the expected entry is "UW###UB", and the log UL under them
		// becomes "UW###UB###UL".
		assertTrue(dao.getWellBoreUids().contains("UW###UB"));
		assertTrue(dao.getLogUids().contains("UW###UB###UL"));
		assertTrue(dao.getMudLogUids().contains("UW###UB###UM"));
		assertTrue(dao.getTrajectoryUids().contains("UW###UB###UT"));
	}

	@Test
	public void validationDAOJoinsUidsWithTwoHashes() {
		ValidationDAO dao = bean(ValidationDAO.class);
		assertTrue(dao.getWellList().contains("UW"));
		// The same uids joined with two hashes give "UW##UB" and "UW##UB##UL" and so on.
		assertTrue(dao.getWellWellBoreList().contains("UW##UB"));
		assertTrue(dao.getWellWellBoreLogList().contains("UW##UB##UL"));
		assertTrue(dao.getWellWellBoreMudLogList().contains("UW##UB##UM"));
		assertTrue(dao.getWellWellBoreTrajectoryList().contains("UW##UB##UT"));
	}
}
