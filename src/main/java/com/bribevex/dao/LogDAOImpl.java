/*
 * Stores and queries well-log objects in MongoDB through MongoTemplate. Each log header is written
 * to "groupLog" and each data row to "data" as a separate Data document, and the two are linked by
 * the uidWell, uidWellBore and uidLog triple. Reads filter headers, then either fetch rows, trim
 * them to the requested curves and derive index ranges, or, for header-only requests, count rows
 * and look up the lowest and highest index. Updates rewrite header and curve fields by array
 * position, append new curves and their columns, then merge request rows through a map from
 * request columns to stored columns. Deletes remove a whole log, a range of rows, whole curves, or
 * curve values within a range, and failures surface as WITSMLExceptions with negative codes.
 */
package com.bribevex.dao;

import com.bribevex.common.exception.WITSMLExceptions;
import com.bribevex.core.bo.common.AxisDefinition;
import com.bribevex.core.bo.common.CommonData;
import com.bribevex.core.bo.log.Data;
import com.bribevex.core.bo.log.GroupLog;
import com.bribevex.core.bo.log.LogCurveInfo;
import com.bribevex.core.bo.log.Logs;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.ListIterator;
import java.util.TimeZone;
import java.util.regex.Pattern;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.beans.factory.annotation.Qualifier;
import org.springframework.cache.ehcache.EhCacheCacheManager;
import org.springframework.data.domain.Sort;
import org.springframework.data.mongodb.core.MongoTemplate;
import org.springframework.data.mongodb.core.query.Criteria;
import org.springframework.data.mongodb.core.query.Query;
import org.springframework.data.mongodb.core.query.SerializationUtils;
import org.springframework.data.mongodb.core.query.Update;
import org.springframework.util.CollectionUtils;
import org.springframework.util.StringUtils;

/**
 * Header and row access share one MongoTemplate. Every uid lookup goes through exactMatch, so uid
 * filters are whole-value and case-insensitive in all methods.
 */
public class LogDAOImpl implements ILogDAO {

    /**
     * Injected by Spring, and can also be replaced through setMongoTemplate.
     */
    @Autowired
    MongoTemplate mongoTemplate;
    
    @Autowired
    @Qualifier("cacheManager")
    EhCacheCacheManager cacheManager;

    public void setMongoTemplate(MongoTemplate mongoTemplate) {
        this.mongoTemplate = mongoTemplate;
    }

    /**
     * Anchors a literal pattern so that, with the "i" flag used at every call, a uid must match
     * the whole stored value ignoring case: "W-1.a" becomes ^\QW-1.a\E$, which matches "w-1.A" but
     * not "W-1xa" or "W-1.ab". String.valueOf turns a null uid into the text "null", so a null
     * matches only that literal text.
     */
    private static String exactMatch(String value) {
        return "^" + Pattern.quote(String.valueOf(value)) + "$";
    }
    
    
    @Override
    public void insertLogs(GroupLog log) {
        try{
        if (log != null) {
            Calendar cal = Calendar.getInstance();
            Date date = cal.getTime();
            // The same UTC pattern, with a literal 'Z', is parsed in getLogData and
            // setDynamicComponents, so the three must stay in step.
            SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'");
            sdf.setTimeZone(TimeZone.getTimeZone("UTC"));
            String dateStr = sdf.format(date);

            // Creates CommonData when it is absent so that the two timestamps below have somewhere
            // to go.
            if (log.getCommonData() == null) {
                log.setCommonData(new CommonData());
            }
            // New logs start as growing; setDynamicComponents later recomputes the flag from
            // dTimLastChange.
            log.setObjectGrowing("1");
            log.getCommonData().setdTimCreation(dateStr);
            log.getCommonData().setdTimLastChange(dateStr);
            // Every row is inserted before the header; an empty row list inserts no rows but still
            // stores the header.
            List<Data> dataList = log.getLogData().getDataList();
            for (Data data : dataList) {
                mongoTemplate.insert(data,"data");
            }
            // Clearing the list on the caller's object keeps rows out of the header document.
            log.getLogData().setDataList(null);
            mongoTemplate.insert(log,"groupLog");
        }
        } catch (Exception e) {
			new WITSMLExceptions("Persistent Store error: unknown cause");
			throw new WITSMLExceptions((short) -299);
		}
    }

