/*
 * Stores well trajectories in MongoDB and reads, updates and deletes them again, keeping the
 * stations apart from their trajectory. Insert writes every station as its own document in
 * "trajectoryStation", then writes the trajectory header without stations. Reads rebuild each
 * trajectory by querying its stations through the three uids, filtering them by the md range and
 * sorting them by md. Updates set header fields on the single matching trajectory and merge the
 * request's stations into the stored ones. Uids always match as whole literal strings with case
 * ignored, through uidPattern.
 */
package com.bribevex.dao;

import com.bribevex.common.exception.WITSMLExceptions;
import com.bribevex.core.bo.common.CommonData;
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

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Comparator;
import java.util.Date;
import java.util.Iterator;
import java.util.List;
import java.util.TimeZone;
import java.util.regex.Pattern;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.beans.factory.annotation.Qualifier;
import org.springframework.cache.ehcache.EhCacheCacheManager;
import org.springframework.data.mongodb.core.MongoTemplate;
import org.springframework.data.mongodb.core.query.Criteria;
import org.springframework.data.mongodb.core.query.Query;
import org.springframework.data.mongodb.core.query.SerializationUtils;
import org.springframework.data.mongodb.core.query.Update;
import org.springframework.util.StringUtils;

/**
 * Each public method and each update helper ends with the same pair of catches. A WITSMLExceptions
 * is rethrown as a new one carrying the code read from the static WITSMLExceptions.CODE, and any
 * other exception becomes -299. Callers therefore see only WITSMLExceptions. The code they receive
 * is whichever one was set last, so the -204 or -205 chosen inside a method reaches the caller
 * unchanged.
 */
public class TrajectoryDAOImpl implements ITrajectoryDAO {
	
	/**
	 * Inserts name the collections "trajectory" and "trajectoryStation" as strings, while finds,
	 * counts, updates and removes go by Trajectory.class and TrajectoryStation.class. The
	 * collection names mapped for those classes must stay equal to these strings, or written
	 * documents will not be found again.
	 */
	@Autowired
	MongoTemplate mongoTemplate;

	@Autowired
	@Qualifier("cacheManager")
	EhCacheCacheManager cacheManager;

	/**
	 * Sets the template directly, replacing any injected one, so the DAO can be used without field
	 * injection.
	 */
	public void setMongoTemplate(MongoTemplate mongoTemplate) {
		this.mongoTemplate = mongoTemplate;
	}

	/**
	 * Stamps creation and last-change times, refuses a trajectory whose three uids already match a
	 * stored one, then stores the stations first and the station-less header second. An empty
	 * station list and an existing trajectory both end as -204; any other failure ends as -299.
	 */
	@Override
	public void insertTrajectory(Trajectory trajectory) {
		// Makes sure the station collection exists before any station is written to it. The
		// trajectory collection is not created here; the insert below creates it on first write,
		// as MongoDB does.
		createTrajectoryStationCollection();
		try {
			// A null trajectory returns without writing anything and without an error.
			if (trajectory != null) {
				String wellUid = trajectory.getUidWell();
				String wellBoreUid = trajectory.getUidWellBore();
				String trajectoryUid = trajectory.getUidTrajectory();
				
		        // Gives the timestamps a place to live; a creation time supplied by the caller is
		        // overwritten below.
		        if (trajectory.getCommonData() == null) {
		            trajectory.setCommonData(new CommonData());
		        }
		        Calendar cal = Calendar.getInstance();
		        Date date = cal.getTime();
		        // A new formatter is built on every call because SimpleDateFormat keeps mutable
		        // state and cannot be shared across threads. The zone is set to UTC so the literal
		        // 'Z' suffix is true; creation and last change get the identical string.
		        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'");
		        sdf.setTimeZone(TimeZone.getTimeZone("UTC"));
		        String dateStr = sdf.format(date);
		        trajectory.getCommonData().setdTimCreation(dateStr);
		        trajectory.getCommonData().setdTimLastChange(dateStr);
				// Existence is checked before any station goes in, so a refused insert adds none
				if (!doesTrajectoryExist(wellUid, wellBoreUid, trajectoryUid)) {
					List<TrajectoryStation> trajectoryStationList = trajectory.getTrajectoryStationList();
					// An empty list is refused with -204. A null list fails on size() and surfaces
					// through the generic catch as -299.
					if (trajectoryStationList.size() == 0 || trajectoryStationList.isEmpty()) {
						new WITSMLExceptions("Persistent Store error: No data matched selection criteria");
						throw new WITSMLExceptions((short) -204);
					} else {
						// Each station becomes its own document. It is found later only through
						// its own uidWell, uidWellBore and uidTrajectory fields, never through the
						// trajectory, so each station must already carry these uids when it
						// arrives here.
						for (TrajectoryStation trajectoryStation : trajectoryStationList) {
							mongoTemplate.insert(trajectoryStation, "trajectoryStation");
						}
						// Clearing the list keeps stations out of the trajectory document. It also
						// changes the caller's object, which holds no stations after the call
						// returns.
						trajectory.setTrajectoryStationList(null);
					}
					mongoTemplate.insert(trajectory, "trajectory");
				} else {
					// An existing trajectory with the same uids, compared case-insensitively, is
					// refused with -204 before anything is written.
					new WITSMLExceptions("Persistent Store error: No data matched selection criteria");
					throw new WITSMLExceptions((short) -204);
				}
			}
		} catch (WITSMLExceptions we) {
			// The code comes from the static field, so the -204 raised inside the try reaches the
			// caller as -204 and is not turned into -299.
			new WITSMLExceptions(WITSMLExceptions.ERRORMSG);
			throw new WITSMLExceptions(WITSMLExceptions.CODE);
		} catch (Exception e) {
			// Everything not already a WITSMLExceptions lands here, such as a null station list or
			// a failed Mongo write, and the caller sees -299.
			new WITSMLExceptions("Persistent Store error: unknown cause");
			throw new WITSMLExceptions((short) -299);
		}
	}