    @Override
    public List<GroupLog> getLogs(Logs logs) {
        // Only the first log in the request supplies criteria; an empty list fails on get(0) and
        // surfaces as -299.
        List<GroupLog> logList = logs.getLogList();
        Query query = new Query();
        Boolean isCriteriaPresent = false;

		try {
			// A null or empty field adds no criterion, so a request with every field blank turns
			// into an empty query that matches every header.
			if (logList.get(0).getUidWell() != null && !"".equals(logList.get(0).getUidWell())) {
			    query.addCriteria(Criteria.where("uidWell").regex(exactMatch(logList.get(0).getUidWell()), "i"));
			    isCriteriaPresent = true;
			}
			if (logList.get(0).getUidWellBore() != null && !"".equals(logList.get(0).getUidWellBore())) {
			    query.addCriteria(Criteria.where("uidWellBore").regex(exactMatch(logList.get(0).getUidWellBore()), "i"));
			    isCriteriaPresent = true;
			}
			if (logList.get(0).getUidLog() != null && !"".equals(logList.get(0).getUidLog())) {
			    query.addCriteria(Criteria.where("uidLog").regex(exactMatch(logList.get(0).getUidLog()), "i"));
			    isCriteriaPresent = true;
			}
			// The other fields match as case-insensitive substrings, taken literally through Pattern.quote
			if (logList.get(0).getNameWell() != null && !"".equals(logList.get(0).getNameWell())) {
			    query.addCriteria(Criteria.where("nameWell").regex(Pattern.quote(logList.get(0).getNameWell()), "i"));
			    isCriteriaPresent = true;
			}
			if (logList.get(0).getNameWellBore() != null && !"".equals(logList.get(0).getNameWellBore())) {
			    query.addCriteria(Criteria.where("nameWellBore").regex(Pattern.quote(logList.get(0).getNameWellBore()), "i"));
			    isCriteriaPresent = true;
			}
			if (logList.get(0).getNameLog() != null && !"".equals(logList.get(0).getNameLog())) {
			    query.addCriteria(Criteria.where("nameLog").regex(Pattern.quote(logList.get(0).getNameLog()), "i"));
			    isCriteriaPresent = true;
			}
			if (logList.get(0).getObjectGrowing() != null && !"".equals(logList.get(0).getObjectGrowing())) {
			    query.addCriteria(Criteria.where("objectGrowing").regex(Pattern.quote(logList.get(0).getObjectGrowing()), "i"));
			    isCriteriaPresent = true;
			}
			// dataRowCount is no header filter: getLogData takes it as the row limit.
			if (logList.get(0).getServiceCompany() != null && !"".equals(logList.get(0).getServiceCompany())) {
			    query.addCriteria(Criteria.where("serviceCompany").regex(Pattern.quote(logList.get(0).getServiceCompany()), "i"));
			    isCriteriaPresent = true;
			}
			if (logList.get(0).getRunNumber() != null && !"".equals(logList.get(0).getRunNumber())) {
			    query.addCriteria(Criteria.where("runNumber").regex(Pattern.quote(logList.get(0).getRunNumber()), "i"));
			    isCriteriaPresent = true;
			}
			if (logList.get(0).getBhaRunNumber() != null && !"".equals(logList.get(0).getBhaRunNumber())) {
			    query.addCriteria(Criteria.where("bhaRunNumber").regex(Pattern.quote(logList.get(0).getBhaRunNumber()), "i"));
			    isCriteriaPresent = true;
			}
			if (logList.get(0).getPass() != null && !"".equals(logList.get(0).getPass())) {
			    query.addCriteria(Criteria.where("pass").regex(Pattern.quote(logList.get(0).getPass()), "i"));
			    isCriteriaPresent = true;
			}
			if (logList.get(0).getCreationDate() != null && !"".equals(logList.get(0).getCreationDate())) {
			    query.addCriteria(Criteria.where("creationDate").regex(Pattern.quote(logList.get(0).getCreationDate()), "i"));
			    isCriteriaPresent = true;
			}
			if (logList.get(0).getDescription() != null && !"".equals(logList.get(0).getDescription())) {
			    query.addCriteria(Criteria.where("description").regex(Pattern.quote(logList.get(0).getDescription()), "i"));
			    isCriteriaPresent = true;
			}
			if (logList.get(0).getIndexType() != null && !"".equals(logList.get(0).getIndexType())) {
			    query.addCriteria(Criteria.where("indexType").regex(Pattern.quote(logList.get(0).getIndexType()), "i"));
			    isCriteriaPresent = true;
			}
			if (logList.get(0).getDirection() != null && !"".equals(logList.get(0).getDirection())) {
			    query.addCriteria(Criteria.where("direction").regex(Pattern.quote(logList.get(0).getDirection()), "i"));
			    isCriteriaPresent = true;
			}
			if (logList.get(0).getIndexCurve() != null && !"".equals(logList.get(0).getIndexCurve())) {
			    query.addCriteria(Criteria.where("indexCurve").regex(Pattern.quote(logList.get(0).getIndexCurve()), "i"));
			    isCriteriaPresent = true;
			}
			if (logList.get(0).getColumnindex() != null && !"".equals(logList.get(0).getColumnindex())) {
			    query.addCriteria(Criteria.where("columnindex").regex(Pattern.quote(logList.get(0).getColumnindex()), "i"));
			    isCriteriaPresent = true;
			}
			if (logList.get(0).getNullValue() != null && !"".equals(logList.get(0).getNullValue())) {
			    query.addCriteria(Criteria.where("nullValue").regex(Pattern.quote(logList.get(0).getNullValue()), "i"));
			    isCriteriaPresent = true;
			}
	        
			// Matching headers come back in full, and the loop below enriches each one in place.
			List<GroupLog> logsList = mongoTemplate.find(query, GroupLog.class);
			if(logsList != null && logsList.size() > 0) {
				Iterator<GroupLog> logItr = logsList.iterator();
				while (logItr.hasNext()) {
					GroupLog gLog = logItr.next();
					// An empty tag list counts as asking for data, so the full row path is the
					// default and only an explicit tag list without "data" gets the header
					// summary.
					if (logs.getTagList().contains("data")
							|| logs.getTagList().size() == 0) {
						// Fetch the Data Node
						List<Data> dataList = null;
						try {
							// getLogData throws when the range matches no rows, and that exception
							// is what the catch below relies on to drop the log.
							dataList = getLogData(gLog, logList.get(0));
						} catch (Exception e) {
							// A log without rows in the request leaves the answer; the others stay
							logItr.remove();
							continue;
						}
						// The rows are attached before the projection because
						// displayLogInfoOndemand reads them from the dataList argument and
						// rebuilds the list.
						gLog.getLogData().setDataList(dataList);

						// Process LogCurveInfo on Demand
						if (logList.get(0).getCurvInfoList() != null
								&& logList.get(0).getCurvInfoList().size() > 0) {
							// Runs only when the request names curves; the index curve is always
							// kept as the first column.
							gLog = displayLogInfoOndemand(gLog, logList.get(0),
									dataList);
						}

						// Process derived data
						gLog = setDynamicComponents(gLog);
					} else {
						// Header-only path: counts the stored rows and derives the index range
						// from the row collection instead of loading the rows.
						gLog.setDataRowCount(getReportingLogData(gLog.getUidWell(), gLog.getUidWellBore(), 
								gLog.getUidLog()));
						if ("0".equals(gLog.getDataRowCount())) {
							continue; // a log without rows has no index range
						}
						
						// The first curve's unit becomes the min/max unit of every curve, so this
						// path needs a non-empty curve list; an empty one ends in -299.
						String uom = gLog.getCurvInfoList().get(0).getUnit();
						
						// The comparison ignores case, and any other value, null included, sends
						// the log down the time branch.
						if ("measured depth".equalsIgnoreCase(gLog.getIndexType())) {
							String startIndex = getLogDataMinimum(gLog.getUidWell(), gLog.getUidWellBore(), 
									gLog.getUidLog(), "depth");
		                    String endIndex = getLogDataMaximum(gLog.getUidWell(), gLog.getUidWellBore(), 
		                    		gLog.getUidLog(), "depth");
		                    gLog.setStartIndex(startIndex);
		                    gLog.setEndIndex(endIndex);
		                    
		                    for (int i = 0 ; i < gLog.getCurvInfoList().size() ; i++) {
		                    	gLog.getCurvInfoList().get(i).setMinIndex(startIndex);
		                    	gLog.getCurvInfoList().get(i).setMinIndexUom(uom);
		                    	gLog.getCurvInfoList().get(i).setMaxIndex(endIndex);
		                    	gLog.getCurvInfoList().get(i).setMaxIndexUom(uom);
		                    }
						} else {
							// Time logs get date-time bounds from the timeData sort, while the
							// header and every curve get the same min and max.
							String startIndex = getLogDataMinimum(gLog.getUidWell(), gLog.getUidWellBore(), 
									gLog.getUidLog(), "time");
		                    String endIndex = getLogDataMaximum(gLog.getUidWell(), gLog.getUidWellBore(), 
		                    		gLog.getUidLog(), "time");
		                    gLog.setStartDateTimeIndex(startIndex);
		                    gLog.setEndDateTimeIndex(endIndex);
		                    
		                    for (int i = 0 ; i < gLog.getCurvInfoList().size() ; i++) {
		                    	gLog.getCurvInfoList().get(i).setMinDateTimeIndex(startIndex);
		                    	gLog.getCurvInfoList().get(i).setMaxDateTimeIndex(endIndex);
		                    }
						}
					}
				}
				// Reached only when headers matched but every one lost its rows in getLogData. If
				// the header query matched nothing, this block is skipped and an empty list is
				// returned without an exception.
				if (logsList.isEmpty()) {
					@SuppressWarnings("unused")
					WITSMLExceptions witsmlExceptions = new WITSMLExceptions(
							"Persistent Store error: No data matched selection criteria");
					throw new WITSMLExceptions((short) -204);
				}
			}
			return logsList;
		} catch (WITSMLExceptions we) {
			@SuppressWarnings("unused")
			WITSMLExceptions witsmlExceptions = new WITSMLExceptions(
					WITSMLExceptions.ERRORMSG);
			throw new WITSMLExceptions(WITSMLExceptions.CODE);
		}catch (Exception e) {
			@SuppressWarnings("unused")
			WITSMLExceptions witsmlExceptions = new WITSMLExceptions(
					"Database Exception occured while getting the log data");
			throw new WITSMLExceptions((short) -299);
		}
    }

    /**
     * Builds the row query for one stored log from the bounds in the request log, then returns the
     * matching rows in ascending index order. For example, a depth log asked for start "100", end
     * "250" and row count "50" gets rows with depthData from 100.0 to 250.0 inclusive, sorted by
     * depthData, at most 50 of them.
     */
    private List<Data> getLogData(GroupLog gLog, GroupLog searchLog) {
        Query dataQuery = new Query();
        
        // Blank bounds are normalised to null so that the type-mismatch check below only counts
        // bounds that carry text.
        String startTimeIndex = searchLog.getStartDateTimeIndex() != null && !"".equals(searchLog.getStartDateTimeIndex()) ? searchLog.getStartDateTimeIndex() : null;
        String startDepthIndex = searchLog.getStartIndex() != null && !"".equals(searchLog.getStartIndex()) ? searchLog.getStartIndex() : null;
        
        String endTimeIndex = searchLog.getEndDateTimeIndex() != null && !"".equals(searchLog.getEndDateTimeIndex()) ? searchLog.getEndDateTimeIndex() : null;
        String endDepthIndex = searchLog.getEndIndex() != null && !"".equals(searchLog.getEndIndex()) ? searchLog.getEndIndex() : null;

        boolean timeSeries = false;

		try {
			// Only "measured depth" (any case) is a depth log; every other index type, null
			// included, is queried by time.
			if (!"measured depth".equalsIgnoreCase(gLog.getIndexType())) {
				timeSeries = true;
			}

			// Bounds of the wrong kind, such as a depth start on a time log, return an empty list
			// instead of throwing, so the caller keeps the log with no rows.
			if ((timeSeries && (startDepthIndex != null
					|| endDepthIndex != null)) || (!timeSeries && (startTimeIndex != null || endTimeIndex != null))) {
				return new ArrayList<Data>();
			}
			
			// Rows are tied to their log only by the uid triple, matched whole and
			// case-insensitive as for headers.
			dataQuery.addCriteria(Criteria.where("uidWell").regex(exactMatch(gLog.getUidWell()), "i"));
			dataQuery.addCriteria(Criteria.where("uidWellBore").regex(exactMatch(gLog.getUidWellBore()), "i"));
			dataQuery.addCriteria(Criteria.where("uidLog").regex(exactMatch(gLog.getUidLog()), "i"));
			
			if (timeSeries) {
				// Bounds must follow the exact insert pattern; any other form throws
				// ParseException, which ends as -299, and getLogs then drops the log.
				SimpleDateFormat sdf = new SimpleDateFormat(
						"yyyy-MM-dd'T'HH:mm:ss.SSS'Z'");
				sdf.setTimeZone(TimeZone.getTimeZone("UTC"));
				// The three cases cover end only, both ends and start only; with neither bound the
				// query takes every row of the log.
				if (StringUtils.isEmpty(startTimeIndex)
						&& !StringUtils.isEmpty(endTimeIndex)) {
					dataQuery.addCriteria(Criteria.where("timeData").lte(
							sdf.parse(endTimeIndex)));
				} else if (!StringUtils.isEmpty(startTimeIndex)
						&& !StringUtils.isEmpty(endTimeIndex)) {
					dataQuery.addCriteria(new Criteria().andOperator(
							Criteria.where("timeData")
									.gte(sdf.parse(startTimeIndex)),
							Criteria.where("timeData").lte(
									sdf.parse(endTimeIndex))));
				} else if (!StringUtils.isEmpty(startTimeIndex)
						&& StringUtils.isEmpty(endTimeIndex)) {
					dataQuery.addCriteria(Criteria.where("timeData").gte(
							sdf.parse(startTimeIndex)));
				}
			} else {
				if (StringUtils.isEmpty(startDepthIndex)
						&& !StringUtils.isEmpty(endDepthIndex)) {
					// Depth bounds are compared as numbers, so "95" lies below "100"; text that is
					// not a number ends as -299.
					dataQuery.addCriteria(Criteria.where("depthData").lte(
							Float.parseFloat(endDepthIndex)));
				} else if (!StringUtils.isEmpty(startDepthIndex)
						&& !StringUtils.isEmpty(endDepthIndex)) {
					dataQuery.addCriteria(new Criteria()
							.andOperator(
									Criteria.where("depthData").gte(
											Float.parseFloat(startDepthIndex)),
									Criteria.where("depthData").lte(
											Float.parseFloat(endDepthIndex))));
				} else if (!StringUtils.isEmpty(startDepthIndex)
						&& StringUtils.isEmpty(endDepthIndex)) {
					dataQuery.addCriteria(Criteria.where("depthData").gte(
							Float.parseFloat(startDepthIndex)));
				}

			}

			// The request's dataRowCount caps the rows, keeping the lowest indexes because of the
			// ascending sort; MongoDB reads a limit of 0 as no limit.
			if (!StringUtils.isEmpty(searchLog.getDataRowCount())) {
				dataQuery.limit(Integer.parseInt(searchLog.getDataRowCount()));
			}

			// The ascending order matters: setDynamicComponents takes the first and last rows as
			// the start and end index.
			if (timeSeries) {
				dataQuery.with(new Sort(Sort.Direction.ASC, "timeData"));
			} else {
				dataQuery.with(new Sort(Sort.Direction.ASC, "depthData"));
			}

			List<Data> dataList = mongoTemplate.find(dataQuery, Data.class);

			// No rows gives -204, which the catch just below turns into an exception built from
			// WITSMLExceptions.CODE.
			if (dataList.size() == 0 || dataList.isEmpty()) {
				@SuppressWarnings("unused")
				WITSMLExceptions witsmlExceptions = new WITSMLExceptions(
						"Persistent Store error: No data matched selection criteria");
				throw new WITSMLExceptions((short) -204);
			}
			return dataList;
		} catch (WITSMLExceptions we) {
			throw new WITSMLExceptions(WITSMLExceptions.CODE);
		} catch (Exception e) {
			@SuppressWarnings("unused")
			WITSMLExceptions witsmlExceptions = new WITSMLExceptions(
					"Persistent Store error: unknown cause");
			throw new WITSMLExceptions((short) -299);
		}
    }