	/**
	 * Uses only the first trajectory of the request as a search template and returns every stored
	 * trajectory that matches it, each with its filtered and sorted stations attached. An empty
	 * request list throws IndexOutOfBoundsException from the get(0) below; that line runs before
	 * the try, so the exception is not converted into a WITSMLExceptions.
	 */
	@Override
	public List<Trajectory> getTrajectorys(Trajectorys trajectorys) {
		List<Trajectory> trajectoryList = trajectorys.getTrajectoryList();
		Query query = new Query();
		// Set whenever a criterion is added, but the query built below is the same whichever value
		// it ends with.
		Boolean isCriteriaPresent = false;
		Trajectory trajectory = trajectoryList.get(0);
		
		try {			
			// Uids must match whole, ignoring case. A uid "w-1.a" becomes ^\Qw-1.a\E$, which
			// matches "W-1.A" but not "w-1xa" or "w-1.ab". A null or empty field adds no
			// criterion, so it does not narrow the search.
			if (trajectory.getUidWell() != null && !("".equals(trajectory.getUidWell()))) {
				query.addCriteria(Criteria.where("uidWell")
						.regex(uidPattern(trajectory.getUidWell()), "i"));
				isCriteriaPresent = true;
			}

			if (trajectory.getUidWellBore() != null && !("".equals(trajectory.getUidWellBore()))) {
				query.addCriteria(Criteria.where("uidWellBore")
						.regex(uidPattern(trajectory.getUidWellBore()), "i"));
				isCriteriaPresent = true;
			}

			if (trajectory.getUidTrajectory() != null && !("".equals(trajectory.getUidTrajectory()))) {
				query.addCriteria(Criteria.where("uidTrajectory")
						.regex(uidPattern(trajectory.getUidTrajectory()), "i"));
				isCriteriaPresent = true;
			}

			// The other fields match as case-insensitive substrings, taken literally through Pattern.quote
			if (trajectory.getNameWell() != null && !("".equals(trajectory.getNameWell()))) {
				query.addCriteria(Criteria.where("nameWell")
						.regex(Pattern.quote(trajectory.getNameWell()), "i"));
				isCriteriaPresent = true;
			}

			if (trajectory.getNameWellBore() != null && !("".equals(trajectory.getNameWellBore()))) {
				query.addCriteria(Criteria.where("nameWellBore")
						.regex(Pattern.quote(trajectory.getNameWellBore()), "i"));
				isCriteriaPresent = true;
			}

			if (trajectory.getNameTrajectory() != null && !("".equals(trajectory.getNameTrajectory()))) {
				query.addCriteria(Criteria.where("nameTrajectory")
						.regex(Pattern.quote(trajectory.getNameTrajectory()), "i"));
				isCriteriaPresent = true;
			}

			if (trajectory.getDTimTrajStart() != null && !("".equals(trajectory.getDTimTrajStart()))) {
				query.addCriteria(Criteria.where("dTimTrajStart")
						.regex(Pattern.quote(trajectory.getDTimTrajStart()), "i"));
				isCriteriaPresent = true;
			}

			if (trajectory.getDTimTrajEnd() != null && !("".equals(trajectory.getDTimTrajEnd()))) {
				query.addCriteria(Criteria.where("dTimTrajEnd")
						.regex(Pattern.quote(trajectory.getDTimTrajEnd()), "i"));
				isCriteriaPresent = true;
			}

			if (trajectory.getServiceCompany() != null && !("".equals(trajectory.getServiceCompany()))) {
				query.addCriteria(Criteria.where("serviceCompany")
						.regex(Pattern.quote(trajectory.getServiceCompany()), "i"));
				isCriteriaPresent = true;
			}

			if (trajectory.getMagDeclUsed() != null && !("".equals(trajectory.getMagDeclUsed()))) {
				query.addCriteria(Criteria.where("magDeclUsed")
						.regex(Pattern.quote(trajectory.getMagDeclUsed()), "i"));
				isCriteriaPresent = true;
			}

			if (trajectory.getGridCorUsed() != null && !("".equals(trajectory.getGridCorUsed()))) {
				query.addCriteria(Criteria.where("gridCorUsed")
						.regex(Pattern.quote(trajectory.getGridCorUsed()), "i"));
				isCriteriaPresent = true;
			}

			if (trajectory.getAziVertSect() != null && !("".equals(trajectory.getAziVertSect()))) {
				query.addCriteria(Criteria.where("aziVertSect")
						.regex(Pattern.quote(trajectory.getAziVertSect()), "i"));
				isCriteriaPresent = true;
			}

			if (trajectory.getDispNsVertSectOrig() != null && !("".equals(trajectory.getDispNsVertSectOrig()))) {
				query.addCriteria(Criteria.where("dispNsVertSectOrig")
						.regex(Pattern.quote(trajectory.getDispNsVertSectOrig()), "i"));
				isCriteriaPresent = true;
			}

			if (trajectory.getDispEwVertSectOrig() != null && !("".equals(trajectory.getDispEwVertSectOrig()))) {
				query.addCriteria(Criteria.where("dispEwVertSectOrig")
						.regex(Pattern.quote(trajectory.getDispEwVertSectOrig()), "i"));
				isCriteriaPresent = true;
			}

			if (trajectory.getDefinitive() != null && !("".equals(trajectory.getDefinitive()))) {
				query.addCriteria(Criteria.where("definitive")
						.regex(Pattern.quote(trajectory.getDefinitive()), "i"));
				isCriteriaPresent = true;
			}

			if (trajectory.getMemory() != null && !("".equals(trajectory.getMemory()))) {
				query.addCriteria(Criteria.where("memory")
						.regex(Pattern.quote(trajectory.getMemory()), "i"));
				isCriteriaPresent = true;
			}

			if (trajectory.getFinalTraj() != null && !("".equals(trajectory.getFinalTraj()))) {
				query.addCriteria(Criteria.where("finalTraj")
						.regex(Pattern.quote(trajectory.getFinalTraj()), "i"));
				isCriteriaPresent = true;
			}

			if (trajectory.getAziRef() != null && !("".equals(trajectory.getAziRef()))) {
				query.addCriteria(Criteria.where("aziRef")
						.regex(Pattern.quote(trajectory.getAziRef()), "i"));
				isCriteriaPresent = true;
			}

			if (isCriteriaPresent) {
				// Does nothing at the moment if the search criteria is not
				// valid
			}
			// A template with no filled field leaves the query empty, and find then returns every
			// stored trajectory. Stored trajectories hold no stations, because insert clears the
			// list, so stations are attached in the loop below.
			List<Trajectory> trajectorysList = mongoTemplate.find(query, Trajectory.class);
			// No matching trajectory at all gives -204 before any station lookup.
			if (trajectorysList == null || trajectorysList.size() <= 0) {
				new WITSMLExceptions("Persistent Store error: No data matched selection criteria");
				throw new WITSMLExceptions((short) -204);
			} 
			// Removal goes through the iterator so a trajectory can be dropped from the list while
			// it is being walked.
			List<TrajectoryStation> trajectoryStationList = null;
			Iterator<Trajectory> trajectoryItr = trajectorysList.iterator();
			while (trajectoryItr.hasNext()) {
				Trajectory tempTrajectory = trajectoryItr.next();
				try {
					// Stations are looked up with the stored trajectory's own uids and the
					// template's station filter, so each result receives only its own stations.
					trajectoryStationList = getTrajectoryStationData(tempTrajectory, trajectory);
				} catch (WITSMLExceptions we) {
					// A trajectory with no station in the request leaves the answer; the others stay
					if (WITSMLExceptions.CODE != -204) {
						throw we;
					}
					trajectoryItr.remove();
					continue;
				}
				// Replaces the station list of the found trajectory with the filtered, md-sorted
				// stations.
				tempTrajectory.setTrajectoryStationList(trajectoryStationList);
			}
			// If every found trajectory was dropped for having no matching station, the whole read
			// ends as -204 rather than returning an empty list.
			if (trajectorysList.isEmpty()) {
				new WITSMLExceptions("Persistent Store error: No data matched selection criteria");
				throw new WITSMLExceptions((short) -204);
			}
			return trajectorysList;
		} catch (WITSMLExceptions we) {
			new WITSMLExceptions(WITSMLExceptions.ERRORMSG);
			throw new WITSMLExceptions(WITSMLExceptions.CODE);
		} catch (Exception e) {
			new WITSMLExceptions("Persistent Store error: unknown cause");
			throw new WITSMLExceptions((short) -299);
		}
	}
	