    /**
     * Cuts every row down to the requested curves, keeping the index curve first. For example,
     * with stored curves DEPTH (column 1), GR (2) and ROP (3), a request for ROP gives mnemonics
     * [DEPTH, ROP], source positions [0, 2], and ROP is renumbered to column 2, so the row
     * ["100","55","20"] becomes ["100","20"].
     */
    private GroupLog displayLogInfoOndemand(GroupLog gLog, GroupLog searchLog, List<Data> dataList) {
        List<Data> aggregateDataList = new ArrayList<Data>();
        List<LogCurveInfo> displayCurves = null;
        List<String> mnemonics = null;
        List<LogCurveInfo> curveInfoList = searchLog.getCurvInfoList();
		try {
			if (curveInfoList != null && curveInfoList.size() > 0) {
				mnemonics = new ArrayList<String>();
				// The log's own index curve goes first so column 0 of every projected row is still
				// the index, which setDynamicComponents reads as data[0].
				mnemonics.add(gLog.getIndexCurve());
				for (LogCurveInfo curveInfo : curveInfoList) {
					// One requested curve without a mnemonic cancels the projection entirely, and
					// the log is returned with all its columns.
					if (StringUtils.isEmpty(curveInfo.getMnemonic())) {
						mnemonics = null;
						break;
					} else {
						if (!mnemonics.contains(curveInfo.getMnemonic())) {
							mnemonics.add(curveInfo.getMnemonic());
						}
					}
				}
			}
			
			List<Integer> indexList = null;

			if (mnemonics != null && mnemonics.size() > 0) {
				displayCurves = new ArrayList<LogCurveInfo>();
				indexList = new ArrayList<Integer>();
				// i numbers only the curves the log has: a mnemonic it lacks takes no column
				int i = 1;
				for (String mnemonic : mnemonics) {
					for (LogCurveInfo curve : gLog.getCurvInfoList()) {
						if (mnemonic.equalsIgnoreCase(curve.getMnemonic())) {
							// Stored column numbers are 1-based, so 1 is subtracted to get the
							// array position; a row shorter than that position ends as -299.
							int val = Integer.parseInt(curve.getColumnIndex()) - 1;
							indexList.add(val);
							// Renumbers the stored curve object in place to its new position in
							// the trimmed rows.
							curve.setColumnIndex( String.valueOf(i));
							displayCurves.add(curve);
							i++;
							break;
						}
					}
				}
			}
			
			if (mnemonics != null && mnemonics.size() > 0) {
				String[] datas = null;
				Data newData = null;
				String[] newDatas = null;
				// Each new row carries only the selected values; the source row's other fields are
				// not copied to it.
				for(Data data : dataList) {
					newDatas = new String[indexList.size()];
					newData = new Data();
					datas = data.getData();
					int j = 0;
					for(Integer ind : indexList) {
						newDatas[j] = datas[ind];
						j++;
					}
					newData.setData(newDatas);
					aggregateDataList.add(newData);
					newData = null;
					datas = null;
					newDatas = null;
				}
				// Both lists are replaced together, so curves that were not asked for vanish from
				// the returned header as well as from the rows.
				gLog.getLogData().setDataList(aggregateDataList);
				gLog.setCurvInfoList(displayCurves);
			}
			return gLog;
		} catch (Exception e) {
			@SuppressWarnings("unused")
			WITSMLExceptions witsmlExceptions = new WITSMLExceptions(
					"Persistent Store error: unknown cause");
			throw new WITSMLExceptions((short) -299);
		}
    }
    
    /**
     * Fills in values derived from the attached rows: dataRowCount, objectGrowing, the log's start
     * and end index, and each curve's first and last index that holds a real value. Rows must be
     * in ascending index order with the index in column 0, and the curve list must line up with
     * the row columns.
     */
    private GroupLog setDynamicComponents(GroupLog gLog) {
		try {
			// Counts the rows actually returned, after any limit and projection, not the rows
			// stored.
			gLog.setDataRowCount(String.valueOf(gLog.getLogData().getDataList()
					.size()));
			// A missing commonData throws before the inner try and ends as -299 through the outer
			// catch.
			String lastUpdateDateStr = gLog.getCommonData().getdTimLastChange();
			try {
				SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'");
				sdf.setTimeZone(TimeZone.getTimeZone("UTC"));
				Date lastUpdateDate = sdf.parse(lastUpdateDateStr);
				Calendar cal = Calendar.getInstance();
				Date date = cal.getTime();
				long timeDiff = (date.getTime() - lastUpdateDate.getTime());

				// 5 * 60 * 1000 is 300000 ms: a log last changed 4 minutes ago (240000 ms) is
				// reported growing "1", one changed 6 minutes ago is reported "0".
				if (timeDiff > (5 * 60 * 1000)) {
					gLog.setObjectGrowing("0");
				} else {
					gLog.setObjectGrowing("1");
				}
			} catch (Exception e) {
				@SuppressWarnings("unused")
				WITSMLExceptions witsmlExceptions = new WITSMLExceptions(
						"Persistent Store error: unknown cause");
				throw new WITSMLExceptions((short) -299);
			}

			String startIndex = null;
			String endIndex = null;
			String[] dataArray;
			if (gLog.getLogData().getDataList() != null
					&& gLog.getLogData().getDataList().size() > 0) {
				// With ascending rows the first and last rows hold the lowest and highest index;
				// an empty list leaves both values null.
				Data firstRow = gLog.getLogData().getDataList().get(0);
				Data lastRow = gLog.getLogData().getDataList()
						.get(gLog.getLogData().getDataList().size() - 1);

				startIndex = firstRow.getData()[0];
				endIndex = lastRow.getData()[0];
			}
			String uom = null;
			// Only depth logs look up a unit, taken from the curve whose mnemonic equals the index
			// curve; time logs keep uom null.
			for (int i = 0; i < gLog.getCurvInfoList().size(); i++) {
				if ("measured depth"
						.equalsIgnoreCase(gLog.getIndexType())
						&& gLog.getIndexCurve().equalsIgnoreCase(
								gLog.getCurvInfoList().get(i).getMnemonic())) {
					uom = gLog.getCurvInfoList().get(i).getUnit();
					break;
				}
			}

			// Curve 0 is taken as the index curve, which holds after displayLogInfoOndemand, and
			// it spans the whole range.
			if ("measured depth".equalsIgnoreCase(gLog.getIndexType())) {
				gLog.setStartIndex(startIndex);
				gLog.setEndIndex(endIndex);
				gLog.getCurvInfoList().get(0).setMinIndex(startIndex);
				gLog.getCurvInfoList().get(0).setMinIndexUom(uom);
				gLog.getCurvInfoList().get(0).setMaxIndex(endIndex);
				gLog.getCurvInfoList().get(0).setMaxIndexUom(uom);
			} else {
				gLog.setStartDateTimeIndex(startIndex);
				gLog.setEndDateTimeIndex(endIndex);
				gLog.getCurvInfoList().get(0).setMinDateTimeIndex(startIndex);
				gLog.getCurvInfoList().get(0).setMaxDateTimeIndex(endIndex);
			}

			// One flag per curve, with the index curve flagged from the start. The forward scan
			// gives each other curve, as its min index, the index of the first row where its value
			// is non-empty and differs from its nullValue (a null nullValue compares as ""). For
			// example, if GR is empty in rows one and two and holds "55" in row three, GR's min
			// index is row three's column 0.
			int[] foundCurveInfo = new int[gLog.getCurvInfoList().size()];
			foundCurveInfo[0] = 1;
			List<Data> logDataList = gLog.getLogData().getDataList();
			for (Data logData : logDataList) {
				dataArray = logData.getData();
				// A row with more columns than there are curves fails on get(i) and ends as -299.
				for (int i = 0; i < dataArray.length; i++) {
					if (!StringUtils.isEmpty(dataArray[i])
							&& !(gLog.getCurvInfoList().get(i).getNullValue() == null ? ""
									: gLog.getCurvInfoList().get(i)
											.getNullValue()).equals(dataArray[i])
							&& foundCurveInfo[i] != 1) {
						LogCurveInfo tempCurve = gLog.getCurvInfoList().get(i);
						if ("measured depth".equalsIgnoreCase(gLog
								.getIndexType())) {
							tempCurve.setMinIndex(dataArray[0]);
							tempCurve.setMinIndexUom(gLog.getCurvInfoList()
									.get(0).getMinIndexUom());
						} else {
							tempCurve.setMinDateTimeIndex(dataArray[0]);
						}

						foundCurveInfo[i] = 1;
					}
				}

				// The scan stops as soon as no flag is 0, so long logs whose curves all start
				// early are not read to the end.
				String fci = stringChecker(foundCurveInfo);
				if (!fci.contains("0"))
					break;
			}

			// Mirrors the forward scan from the last row backwards, giving each curve, as its max
			// index, the index of the last row where it has a real value.
			int[] foundMaxCurveInfo = new int[gLog.getCurvInfoList().size()];
			foundMaxCurveInfo[0] = 1;
			// listIterator(size) starts past the last element so that previous() walks from the
			// highest index down.
			ListIterator<Data> maxItr = logDataList
					.listIterator(logDataList.size());
			while (maxItr.hasPrevious()) {
				Data maxData = maxItr.previous();
				dataArray = maxData.getData();
				for (int i = 0; i < dataArray.length; i++) {
					if (!StringUtils.isEmpty(dataArray[i])
							&& !(gLog.getCurvInfoList().get(i).getNullValue() == null ? ""
									: gLog.getCurvInfoList().get(i)
											.getNullValue()).equals(dataArray[i])
							&& foundMaxCurveInfo[i] != 1) {

						LogCurveInfo tempCurve = gLog.getCurvInfoList().get(i);
						if ("measured depth".equalsIgnoreCase(gLog
								.getIndexType())) {
							tempCurve.setMaxIndex(dataArray[0]);
							tempCurve.setMaxIndexUom(gLog.getCurvInfoList()
									.get(0).getMaxIndexUom());
						} else {
							tempCurve.setMaxDateTimeIndex(dataArray[0]);
						}
						foundMaxCurveInfo[i] = 1;
					}
				}
				String fci = stringChecker(foundMaxCurveInfo);
				if (!fci.contains("0"))
					break;
			}
		} catch (WITSMLExceptions we) {
			@SuppressWarnings("unused")
			WITSMLExceptions witsmlExceptions = new WITSMLExceptions(
					WITSMLExceptions.ERRORMSG);
			throw new WITSMLExceptions(WITSMLExceptions.CODE);
		} catch (Exception e) {
			@SuppressWarnings("unused")
			WITSMLExceptions witsmlExceptions = new WITSMLExceptions(
					"Persistent Store error: unknown cause");
			throw new WITSMLExceptions((short) -299);
		}
		return gLog;
		
    }

    /**
     * Turns the flags into digits so the callers can test for a 0 with contains: {1,0,1} becomes
     * "101", which still holds a 0, so scanning goes on.
     */
    private String stringChecker(int[] foundCurveInfo) {
        try {
			StringBuffer sb = new StringBuffer();
			for (int i : foundCurveInfo) {
				sb.append(i);
			}

			return sb.toString();
		} catch (Exception e) {
			@SuppressWarnings("unused")
			WITSMLExceptions witsmlExceptions = new WITSMLExceptions(
					"Exception while processing the CurveInfo");
			throw new WITSMLExceptions((short) -999);
		}
    }

    @Override
	public void updateLog(GroupLog reqLog) {
		long start = System.currentTimeMillis();

		GroupLog dbLog = null;
		try {
			if (reqLog != null) {
				Query updateQuery = new Query();
				Query searchQuery = new Query();
				String wellUid = reqLog.getUidWell();
				String wellBoreUid = reqLog.getUidWellBore();
				String logUid = reqLog.getUidLog();

				// Search and update use the same uid criteria, kept as separate Query objects
				// because the search one also gets a field projection.
				searchQuery.addCriteria(Criteria.where("uidWell").regex(
						exactMatch(wellUid), "i"));
				searchQuery.addCriteria(Criteria.where("uidWellBore").regex(
						exactMatch(wellBoreUid), "i"));
				searchQuery.addCriteria(Criteria.where("uidLog").regex(
						exactMatch(logUid), "i"));

				updateQuery.addCriteria(Criteria.where("uidWell").regex(
						exactMatch(wellUid), "i"));
				updateQuery.addCriteria(Criteria.where("uidWellBore").regex(
						exactMatch(wellBoreUid), "i"));
				updateQuery.addCriteria(Criteria.where("uidLog").regex(
						exactMatch(logUid), "i"));

				// The stored log is loaded with only these fields, so the equality checks in
				// updatedCurveInfo compare request curves against these partial stored curves.
				searchQuery.fields().include("uidWell");
				searchQuery.fields().include("uidWellBore");
				searchQuery.fields().include("uidLog");
				searchQuery.fields().include("curvInfoList.logcurveinfoUid");
				searchQuery.fields().include("curvInfoList.columnIndex");
				searchQuery.fields().include(
						"curvInfoList.axisDefinitionList.uid");

				List<GroupLog> dblogsList = mongoTemplate.find(searchQuery,
						GroupLog.class);

				// Case-insensitive matching can hit several headers whose uids differ only in
				// case; that gives -205, and no match gives -204.
				if (dblogsList != null && dblogsList.size() == 1) {
					dbLog = dblogsList.get(0);
				} else if (dblogsList != null && dblogsList.size() > 1) {
					@SuppressWarnings("unused")
					WITSMLExceptions witsmlExceptions = new WITSMLExceptions(
							"Persistent Store error: The query results are too large");
					throw new WITSMLExceptions((short) -205);
				} else {
					@SuppressWarnings("unused")
					WITSMLExceptions witsmlExceptions = new WITSMLExceptions(
							"Persistent Store error: No data matched selection criteria");
					throw new WITSMLExceptions((short) -204);
				}

				List<LogCurveInfo> newLogCurves = new ArrayList<LogCurveInfo>();
				HashMap<String, String> curveConvMap = new HashMap<String, String>();

				List<Update> updatedInfo = updatedLogInfo(reqLog, dbLog,
						newLogCurves, curveConvMap);

				// Element 0 holds the field sets and element 1 holds the pushes of new curves and
				// axis definitions. They go out as two updates because MongoDB rejects one update
				// that both sets curvInfoList.N fields and pushes onto curvInfoList.
				if (updatedInfo != null && updatedInfo.size() > 0) {
					if (updatedInfo != null && updatedInfo.get(0) != null) {
						// An update whose JSON form is "{ }" sets nothing and is skipped; element
						// 0 always carries dTimLastChange, so in practice it is never skipped.
						if (!"{ }".equals(SerializationUtils
								.serializeToJsonSafely((updatedInfo.get(0).getUpdateObject())))) {
							mongoTemplate.updateFirst(updateQuery,
									updatedInfo.get(0), GroupLog.class);
						}
					}

					if (updatedInfo != null && updatedInfo.get(1) != null) {
						if (!"{ }".equals(SerializationUtils
								.serializeToJsonSafely((updatedInfo.get(1).getUpdateObject())))) {
							mongoTemplate.updateFirst(updateQuery,
									updatedInfo.get(1), GroupLog.class);
						}
					}
				}

				// Rows are merged only when the request carries logData; a logData without a row
				// list ends as -299.
				if (reqLog.getLogData() != null) {
					updatedLogDataInfo(reqLog, dbLog, newLogCurves,
							curveConvMap);
				}
			}
			// Elapsed time goes to standard output only after a successful update.
			System.out.println("Update time in ms: "
					+ String.valueOf(System.currentTimeMillis() - start));
		} catch (WITSMLExceptions we) {
			@SuppressWarnings("unused")
			WITSMLExceptions witsmlExceptions = new WITSMLExceptions(
					"Exception while updating the Log");
			throw new WITSMLExceptions(WITSMLExceptions.CODE);
		} catch (Exception e) {
			@SuppressWarnings("unused")
			WITSMLExceptions witsmlExceptions = new WITSMLExceptions(
					"Persistent Store error: unknown cause");
			throw new WITSMLExceptions((short) -299);
		}
	}