	/**
	 * Returns the stations of one stored trajectory that pass the search template's first station
	 * and its mdMn/mdMx range, sorted by md. If none remain, it throws -204; getTrajectorys reads
	 * that as "drop this trajectory". Any other failure, including an md or bound that is not a
	 * number, ends as -299.
	 */
	private List<TrajectoryStation> getTrajectoryStationData(Trajectory trajectory, Trajectory searchTrajectory) {
		Query tsQuery = new Query();
		
		// The bounds come from the search trajectory, not from a station. A null or empty bound
		// means that side is open.
		String startMd = searchTrajectory.getMdMn();
		String endMd = searchTrajectory.getMdMx();
		try {
				// Taken from the stored document found by getTrajectorys, so these uids are exact
				// values even when the search itself matched other fields by substring.
				tsQuery.addCriteria(Criteria.where("uidWell").regex(uidPattern(trajectory.getUidWell()), "i"));
				tsQuery.addCriteria(Criteria.where("uidWellBore").regex(uidPattern(trajectory.getUidWellBore()), "i"));
				tsQuery.addCriteria(Criteria.where("uidTrajectory").regex(uidPattern(trajectory.getUidTrajectory()), "i"));
				
				// Station fields match as case-insensitive substrings, taken literally through Pattern.quote
				if (searchTrajectory.getTrajectoryStationList() != null && searchTrajectory.getTrajectoryStationList().size() > 0) {
					// Only the first station of the template is used as a filter; any further
					// stations in the request are ignored. A null or empty template list leaves
					// the three uid criteria alone, so every station of the trajectory is fetched.
					TrajectoryStation tStation = searchTrajectory.getTrajectoryStationList().get(0);
					// Station uids match whole and case-insensitively like the trajectory uids;
					// every other station field below is a literal, case-insensitive substring.
					if (tStation.getUidTrajectoryStation() != null && !("".equals(tStation.getUidTrajectoryStation()))) {
						tsQuery.addCriteria(Criteria.where("uidTrajectoryStation").regex(uidPattern(tStation.getUidTrajectoryStation()), "i"));
					}
					
					if (tStation.getTarget() != null && !("".equals(tStation.getTarget()))) {
						tsQuery.addCriteria(Criteria.where("target").regex(Pattern.quote(tStation.getTarget()), "i"));
					}

					if (tStation.getTargetUidRef() != null && !("".equals(tStation.getTargetUidRef()))) {
						tsQuery.addCriteria(Criteria.where("targetUidRef").regex(Pattern.quote(tStation.getTargetUidRef()), "i"));
					}

					if (tStation.getDTimStn() != null && !("".equals(tStation.getDTimStn()))) {
						tsQuery.addCriteria(Criteria.where("dTimStn").regex(Pattern.quote(tStation.getDTimStn()), "i"));
					}

					if (tStation.getTypeTrajStation() != null && !("".equals(tStation.getTypeTrajStation()))) {
						tsQuery.addCriteria(Criteria.where("typeTrajStation").regex(Pattern.quote(tStation.getTypeTrajStation()), "i"));
					}

					if (tStation.getTypeSurveyTool() != null && !("".equals(tStation.getTypeSurveyTool()))) {
						tsQuery.addCriteria(Criteria.where("typeSurveyTool").regex(Pattern.quote(tStation.getTypeSurveyTool()), "i"));
					}

					if (tStation.getTvd() != null && !("".equals(tStation.getTvd()))) {
						tsQuery.addCriteria(Criteria.where("tvd").regex(Pattern.quote(tStation.getTvd()), "i"));
					}

					if (tStation.getIncl() != null && !("".equals(tStation.getIncl()))) {
						tsQuery.addCriteria(Criteria.where("incl").regex(Pattern.quote(tStation.getIncl()), "i"));
					}

					if (tStation.getAzi() != null && !("".equals(tStation.getAzi()))) {
						tsQuery.addCriteria(Criteria.where("azi").regex(Pattern.quote(tStation.getAzi()), "i"));
					}

					if (tStation.getMtf() != null && !("".equals(tStation.getMtf()))) {
						tsQuery.addCriteria(Criteria.where("mtf").regex(Pattern.quote(tStation.getMtf()), "i"));
					}

					if (tStation.getGtf() != null && !("".equals(tStation.getGtf()))) {
						tsQuery.addCriteria(Criteria.where("gtf").regex(Pattern.quote(tStation.getGtf()), "i"));
					}

					if (tStation.getDispNs() != null && !("".equals(tStation.getDispNs()))) {
						tsQuery.addCriteria(Criteria.where("dispNs").regex(Pattern.quote(tStation.getDispNs()), "i"));
					}

					if (tStation.getDispEw() != null && !("".equals(tStation.getDispEw()))) {
						tsQuery.addCriteria(Criteria.where("dispEw").regex(Pattern.quote(tStation.getDispEw()), "i"));
					}

					if (tStation.getVertSect() != null && !("".equals(tStation.getVertSect()))) {
						tsQuery.addCriteria(Criteria.where("vertSect").regex(Pattern.quote(tStation.getVertSect()), "i"));
					}

					if (tStation.getDls() != null && !("".equals(tStation.getDls()))) {
						tsQuery.addCriteria(Criteria.where("dls").regex(Pattern.quote(tStation.getDls()), "i"));
					}

					if (tStation.getRateTurn() != null && !("".equals(tStation.getRateTurn()))) {
						tsQuery.addCriteria(Criteria.where("rateTurn").regex(Pattern.quote(tStation.getRateTurn()), "i"));
					}

					if (tStation.getRateBuild() != null && !("".equals(tStation.getRateBuild()))) {
						tsQuery.addCriteria(Criteria.where("rateBuild").regex(Pattern.quote(tStation.getRateBuild()), "i"));
					}

					if (tStation.getMdDelta() != null && !("".equals(tStation.getMdDelta()))) {
						tsQuery.addCriteria(Criteria.where("mdDelta").regex(Pattern.quote(tStation.getMdDelta()), "i"));
					}

					if (tStation.getTvdDelta() != null && !("".equals(tStation.getTvdDelta()))) {
						tsQuery.addCriteria(Criteria.where("tvdDelta").regex(Pattern.quote(tStation.getTvdDelta()), "i"));
					}

					if (tStation.getModelToolError() != null && !("".equals(tStation.getModelToolError()))) {
						tsQuery.addCriteria(Criteria.where("modelToolError").regex(Pattern.quote(tStation.getModelToolError()), "i"));
					}

					if (tStation.getGravTotalUncert() != null && !("".equals(tStation.getGravTotalUncert()))) {
						tsQuery.addCriteria(Criteria.where("gravTotalUncert").regex(Pattern.quote(tStation.getGravTotalUncert()), "i"));
					}

					if (tStation.getDipAngleUncert() != null && !("".equals(tStation.getDipAngleUncert()))) {
						tsQuery.addCriteria(Criteria.where("dipAngleUncert").regex(Pattern.quote(tStation.getDipAngleUncert()), "i"));
					}

					if (tStation.getMagTotalUncert() != null && !("".equals(tStation.getMagTotalUncert()))) {
						tsQuery.addCriteria(Criteria.where("magTotalUncert").regex(Pattern.quote(tStation.getMagTotalUncert()), "i"));
					}

					if (tStation.getGravAccelCorUsed() != null && !("".equals(tStation.getGravAccelCorUsed()))) {
						tsQuery.addCriteria(Criteria.where("gravAccelCorUsed").regex(Pattern.quote(tStation.getGravAccelCorUsed()), "i"));
					}

					if (tStation.getMagXAxialCorUsed() != null && !("".equals(tStation.getMagXAxialCorUsed()))) {
						tsQuery.addCriteria(Criteria.where("magXAxialCorUsed").regex(Pattern.quote(tStation.getMagXAxialCorUsed()), "i"));
					}

					if (tStation.getSagCorUsed() != null && !("".equals(tStation.getSagCorUsed()))) {
						tsQuery.addCriteria(Criteria.where("sagCorUsed").regex(Pattern.quote(tStation.getSagCorUsed()), "i"));
					}

					if (tStation.getMagDrlstrCorUsed() != null && !("".equals(tStation.getMagDrlstrCorUsed()))) {
						tsQuery.addCriteria(Criteria.where("magDrlstrCorUsed").regex(Pattern.quote(tStation.getMagDrlstrCorUsed()), "i"));
					}

					if (tStation.getGravTotalFieldReference() != null && !("".equals(tStation.getGravTotalFieldReference()))) {
						tsQuery.addCriteria(Criteria.where("gravTotalFieldReference").regex(Pattern.quote(tStation.getGravTotalFieldReference()), "i"));
					}

					if (tStation.getMagTotalFieldReference() != null && !("".equals(tStation.getMagTotalFieldReference()))) {
						tsQuery.addCriteria(Criteria.where("magTotalFieldReference").regex(Pattern.quote(tStation.getMagTotalFieldReference()), "i"));
					}

					if (tStation.getMagDipAngleReference() != null && !("".equals(tStation.getMagDipAngleReference()))) {
						tsQuery.addCriteria(Criteria.where("magDipAngleReference").regex(Pattern.quote(tStation.getMagDipAngleReference()), "i"));
					}

					if (tStation.getMagModelUsed() != null && !("".equals(tStation.getMagModelUsed()))) {
						tsQuery.addCriteria(Criteria.where("magModelUsed").regex(Pattern.quote(tStation.getMagModelUsed()), "i"));
					}

					if (tStation.getMagModelValid() != null && !("".equals(tStation.getMagModelValid()))) {
						tsQuery.addCriteria(Criteria.where("magModelValid").regex(Pattern.quote(tStation.getMagModelValid()), "i"));
					}

					if (tStation.getGeoModelUsed() != null && !("".equals(tStation.getGeoModelUsed()))) {
						tsQuery.addCriteria(Criteria.where("geoModelUsed").regex(Pattern.quote(tStation.getGeoModelUsed()), "i"));
					}

					if (tStation.getStatusTrajStation() != null && !("".equals(tStation.getStatusTrajStation()))) {
						tsQuery.addCriteria(Criteria.where("statusTrajStation").regex(Pattern.quote(tStation.getStatusTrajStation()), "i"));
					}
				} // trajectoryStation search value check
				
				
				// The md range is not part of the Mongo query. Every station passing the field
				// criteria is fetched, and depth is then judged in memory.
				List<TrajectoryStation> trajectoryStationList = mongoTemplate.find(tsQuery, TrajectoryStation.class);
				// Optional md range taken from the search trajectory's mdMn / mdMx values, then
				// sorting the trajectory stations by md: md is kept as text, both compare its number
				trajectoryStationList.removeIf(station -> !within(station.getMd(), startMd, endMd));
				// Sorting by number rather than text puts "85.5", "900", "1000" in that order,
				// where text order would give "1000", "85.5", "900". A null md sorts first. An
				// empty md string fails Double.valueOf and ends as -299.
				trajectoryStationList.sort(Comparator.comparing(TrajectoryStation::getMd,
						Comparator.nullsFirst(Comparator.comparing(Double::valueOf))));
				
				// Reached when the field criteria or the md range leave nothing. The -204 lets the
				// caller drop just this trajectory.
				if (trajectoryStationList.size() == 0 || trajectoryStationList.isEmpty()) {
					new WITSMLExceptions("Persistent Store error: No data matched selection criteria");
					throw new WITSMLExceptions((short) -204);
				} 
				return trajectoryStationList;
			} catch (WITSMLExceptions we) {
				new WITSMLExceptions(WITSMLExceptions.ERRORMSG);
				throw new WITSMLExceptions(WITSMLExceptions.CODE);
			} catch (Exception e) {
				new WITSMLExceptions("Persistent Store error: unknown cause");
				throw new WITSMLExceptions((short) -299);
			}
	}

	/**
	 * Changes the single stored trajectory whose three uids match: header fields through $set, and
	 * stations through updatedTrajectoryStationInfo. Zero matches give -204, more than one give
	 * -205, and a null trajectory does nothing. Station changes are written while the header
	 * updates are being built, so they land before the header write, and a failure in the header
	 * step leaves them in place.
	 */
	@Override
	public void updateTrajectory(Trajectory trajectory) {
		Trajectory dbTrajectory = null;
		try {
			if (trajectory != null) {
				// Both queries select the same documents. updateQuery is kept without a projection
				// for the writes, while searchQuery carries the projection used to read.
				Query updateQuery = new Query();
				Query searchQuery = new Query();
				
				String wellUid = trajectory.getUidWell();
				String wellBoreUid = trajectory.getUidWellBore();
				String trajectoryUid = trajectory.getUidTrajectory();
				
				updateQuery.addCriteria(Criteria.where("uidWell").regex(uidPattern(wellUid), "i"));
				updateQuery.addCriteria(Criteria.where("uidWellBore").regex(uidPattern(wellBoreUid), "i"));
				updateQuery.addCriteria(Criteria.where("uidTrajectory").regex(uidPattern(trajectoryUid), "i"));

				searchQuery.addCriteria(Criteria.where("uidWell").regex(uidPattern(wellUid), "i"));
				searchQuery.addCriteria(Criteria.where("uidWellBore").regex(uidPattern(wellBoreUid), "i"));
				searchQuery.addCriteria(Criteria.where("uidTrajectory").regex(uidPattern(trajectoryUid), "i"));
				
				// Only the uids and the listed nested keys are read back. The fetched dbTrajectory
				// is used to count matches and is passed on, not used as a source of field values.
				searchQuery.fields().include("uidWell");
				searchQuery.fields().include("uidWellBore");
				searchQuery.fields().include("uidTrajectory");
				searchQuery.fields().include("trajectoryStationList.uidTrajectoryStation");
				searchQuery.fields().include("trajectoryStationList.locationList.locationUid");
				
				List<Trajectory> dbTrajectoryList = mongoTemplate.find(searchQuery, Trajectory.class);
				// Exactly one match is required, so a case-insensitive uid match that hits two
				// stored trajectories is refused with -205 below instead of updating one of them
				// arbitrarily.
				if (dbTrajectoryList != null && dbTrajectoryList.size() == 1) {
					dbTrajectory = dbTrajectoryList.get(0);
					
					// The returned list is read by position: index 0 holds the $set of header
					// fields and index 1 holds newChildInfo.
					List<Update> updatedInfo = updatedTrajectoryInfo(trajectory, dbTrajectory);
					if (updatedInfo != null && updatedInfo.size() > 0) {
						if (updatedInfo != null && updatedInfo.get(0) != null) {
							// An Update with nothing in it serializes as "{ }" and is skipped. The
							// header update always carries commonData.dTimLastChange, so whenever
							// this point is reached the header is written and its last-change time
							// moves.
							if (!("{ }".equals(SerializationUtils
									.serializeToJsonSafely(updatedInfo.get(0)
											.getUpdateObject()))))
								mongoTemplate.updateFirst(updateQuery,
										updatedInfo.get(0), Trajectory.class);
						}
						
						// The second update is applied in its own updateFirst call, after the
						// first, against the same trajectory.
						if (updatedInfo != null && updatedInfo.get(1) != null) {
							if (!("{ }".equals(SerializationUtils
									.serializeToJsonSafely(
											updatedInfo.get(1).getUpdateObject()))))
								mongoTemplate.updateFirst(updateQuery,
										updatedInfo.get(1), Trajectory.class);
						}
					}
				} else if (dbTrajectoryList != null && dbTrajectoryList.size() > 1) {
					// More than one stored trajectory matched the uids; nothing is written.
					new WITSMLExceptions("Persistent Store error: The query results are too large");
					throw new WITSMLExceptions((short) -205);
				} else {
					new WITSMLExceptions("Persistent Store error: No data matched selection criteria");
					throw new WITSMLExceptions((short) -204);
				}
			}
		} catch (WITSMLExceptions we) {
			new WITSMLExceptions(WITSMLExceptions.ERRORMSG);
			throw new WITSMLExceptions(WITSMLExceptions.CODE);
		} catch (Exception e) {
			new WITSMLExceptions("Persistent Store error: unknown cause");
			throw new WITSMLExceptions((short) -299);
		}
	}

	/**
	 * Builds the header updates from the request and syncs the request's stations as a side
	 * effect. Index 0 of the result is the $set for header fields and the last-change stamp; index
	 * 1 is newChildInfo. The adds at the end must keep that order, because updateTrajectory reads
	 * the list by index.
	 */
	private List<Update> updatedTrajectoryInfo(Trajectory trajectory, Trajectory dbTrajectory) {
		Update update = new Update();
		Update newChildInfo = new Update();
		List<Update> updates = new ArrayList<Update>();
		try {

			// Only non-null, non-empty header strings are set, so a request cannot clear a stored
			// header field by sending an empty value.
			if (trajectory.getNameWell() != null && !("".equals(trajectory.getNameWell()))){
				update.set("nameWell", trajectory.getNameWell());
			}
			
			if (trajectory.getNameWellBore() != null && !("".equals(trajectory.getNameWellBore()))){
				update.set("nameWellBore", trajectory.getNameWellBore());
			}
			
			if (trajectory.getNameTrajectory() != null && !("".equals(trajectory.getNameTrajectory()))){
				update.set("nameTrajectory", trajectory.getNameTrajectory());
			}
			
			if (trajectory.getDTimTrajStart() != null && !("".equals(trajectory.getDTimTrajStart()))){
				update.set("dTimTrajStart", trajectory.getDTimTrajStart());
			}
			
			if (trajectory.getDTimTrajEnd() != null && !("".equals(trajectory.getDTimTrajEnd()))){
				update.set("dTimTrajEnd", trajectory.getDTimTrajEnd());
			}
			
			if (trajectory.getServiceCompany() != null && !("".equals(trajectory.getServiceCompany()))){
				update.set("serviceCompany", trajectory.getServiceCompany());
			}
			
			if (trajectory.getMagDeclUsed() != null && !("".equals(trajectory.getMagDeclUsed()))){
				update.set("magDeclUsed", trajectory.getMagDeclUsed());
			}
			
			if (trajectory.getGridCorUsed() != null && !("".equals(trajectory.getGridCorUsed()))){
				update.set("gridCorUsed", trajectory.getGridCorUsed());
			}
			
			if (trajectory.getAziVertSect() != null && !("".equals(trajectory.getAziVertSect()))){
				update.set("aziVertSect", trajectory.getAziVertSect());
			}
			
			if (trajectory.getDispNsVertSectOrig() != null && !("".equals(trajectory.getDispNsVertSectOrig()))){
				update.set("dispNsVertSectOrig", trajectory.getDispNsVertSectOrig());
			}
			
			if (trajectory.getDispEwVertSectOrig() != null && !("".equals(trajectory.getDispEwVertSectOrig()))){
				update.set("dispEwVertSectOrig", trajectory.getDispEwVertSectOrig());
			}
			
			if (trajectory.getDefinitive() != null && !("".equals(trajectory.getDefinitive()))){
				update.set("definitive", trajectory.getDefinitive());
			}
			
			if (trajectory.getMemory() != null && !("".equals(trajectory.getMemory()))){
				update.set("memory", trajectory.getMemory());
			}
			
			if (trajectory.getFinalTraj() != null && !("".equals(trajectory.getFinalTraj()))){
				update.set("finalTraj", trajectory.getFinalTraj());
			}
			
			if (trajectory.getAziRef() != null && !("".equals(trajectory.getAziRef()))){
				update.set("aziRef", trajectory.getAziRef());
			}
			
			// Any non-null list, even an empty one, starts the station sync. The sync first
			// requires stored stations for these uids, so a trajectory with no stored station
			// fails the whole update with -204 here, before any header write.
			if (trajectory.getTrajectoryStationList() != null ) {
				updatedTrajectoryStationInfo(
						trajectory.getTrajectoryStationList(), trajectory.getUidWell(), trajectory.getUidWellBore(), trajectory.getUidTrajectory());
			}
			
			// Parent reference fields are set one dotted path at a time, so a subfield missing
			// from the request keeps its stored value. Only null is skipped here; an empty string
			// is written as is.
			if (trajectory.getParentTrajectory() != null) {
				String refWellBoreTrajectoryString = "parentTrajectory.";
				RefWellBoreTrajectory refWellBoreTrajectory = trajectory.getParentTrajectory();
				if (refWellBoreTrajectory.getTrajectoryReference() != null) { 
					update.set(refWellBoreTrajectoryString + "trajectoryReference", refWellBoreTrajectory.getTrajectoryReference());
				}
				
				if (refWellBoreTrajectory.getTrajectoryReferenceUidRef() != null) { 
					update.set(refWellBoreTrajectoryString + "trajectoryReferenceUidRef", refWellBoreTrajectory.getTrajectoryReferenceUidRef());
				}
				
				if (refWellBoreTrajectory.getWellBoreParent() != null) { 
					update.set(refWellBoreTrajectoryString + "wellBoreParent", refWellBoreTrajectory.getWellBoreParent());
				}

				if (refWellBoreTrajectory.getWellBoreParentUidRef() != null) { 
					update.set(refWellBoreTrajectoryString + "wellBoreParentUidRef", refWellBoreTrajectory.getWellBoreParentUidRef());
				}
			}
	        // A fresh UTC formatter per call, as in insert. The stamp goes into the header $set,
	        // which is therefore never empty.
	        Calendar cal = Calendar.getInstance();
	        Date date = cal.getTime();
	        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'");
	        sdf.setTimeZone(TimeZone.getTimeZone("UTC"));
	        String dateStr = sdf.format(date);
	        update.set("commonData.dTimLastChange", dateStr);
			updates.add(update);
			updates.add(newChildInfo);
			return updates;
		} catch (WITSMLExceptions we) {
			new WITSMLExceptions(WITSMLExceptions.ERRORMSG);
			throw new WITSMLExceptions(WITSMLExceptions.CODE);
		} catch (Exception e) {
			new WITSMLExceptions("Persistent Store error: unknown cause");
			throw new WITSMLExceptions((short) -299);
		}
	}
	