    /**
     * Spreads a request row over a stored-width array: the value at 1-based request column i goes
     * to stored column curveConvMap(i). With map {"1":"1","2":"3","3":"4"}, request
     * ["100","55","7"] and width 4, the result is ["100",null,"55","7"]. Columns with no mapping
     * stay null, and a request column missing from the map ends as -999.
     */
    private String[] convertReqArrayToFinalArray(String[] reqStrArray,
            String[] respStrArray, HashMap<String, String> curveConvMap) {
        try {
			for (int i = 1; i <= reqStrArray.length; i++) {
				respStrArray[Integer.parseInt(curveConvMap.get(String.valueOf(i))) - 1] = reqStrArray[i - 1];
			}

			return respStrArray;
		} catch (Exception e) {
			@SuppressWarnings("unused")
			WITSMLExceptions witsmlExceptions = new WITSMLExceptions(
					"Exception while processing the CurveMap");
			throw new WITSMLExceptions((short) -999);
		}
    }
    
    /**
     * Builds the two header updates from every non-null request field, so an empty string
     * overwrites a stored value, whereas getLogs ignores empty fields. Returns [field sets,
     * pushes], and while doing so fills newLogCurves and curveConvMap for the row merge.
     */
    private List<Update> updatedLogInfo(GroupLog log, GroupLog dbLog,
            List<LogCurveInfo> newLogCurves,
            HashMap<String, String> curveConvMap) {
        Update update = new Update();
        Update newChildInfo = new Update();
        List<Update> updates = new ArrayList<Update>();
		try {
			if (log.getNameWell() != null) {
				update.set("nameWell", log.getNameWell());
			}
			if (log.getNameWellBore() != null) {
				update.set("nameWellBore", log.getNameWellBore());
			}
			if (log.getNameLog() != null) {
				update.set("nameLog", log.getNameLog());
			}
			if (log.getServiceCompany() != null) {
				update.set("serviceCompany", log.getServiceCompany());
			}
			if (log.getRunNumber() != null) {
				update.set("runNumber", log.getRunNumber());
			}
			if (log.getBhaRunNumber() != null) {
				update.set("bhaRunNumber", log.getBhaRunNumber());
			}
			if (log.getPass() != null) {
				update.set("pass", log.getPass());
			}
			if (log.getDescription() != null) {
				update.set("description", log.getDescription());
			}
			if (log.getDirection() != null) {
				update.set("direction", log.getDirection());
			}
			if (log.getNullValue() != null) {
				update.set("nullValue", log.getNullValue());
			}
			if (log.getLogParamList() != null) {
				update.set("logParamList", log.getLogParamList());
			}

			// Without curves in the request nothing is added to curveConvMap, so the row merge has
			// no column mapping.
			if (log.getCurvInfoList() != null) {
				updatedCurveInfo(log.getCurvInfoList(), update,
						dbLog.getCurvInfoList(), newChildInfo, newLogCurves,
						curveConvMap);
			}

			Calendar cal = Calendar.getInstance();
			Date date = cal.getTime();
			SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'");
			sdf.setTimeZone(TimeZone.getTimeZone("UTC"));
			String dateStr = sdf.format(date);
			// Stamping the change time keeps setDynamicComponents reporting the log as growing for
			// the next five minutes.
			update.set("commonData.dTimLastChange", dateStr);

			updates.add(update);
			updates.add(newChildInfo);
			return updates;
		} catch (Exception e) {
			@SuppressWarnings("unused")
			WITSMLExceptions witsmlExceptions = new WITSMLExceptions(
					"Persistent Store error: unknown cause");
			throw new WITSMLExceptions((short) -299);
		}
    }

    /**
     * Merges request curves into the stored curves, matching them with LogCurveInfo.equals through
     * contains and indexOf. Matched curves get their non-null fields set at curvInfoList.<stored
     * position>. Unmatched request curves become new curves numbered after the stored ones. Every
     * request curve gets a curveConvMap entry from its request column to its stored column.
     */
    private Update updatedCurveInfo(List<LogCurveInfo> curveInfoList,
            Update update, List<LogCurveInfo> dbCurveInfoList,
            Update newChildInfo, List<LogCurveInfo> newLogCurves,
            HashMap<String, String> curveConvMap) {
        LogCurveInfo curveInfo = null;
        LogCurveInfo dbCurveInfo = null;
		try {
			Iterator<LogCurveInfo> dbCurveInfoItr = dbCurveInfoList.iterator();
			int i = 0;
			while (dbCurveInfoItr.hasNext()) {
				dbCurveInfo = dbCurveInfoItr.next();

				if (curveInfoList.contains(dbCurveInfo)) {
					curveInfo = curveInfoList.get(curveInfoList
							.indexOf(dbCurveInfo));

					// i counts stored curves, matched or not, so the path always points at that
					// curve's own slot in the stored array.
					String curveInfoString = "curvInfoList." + i + ".";

					if (curveInfo.getMnemonic() != null) {
						update.set(curveInfoString + "mnemonic",
								curveInfo.getMnemonic());
					}
					if (curveInfo.getClassWitsml() != null) {
						update.set(curveInfoString + "classWitsml",
								curveInfo.getClassWitsml());
					}
					if (curveInfo.getUnit() != null) {
						update.set(curveInfoString + "unit", curveInfo.getUnit());
					}
					if (curveInfo.getMnemAlias() != null) {
						update.set(curveInfoString + "mnemAlias",
								curveInfo.getMnemAlias());
					}
					if (curveInfo.getAlternateIndex() != null) {
						update.set(curveInfoString + "alternateIndex",
								curveInfo.getAlternateIndex());
					}
					if (curveInfo.getWelldatum() != null) {
						update.set(curveInfoString + "wellDatum",
								curveInfo.getWelldatum());
					}
					if (curveInfo.getCurveDescription() != null) {
						update.set(curveInfoString + "curveDescription",
								curveInfo.getCurveDescription());
					}
					if (curveInfo.getSensorOffset() != null) {
						update.set(curveInfoString + "sensorOffset",
								curveInfo.getSensorOffset());
					}
					if (curveInfo.getDataSource() != null) {
						update.set(curveInfoString + "dataSource",
								curveInfo.getDataSource());
					}
					if (curveInfo.getDensData() != null) {
						update.set(curveInfoString + "densData",
								curveInfo.getDensData());
					}
					if (curveInfo.getTraceState() != null) {
						update.set(curveInfoString + "traceState",
								curveInfo.getTraceState());
					}
					if (curveInfo.getTraceOrigin() != null) {
						update.set(curveInfoString + "traceOrigin",
								curveInfo.getTraceOrigin());
					}
					if (curveInfo.getTypeLogData() != null) {
						update.set(curveInfoString + "typeLogData",
								curveInfo.getTypeLogData());
					}

					// Axis definitions nest under the same curve path, and new ones are pushed
					// through newChildInfo.
					if (curveInfo.getAxisDefinitionList() != null
							&& curveInfo.getAxisDefinitionList().size() > 0) {
						updatedAxisDefinition(
								curveInfo.getAxisDefinitionList(), update,
								dbCurveInfo.getAxisDefinitionList(),
								newChildInfo, curveInfoString);
					}
				} 
				
				curveInfo = null;
				dbCurveInfo = null;
				i++;
			}

			Iterator<LogCurveInfo> curveInfoItr = curveInfoList.iterator();
			int newCurveCount = 1;
			while (curveInfoItr.hasNext()) {
				curveInfo = curveInfoItr.next();

				if (!dbCurveInfoList.contains(curveInfo)) {
					String origIndex = curveInfo.getColumnIndex();
					// New curves continue the numbering after the stored ones: with 3 stored
					// curves, the first new curve gets column 4 and the next 5, which lines up
					// with the null columns that updatedLogDataInfo appends to every row.
					int columnIndex = dbCurveInfoList.size() + newCurveCount;
					curveInfo.setColumnIndex(String.valueOf(columnIndex));
					newLogCurves.add(curveInfo);
					// The map key is the column the request gave the curve; for example, a new
					// curve sent as column 3 maps "3" to "4".
					curveConvMap.put(origIndex, String.valueOf(columnIndex));
					newCurveCount++;
				} else {
					// curve already exists, but need to check if the order is
					// different
					curveConvMap
							.put(curveInfo.getColumnIndex(),
									String.valueOf(dbCurveInfoList.get(
											dbCurveInfoList
													.indexOf(curveInfo))
											.getColumnIndex()));
				}

				curveInfo = null;
			}

			if (newLogCurves.size() > 0) {
				// New curves are appended in request order, so their positions in the array match
				// the column numbers just assigned.
				newChildInfo.pushAll("curvInfoList", newLogCurves.toArray());
			}

			return update;
		} catch (Exception e) {
			@SuppressWarnings("unused")
			WITSMLExceptions witsmlExceptions = new WITSMLExceptions(
					"Persistent Store error: unknown cause");
			throw new WITSMLExceptions((short) -299);
		}
    }
    