	/**
	 * Merges the request's stations into those stored for one trajectory. Request stations not
	 * found among the stored ones are inserted whole. Each stored station that the request also
	 * carries gets its non-empty scalar fields and sub-object fields set, and new locations
	 * appended, in its own document. Stored stations missing from the request stay untouched.
	 * Matching uses TrajectoryStation's equals through contains and indexOf, so that method
	 * decides what counts as the same station.
	 */
	private void updatedTrajectoryStationInfo(List<TrajectoryStation> trajectoryStationList, String wellUid, String wellBoreUid, String trajectoryUid) {
		List<TrajectoryStation> dbTrajectoryStationList = null;
		TrajectoryStation dbTrajectoryStation = null;
		TrajectoryStation trajectoryStation = null;
		Query updateQuery = new Query();
		Query searchQuery = new Query();
		// Holds the $set for the station being processed; newChildInfo holds its $addToSet. Both
		// are replaced after each stored station so nothing carries over to the next.
		Update update = new Update();
		Update newChildInfo = new Update();
		try {
			// The projection means stored stations come back holding only their uids and location
			// uids. Whatever TrajectoryStation.equals and Location.equals compare, they see only
			// these fields on the stored side.
			searchQuery.addCriteria(Criteria.where("uidWell").regex(uidPattern(wellUid), "i"));
			searchQuery.addCriteria(Criteria.where("uidWellBore").regex(uidPattern(wellBoreUid), "i"));
			searchQuery.addCriteria(Criteria.where("uidTrajectory").regex(uidPattern(trajectoryUid), "i"));
			
			searchQuery.fields().include("uidWell");
			searchQuery.fields().include("uidWellBore");
			searchQuery.fields().include("uidTrajectory");
			searchQuery.fields().include("uidTrajectoryStation");
			searchQuery.fields().include("locationList.locationUid");

			// When a child element is deleted? E.g. 1 out of 5 trajectoryStation
			// is deleted? How is this reflected in the database?
			dbTrajectoryStationList = mongoTemplate.find(searchQuery, TrajectoryStation.class);
			// With no stored station for the trajectory, the sync stops with -204 before inserting
			// anything.
			if (dbTrajectoryStationList.size() == 0 || dbTrajectoryStationList.isEmpty()) {
				new WITSMLExceptions("Persistent Store error: No data matched selection criteria");
				throw new WITSMLExceptions((short) -204);
			}
			
			Location dbLocation = null;
			Location location = null;
			
			// The trajectoryStation object which comes from the user is not
			// available in the db it will come in here, to be inserted
			Iterator<TrajectoryStation> trajectoryStationItr = null;
			trajectoryStationItr = trajectoryStationList.iterator();
			while (trajectoryStationItr.hasNext()) {
				trajectoryStation = trajectoryStationItr.next();
				// Inserted stations are not added to dbTrajectoryStationList, so the loop below
				// does not touch them again in this call.
				if (!(dbTrajectoryStationList.contains(trajectoryStation))) {
					mongoTemplate.insert(trajectoryStation, "trajectoryStation");
				}
				trajectoryStation = null;
			}
			 
			// Loop runs as long as there is a value in DB
			Iterator<TrajectoryStation> dbTrajectoryStationItr = null;
			dbTrajectoryStationItr = dbTrajectoryStationList.iterator();
			while (dbTrajectoryStationItr.hasNext()) {
				dbTrajectoryStation = dbTrajectoryStationItr.next();
				// indexOf returns the first equal request station, so if the request repeats a
				// station, only its first copy supplies the values.
				if (trajectoryStationList.contains(dbTrajectoryStation)) {
					// Get trajectoryStation object from the trajectoryStation list
					trajectoryStation = trajectoryStationList
							.get(trajectoryStationList
									.indexOf(dbTrajectoryStation));
					
					// Start of trajectoryStation element
					if (trajectoryStation.getTarget() != null && !("".equals(trajectoryStation.getTarget()))) {
						update.set("target", trajectoryStation.getTarget());
					}
					
					if (trajectoryStation.getTargetUidRef() != null && !("".equals(trajectoryStation.getTargetUidRef()))) {
						update.set("targetUidRef", trajectoryStation.getTargetUidRef());
					}

					if (trajectoryStation.getDTimStn() != null && !("".equals(trajectoryStation.getDTimStn()))) {
						update.set("dTimStn", trajectoryStation.getDTimStn());
					}

					if (trajectoryStation.getTypeTrajStation() != null && !("".equals(trajectoryStation.getTypeTrajStation()))) {
						update.set("typeTrajStation", trajectoryStation.getTypeTrajStation());
					}

					if (trajectoryStation.getTypeSurveyTool() != null && !("".equals(trajectoryStation.getTypeSurveyTool()))) {
						update.set("typeSurveyTool", trajectoryStation.getTypeSurveyTool());
					}

					if (trajectoryStation.getTvd() != null && !("".equals(trajectoryStation.getTvd()))) {
						update.set("tvd", trajectoryStation.getTvd());
					}

					if (trajectoryStation.getIncl() != null && !("".equals(trajectoryStation.getIncl()))) {
						update.set("incl", trajectoryStation.getIncl());
					}

					if (trajectoryStation.getAzi() != null && !("".equals(trajectoryStation.getAzi()))) {
						update.set("azi", trajectoryStation.getAzi());
					}

					if (trajectoryStation.getMtf() != null && !("".equals(trajectoryStation.getMtf()))) {
						update.set("mtf", trajectoryStation.getMtf());
					}

					if (trajectoryStation.getGtf() != null && !("".equals(trajectoryStation.getGtf()))) {
						update.set("gtf", trajectoryStation.getGtf());
					}

					if (trajectoryStation.getDispNs() != null && !("".equals(trajectoryStation.getDispNs()))) {
						update.set("dispNs", trajectoryStation.getDispNs());
					}

					if (trajectoryStation.getDispEw() != null && !("".equals(trajectoryStation.getDispEw()))) {
						update.set("dispEw", trajectoryStation.getDispEw());
					}

					if (trajectoryStation.getVertSect() != null && !("".equals(trajectoryStation.getVertSect()))) {
						update.set("vertSect", trajectoryStation.getVertSect());
					}

					if (trajectoryStation.getDls() != null && !("".equals(trajectoryStation.getDls()))) {
						update.set("dls", trajectoryStation.getDls());
					}

					if (trajectoryStation.getRateTurn() != null && !("".equals(trajectoryStation.getRateTurn()))) {
						update.set("rateTurn", trajectoryStation.getRateTurn());
					}

					if (trajectoryStation.getRateBuild() != null && !("".equals(trajectoryStation.getRateBuild()))) {
						update.set("rateBuild", trajectoryStation.getRateBuild());
					}

					if (trajectoryStation.getMdDelta() != null && !("".equals(trajectoryStation.getMdDelta()))) {
						update.set("mdDelta", trajectoryStation.getMdDelta());
					}

					if (trajectoryStation.getTvdDelta() != null && !("".equals(trajectoryStation.getTvdDelta()))) {
						update.set("tvdDelta", trajectoryStation.getTvdDelta());
					}

					if (trajectoryStation.getModelToolError() != null && !("".equals(trajectoryStation.getModelToolError()))) {
						update.set("modelToolError", trajectoryStation.getModelToolError());
					}

					if (trajectoryStation.getGravTotalUncert() != null && !("".equals(trajectoryStation.getGravTotalUncert()))) {
						update.set("gravTotalUncert", trajectoryStation.getGravTotalUncert());
					}

					if (trajectoryStation.getDipAngleUncert() != null && !("".equals(trajectoryStation.getDipAngleUncert()))) {
						update.set("dipAngleUncert", trajectoryStation.getDipAngleUncert());
					}

					if (trajectoryStation.getMagTotalUncert() != null && !("".equals(trajectoryStation.getMagTotalUncert()))) {
						update.set("magTotalUncert", trajectoryStation.getMagTotalUncert());
					}

					if (trajectoryStation.getGravAccelCorUsed() != null && !("".equals(trajectoryStation.getGravAccelCorUsed()))) {
						update.set("gravAccelCorUsed", trajectoryStation.getGravAccelCorUsed());
					}

					if (trajectoryStation.getMagXAxialCorUsed() != null && !("".equals(trajectoryStation.getMagXAxialCorUsed()))) {
						update.set("magXAxialCorUsed", trajectoryStation.getMagXAxialCorUsed());
					}

					if (trajectoryStation.getSagCorUsed() != null && !("".equals(trajectoryStation.getSagCorUsed()))) {
						update.set("sagCorUsed", trajectoryStation.getSagCorUsed());
					}

					if (trajectoryStation.getMagDrlstrCorUsed() != null && !("".equals(trajectoryStation.getMagDrlstrCorUsed()))) {
						update.set("magDrlstrCorUsed", trajectoryStation.getMagDrlstrCorUsed());
					}

					if (trajectoryStation.getGravTotalFieldReference() != null && !("".equals(trajectoryStation.getGravTotalFieldReference()))) {
						update.set("gravTotalFieldReference", trajectoryStation.getGravTotalFieldReference());
					}

					if (trajectoryStation.getMagTotalFieldReference() != null && !("".equals(trajectoryStation.getMagTotalFieldReference()))) {
						update.set("magTotalFieldReference", trajectoryStation.getMagTotalFieldReference());
					}

					if (trajectoryStation.getMagDipAngleReference() != null && !("".equals(trajectoryStation.getMagDipAngleReference()))) {
						update.set("magDipAngleReference", trajectoryStation.getMagDipAngleReference());
					}

					if (trajectoryStation.getMagModelUsed() != null && !("".equals(trajectoryStation.getMagModelUsed()))) {
						update.set("magModelUsed", trajectoryStation.getMagModelUsed());
					}

					if (trajectoryStation.getMagModelValid() != null && !("".equals(trajectoryStation.getMagModelValid()))) {
						update.set("magModelValid", trajectoryStation.getMagModelValid());
					}

					if (trajectoryStation.getGeoModelUsed() != null && !("".equals(trajectoryStation.getGeoModelUsed()))) {
						update.set("geoModelUsed", trajectoryStation.getGeoModelUsed());
					}

					if (trajectoryStation.getStatusTrajStation() != null && !("".equals(trajectoryStation.getStatusTrajStation()))) {
						update.set("statusTrajStation", trajectoryStation.getStatusTrajStation());
					}
					
					// Check if any sub elements are present 
						
						if (trajectoryStation.getLocationList() != null) {// 0..n
							// Locations are compared by Location's equals. Stored locations were
							// projected down to locationUid, so matching in effect happens on that
							// field, provided equals uses it.
							List<Location> locationList = trajectoryStation.getLocationList();
							List<Location> dbLocationList = dbTrajectoryStation.getLocationList();
							//A station stored without locations has nothing to compare against
							if (dbLocationList == null) {
								dbLocationList = new ArrayList<Location>();
							}
							Iterator<Location> locationItr = locationList.iterator();
							List<Location> newLocations = new ArrayList<Location>();
							while (locationItr.hasNext()) {
								location = locationItr.next();
								if (!(dbLocationList.contains(location))) {
									newLocations.add(location);
								}
								location = null;
							}
							// One $addToSet with $each: a second addToSet on the same key would replace the first.
							if (!newLocations.isEmpty()) {
								newChildInfo.addToSet("locationList").each(newLocations.toArray());
							}
							// j counts every stored location, matched or not, so it stays equal to
							// the array position of dbLocation in the stored document.
							Iterator<Location> dbLocationItr = dbLocationList.iterator();
							int j = 0;
							while (dbLocationItr.hasNext()) {

								dbLocation = dbLocationItr.next();
								if (locationList.contains(dbLocation)) {
									location = locationList
											.get(locationList.indexOf(dbLocation));
									// Addresses one element of the stored array by position. With
									// stored locations [A, B] and a request that updates B, j is 1
									// and latitude is written to "locationList.1.latitude",
									// leaving A untouched.
									String locationString = "locationList."
											+ j + ".";
									// Location fields skip only null, so an empty string supplied
									// in the request is written over the stored value.
									if (location.getWellcrs() != null)
										update.set(
												locationString + "wellcrs",
												location.getWellcrs());
									if (location.getLatitude() != null)
										update.set(
												locationString + "latitude",
												location.getLatitude());
									if (location.getLatitudeUom() != null)
										update.set(
												locationString + "latitudeUom",
												location.getLatitudeUom());
									if (location.getLongitude() != null)
										update.set(
												locationString + "longitude",
												location.getLongitude());
									if (location.getLongitudeUom() != null)
										update.set(
												locationString + "longitudeUom",
												location.getLongitudeUom());
									if (location.getEasting() != null)
										update.set(
												locationString + "easting",
												location.getEasting());
									if (location.getEastingUom() != null)
										update.set(
												locationString + "eastingUom",
												location.getEastingUom());
									if (location.getNorthing() != null)
										update.set(
												locationString + "northing",
												location.getNorthing());
									if (location.getNorthingUom() != null)
										update.set(
												locationString + "northingUom",
												location.getNorthingUom());
									if (location.getWesting() != null)
										update.set(
												locationString + "westing",
												location.getWesting());
									if (location.getWestingUom() != null)
										update.set(
												locationString + "westingUom",
												location.getWestingUom());
									if (location.getSouthing() != null)
										update.set(
												locationString + "southing",
												location.getSouthing());
									if (location.getSouthingUom() != null)
										update.set(
												locationString + "southingUom",
												location.getSouthingUom());
									if (location.getProjectedX() != null)
										update.set(
												locationString + "projectedX",
												location.getProjectedX());
									if (location.getProjectedXUom() != null)
										update.set(
												locationString + "projectedXUom",
												location.getProjectedXUom());
									if (location.getProjectedY() != null)
										update.set(
												locationString + "projectedY",
												location.getProjectedY());
									if (location.getProjectedYUom() != null)
										update.set(
												locationString + "projectedYUom",
												location.getProjectedYUom());
									if (location.getLocalX() != null)
										update.set(
												locationString + "localX",
												location.getLocalX());
									if (location.getLocalXUom() != null)
										update.set(
												locationString + "localXUom",
												location.getLocalXUom());
									if (location.getLocalY() != null)
										update.set(
												locationString + "localY",
												location.getLocalY());
									if (location.getLocalYUom() != null)
										update.set(
												locationString + "localYUom",
												location.getLocalYUom());
									if (location.getOriginal() != null)
										update.set(locationString + "original",
												location.getOriginal());
									if (location.getDescription() != null)
										update.set(locationString + "description",
												location.getDescription());
								}
								location = null;
								dbLocation = null;
								j++;
							}
						}
						
						// Sub-object fields are set one dotted path each, such as
						// "rawData.gravAxialRaw", so the stored sub-object keeps every field the
						// request leaves null. The same holds for corUsed, valid, matrixCov and
						// sourceStation below.
						if (trajectoryStation.getRawData() != null) { // 0..1
							String stnTrajRawDataString = "rawData.";
							StnTrajRawData stnTrajRawData = trajectoryStation.getRawData();
							if (stnTrajRawData.getGravAxialRaw() != null) { 
								update.set(stnTrajRawDataString + "gravAxialRaw", stnTrajRawData.getGravAxialRaw());
							}
							if (stnTrajRawData.getGravTran1Raw() != null) { 
								update.set(stnTrajRawDataString + "gravTran1Raw", stnTrajRawData.getGravTran1Raw());
							}
							if (stnTrajRawData.getGravTran2Raw() != null) { 
								update.set(stnTrajRawDataString + "gravTran2Raw", stnTrajRawData.getGravTran2Raw());
							}
							if (stnTrajRawData.getMagAxialRaw() != null) { 
								update.set(stnTrajRawDataString + "magAxialRaw", stnTrajRawData.getMagAxialRaw());
							}
							if (stnTrajRawData.getMagTran1Raw() != null) { 
								update.set(stnTrajRawDataString + "magTran1Raw", stnTrajRawData.getMagTran1Raw());
							}
							if (stnTrajRawData.getMagTran2Raw() != null) { 
								update.set(stnTrajRawDataString + "magTran2Raw", stnTrajRawData.getMagTran2Raw());
							}
						}
						
						if (trajectoryStation.getCorUsed() != null) { // 0..1
							String stnTrajCorUsedString = "corUsed.";
							StnTrajCorUsed stnTrajCorUsed = trajectoryStation.getCorUsed();
							if (stnTrajCorUsed.getDirSensorOffset() != null) { 
								update.set(stnTrajCorUsedString + "dirSensorOffset", stnTrajCorUsed.getDirSensorOffset());
							}
							if (stnTrajCorUsed.getGravAxialAccelCor() != null) { 
								update.set(stnTrajCorUsedString + "gravAxialAccelCor", stnTrajCorUsed.getGravAxialAccelCor());
							}
							if (stnTrajCorUsed.getGravTran1AccelCor() != null) { 
								update.set(stnTrajCorUsedString + "gravTran1AccelCor", stnTrajCorUsed.getGravTran1AccelCor());
							}
							if (stnTrajCorUsed.getGravTran2AccelCor() != null) { 
								update.set(stnTrajCorUsedString + "gravTran2AccelCor", stnTrajCorUsed.getGravTran2AccelCor());
							}
							if (stnTrajCorUsed.getMagAxialDrlstrCor() != null) { 
								update.set(stnTrajCorUsedString + "magAxialDrlstrCor", stnTrajCorUsed.getMagAxialDrlstrCor());
							}
							if (stnTrajCorUsed.getMagTran1DrlstrCor() != null) { 
								update.set(stnTrajCorUsedString + "magTran1DrlstrCor", stnTrajCorUsed.getMagTran1DrlstrCor());
							}
							if (stnTrajCorUsed.getMagTran2DrlstrCor() != null) { 
								update.set(stnTrajCorUsedString + "magTran2DrlstrCor", stnTrajCorUsed.getMagTran2DrlstrCor());
							}
							if (stnTrajCorUsed.getSagIncCor() != null) { 
								update.set(stnTrajCorUsedString + "sagIncCor", stnTrajCorUsed.getSagIncCor());
							}
							if (stnTrajCorUsed.getSagAziCor() != null) { 
								update.set(stnTrajCorUsedString + "sagAziCor", stnTrajCorUsed.getSagAziCor());
							}
							if (stnTrajCorUsed.getStnMagDeclUsed() != null) { 
								update.set(stnTrajCorUsedString + "stnMagDeclUsed", stnTrajCorUsed.getStnMagDeclUsed());
							}
							if (stnTrajCorUsed.getStnGridCorUsed() != null) { 
								update.set(stnTrajCorUsedString + "stnGridCorUsed", stnTrajCorUsed.getStnGridCorUsed());
							}
						}
						
						if (trajectoryStation.getValid() != null) { // 0..1
							String stnTrajValidString = "valid.";
							StnTrajValid stnTrajValid = trajectoryStation.getValid();
							if (stnTrajValid.getGravTotalFieldCalc() != null) { 
								update.set(stnTrajValidString + "gravTotalFieldCalc", stnTrajValid.getGravTotalFieldCalc());
							}
							if (stnTrajValid.getMagDipAngleCalc() != null) { 
								update.set(stnTrajValidString + "magDipAngleCalc", stnTrajValid.getMagDipAngleCalc());
							}
							if (stnTrajValid.getMagTotalFieldCalc() != null) { 
								update.set(stnTrajValidString + "magTotalFieldCalc", stnTrajValid.getMagTotalFieldCalc());
							}
						}
						
						if (trajectoryStation.getMatrixCov() != null) { // 0..1
							String stnTrajMatrixCovString = "matrixCov.";
							StnTrajMatrixCov stnTrajMatrixCov = trajectoryStation.getMatrixCov();
							if (stnTrajMatrixCov.getVarianceNN() != null) { 
								update.set(stnTrajMatrixCovString + "varianceNN", stnTrajMatrixCov.getVarianceNN());
							}
							if (stnTrajMatrixCov.getVarianceNE() != null) { 
								update.set(stnTrajMatrixCovString + "varianceNE", stnTrajMatrixCov.getVarianceNE());
							}
							if (stnTrajMatrixCov.getVarianceNVert() != null) { 
								update.set(stnTrajMatrixCovString + "varianceNVert", stnTrajMatrixCov.getVarianceNVert());
							}
							if (stnTrajMatrixCov.getVarianceEE() != null) { 
								update.set(stnTrajMatrixCovString + "varianceEE", stnTrajMatrixCov.getVarianceEE());
							}
							if (stnTrajMatrixCov.getVarianceEVert() != null) { 
								update.set(stnTrajMatrixCovString + "varianceEVert", stnTrajMatrixCov.getVarianceEVert());
							}
							if (stnTrajMatrixCov.getVarianceVertVert() != null) { 
								update.set(stnTrajMatrixCovString + "varianceVertVert", stnTrajMatrixCov.getVarianceVertVert());
							}
							if (stnTrajMatrixCov.getBiasN() != null) { 
								update.set(stnTrajMatrixCovString + "biasN", stnTrajMatrixCov.getBiasN());
							}
							if (stnTrajMatrixCov.getBiasE() != null) { 
								update.set(stnTrajMatrixCovString + "biasE", stnTrajMatrixCov.getBiasE());
							}
							if (stnTrajMatrixCov.getBiasVert() != null) { 
								update.set(stnTrajMatrixCovString + "biasVert", stnTrajMatrixCov.getBiasVert());
							}
						}
						
						if (trajectoryStation.getSourceStation() != null) { // 0..1
							String refWellBoreTrajectoryStationString = "sourceStation.";
							RefWellBoreTrajectoryStation refWellBoreTrajectoryStation = trajectoryStation.getSourceStation();
							if (refWellBoreTrajectoryStation.getStationReference() != null) { 
								update.set(refWellBoreTrajectoryStationString + "stationReference", refWellBoreTrajectoryStation.getStationReference());
							}
							if (refWellBoreTrajectoryStation.getStationReferenceUidRef() != null) { 
								update.set(refWellBoreTrajectoryStationString + "stationReferenceUidRef", refWellBoreTrajectoryStation.getStationReferenceUidRef());
							}
							if (refWellBoreTrajectoryStation.getTrajectoryParent() != null) { 
								update.set(refWellBoreTrajectoryStationString + "trajectoryParent", refWellBoreTrajectoryStation.getTrajectoryParent());
							}
							if (refWellBoreTrajectoryStation.getTrajectoryParentUidRef() != null) { 
								update.set(refWellBoreTrajectoryStationString + "trajectoryParentUidRef", refWellBoreTrajectoryStation.getTrajectoryParentUidRef());
							}
							if (refWellBoreTrajectoryStation.getWellBoreParent() != null) { 
								update.set(refWellBoreTrajectoryStationString + "wellBoreParent", refWellBoreTrajectoryStation.getWellBoreParent());
							}
							if (refWellBoreTrajectoryStation.getWellBoreParentUidRef() != null) { 
								update.set(refWellBoreTrajectoryStationString + "wellBoreParentUidRef", refWellBoreTrajectoryStation.getWellBoreParentUidRef());
							}
						}

					// Selects the one station document being updated: the trajectory's three uids
					// plus this station's uid, all matched whole and case-insensitively.
					updateQuery.addCriteria(Criteria.where("uidWell").regex(uidPattern(wellUid), "i"));
					updateQuery.addCriteria(Criteria.where("uidWellBore").regex(uidPattern(wellBoreUid), "i"));
					updateQuery.addCriteria(Criteria.where("uidTrajectory").regex(uidPattern(trajectoryUid), "i"));
					updateQuery.addCriteria(Criteria.where("uidTrajectoryStation").regex(uidPattern(trajectoryStation.getUidTrajectoryStation()), "i"));
					
					// A station counted as matching by equals but not found by its uids ends the
					// sync with -204. Changes already written for earlier stations stay written.
					if (!mongoTemplate.exists(updateQuery, TrajectoryStation.class)) {
						new WITSMLExceptions("Persistent Store error: No data matched selection criteria");
						throw new WITSMLExceptions((short) -204);
					}
					// The $set and the $addToSet are sent in two separate updateFirst calls, and
					// either is skipped when it is empty, which Update.toString shows as "{ }".
					if (update != null && !("{ }".equals(update.toString()))) {
						mongoTemplate.updateFirst(updateQuery, update, TrajectoryStation.class);
					}
					if (newChildInfo != null && !("{ }".equals(newChildInfo.toString()))) {
						mongoTemplate.updateFirst(updateQuery, newChildInfo, TrajectoryStation.class);
					}
				} // trajectoryStationList.contains(dbTrajectoryStation)
				trajectoryStation = null;
				dbTrajectoryStation = null;
				// Fresh query and updates for the next stored station. Otherwise criteria on the
				// same keys would pile up and fields set for one station would be written to the
				// next.
				updateQuery = new Query();
				update = new Update();
				newChildInfo = new Update();
			}
		} catch (WITSMLExceptions we) {
			new WITSMLExceptions(WITSMLExceptions.ERRORMSG);
			throw new WITSMLExceptions(WITSMLExceptions.CODE);
		} catch (Exception e) {
			new WITSMLExceptions("Persistent Store error: unknown cause");
			throw new WITSMLExceptions((short) -299);
		}
	}
	
	/**
	 * Removes a trajectory and all its stations, matched through the three uids
	 * case-insensitively. Stations go first. A trajectory with no stored station is answered with
	 * -204 and stays in place. A null trajectory does nothing.
	 */
	@Override
	public void deleteTrajectory(Trajectory trajectory) {
		try {
			if (trajectory != null) {
				Query query = new Query();
				Query tsquery = new Query();
				
				String wellUid = trajectory.getUidWell();
				String wellBoreUid = trajectory.getUidWellBore();
				String trajectoryUid = trajectory.getUidTrajectory();
				
				query.addCriteria(Criteria.where("uidWell").regex(uidPattern(wellUid), "i"));
				query.addCriteria(Criteria.where("uidWellBore").regex(uidPattern(wellBoreUid), "i"));
				query.addCriteria(Criteria.where("uidTrajectory").regex(uidPattern(trajectoryUid), "i"));
				
				tsquery.addCriteria(Criteria.where("uidWell").regex(uidPattern(wellUid), "i"));
				tsquery.addCriteria(Criteria.where("uidWellBore").regex(uidPattern(wellBoreUid), "i"));
				tsquery.addCriteria(Criteria.where("uidTrajectory").regex(uidPattern(trajectoryUid), "i"));
				
				// Every station whose three uids match is removed, not just one.
				if (mongoTemplate.exists(tsquery, TrajectoryStation.class)) {
					mongoTemplate.remove(tsquery, TrajectoryStation.class);
				} else {
					new WITSMLExceptions("Persistent Store error: No data matched selection criteria");
					throw new WITSMLExceptions((short) -204);
				}
				
				// Reached only after the stations are removed; if no trajectory header matches,
				// the call still ends as -204.
				if (mongoTemplate.exists(query, Trajectory.class)) {
					mongoTemplate.remove(query, Trajectory.class);
				} else {
					new WITSMLExceptions("Persistent Store error: No data matched selection criteria");
					throw new WITSMLExceptions((short) -204);
				}
			}
		} catch (WITSMLExceptions we) {
			new WITSMLExceptions(WITSMLExceptions.ERRORMSG);
			throw new WITSMLExceptions(WITSMLExceptions.CODE);
		} catch (Exception e) {
			new WITSMLExceptions("Persistent Store error: unknown cause");
			throw new WITSMLExceptions((short) -299);
		}
	}