    /**
     * Does for a curve's axis definitions what updatedCurveInfo does for curves: matched
     * definitions get their non-null name, propertyType and uom set by stored position under
     * curveInfoString, and unmatched ones are pushed in request order. A stored curve without an
     * axis list ends as -299.
     */
    private Update updatedAxisDefinition(List<AxisDefinition> axisDefList, Update update,
            List<AxisDefinition> dbAxisDefList, Update newChildInfo, String curveInfoString) {
        AxisDefinition axisDef = null;
        AxisDefinition dbAxisDef = null;
        List<AxisDefinition> newAxisDefinitionList;

		try {
			newAxisDefinitionList = new ArrayList<AxisDefinition>();
			Iterator<AxisDefinition> dbAxisDefItr = dbAxisDefList.iterator();
			int j = 0;
			while (dbAxisDefItr.hasNext()) {
				dbAxisDef = dbAxisDefItr.next();
				if (axisDefList.contains(dbAxisDef)) {
					axisDef = axisDefList.get(axisDefList.indexOf(dbAxisDef));
					String axisDefString = curveInfoString + "axisDefinitionList." + j + ".";

					if (axisDef.getName() != null) {
						update.set(axisDefString + "name", axisDef.getName());
					}
					if (axisDef.getPropertyType() != null) {
						update.set(axisDefString + "propertyType", axisDef.getPropertyType());
					}
					if (axisDef.getAdUom() != null) {
						update.set(axisDefString + "uom", axisDef.getAdUom());
					}
				} 

				
				axisDef = null;
				dbAxisDef = null;
				j++;
			}
			
			Iterator<AxisDefinition> axisDefItr = axisDefList.iterator();
			while (axisDefItr.hasNext()) {
				axisDef = axisDefItr.next();
				if(!dbAxisDefList.contains(axisDef)){
					newAxisDefinitionList.add(axisDef);
				}
				axisDef = null;
			}
			if (newAxisDefinitionList.size() > 0) {
				newChildInfo.pushAll(curveInfoString + "axisDefinitionList",
						newAxisDefinitionList.toArray());
			}
			return update;
		} catch (Exception e) {
			@SuppressWarnings("unused")
			WITSMLExceptions witsmlExceptions = new WITSMLExceptions(
					"Persistent Store error: unknown cause");
			throw new WITSMLExceptions((short) -299);
		}
}

    
	/**
	 * Merges the request rows into the stored rows. First it widens every stored row by one slot
	 * per new curve; then, for each request row, it either updates the stored row with the same
	 * first value or inserts a full-width new row. curveConvMap must map every request column,
	 * starting at 2, to its stored column.
	 */
	private void updatedLogDataInfo(GroupLog reqLog, GroupLog dbLog,
			List<LogCurveInfo> newLogCurves,
			HashMap<String, String> curveConvMap) {
		Query updateQuery = new Query();

		long start = System.currentTimeMillis();

		try {
			// Widening only happens when curves were added; adding curves to a log with no rows
			// gives -204.
			if (newLogCurves.size() > 0) {
				updateQuery.addCriteria(Criteria.where("uidWell").regex(
						exactMatch(reqLog.getUidWell()), "i"));
				updateQuery.addCriteria(Criteria.where("uidWellBore").regex(
						exactMatch(reqLog.getUidWellBore()), "i"));
				updateQuery.addCriteria(Criteria.where("uidLog").regex(
						exactMatch(reqLog.getUidLog()), "i"));

				if (!mongoTemplate.exists(updateQuery, Data.class)) {
					@SuppressWarnings("unused")
					WITSMLExceptions witsmlExceptions = new WITSMLExceptions(
							"Persistent Store error: No data matched selection criteria");
					throw new WITSMLExceptions((short) -204);
				}
				Update update = new Update();
				int newCurveCount = newLogCurves.size();
				// A fresh array of nulls, one per new curve: with 2 new curves every stored row
				// gets two null entries on its end, at the positions the new column numbers point
				// to.
				String[] dataArray = new String[newCurveCount];
				update.pushAll("data", dataArray);

				if (update != null && !"{ }".equals(update.toString())) {
					mongoTemplate.updateMulti(updateQuery, update, Data.class);
				}
			}

			List<LogCurveInfo> finalLogCurveList = new ArrayList<LogCurveInfo>();
			// The width of a full row is the stored curve count plus the new curves, matching the
			// numbering from updatedCurveInfo.
			finalLogCurveList.addAll(dbLog.getCurvInfoList());
			finalLogCurveList.addAll(newLogCurves);

			Query searchQuery = new Query();
			searchQuery.addCriteria(Criteria.where("uidWell").regex(
					exactMatch(reqLog.getUidWell()), "i"));
			searchQuery.addCriteria(Criteria.where("uidWellBore").regex(
					exactMatch(reqLog.getUidWellBore()), "i"));
			searchQuery.addCriteria(Criteria.where("uidLog").regex(
					exactMatch(reqLog.getUidLog()), "i"));
			searchQuery.fields().include("uidWell");
			searchQuery.fields().include("uidWellBore");
			searchQuery.fields().include("uidLog");
			searchQuery.fields().include("keyData");
			List<Data> dblogsList = mongoTemplate.find(searchQuery, Data.class);

			List<Data> reqDataList = reqLog.getLogData().getDataList();
			Iterator<Data> dataItr = reqDataList.iterator();
			Data reqData = null;
			Update dataUpdate = null;
			String indexStr = null;
			while (dataItr.hasNext()) {
				reqData = dataItr.next();
				// contains relies on Data.equals to decide whether the request row is already
				// stored; the stored rows were loaded with only the uids and keyData.
				if (dblogsList.contains(reqData)) {
					updateQuery = new Query();
					updateQuery.addCriteria(Criteria.where("uidWell").regex(
							exactMatch(reqLog.getUidWell()), "i"));
					updateQuery.addCriteria(Criteria.where("uidWellBore")
							.regex(exactMatch(reqLog.getUidWellBore()), "i"));
					updateQuery.addCriteria(Criteria.where("uidLog").regex(
							exactMatch(reqLog.getUidLog()), "i"));

					dataUpdate = new Update();
					// The stored row is found by its first value compared as whole text, ignoring
					// case, so "100" does not match "100.0".
					updateQuery.addCriteria(Criteria.where("data.0").regex(
							exactMatch(reqData.getData()[0]), "i"));
					for (int i = 1; i < reqData.getData().length; i++) {
						// Request position i is column i+1, mapped to a stored 1-based column and
						// then made 0-based for the path: with i = 1 and map "2" to "3", the value
						// is written to data.2. A request column with no mapping fails parseInt
						// and ends as -299.
						indexStr = curveConvMap.get(String.valueOf(i + 1));
						indexStr = String.valueOf(Integer.parseInt(indexStr) - 1);
						dataUpdate.set("data." + indexStr, reqData.getData()[i]);
					}

					// Several stored rows can share the first value, but updateFirst changes only
					// one of them.
					if (mongoTemplate.exists(updateQuery, Data.class)) {
						mongoTemplate.updateFirst(updateQuery, dataUpdate,
								Data.class);
					} else {
						@SuppressWarnings("unused")
						WITSMLExceptions witsmlExceptions = new WITSMLExceptions(
								"Persistent Store error: No data matched selection criteria");
						throw new WITSMLExceptions((short) -204);
					}
				} else {
					// New rows get every value moved to its stored column and are inserted with
					// the request row's other fields as they are.
					reqData.setData(convertReqArrayToFinalArray(
							reqData.getData(),
							new String[finalLogCurveList.size()], curveConvMap));
					mongoTemplate.insert(reqData, "data");
				}
			}
			System.out.println("UpdateData time in ms: "
					+ String.valueOf(System.currentTimeMillis() - start));
		} catch (WITSMLExceptions we) {
			@SuppressWarnings("unused")
			WITSMLExceptions witsmlExceptions = new WITSMLExceptions(
					WITSMLExceptions.ERRORMSG);
			throw new WITSMLExceptions(WITSMLExceptions.CODE);
		} catch (Exception e) {
			@SuppressWarnings("unused")
			WITSMLExceptions witsmlExceptions = new WITSMLExceptions(
					"Persistent Store error: unknown cause");
			throw new WITSMLExceptions((short) -299);
		}
	}