	// Checks if the data is already existing in the mongo DB
	public boolean doesTrajectoryExist(String wellUid, String wellBoreUid, String trajectoryUid) {
		// Uses the same whole, case-insensitive uid match as the other methods. A stored "W1"
		// therefore counts as existing for a request "w1", and insert refuses that request. Any
		// query failure surfaces as -299, never as false.
		Query dataQuery = new Query();
		try {
			dataQuery.addCriteria(Criteria.where("uidWell").regex(uidPattern(wellUid), "i"));
			dataQuery.addCriteria(Criteria.where("uidWellBore").regex(uidPattern(wellBoreUid), "i"));
			dataQuery.addCriteria(Criteria.where("uidTrajectory").regex(uidPattern(trajectoryUid), "i"));
			long dataCount = mongoTemplate.count(dataQuery, Trajectory.class);
			if (dataCount <= 0) {
				return false;
			}
			return true;
		} catch (Exception e) {
			new WITSMLExceptions("Persistent Store error: unknown cause");
			throw new WITSMLExceptions((short) -299);
		}
	}

	/**
	 * Creates the trajectory collection only when it is missing, so repeated calls do nothing.
	 */
	public void createCollection() {
		if (!mongoTemplate.collectionExists(Trajectory.class)) {
			mongoTemplate.createCollection(Trajectory.class);
		}
	}

	/**
	 * Drops every stored trajectory header but leaves the station collection in place;
	 * dropTrajectoryStationCollection removes that one separately.
	 */
	public void dropCollection() {
		if (mongoTemplate.collectionExists(Trajectory.class)) {
			mongoTemplate.dropCollection(Trajectory.class);
		}
	}

	/**
	 * Called at the start of every insert; creates the station collection only when it is missing.
	 */
	public void createTrajectoryStationCollection() {
		if (!mongoTemplate.collectionExists(TrajectoryStation.class)) {
			mongoTemplate.createCollection(TrajectoryStation.class);
		}
	}

	public void dropTrajectoryStationCollection() {
		if (mongoTemplate.collectionExists(TrajectoryStation.class)) {
			mongoTemplate.dropCollection(TrajectoryStation.class);
		}
	}

	// Builds an anchored pattern that matches the given uid literally
	private static String uidPattern(String uid) {
		// Pattern.quote keeps characters such as "." or "*" literal, and the anchors stop prefix
		// or suffix matches, so "w1" does not match "w10". String.valueOf turns a null uid into
		// the text "null", so the query still builds and matches only a stored value spelled that
		// way. Callers add the "i" option, so case is ignored.
		return "^" + Pattern.quote(String.valueOf(uid)) + "$";
	}

	// A depth kept as text, held against optional bounds as a number: "900" lies below "1000".
	// A missing depth meets no bound.
	private static boolean within(String value, String min, String max) {
		// Both bounds are inclusive. With min "100" and max "200", values "100", "150" and "200"
		// pass and "250" fails. An empty or null bound is skipped, so with no bounds even a
		// missing depth passes. A value or bound that is not a number throws
		// NumberFormatException, which getTrajectoryStationData reports as -299.
		return (StringUtils.isEmpty(min) || !StringUtils.isEmpty(value) && Double.parseDouble(value) >= Double.parseDouble(min))
				&& (StringUtils.isEmpty(max) || !StringUtils.isEmpty(value) && Double.parseDouble(value) <= Double.parseDouble(max));
	}

}