    @Override
    public void deleteLog(GroupLog gLog) {
        try{
        if (gLog != null) {
            Query logQuery = new Query();
            Query dataQuery = new Query();
            String wellUid = gLog.getUidWell();
            String wellBoreUid = gLog.getUidWellBore();
            String logUid = gLog.getUidLog();

            logQuery.addCriteria(Criteria.where("uidWell").regex(
                    exactMatch(wellUid), "i"));
            logQuery.addCriteria(Criteria.where("uidWellBore").regex(
                    exactMatch(wellBoreUid), "i"));
            logQuery.addCriteria(Criteria.where("uidLog").regex(
                    exactMatch(logUid), "i"));

            dataQuery.addCriteria(Criteria.where("uidWell").regex(
                    exactMatch(wellUid), "i"));
            dataQuery.addCriteria(Criteria.where("uidWellBore").regex(
                    exactMatch(wellBoreUid), "i"));
            dataQuery.addCriteria(Criteria.where("uidLog").regex(
                    exactMatch(logUid), "i"));
            
            // Per side, a depth bound takes precedence over a date-time bound.
            String startIndex = (gLog.getStartIndex() == null ? gLog.getStartDateTimeIndex() : gLog.getStartIndex());
            String endIndex = (gLog.getEndIndex() == null ? gLog.getEndDateTimeIndex() : gLog.getEndIndex());
            // Depth bounds compare numbers on depthData, so "95" lies below "100"; date-time bounds
            // compare the index text of data.0, whose fixed format keeps time order
            boolean depthRange = gLog.getStartIndex() != null || gLog.getEndIndex() != null;
            String indexField = depthRange ? "depthData" : "data.0";
            // Only depth bounds become numbers, for example "95" becomes 95.0f; empty or null
            // bounds stay as they are and are never used in a criterion.
            Object startBound = depthRange && !StringUtils.isEmpty(startIndex) ? Float.valueOf(startIndex) : startIndex;
            Object endBound = depthRange && !StringUtils.isEmpty(endIndex) ? Float.valueOf(endIndex) : endIndex;
            
            if(StringUtils.isEmpty(startIndex) && StringUtils.isEmpty(endIndex) 
                    && CollectionUtils.isEmpty(gLog.getCurvInfoList())) {
                // A log without rows still has its header removed
                if(mongoTemplate.exists(dataQuery, Data.class)) {
                    // Rows go first and are optional; only a missing header gives -204.
                    mongoTemplate.remove(dataQuery, Data.class);
                }
                if(mongoTemplate.exists(logQuery, GroupLog.class)) {
                    mongoTemplate.remove(logQuery, GroupLog.class);
                } else {
                    @SuppressWarnings("unused")
    				WITSMLExceptions witsmlExceptions = new WITSMLExceptions(
    						"Persistent Store error: No data matched selection criteria");
    				throw new WITSMLExceptions((short) -204);
    			}
            } else if((!StringUtils.isEmpty(startIndex) || !StringUtils.isEmpty(endIndex)) && 
                    CollectionUtils.isEmpty(gLog.getCurvInfoList())) {
                // One-sided bounds are inclusive; with both bounds, rows between them inclusive
                // are matched.
                if(StringUtils.isEmpty(startIndex)) {
                    dataQuery.addCriteria(Criteria.where(indexField).lte(endBound));
                } else if(StringUtils.isEmpty(endIndex)) {
                    dataQuery.addCriteria(Criteria.where(indexField).gte(startBound));
                } else {
                    dataQuery.addCriteria(Criteria.where(indexField).gte(startBound));
                    dataQuery.addCriteria(new Criteria().andOperator(Criteria.where(indexField).gte(startBound), 
                            Criteria.where(indexField).lte(endBound)));
                }
                // Rows are removed only when some match the range, otherwise -204.
                if(mongoTemplate.exists(dataQuery, Data.class)) {
                    mongoTemplate.remove(dataQuery, Data.class);
                } else {
                    @SuppressWarnings("unused")
    				WITSMLExceptions witsmlExceptions = new WITSMLExceptions(
    						"Persistent Store error: No data matched selection criteria");
    				throw new WITSMLExceptions((short) -204);
    			}
            } else if(((StringUtils.isEmpty(startIndex) && StringUtils.isEmpty(endIndex)) && 
                    !CollectionUtils.isEmpty(gLog.getCurvInfoList()))) {
                // Loads the full stored curve list, with -204 or -205 from getDbVersionOfLog when
                // there is not exactly one header.
                GroupLog dbLog = getDbVersionOfLog(wellUid, wellBoreUid, logUid);
                
                Update deleteCurves = new Update();
                
                // The stored curve list is emptied first and written back with the survivors
                // further down, so the header changes in two writes.
                deleteCurves.set("curvInfoList", new ArrayList<LogCurveInfo>());
                mongoTemplate.updateFirst(logQuery, deleteCurves, GroupLog.class);
                
                List<LogCurveInfo> dbLogCurves = dbLog.getCurvInfoList();
                int colIndex;
                List<LogCurveInfo> finalCurves = new ArrayList<LogCurveInfo>();
                int[] deletedCurveIndexes = new int[gLog.getCurvInfoList().size()];
                int deletedCount = 0;
                int index = 0;
                
                // Survivors shift down by the number of deleted curves met before them: with
                // columns 1 to 4 and column 2 deleted, 3 becomes 2 and 4 becomes 3. The shift is
                // right when the stored list is in column order.
                for(LogCurveInfo logCurve : dbLogCurves) {
                    if(gLog.getCurvInfoList().contains(logCurve)) {
                        deletedCount++;
                        deletedCurveIndexes[index] = Integer.parseInt(logCurve.getColumnIndex());
                        index++;
                    } else {
                        colIndex = Integer.parseInt(logCurve.getColumnIndex()) - deletedCount;
                        logCurve.setColumnIndex(String.valueOf(colIndex));
                        finalCurves.add(logCurve);
                    }
                }
                Update newCurves = new Update();
                newCurves.set("curvInfoList", finalCurves);
                // The existence check runs after the curve list has already been emptied.
                if(mongoTemplate.exists(logQuery, GroupLog.class)) {
                    mongoTemplate.updateFirst(logQuery, newCurves, GroupLog.class);
                } else {
                    @SuppressWarnings("unused")
    				WITSMLExceptions witsmlExceptions = new WITSMLExceptions(
    						"Persistent Store error: No data matched selection criteria");
    				throw new WITSMLExceptions((short) -204);
    			}
                Update dataUpdate = new Update();
                // Each deleted column is first overwritten with "*12345*" and all such entries are
                // then pulled in one pass, so positions do not shift between removals: deleting
                // columns 2 and 4 turns ["100","a","b","c"] into ["100","b"].
                for(int i = 0; i < deletedCurveIndexes.length; i++) {
                    int actualIndex = deletedCurveIndexes[i] - 1; 
                    dataUpdate.set("data." + actualIndex, "*12345*");
                }
                // By this point the header already holds the reduced curve list, even when -204
                // follows for a log with no rows.
                if(mongoTemplate.exists(dataQuery, Data.class)) {
                    mongoTemplate.updateMulti(dataQuery, dataUpdate, Data.class);
                } else {
                    @SuppressWarnings("unused")
    				WITSMLExceptions witsmlExceptions = new WITSMLExceptions(
    						"Persistent Store error: No data matched selection criteria");
    				throw new WITSMLExceptions((short) -204);
    			}
                
                dataUpdate = new Update();
                dataUpdate.pull("data", "*12345*");
                mongoTemplate.updateMulti(dataQuery, dataUpdate, Data.class);
            } else {
                // Curves and a range together: values are blanked instead of removed, so every
                // column keeps its position.
                String indexStr = null;
                Update dataUpdate = new Update();
                
                GroupLog dbLog = getDbVersionOfLog(wellUid, wellBoreUid, logUid);
                
                if(StringUtils.isEmpty(startIndex)) {
                    dataQuery.addCriteria(Criteria.where(indexField).lte(endBound));
                } else if(StringUtils.isEmpty(endIndex)) {
                    dataQuery.addCriteria(Criteria.where(indexField).gte(startBound));
                } else {
                    dataQuery.addCriteria(Criteria.where(indexField).gte(startBound));
                    dataQuery.addCriteria(new Criteria().andOperator(Criteria.where(indexField).gte(startBound), 
                            Criteria.where(indexField).lte(endBound)));
                }
                
                List<LogCurveInfo> dbLogCurves = dbLog.getCurvInfoList();
                
                for(LogCurveInfo logCurve : dbLogCurves) {
                    if(gLog.getCurvInfoList().contains(logCurve)) {
                        indexStr = logCurve.getColumnIndex();
                        indexStr = String.valueOf(Integer.parseInt(indexStr) - 1);
                        // A 1-based column becomes a 0-based array path, for example column 3
                        // gives data.2.
                        dataUpdate.set("data." + indexStr, "");
                    }
                }
                if(mongoTemplate.exists(dataQuery, Data.class)) {
                    mongoTemplate.updateMulti(dataQuery, dataUpdate, Data.class);
                } else {
                    @SuppressWarnings("unused")
    				WITSMLExceptions witsmlExceptions = new WITSMLExceptions(
    						"Persistent Store error: No data matched selection criteria");
    				throw new WITSMLExceptions((short) -204);
    			}
            }
        }
        } catch (WITSMLExceptions we) {
			@SuppressWarnings("unused")
			WITSMLExceptions witsmlExceptions = new WITSMLExceptions(
					WITSMLExceptions.ERRORMSG);
			throw new WITSMLExceptions(WITSMLExceptions.CODE);
		} catch (Exception e) {
			@SuppressWarnings("unused")
			WITSMLExceptions witsmlExceptions = new WITSMLExceptions(
					"Persistent Store error: unknown cause");
			throw new WITSMLExceptions((short) -299);
		}
    }
    
    /**
     * Loads the one header for the uid triple with its full curve list; zero matches give -204 and
     * several give -205, both rethrown with WITSMLExceptions.CODE.
     */
    private GroupLog getDbVersionOfLog(String wellUid, String wellBoreUid, String logUid) {
        Query searchQuery = new Query();
        GroupLog dbLog = null;
        try {
			searchQuery.addCriteria(Criteria.where("uidWell").regex(
					exactMatch(wellUid), "i"));
			searchQuery.addCriteria(Criteria.where("uidWellBore").regex(
					exactMatch(wellBoreUid), "i"));
			searchQuery.addCriteria(Criteria.where("uidLog").regex(
					exactMatch(logUid), "i"));

			searchQuery.fields().include("uidWell");
			searchQuery.fields().include("uidWellBore");
			searchQuery.fields().include("uidLog");
			searchQuery.fields().include("curvInfoList");

			List<GroupLog> dblogsList = mongoTemplate.find(searchQuery,
					GroupLog.class);
			if (dblogsList != null && dblogsList.size() == 1) {
				dbLog = dblogsList.get(0);
			} else if (dblogsList != null && dblogsList.size() > 1) {
				@SuppressWarnings("unused")
				WITSMLExceptions witsmlExceptions = new WITSMLExceptions(
						"Persistent Store error: The query results are too large");
				throw new WITSMLExceptions((short) -205);
			} else {
				@SuppressWarnings("unused")
				WITSMLExceptions witsmlExceptions = new WITSMLExceptions(
						"Persistent Store error: No data matched selection criteria");
				throw new WITSMLExceptions((short) -204);
			}
			return dbLog;
		} catch (WITSMLExceptions we) {
			@SuppressWarnings("unused")
			WITSMLExceptions witsmlExceptions = new WITSMLExceptions(
					WITSMLExceptions.ERRORMSG);
			throw new WITSMLExceptions(WITSMLExceptions.CODE);
		} catch (Exception e) {
			@SuppressWarnings("unused")
			WITSMLExceptions witsmlExceptions = new WITSMLExceptions(
					"Persistent Store error: unknown cause");
			throw new WITSMLExceptions((short) -299);
		}
    }
    
    @Override
    public List<GroupLog> getLogsForReporting(String wellUid, String wellBoreUid, String logUid) {
        Query query = new Query();
        List<GroupLog> logsList;
		try {
			query.addCriteria(Criteria.where("uidWell").regex(
					exactMatch(wellUid), "i"));
			query.addCriteria(Criteria.where("uidWellBore").regex(
					exactMatch(wellBoreUid), "i"));
			if (logUid != null && !"".equals(logUid)) {
				query.addCriteria(Criteria.where("uidLog").regex(
						exactMatch(logUid), "i"));
			}
			logsList = mongoTemplate.find(query, GroupLog.class);
			if (logsList != null && logsList.size() > 0) {
				for (GroupLog gLog : logsList) {
					String dataCount = getReportingLogData(wellUid,
							wellBoreUid, gLog.getUidLog());
					gLog.setDataRowCount(dataCount);
				}
			} else {
				@SuppressWarnings("unused")
				WITSMLExceptions witsmlExceptions = new WITSMLExceptions(
						"Persistent Store error: No data matched selection criteria");
				throw new WITSMLExceptions((short) -204);
			}
			return logsList;
		} catch (WITSMLExceptions we) {
			@SuppressWarnings("unused")
			WITSMLExceptions witsmlExceptions = new WITSMLExceptions(
					WITSMLExceptions.ERRORMSG);
			throw new WITSMLExceptions(WITSMLExceptions.CODE);
		} catch (Exception e) {
			@SuppressWarnings("unused")
			WITSMLExceptions witsmlExceptions = new WITSMLExceptions(
					"Persistent Store error: unknown cause");
			throw new WITSMLExceptions((short) -299);
		}
    }
    
    /**
     * Returns the number of rows stored for a log as decimal text, such as "250", for the
     * reporting paths.
     */
    private String getReportingLogData(String wellUid, String wellBoreUid,
            String logUid) {
        Query dataQuery = new Query();
		try {
			dataQuery.addCriteria(Criteria.where("uidWell").regex(
					exactMatch(wellUid), "i"));
			dataQuery.addCriteria(Criteria.where("uidWellBore").regex(
					exactMatch(wellBoreUid), "i"));
			dataQuery.addCriteria(Criteria.where("uidLog").regex(
					exactMatch(logUid), "i"));

			// The existence check comes before the count so that a log without rows returns "0" at
			// once.
			if (mongoTemplate.exists(dataQuery, Data.class)) {
				long dataCount = mongoTemplate.count(dataQuery, Data.class);
				return String.valueOf(dataCount);
			} else {
				return "0"; // a log without rows counts none
			}
		} catch (WITSMLExceptions we) {
			@SuppressWarnings("unused")
			WITSMLExceptions witsmlExceptions = new WITSMLExceptions(
					WITSMLExceptions.ERRORMSG);
			throw new WITSMLExceptions(WITSMLExceptions.CODE);
		} catch (Exception e) {
			@SuppressWarnings("unused")
			WITSMLExceptions witsmlExceptions = new WITSMLExceptions(
					"Persistent Store error: unknown cause");
			throw new WITSMLExceptions((short) -299);
		}
    }
    
    /**
     * Returns the keyData of the row with the highest depthData, or the highest timeData for any
     * depthOrTime other than "depth" (case ignored). A log without rows gives -204, rethrown with
     * WITSMLExceptions.CODE.
     */
    private String getLogDataMaximum(String wellUid, String wellBoreUid,
            String logUid, String depthOrTime) {
        Query dataQuery = new Query();
		try {
			dataQuery.addCriteria(Criteria.where("uidWell").regex(
					exactMatch(wellUid), "i"));
			dataQuery.addCriteria(Criteria.where("uidWellBore").regex(
					exactMatch(wellBoreUid), "i"));
			dataQuery.addCriteria(Criteria.where("uidLog").regex(
					exactMatch(logUid), "i"));
			if ("depth".equalsIgnoreCase(depthOrTime)) {
				dataQuery.with(new Sort(Sort.Direction.DESC, "depthData")).limit(1);
			} else {
				dataQuery.with(new Sort(Sort.Direction.DESC, "timeData")).limit(1);
			}

			if (mongoTemplate.exists(dataQuery, Data.class)) {
				Data data = mongoTemplate.findOne(dataQuery, Data.class);
				return data.getKeyData();
			} else {
				@SuppressWarnings("unused")
				WITSMLExceptions witsmlExceptions = new WITSMLExceptions(
						"Persistent Store error: No data matched selection criteria");
				throw new WITSMLExceptions((short) -204);
			}
		} catch (WITSMLExceptions we) {
			@SuppressWarnings("unused")
			WITSMLExceptions witsmlExceptions = new WITSMLExceptions(
					WITSMLExceptions.ERRORMSG);
			throw new WITSMLExceptions(WITSMLExceptions.CODE);
		} catch (Exception e) {
			@SuppressWarnings("unused")
			WITSMLExceptions witsmlExceptions = new WITSMLExceptions(
					"Persistent Store error: unknown cause");
			throw new WITSMLExceptions((short) -299);
		}
    }
    
    /**
     * The ascending counterpart of getLogDataMaximum: returns the keyData of the row with the
     * lowest depthData, or the lowest timeData for any depthOrTime other than "depth".
     */
    private String getLogDataMinimum(String wellUid, String wellBoreUid,
            String logUid, String depthOrTime) {
        Query dataQuery = new Query();
        try {
			dataQuery.addCriteria(Criteria.where("uidWell").regex(
					exactMatch(wellUid), "i"));
			dataQuery.addCriteria(Criteria.where("uidWellBore").regex(
					exactMatch(wellBoreUid), "i"));
			dataQuery.addCriteria(Criteria.where("uidLog").regex(
					exactMatch(logUid), "i"));
			if ("depth".equalsIgnoreCase(depthOrTime)) {
				dataQuery.with(new Sort(Sort.Direction.ASC, "depthData")).limit(1);
			} else {
				dataQuery.with(new Sort(Sort.Direction.ASC, "timeData")).limit(1);
			}

			if (mongoTemplate.exists(dataQuery, Data.class)) {
				Data data = mongoTemplate.findOne(dataQuery, Data.class);
				return data.getKeyData();
			} else {
				@SuppressWarnings("unused")
				WITSMLExceptions witsmlExceptions = new WITSMLExceptions(
						"Persistent Store error: No data matched selection criteria");
				throw new WITSMLExceptions((short) -204);
			}
		} catch (WITSMLExceptions we) {
			@SuppressWarnings("unused")
			WITSMLExceptions witsmlExceptions = new WITSMLExceptions(
					WITSMLExceptions.ERRORMSG);
			throw new WITSMLExceptions(WITSMLExceptions.CODE);
		} catch (Exception e) {
			@SuppressWarnings("unused")
			WITSMLExceptions witsmlExceptions = new WITSMLExceptions(
					"Persistent Store error: unknown cause");
			throw new WITSMLExceptions((short) -299);
		}
    }
    
    /**
     * Drops only the header collection, and only when it exists; stored rows are left as they are.
     */
    public void dropCollection() {
        if(mongoTemplate.collectionExists(GroupLog.class)) {
            mongoTemplate.dropCollection(GroupLog.class);
        }
    }
    
    /**
     * Creates the row collection only when it is missing, so calling it twice does no harm.
     */
    public void createDataCollection() {
        if(!mongoTemplate.collectionExists(Data.class)) {
            mongoTemplate.createCollection(Data.class);
        }
    }
    
    /**
     * Drops the row collection when it exists, leaving the headers in place.
     */
    public void dropDataCollection() {
        if(mongoTemplate.collectionExists(Data.class)) {
            mongoTemplate.dropCollection(Data.class);
        }
    }
}
