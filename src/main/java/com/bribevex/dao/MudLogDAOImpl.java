/*
 * Stores, reads, updates and deletes mud logs in MongoDB through MongoTemplate, and spreads each
 * log over three collections: the header goes in "mudLog", its parameters in "mudLogParameter" and
 * its geology intervals in "geologyInterval". Reads, updates and deletes tie children to a header
 * by case-insensitive whole-value matches on uidWell, uidWellBore and uidMudLog. Insert writes the
 * children first and then the header stripped of its lists. A read finds headers and then attaches
 * children, filtered by the request's first parameter and first interval and by depth bounds. An
 * update patches the header and then merges children by equality, and a delete removes children
 * before the header. Failures surface as WITSMLExceptions: -204 when nothing matched, -205 when
 * more than one header matched and -299 for other failures.
 */
package com.bribevex.dao;

import com.bribevex.common.exception.WITSMLExceptions;
import com.bribevex.core.bo.common.CommonData;
import com.bribevex.core.bo.mudlog.Chromatograph;
import com.bribevex.core.bo.mudlog.GeologyInterval;
import com.bribevex.core.bo.mudlog.Lithology;
import com.bribevex.core.bo.mudlog.MudGas;
import com.bribevex.core.bo.mudlog.MudLog;
import com.bribevex.core.bo.mudlog.MudLogParameter;
import com.bribevex.core.bo.mudlog.MudLogs;
import com.bribevex.core.bo.mudlog.Show;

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
 * Keeps no per-request state: each method builds its own Query and Update objects and works
 * through the injected MongoTemplate, so concurrent calls share only the injected beans.
 */
public class MudLogDAOImpl implements IMudLogDAO {
	
	/**
	 * Filled by Spring field injection; setMongoTemplate below lets code outside the container
	 * supply the template instead, and every database call here needs one of the two to have run.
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
     * Anchors and quotes the uid, so with the "i" flag used by every caller it matches the whole
     * stored value ignoring case, and regex characters count literally: "a.b" matches "A.B" but
     * neither "axb" nor "a.bc". String.valueOf turns a null uid into the text "null", so a null
     * uid matches only a stored "null" and does not throw.
     */
    private static String uidPattern(String uid) {
    	return "^" + Pattern.quote(String.valueOf(uid)) + "$";
    }

    // A depth kept as text, held against optional bounds as a number: "900" lies below "1000".
    // A missing depth meets no bound.
    private static boolean within(String value, String min, String max) {
    	// An empty bound is skipped, so with both min and max empty any value passes, even one
    	// that is not a number. Otherwise both sides are parsed as doubles: value "950" with min
    	// "900" and max "1000" passes, "1e3" counts as 1000, and text such as "n/a" throws
    	// NumberFormatException, which the callers' generic catch reports as -299.
    	return (StringUtils.isEmpty(min) || !StringUtils.isEmpty(value) && Double.parseDouble(value) >= Double.parseDouble(min))
    			&& (StringUtils.isEmpty(max) || !StringUtils.isEmpty(value) && Double.parseDouble(value) <= Double.parseDouble(max));
    }
    /**
     * Creates the two child collections if they are absent, stamps the log, and refuses it with
     * -204 unless it carries at least one parameter and at least one interval. It then inserts
     * each child into its own collection, followed by the header. A null mudLog gets past the
     * collection checks and then does nothing.
     */
    @Override
    public void insertMudLogs(MudLog mudLog) {
    	
    	// startup scripts for required collections
    	this.createGeoIntervalCollection();
    	this.createMudLogParameterCollection();
        try {
	    	if (mudLog != null) {
	    		// CommonData is created when absent so that the two timestamp setters below always
	    		// have a target object.
	    		if(mudLog.getCommonData() == null ) {
	    			mudLog.setCommonData(new CommonData());
	    		}
	    		Calendar cal = Calendar.getInstance();
	    		Date date = cal.getTime(); 
	    		// The literal 'Z' only tells the truth because the zone is forced to UTC on the
	    		// next line; 14:05:07.042 UTC prints as "14:05:07.042Z" after the 'T'. A new
	    		// formatter is built per call, so no SimpleDateFormat instance is shared between
	    		// threads.
	    		SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'");
	    		sdf.setTimeZone(TimeZone.getTimeZone("UTC"));
	    		String dateStr = sdf.format(date);
	    		// Both fields get the same string, so a freshly inserted log shows its creation
	    		// time equal to its last-change time.
	    		mudLog.getCommonData().setdTimCreation(dateStr);
	    		mudLog.getCommonData().setdTimLastChange(dateStr);
	    		// Both lists are checked before either is inserted, so a refused mudLog leaves nothing stored
	    		List<MudLogParameter> mudLogParameterList = mudLog.getMudLogParameterList();
	    		List<GeologyInterval> geologyIntervalList = mudLog.getGeologyIntervalList();
	    		if(mudLogParameterList != null && mudLogParameterList.size() > 0) {
	    			if(geologyIntervalList != null && geologyIntervalList.size() > 0) {
	    				//insert the mudlog parameter data
	    				for(MudLogParameter mudLogParameter : mudLogParameterList) {
	    					// Children are written one document at a time with no transaction; if
	    					// a later insert fails, the earlier ones stay stored and the failure
	    					// surfaces as -299 from the generic catch.
	    					this.mongoTemplate.insert(mudLogParameter, "mudLogParameter");
	    				}
	    				//insert the geology interval data
	    				for(GeologyInterval geologyInterval : geologyIntervalList) {
	    					this.mongoTemplate.insert(geologyInterval, "geologyInterval");
	    				}
	    			} else {
	    				new WITSMLExceptions("Persistent Store error: No data matched selection criteria");
	    				// Thrown when the interval list is null or empty while parameters are
	    				// present; the WITSMLExceptions catch below receives it and rethrows.
	    				throw new WITSMLExceptions((short) -204);	
	    			}
	    		} else {
	    			new WITSMLExceptions("Persistent Store error: No data matched selection criteria");
	        		throw new WITSMLExceptions((short) -204);	
	    		}
	    		// The lists are cleared on the caller's own object before the header insert, so
	    		// the "mudLog" document holds no copies of the children and the caller sees both
	    		// lists as null after a successful return.
	    		mudLog.setGeologyIntervalList(null);
	    		mudLog.setMudLogParameterList(null);
	    		this.mongoTemplate.insert(mudLog, "mudLog");
	    	}
        } catch( WITSMLExceptions e) {
			// Any WITSMLExceptions raised inside the try, including the -204 above, is replaced by
			// a new one built from the class-level CODE field rather than from e itself.
			new WITSMLExceptions(WITSMLExceptions.ERRORMSG);
    		throw new WITSMLExceptions(WITSMLExceptions.CODE);
		} catch( Exception e) {
    		// Everything else, such as a MongoDB driver failure or a runtime exception, is
    		// reported as -299.
    		new WITSMLExceptions("Persistent Store error: unknown cause");
    		throw new WITSMLExceptions((short) -299);
		}
	}
    
    /**
     * Only the first entry of the request list acts as the template: its uids and header fields
     * become criteria, and its startMd, endMd and first child entries later filter the children. A
     * null or empty request list makes get(0) throw, which surfaces as -299. A template with no
     * filled fields gives an empty query that matches every stored header.
     */
    @Override
    public List<MudLog> getMudLogs(MudLogs mudLogs) {
    	
    	try {
	    	List<MudLog> mudLogList = mudLogs.getMudLogList();
	    	Query query = new Query();
	    	Boolean isCriteriaPresent = false;
	    	
	    	MudLog mudLog = mudLogList.get(0);
	    	// The three uids go through uidPattern for exact, case-insensitive matches; the fields
	    	// below use Pattern.quote for substring matches instead.
	    	if (mudLog.getUidWell()!= null && !"".equals(mudLog.getUidWell())) {
	    		query.addCriteria(Criteria.where("uidWell").regex(uidPattern(mudLog.getUidWell()),"i"));
	    		isCriteriaPresent = true;
	    	}
	    	if (mudLog.getUidWellBore() != null && !"".equals(mudLog.getUidWellBore())) {
	    		query.addCriteria(Criteria.where("uidWellBore").regex(uidPattern(mudLog.getUidWellBore()),"i"));
	    		isCriteriaPresent = true;
	    	}
	    	if (mudLog.getUidMudLog() != null && !"".equals(mudLog.getUidMudLog())) {
	    		query.addCriteria(Criteria.where("uidMudLog").regex(uidPattern(mudLog.getUidMudLog()),"i"));
	    		isCriteriaPresent = true;
	    	}
	    	// The other fields, here and for the children, match as case-insensitive substrings, taken literally
	    	if (mudLog.getObjectGrowing() != null && !"".equals(mudLog.getObjectGrowing())) {
	    		query.addCriteria(Criteria.where("objectGrowing").regex(Pattern.quote(mudLog.getObjectGrowing()),"i"));
	    		isCriteriaPresent = true;
	    	}
	    	if (mudLog.getDTim() != null && !"".equals(mudLog.getDTim())) {
	    		query.addCriteria(Criteria.where("dTim").regex(Pattern.quote(mudLog.getDTim()),"i"));
	    		isCriteriaPresent = true;
	    	}
	    	if (mudLog.getMudLogCompany() != null && !"".equals(mudLog.getMudLogCompany())) {
	    		// Example: a request company of "serv" matches a stored "Field Services"; a value
	    		// such as "a.b" matches only that literal text because the quote stops the dot
	    		// acting as a wildcard.
	    		query.addCriteria(Criteria.where("mudLogCompany").regex(Pattern.quote(mudLog.getMudLogCompany()),"i"));
	    		isCriteriaPresent = true;
	    	}
	    	if (mudLog.getMudLogEngineers() != null && !"".equals(mudLog.getMudLogEngineers())) {
	    		query.addCriteria(Criteria.where("mudLogEngineers").regex(Pattern.quote(mudLog.getMudLogEngineers()),"i"));
	    		isCriteriaPresent = true;
	    	}
	    	// startMd and endMd are no header filters: they bound the parameters and intervals.
	    	
	    	if(isCriteriaPresent) {
	    		
	    	}
	    	// The existence check reports -204 before any documents are loaded; find then runs the
	    	// same query a second time.
	    	if(!this.mongoTemplate.exists(query, MudLog.class)) {
	    		new WITSMLExceptions("Persistent Store error: No data matched selection criteria");
        		throw new WITSMLExceptions((short) -204);
	    	}
	    	List<MudLog> mudLogsList = this.mongoTemplate.find(query, MudLog.class);
	    	
	    	if(mudLogsList != null && mudLogsList.size() > 0) {
	    		Iterator<MudLog> mudLogItr = mudLogsList.iterator();
	    		while(mudLogItr.hasNext()) {
	    			MudLog mLog = mudLogItr.next();
	    			// Each stored header is paired with the request template, so one set of child
	    			// filters and depth bounds applies to every header found.
	    			try {
	    				//getting MudLogParameterData
	    				List<MudLogParameter> mudLogParameterList = getMudLogParameterData(mLog, mudLog);
	    				// The parameters are set before intervals are fetched, so a header whose
	    				// interval lookup fails still carries its parameters until the iterator
	    				// removes it.
	    				mLog.setMudLogParameterList(mudLogParameterList);
	    				
	    				//getting GeologyIntervalData
	    				List<GeologyInterval> geologyIntervalList = getGeologyIntervalData(mLog, mudLog);
	    				mLog.setGeologyIntervalList(geologyIntervalList);
	    			} catch( WITSMLExceptions we) {
	    				// A mudLog with no parameter or interval in the request leaves the answer; the others stay
	    				if(WITSMLExceptions.CODE != -204) {
	    					throw we;
	    				}
	    				// Removing through the iterator lets the list shrink mid-loop without a
	    				// ConcurrentModificationException.
	    				mudLogItr.remove();
	    			}
	    		}
	    		// Every header was dropped for lacking matching children, so the read as a whole
	    		// matched nothing.
	    		if(mudLogsList.isEmpty()) {
	    			new WITSMLExceptions("Persistent Store error: No data matched selection criteria");
	        		throw new WITSMLExceptions((short) -204);
	    		}
	    	}
	    	return mudLogsList;
    	} catch( WITSMLExceptions e) {
			new WITSMLExceptions(WITSMLExceptions.ERRORMSG);
    		throw new WITSMLExceptions(WITSMLExceptions.CODE);
		} catch( Exception e) {
    		new WITSMLExceptions("Persistent Store error: unknown cause");
    		throw new WITSMLExceptions((short) -299);
		}
    }

	/**
	 * Loads the parameters of one stored header and narrows them with the request's first
	 * parameter entry and the request's md bounds. Example with startMd "1000" and endMd "2000": a
	 * parameter spanning 1200 to 1500 stays, one with mdTop "900" is dropped, and one without
	 * mdTop is dropped as well. With neither bound set, a missing mdTop or mdBottom does not drop
	 * the parameter. An empty result throws -204, which getMudLogs treats as dropping the header.
	 */
	private List<MudLogParameter> getMudLogParameterData(MudLog mLog, MudLog searchMudLog) {

		Query paramQuery = new Query();
		List<MudLogParameter> mudLogParameterList;
		
		String startMd = searchMudLog.getStartMd();
		String endMd = searchMudLog.getEndMd();
		
		try {
			// The uids come from the stored header mLog rather than the request, so a
			// case-insensitive request uid still finds children stored under the exact spelling.
			paramQuery.addCriteria(Criteria.where("uidWell").regex(uidPattern(mLog.getUidWell()),"i"));
			paramQuery.addCriteria(Criteria.where("uidWellBore").regex(uidPattern(mLog.getUidWellBore()),"i"));
			paramQuery.addCriteria(Criteria.where("uidMudLog").regex(uidPattern(mLog.getUidMudLog()),"i"));
			
			// Only the first parameter in the request is read; any further entries do not filter
			// anything.
			if(searchMudLog.getMudLogParameterList() != null && searchMudLog.getMudLogParameterList().size() >0) {
				MudLogParameter mudLogParam = searchMudLog.getMudLogParameterList().get(0);
				if(mudLogParam.getType() != null && !"".equals(mudLogParam.getType())) {
					paramQuery.addCriteria(Criteria.where("type").regex(Pattern.quote(mudLogParam.getType()),"i"));
				}
				if(mudLogParam.getDTime() != null && !"".equals(mudLogParam.getDTime())) {
					paramQuery.addCriteria(Criteria.where("dTime").regex(Pattern.quote(mudLogParam.getDTime()),"i"));
				}
				if(mudLogParam.getForce() != null && !"".equals(mudLogParam.getForce())) {
					paramQuery.addCriteria(Criteria.where("force").regex(Pattern.quote(mudLogParam.getForce()),"i"));
				}
				if(mudLogParam.getConcentration() != null && !"".equals(mudLogParam.getConcentration())) {
					paramQuery.addCriteria(Criteria.where("concentration").regex(Pattern.quote(mudLogParam.getConcentration()),"i"));
				}
				if(mudLogParam.getEquivalentMudWeight() != null && !"".equals(mudLogParam.getEquivalentMudWeight())) {
					paramQuery.addCriteria(Criteria.where("equivalentMudWeight").regex(Pattern.quote(mudLogParam.getEquivalentMudWeight()),"i"));
				}
				if(mudLogParam.getPressureGradient() != null && !"".equals(mudLogParam.getPressureGradient())) {
					paramQuery.addCriteria(Criteria.where("pressureGradient").regex(Pattern.quote(mudLogParam.getPressureGradient()),"i"));
				}
			}
			
			mudLogParameterList = this.mongoTemplate.find(paramQuery, MudLogParameter.class);
			// Depths are kept as text: the md bounds compare their numbers
			mudLogParameterList.removeIf(param -> !within(param.getMdTop(), startMd, null) || !within(param.getMdBottom(), null, endMd));
			if(mudLogParameterList.size() == 0 || mudLogParameterList.isEmpty()) {
	    		new WITSMLExceptions("Persistent Store error: No data matched selection criteria");
        		throw new WITSMLExceptions((short) -204);
	    	}
			
		} catch( WITSMLExceptions we) {
			// Rethrows in the same way as insertMudLogs, so the -204 above reaches the caller
			// through the class-level CODE field.
			new WITSMLExceptions(WITSMLExceptions.ERRORMSG);
    		throw new WITSMLExceptions(WITSMLExceptions.CODE);
		} catch( Exception e) {
    		new WITSMLExceptions("Persistent Store error: unknown cause");
    		throw new WITSMLExceptions((short) -299);
		}
		return mudLogParameterList;
	}
	
	/**
	 * Same lookup as getMudLogParameterData, with true vertical depth bounds taken from the
	 * request's first interval: tvdTop must be at least its tvdTop and tvdBase at most its
	 * tvdBase. The survivors are sorted by numeric mdTop, and the first mdTop and the last
	 * mdBottom are copied onto mLog as its startMd and endMd. Example: mdTop values "1500", "900"
	 * and "1200" sort as 900, 1200, 1500, where text order would give "1200", "1500", "900".
	 */
	private List<GeologyInterval> getGeologyIntervalData(MudLog mLog,
			MudLog searchMudLog) {

		Query giQuery = new Query();
		List<GeologyInterval> geologyIntervalList;
		
		String startMd = searchMudLog.getStartMd();
		String endMd = searchMudLog.getEndMd();
		
		try {
			giQuery.addCriteria(Criteria.where("uidWell").regex(uidPattern(mLog.getUidWell()),"i"));
			giQuery.addCriteria(Criteria.where("uidWellBore").regex(uidPattern(mLog.getUidWellBore()),"i"));
			giQuery.addCriteria(Criteria.where("uidMudLog").regex(uidPattern(mLog.getUidMudLog()),"i"));
			
			// As with parameters, only the first interval in the request supplies field filters.
			if(searchMudLog.getGeologyIntervalList() != null && searchMudLog.getGeologyIntervalList().size() >0) {
				GeologyInterval geoInterval = searchMudLog.getGeologyIntervalList().get(0);
				if(geoInterval.getTypeLithology()!= null && !"".equals(geoInterval.getTypeLithology())) {
					giQuery.addCriteria(Criteria.where("typeLithology").regex(Pattern.quote(geoInterval.getTypeLithology()),"i"));
				}
				if(geoInterval.getDTim()!= null && !"".equals(geoInterval.getDTim())) {
					giQuery.addCriteria(Criteria.where("dTim").regex(Pattern.quote(geoInterval.getDTim()),"i"));
				}
				if(geoInterval.getCuttingFluid()!= null && !"".equals(geoInterval.getCuttingFluid())) {
					giQuery.addCriteria(Criteria.where("cuttingFluid").regex(Pattern.quote(geoInterval.getCuttingFluid()),"i"));
				}
				if(geoInterval.getCleaningMethod()!= null && !"".equals(geoInterval.getCleaningMethod())) {
					giQuery.addCriteria(Criteria.where("cleaningMethod").regex(Pattern.quote(geoInterval.getCleaningMethod()),"i"));
				}
				if(geoInterval.getDryingMethod()!= null && !"".equals(geoInterval.getDryingMethod())) {
					giQuery.addCriteria(Criteria.where("dryingMethod").regex(Pattern.quote(geoInterval.getDryingMethod()),"i"));
				}
			}
			
			geologyIntervalList = this.mongoTemplate.find(giQuery, GeologyInterval.class);
			// Depths are kept as text: the md and tvd bounds and the order by mdTop compare their numbers
			GeologyInterval bounds = searchMudLog.getGeologyIntervalList() != null && searchMudLog.getGeologyIntervalList().size() > 0
					? searchMudLog.getGeologyIntervalList().get(0) : new GeologyInterval();
			geologyIntervalList.removeIf(gi -> !within(gi.getMdTop(), startMd, null) || !within(gi.getMdBottom(), null, endMd)
					|| !within(gi.getTvdTop(), bounds.getTvdTop(), null) || !within(gi.getTvdBase(), null, bounds.getTvdBase()));
			// nullsFirst puts intervals without mdTop ahead of the rest, so the startMd copied
			// below can be null; an mdTop that is not a number throws from Double.valueOf and is
			// reported as -299.
			geologyIntervalList.sort(Comparator.comparing(GeologyInterval::getMdTop,
					Comparator.nullsFirst(Comparator.comparing(Double::valueOf))));
			
			if(geologyIntervalList!=null && geologyIntervalList.size() > 0) {
				// These are set on the returned object only; nothing here writes them back to the
				// stored header.
				mLog.setStartMd(geologyIntervalList.get(0).getMdTop());
				mLog.setEndMd(geologyIntervalList.get(geologyIntervalList.size()-1).getMdBottom());
			}
			
			if(geologyIntervalList.size() == 0 || geologyIntervalList.isEmpty()) {
	    		new WITSMLExceptions("Persistent Store error: No data matched selection criteria");
        		throw new WITSMLExceptions((short) -204);
	    	}
			
		} catch( WITSMLExceptions we) {
			new WITSMLExceptions(WITSMLExceptions.ERRORMSG);
    		throw new WITSMLExceptions(WITSMLExceptions.CODE);
		} catch( Exception e) {
    		new WITSMLExceptions("Persistent Store error: unknown cause");
    		throw new WITSMLExceptions((short) -299);
		}
		return geologyIntervalList;
	}
	
	/**
	 * Finds the header by its three uids and applies a header update only when exactly one
	 * document matches, giving -205 for several and -204 for none. It then merges parameters and
	 * intervals when the request carries those lists. A null mudLog is ignored without error.
	 */
	@Override
	public void updateMudLog(MudLog mudLog) {
		
		MudLog dbMudLog = null;
		try {
			
			if(mudLog!= null) {
				Query updateQuery = new Query();
				Query searchQuery = new Query();
				String wellUid = mudLog.getUidWell();
				String wellBoreUid = mudLog.getUidWellBore();
				String mudLogUid = mudLog.getUidMudLog();
				
				updateQuery.addCriteria(Criteria.where("uidWell").regex(uidPattern(wellUid),"i"));
				updateQuery.addCriteria(Criteria.where("uidWellBore").regex(uidPattern(wellBoreUid),"i"));
				updateQuery.addCriteria(Criteria.where("uidMudLog").regex(uidPattern(mudLogUid),"i"));
				
				searchQuery.addCriteria(Criteria.where("uidWell").regex(uidPattern(wellUid),"i"));
				searchQuery.addCriteria(Criteria.where("uidWellBore").regex(uidPattern(wellBoreUid),"i"));
				searchQuery.addCriteria(Criteria.where("uidMudLog").regex(uidPattern(mudLogUid),"i"));
				
				// The projection loads only the uid fields, so dbMudLog carries just the
				// identifiers; updatedMudLogInfo builds its changes from mudLog alone.
				searchQuery.fields().include("uidWell");
				searchQuery.fields().include("uidWellBore");
				searchQuery.fields().include("uidMudLog");
				
				List<MudLog> dbMudLogsList = this.mongoTemplate.find(searchQuery, MudLog.class);
				
				if(dbMudLogsList != null && dbMudLogsList.size() == 1) {
					dbMudLog = dbMudLogsList.get(0);

					List<Update> updatedInfo = updatedMudLogInfo(mudLog, dbMudLog);
		            if(updatedInfo!=null && updatedInfo.size() >0) {
		            	// An Update with no operators serializes as "{ }" and is skipped. The
		            	// first Update always holds at least the last-change timestamp, so it is
		            	// always sent.
		            	if(updatedInfo!= null && updatedInfo.get(0)!= null && !"{ }".equals(SerializationUtils.serializeToJsonSafely(updatedInfo.get(0).getUpdateObject()))) {
		            		// updateFirst touches a single document, which the size check above
		            		// makes the only match.
		            		this.mongoTemplate.updateFirst(updateQuery, updatedInfo.get(0), MudLog.class);
		            	}
		            	if(updatedInfo != null && updatedInfo.get(1) != null && !"{ }".equals(SerializationUtils.serializeToJsonSafely(updatedInfo.get(1).getUpdateObject()))) {
		            		this.mongoTemplate.updateFirst(updateQuery, updatedInfo.get(1), MudLog.class);
		            	}
		            }
			    } else if (dbMudLogsList != null && dbMudLogsList.size() > 1) {
			    	new WITSMLExceptions("Persistent Store error: The query results are too large");
		    		throw new WITSMLExceptions((short) -205);
				} else {
					new WITSMLExceptions("Persistent Store error: No data matched selection criteria");
		    		throw new WITSMLExceptions((short) -204);
				}
				
				//updating the mudlog parameter data
				if(mudLog.getMudLogParameterList() != null) {
					this.updateMudLogParameter(mudLog.getMudLogParameterList(), wellUid, wellBoreUid, mudLogUid);
				}
				
				//updating geology interval data
				if(mudLog.getGeologyIntervalList() != null) {
					this.updateGeologyInterval(mudLog.getGeologyIntervalList(), wellUid, wellBoreUid, mudLogUid);
				}
			}
		} catch( WITSMLExceptions we) {
			new WITSMLExceptions(WITSMLExceptions.ERRORMSG);
    		throw new WITSMLExceptions(WITSMLExceptions.CODE);
		} catch( Exception e) {
    		new WITSMLExceptions("Persistent Store error: unknown cause");
    		throw new WITSMLExceptions((short) -299);
		}
	}

	/**
	 * Turns each non-null header field of mudLog into a $set, so null keeps the stored value and
	 * an empty string overwrites it, and it always adds a new last-change time. Index 0 of the
	 * result holds these sets; index 1 holds a second Update that the caller applies only when it
	 * is non-empty, and updateMudLog reads both positions by index.
	 */
	private List<Update> updatedMudLogInfo(MudLog mudLog, MudLog dbMudLog) {
		Update update = new Update();
		Update newChildInfo = new Update();
		List<Update> updates = new ArrayList<Update>();
		try {
			if (mudLog.getNameWell() != null) {
				update.set("nameWell", mudLog.getNameWell());
			}
			if (mudLog.getNameWellBore() != null) {
				update.set("nameWellBore", mudLog.getNameWellBore());
			}
			if (mudLog.getName() != null) {
				update.set("name", mudLog.getName());
			}
			if (mudLog.getDTim() != null) {
				update.set("dTim", mudLog.getDTim());
			}
			if (mudLog.getMudLogCompany() != null) {
				update.set("mudLogCompany", mudLog.getMudLogCompany());
			}
			if (mudLog.getMudLogEngineers() != null) {
				update.set("mudLogEngineers", mudLog.getMudLogEngineers());
			}
			
			//setting the Last change date
			Calendar cal = Calendar.getInstance();
    		Date date = cal.getTime(); 
    		SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'");
    		sdf.setTimeZone(TimeZone.getTimeZone("UTC"));
    		String dateStr = sdf.format(date);
    		// The dotted path sets only this nested field, so dTimCreation and the other
    		// commonData values keep their stored values.
    		update.set("commonData.dTimLastChange", dateStr);
			
			updates.add(update);
			updates.add(newChildInfo);

		} catch( Exception e) {
    		new WITSMLExceptions("Persistent Store error: unknown cause");
    		throw new WITSMLExceptions((short) -299);
		}
		return updates;
	}

	/**
	 * Loads the header's stored parameters, projected to their uid fields, and fails with -204
	 * when there are none, even if every request entry is new. A stored parameter that equals a
	 * request entry under MudLogParameter.equals gets a $set of that entry's non-null fields; a
	 * request entry equal to no stored one is inserted whole. Updates already written stay in
	 * place if a later step throws.
	 */
	private void updateMudLogParameter(List<MudLogParameter> mudLogParamList,
			String wellUid, String wellBoreUid, String mudLogUid) {
		
		List<MudLogParameter> dbMudLogParamList;
		
		MudLogParameter dbMudLogParam = null, mudLogParam = null;
		Query updateQuery = new Query();
		Query searchQuery = new Query();
		
		try {
			searchQuery.addCriteria(Criteria.where("uidWell").regex(uidPattern(wellUid), "i"));
			searchQuery.addCriteria(Criteria.where("uidWellBore").regex(uidPattern(wellBoreUid),"i"));
			searchQuery.addCriteria(Criteria.where("uidMudLog").regex(uidPattern(mudLogUid), "i"));
		
			searchQuery.fields().include("uidWell");
			searchQuery.fields().include("uidWellBore");
			searchQuery.fields().include("uidMudLog");
			searchQuery.fields().include("uidMudLogParameter");
			
			dbMudLogParamList  = this.mongoTemplate.find(searchQuery, MudLogParameter.class);
			
			if(dbMudLogParamList.size() == 0 || dbMudLogParamList.isEmpty()) {
	    		new WITSMLExceptions("Persistent Store error: No data matched selection criteria");
        		throw new WITSMLExceptions((short) -204);
	    	}
			
			Iterator<MudLogParameter> dbMudLogParamItr = dbMudLogParamList.iterator();
			
			while (dbMudLogParamItr.hasNext()) {
				dbMudLogParam = dbMudLogParamItr.next();
				// contains and indexOf both rely on equals; if the request holds two entries equal
				// to the same stored parameter, indexOf returns the first and only that one is
				// applied.
				if (mudLogParamList.contains(dbMudLogParam)) {
					Update update = new Update();
					mudLogParam = mudLogParamList.get(mudLogParamList.indexOf(dbMudLogParam));
					if (mudLogParam.getType() != null) {
						update.set("type", mudLogParam.getType());
					}
					if (mudLogParam.getDTime() != null) {
						update.set("dTime", mudLogParam.getDTime());
					}
					if (mudLogParam.getMdTop() != null) {
						update.set("mdTop", mudLogParam.getMdTop());
					}
					if (mudLogParam.getMdBottom() != null) {
						update.set("mdBottom", mudLogParam.getMdBottom());
					}
					if (mudLogParam.getForce() != null) {
						update.set("force", mudLogParam.getForce());
					}
					if (mudLogParam.getConcentration() != null) {
						update.set("concentration", mudLogParam.getConcentration());
					}
					if (mudLogParam.getEquivalentMudWeight() != null) {
						update.set("equivalentMudWeight", mudLogParam.getEquivalentMudWeight());
					}
					if (mudLogParam.getPressureGradient() != null) {
						update.set("pressureGradient", mudLogParam.getPressureGradient());
					}
					if (mudLogParam.getText() != null) {
						update.set("text", mudLogParam.getText());
					}
					
					updateQuery.addCriteria(Criteria.where("uidWell").regex(uidPattern(wellUid), "i"));
					updateQuery.addCriteria(Criteria.where("uidWellBore").regex(uidPattern(wellBoreUid), "i"));
					updateQuery .addCriteria(Criteria.where("uidMudLog").regex(uidPattern(mudLogUid),"i"));
					// The parameter uid comes from the request entry rather than the stored
					// document, since equality above only proved the two are equal.
					updateQuery .addCriteria(Criteria.where("uidMudLogParameter").regex(uidPattern(mudLogParam.getUidMudLogParameter()),"i"));
					
					// If no stored document carries the request entry's uid, -204 aborts the loop
					// after any earlier parameters have already been updated.
					if(this.mongoTemplate.exists(updateQuery, MudLogParameter.class)) {
						if (update != null && !"{ }".equals(update.toString())) {
				    		this.mongoTemplate.updateFirst(updateQuery, update, MudLogParameter.class);
				    	}
					} else {
						new WITSMLExceptions("Persistent Store error: No data matched selection criteria");
		        		throw new WITSMLExceptions((short) -204);
					}
				}
				mudLogParam = null;
				dbMudLogParam = null;
				// A fresh Query is needed on each pass because Spring Data's Query rejects a
				// second criterion on a key it already holds, so reusing it for the next match
				// would throw and end as -299.
				updateQuery = new Query();
			}
			
			Iterator<MudLogParameter> mudLogParamItr = mudLogParamList.iterator();
			
			while (mudLogParamItr.hasNext()) {
				mudLogParam = mudLogParamItr.next();
				// The stored list still holds the projected documents, so this check uses the same
				// equals as the loop above and inserts exactly the request entries that matched
				// nothing.
				if (!dbMudLogParamList.contains(mudLogParam)) {
					this.mongoTemplate.insert(mudLogParam, "mudLogParameter");
				}
				mudLogParam = null;
			}
			
		} catch( WITSMLExceptions we) {
			new WITSMLExceptions(WITSMLExceptions.ERRORMSG);
    		throw new WITSMLExceptions(WITSMLExceptions.CODE);
		} catch( Exception e) {
    		new WITSMLExceptions("Persistent Store error: unknown cause");
    		throw new WITSMLExceptions((short) -299);
		}
	}

	/**
	 * Merges intervals in the same way as updateMudLogParameter, but each matched interval also
	 * patches nested parts. Show, chromatograph and mudGas fields are written through dotted
	 * paths, and the formation and stratigraphic lists are replaced whole. Lithologies and
	 * qualifiers are merged by position in updateLithologyInfo. The matched fields go in one
	 * Update, while additions to child arrays go in a second, newChildInfo.
	 */
	private void updateGeologyInterval(List<GeologyInterval> geoIntervalList, String wellUid,
			String wellBoreUid, String mudLogUid) {
		
		List<GeologyInterval> dbGeoIntervalList;
		GeologyInterval dbGeoInterval = null, geoInterval = null;
		Query updateQuery = new Query();
		Query searchQuery = new Query();
		
		try {
			searchQuery.addCriteria(Criteria.where("uidWell").regex(uidPattern(wellUid),"i"));
			searchQuery.addCriteria(Criteria.where("uidWellBore").regex(uidPattern(wellBoreUid),"i"));
			searchQuery.addCriteria(Criteria.where("uidMudLog").regex(uidPattern(mudLogUid),"i"));
		
			searchQuery.fields().include("uidWell");
			searchQuery.fields().include("uidWellBore");
			searchQuery.fields().include("uidMudLog");
			searchQuery.fields().include("uidGeologyInterval");			
			// The lithology and qualifier uids are loaded so that the equality checks in
			// updateLithologyInfo have stored children to compare, listed in their stored array
			// order.
			searchQuery.fields().include("lithologyList.uidLithology");			
			searchQuery.fields().include("lithologyList.lithologyQualifierList.uidQualifier");			
			
			dbGeoIntervalList  = this.mongoTemplate.find(searchQuery, GeologyInterval.class);
			
			if(dbGeoIntervalList.size() == 0 || dbGeoIntervalList.isEmpty()) {
	    		new WITSMLExceptions("Persistent Store error: No data matched selection criteria");
        		throw new WITSMLExceptions((short) -204);
	    	}
			
			Iterator<GeologyInterval> dbGeoIntervalItr = dbGeoIntervalList.iterator();
			
			while (dbGeoIntervalItr.hasNext()) {
				dbGeoInterval = dbGeoIntervalItr.next();
				if (geoIntervalList.contains(dbGeoInterval)) {
					Update update = new Update();
					// Kept apart from update because MongoDB rejects one update that both sets
					// "lithologyList.0.type" and adds to "lithologyList", since the two paths
					// conflict.
					Update newChildInfo = new Update();
					// As with parameters, only the first request interval equal to the stored one
					// is applied.
					geoInterval = geoIntervalList.get(geoIntervalList.indexOf(dbGeoInterval));
					if (geoInterval.getTypeLithology() != null) {
						update.set("typeLithology", geoInterval.getTypeLithology());
					}
					if (geoInterval.getMdTop() != null) {
						update.set("mdTop", geoInterval.getMdTop());
					}
					if (geoInterval.getMdBottom() != null) {
						update.set("mdBottom", geoInterval.getMdBottom());
					}
					if (geoInterval.getDTim() != null) {
						update.set("dTim", geoInterval.getDTim());
					}
					if (geoInterval.getTvdTop() != null) {
						update.set("tvdTop", geoInterval.getTvdTop());
					}
					if (geoInterval.getTvdBase() != null) {
						update.set("tvdBase", geoInterval.getTvdBase());
					}
					if (geoInterval.getRopAv() != null) {
						update.set("ropAv", geoInterval.getRopAv());
					}
					if (geoInterval.getRopMn() != null) {
						update.set("ropMn", geoInterval.getRopMn());
					}
					if (geoInterval.getRopMx() != null) {
						update.set("ropMx", geoInterval.getRopMx());
					}
					if (geoInterval.getWobAv() != null) {
						update.set("wobAv", geoInterval.getWobAv());
					}
					if (geoInterval.getTqAv() != null) {
						update.set("tqAv", geoInterval.getTqAv());
					}
					if (geoInterval.getCurrentAv() != null) {
						update.set("currentAv", geoInterval.getCurrentAv());
					}
					if (geoInterval.getRpmAv() != null) {
						update.set("rpmAv", geoInterval.getRpmAv());
					}
					if (geoInterval.getWtMudAv() != null) {
						update.set("wtMudAv", geoInterval.getWtMudAv());
					}
					if (geoInterval.getEcdTdAv() != null) {
						update.set("ecdTdAv", geoInterval.getEcdTdAv());
					}
					if (geoInterval.getDxcAv() != null) {
						update.set("dxcAv", geoInterval.getDxcAv());
					}
					if (geoInterval.getLithologyList() != null) {
						// The stored list goes along so that each lithology's position in it
						// matches its array index in the stored document, which the dotted paths
						// rely on.
						this.updateLithologyInfo(geoInterval.getLithologyList(), update, dbGeoInterval.getLithologyList(), newChildInfo);
					}
					if (geoInterval.getShow() != null) {
						// Dotted paths change only the given subfields: a show carrying just an
						// odor updates show.odor and leaves the rest of the stored show as it was.
						String showString = "show.";
						Show show = geoInterval.getShow();
						if(show.getShowRat() != null) {
							update.set(showString + "showRat", show.getShowRat());
						}
						if(show.getStainColor() != null) {
							update.set(showString + "stainColor", show.getStainColor());
						}
						if(show.getStainDistr() != null) {
							update.set(showString + "stainDistr", show.getStainDistr());
						}
						if(show.getStainPc() != null) {
							update.set(showString + "stainPc", show.getStainPc());
						}
						if(show.getNatFlorColor() != null) {
							update.set(showString + "natFlorColor", show.getNatFlorColor());
						}
						if(show.getNatFlorPc() != null) {
							update.set(showString + "natFlorPc", show.getNatFlorPc());
						}
						if(show.getNatFlorLevel() != null) {
							update.set(showString + "natFlorLevel", show.getNatFlorLevel());
						}
						if(show.getNatFlorDesc() != null) {
							update.set(showString + "natFlorDesc", show.getNatFlorDesc());
						}
						if(show.getCutColor() != null) {
							update.set(showString + "cutColor", show.getCutColor());
						}
						if(show.getCutSpeed() != null) {
							update.set(showString + "cutSpeed", show.getCutSpeed());
						}
						if(show.getCutStrength() != null) {
							update.set(showString + "cutStrength", show.getCutStrength());
						}
						if(show.getCutForm() != null) {
							update.set(showString + "cutForm", show.getCutForm());
						}
						if(show.getCutLevel() != null) {
							update.set(showString + "cutLevel", show.getCutLevel());
						}
						if(show.getCutFlorColor() != null) {
							update.set(showString + "cutFlorColor", show.getCutFlorColor());
						}
						if(show.getCutFlorSpeed() != null) {
							update.set(showString + "cutFlorSpeed", show.getCutFlorSpeed());
						}
						if(show.getCutFlorStrength() != null) {
							update.set(showString + "cutFlorStrength", show.getCutFlorStrength());
						}
						if(show.getCutFlorForm() != null) {
							update.set(showString + "cutFlorForm", show.getCutFlorForm());
						}
						if(show.getCutFlorLevel() != null) {
							update.set(showString + "cutFlorLevel", show.getCutFlorLevel());
						}
						if(show.getResidueColor() != null) {
							update.set(showString + "residueColor", show.getResidueColor());
						}
						if(show.getShowDesc() != null) {
							update.set(showString + "showDesc", show.getShowDesc());
						}
						if(show.getImpregnatedLitho() != null) {
							update.set(showString + "impregnatedLitho", show.getImpregnatedLitho());
						}
						if(show.getOdor() != null) {
							update.set(showString + "odor", show.getOdor());
						}
					}
					if(geoInterval.getChromatograph() != null) {
						String chromString = "chromatograph.";
						Chromatograph chromatograph = geoInterval.getChromatograph();
						if(chromatograph.getDTim() != null) {
							update.set(chromString+"dTim", chromatograph.getDTim());
						}
						if(chromatograph.getMdTop() != null) {
							update.set(chromString+"mdTop", chromatograph.getMdTop());
						}
						if(chromatograph.getMdBottom() != null) {
							update.set(chromString+"mdBottom", chromatograph.getMdBottom());
						}
						if(chromatograph.getWtMudIn() != null) {
							update.set(chromString+"wtMudIn", chromatograph.getWtMudIn());
						}
						if(chromatograph.getWtMudOut() != null) {
							update.set(chromString+"wtMudOut", chromatograph.getWtMudOut());
						}
						if(chromatograph.getChromType() != null) {
							update.set(chromString+"chromType", chromatograph.getChromType());
						}
						if(chromatograph.getETimChromCycle() != null) {
							update.set(chromString+"eTimChromCycle", chromatograph.getETimChromCycle());
						}
						if(chromatograph.getChromIntRpt() != null) {
							update.set(chromString+"chromIntRpt", chromatograph.getChromIntRpt());
						}
						if(chromatograph.getMethAv() != null) {
							update.set(chromString+"methAv", chromatograph.getMethAv());
						}
						if(chromatograph.getMethMn() != null) {
							update.set(chromString+"methMn", chromatograph.getMethMn());
						}
						if(chromatograph.getMethMx() != null) {
							update.set(chromString+"methMx", chromatograph.getMethMx());
						}
						if(chromatograph.getEthAv() != null) {
							update.set(chromString+"ethAv", chromatograph.getEthAv());
						}
						if(chromatograph.getEthMn() != null) {
							update.set(chromString+"ethMn", chromatograph.getEthMn());
						}
						if(chromatograph.getEthMx() != null) {
							update.set(chromString+"ethMx", chromatograph.getEthMx());
						}
						if(chromatograph.getPropAv() != null) {
							update.set(chromString+"propAv", chromatograph.getPropAv());
						}
						if(chromatograph.getPropMn() != null) {
							update.set(chromString+"propMn", chromatograph.getPropMn());
						}
						if(chromatograph.getPropMx() != null) {
							update.set(chromString+"propMx", chromatograph.getPropMx());
						}
						if(chromatograph.getIbutAv() != null) {
							update.set(chromString+"ibutAv", chromatograph.getIbutAv());
						}
						if(chromatograph.getIbutMn() != null) {
							update.set(chromString+"ibutMn", chromatograph.getIbutMn());
						}
						if(chromatograph.getIbutMx() != null) {
							update.set(chromString+"ibutMx", chromatograph.getIbutMx());
						}
						if(chromatograph.getNbutAv() != null) {
							update.set(chromString+"nbutAv", chromatograph.getNbutAv());
						}
						if(chromatograph.getNbutMn() != null) {
							update.set(chromString+"nbutMn", chromatograph.getNbutMn());
						}
						if(chromatograph.getNbutMx() != null) {
							update.set(chromString+"nbutMx", chromatograph.getNbutMx());
						}
						if(chromatograph.getIpentAv() != null) {
							update.set(chromString+"ipentAv", chromatograph.getIpentAv());
						}
						if(chromatograph.getIpentMn() != null) {
							update.set(chromString+"ipentMn", chromatograph.getIpentMn());
						}
						if(chromatograph.getIpentMx() != null) {
							update.set(chromString+"ipentMx", chromatograph.getIpentMx());
						}
						if(chromatograph.getNpentAv() != null) {
							update.set(chromString+"npentAv", chromatograph.getNpentAv());
						}
						if(chromatograph.getNpentMn() != null) {
							update.set(chromString+"npentMn", chromatograph.getNpentMn());
						}
						if(chromatograph.getNpentMx() != null) {
							update.set(chromString+"npentMx", chromatograph.getNpentMx());
						}
						if(chromatograph.getEpentAv() != null) {
							update.set(chromString+"epentAv", chromatograph.getEpentAv());
						}
						if(chromatograph.getEpentMn() != null) {
							update.set(chromString+"epentMn", chromatograph.getEpentMn());
						}
						if(chromatograph.getEpentMx() != null) {
							update.set(chromString+"epentMx", chromatograph.getEpentMx());
						}
						if(chromatograph.getIhexAv() != null) {
							update.set(chromString+"ihexAv", chromatograph.getIhexAv());
						}
						if(chromatograph.getIhexMn() != null) {
							update.set(chromString+"ihexMn", chromatograph.getIhexMn());
						}
						if(chromatograph.getIhexMx() != null) {
							update.set(chromString+"ihexMx", chromatograph.getIhexMx());
						}
						if(chromatograph.getNhexAv() != null) {
							update.set(chromString+"nhexAv", chromatograph.getNhexAv());
						}
						if(chromatograph.getNhexMn() != null) {
							update.set(chromString+"nhexMn", chromatograph.getNhexMn());
						}
						if(chromatograph.getNhexMx() != null) {
							update.set(chromString+"nhexMx", chromatograph.getNhexMx());
						}
						if(chromatograph.getCo2Av() != null) {
							update.set(chromString+"co2Av", chromatograph.getCo2Av());
						}
						if(chromatograph.getCo2Mn() != null) {
							update.set(chromString+"co2Mn", chromatograph.getCo2Mn());
						}
						if(chromatograph.getCo2Mx() != null) {
							update.set(chromString+"co2Mx", chromatograph.getCo2Mx());
						}
						if(chromatograph.getH2sAv() != null) {
							update.set(chromString+"h2sAv", chromatograph.getH2sAv());
						}
						if(chromatograph.getH2sMn() != null) {
							update.set(chromString+"h2sMn", chromatograph.getH2sMn());
						}
						if(chromatograph.getH2sMx() != null) {
							update.set(chromString+"h2sMx", chromatograph.getH2sMx());
						}
						if(chromatograph.getAcetylene() != null) {
							update.set(chromString+"acetylene", chromatograph.getAcetylene());
						}
					}
					if(geoInterval.getMudGas() != null) {
						String mudGasString = "mudGas.";
						MudGas mudGas = geoInterval.getMudGas();
						if(mudGas.getGasAv() != null) {
							update.set(mudGasString+"gasAv", mudGas.getGasAv());
						}
						if(mudGas.getGasPeak() != null) {
							update.set(mudGasString+"gasPeak", mudGas.getGasPeak());
						}
						if(mudGas.getGasPeakType() != null) {
							update.set(mudGasString+"gasPeakType", mudGas.getGasPeakType());
						}
						if(mudGas.getGasBackgnd() != null) {
							update.set(mudGasString+"gasBackgnd", mudGas.getGasBackgnd());
						}
						if(mudGas.getGasConAv() != null) {
							update.set(mudGasString+"gasConAv", mudGas.getGasConAv());
						}
						if(mudGas.getGasConMx() != null) {
							update.set(mudGasString+"gasConMx", mudGas.getGasConMx());
						}
						if(mudGas.getGasTrip() != null) {
							update.set(mudGasString+"gasTrip", mudGas.getGasTrip());
						}
					}
					if(geoInterval.getDensBulk() != null) {
						update.set("densBulk", geoInterval.getDensBulk());
					}
					if(geoInterval.getDensShale() != null) {
						update.set("densShale", geoInterval.getDensShale());
					}
					if(geoInterval.getCalcite() != null) {
						update.set("calcite", geoInterval.getCalcite());
					}
					if(geoInterval.getDolomite() != null) {
						update.set("dolomite", geoInterval.getDolomite());
					}
					if(geoInterval.getCec() != null) {
						update.set("cec", geoInterval.getCec());
					}
					if(geoInterval.getQft() != null) {
						update.set("qft", geoInterval.getQft());
					}
					if(geoInterval.getCalcStab() != null) {
						update.set("calcStab", geoInterval.getCalcStab());
					}
					if(geoInterval.getGeologyIntervalNameFormationList() != null) {
						// Unlike show or chromatograph, these three lists are set whole, so a
						// request list replaces the stored array rather than merging into it.
						update.set("geologyIntervalNameFormationList", geoInterval.getGeologyIntervalNameFormationList());
					}
					if(geoInterval.getGeologyIntervalLithostratigraphicList() != null) {
						update.set("geologyIntervalLithostratigraphicList", geoInterval.getGeologyIntervalLithostratigraphicList());
					}
					if(geoInterval.getGeologyIntervalChronoStratigraphicList() != null) {
						update.set("geologyIntervalChronoStratigraphicList", geoInterval.getGeologyIntervalChronoStratigraphicList());
					}
					if(geoInterval.getSizeMn() != null) {
						update.set("sizeMn", geoInterval.getSizeMn());
					}
					if(geoInterval.getSizeMx() != null) {
						update.set("sizeMx", geoInterval.getSizeMx());
					}
					if(geoInterval.getLenPlug() != null) {
						update.set("lenPlug", geoInterval.getLenPlug());
					}
					if(geoInterval.getDescription() != null) {
						update.set("description", geoInterval.getDescription());
					}
					if(geoInterval.getCuttingFluid() != null) {
						update.set("cuttingFluid", geoInterval.getCuttingFluid());
					}
					if(geoInterval.getCleaningMethod() != null) {
						update.set("cleaningMethod", geoInterval.getCleaningMethod());
					}
					if(geoInterval.getDryingMethod() != null) {
						update.set("dryingMethod", geoInterval.getDryingMethod());
					}
					if(geoInterval.getComments() != null) {
						update.set("comments", geoInterval.getComments());
					}
					
					updateQuery.addCriteria(Criteria.where("uidWell").regex(uidPattern(wellUid),"i"));
					updateQuery.addCriteria(Criteria.where("uidWellBore").regex(uidPattern(wellBoreUid),"i"));
					updateQuery.addCriteria(Criteria.where("uidMudLog").regex(uidPattern(mudLogUid),"i"));
					updateQuery.addCriteria(Criteria.where("uidGeologyInterval").regex(uidPattern(geoInterval.getUidGeologyInterval()),"i"));
					
					// The field sets go first and the array additions second, in two separate
					// updateFirst calls on the same query.
					if(this.mongoTemplate.exists(updateQuery, GeologyInterval.class)) {
						if (update != null && !"{ }".equals(update.toString())) {
				    		this.mongoTemplate.updateFirst(updateQuery, update, GeologyInterval.class);
				    	}
						if (newChildInfo != null && !"{ }".equals(newChildInfo.toString())) {
				    		this.mongoTemplate.updateFirst(updateQuery, newChildInfo, GeologyInterval.class);
				    	}
					} else {
						new WITSMLExceptions("Persistent Store error: No data matched selection criteria");
		        		throw new WITSMLExceptions((short) -204);
					}
				}
				geoInterval = null;
				dbGeoInterval = null;
				// Reset for the same reason as in updateMudLogParameter: the next match needs a
				// Query without criteria on these keys.
				updateQuery = new Query();
			}
			
			Iterator<GeologyInterval> geoIntervalItr = geoIntervalList.iterator();
			
			while (geoIntervalItr.hasNext()) {
				geoInterval = geoIntervalItr.next();
				// New intervals are inserted whole, lithologies and all; the nested merge above
				// applies only to intervals already stored.
				if (!dbGeoIntervalList.contains(geoInterval)) {
					this.mongoTemplate.insert(geoInterval, "geologyInterval");
				}
				geoInterval = null;
			}
			
		} catch( WITSMLExceptions we) {
			new WITSMLExceptions(WITSMLExceptions.ERRORMSG);
    		throw new WITSMLExceptions(WITSMLExceptions.CODE);
		} catch( Exception e) {
    		new WITSMLExceptions("Persistent Store error: unknown cause");
    		throw new WITSMLExceptions((short) -299);
		}
	}
	
	/**
	 * Walks the stored lithologies by position. For each stored lithology at index i that equals a
	 * request lithology, it adds $set entries under "lithologyList.i." to update, and it merges
	 * that lithology's qualifiers under "lithologyList.i.lithologyQualifierList.j.". Request
	 * lithologies and qualifiers with no stored equal are collected into $addToSet entries on
	 * newChildInfo. Both Update arguments are changed in place, and the returned object is the
	 * same update that was passed in.
	 */
	private Update updateLithologyInfo(List<Lithology> lithologyList,
			Update update, List<Lithology> dbLithologyList, Update newChildInfo) {
		Lithology dbLithology = null, lithology = null;
		try {
			//An interval stored without lithologies has nothing to compare against
			if(dbLithologyList == null){
				dbLithologyList = new ArrayList<Lithology>();
			}
			Iterator<Lithology> dbLithologyItr = dbLithologyList.iterator();
			int i = 0;
			while (dbLithologyItr.hasNext()) {
				dbLithology = dbLithologyItr.next();
				if(lithologyList.contains(dbLithology)) {
					lithology = lithologyList.get(lithologyList.indexOf(dbLithology));
					// Example: with stored lithologies [A, B] and a request [B', C], where B'
					// equals B, the sets go under "lithologyList.1." from B', and C is queued for
					// addition below.
					String lithologyString = "lithologyList" + "." + i + ".";
					if(lithology.getType() != null) {
						update.set(lithologyString+"type", lithology.getType());
					}
					if(lithology.getCodeLith() != null) {
						update.set(lithologyString+"codeLith", lithology.getCodeLith());
					}
					if(lithology.getLithPc() != null) {
						update.set(lithologyString+"lithPc", lithology.getLithPc());
					}
					if(lithology.getDescription() != null) {
						update.set(lithologyString+"description", lithology.getDescription());
					}
					if(lithology.getLithClass() != null) {
						update.set(lithologyString+"lithClass", lithology.getLithClass());
					}
					if(lithology.getGrainType() != null) {
						update.set(lithologyString+"grainType", lithology.getGrainType());
					}
					if(lithology.getDunhamClass() != null) {
						update.set(lithologyString+"dunhamClass", lithology.getDunhamClass());
					}
					if(lithology.getColor() != null) {
						update.set(lithologyString+"color", lithology.getColor());
					}
					if(lithology.getTexture() != null) {
						update.set(lithologyString+"texture", lithology.getTexture());
					}
					if(lithology.getHardness() != null) {
						update.set(lithologyString+"hardness", lithology.getHardness());
					}
					if(lithology.getSizeGrain() != null) {
						update.set(lithologyString+"sizeGrain", lithology.getSizeGrain());
					}
					if(lithology.getRoundness() != null) {
						update.set(lithologyString+"roundness", lithology.getRoundness());
					}
					if(lithology.getSorting() != null) {
						update.set(lithologyString+"sorting", lithology.getSorting());
					}
					if(lithology.getMatrixCement() != null) {
						update.set(lithologyString+"matrixCement", lithology.getMatrixCement());
					}
					if(lithology.getPorosityVisible() != null) {
						update.set(lithologyString+"porosityVisible", lithology.getPorosityVisible());
					}
					if(lithology.getPermeability() != null) {
						update.set(lithologyString+"permeability", lithology.getPermeability());
					}
					if(lithology.getDensShale() != null) {
						update.set(lithologyString+"densShale", lithology.getDensShale());
					}
					if(lithology.getLithologyQualifierList() != null) {
						List<com.bribevex.core.bo.mudlog.Qualifier> qualifierList = lithology.getLithologyQualifierList();
						// The stored qualifiers come from the projected interval, so only their
						// uids are available for the equality check.
						List<com.bribevex.core.bo.mudlog.Qualifier> dbQualifierList = dbLithology.getLithologyQualifierList();
						//A lithology stored without qualifiers has nothing to compare against
						if(dbQualifierList == null){
							dbQualifierList = new ArrayList<com.bribevex.core.bo.mudlog.Qualifier>();
						}
						com.bribevex.core.bo.mudlog.Qualifier qualifier = null, dbQualifier = null;
						
						Iterator<com.bribevex.core.bo.mudlog.Qualifier> qualifierItr = qualifierList.iterator();
						List<com.bribevex.core.bo.mudlog.Qualifier> newQualifiers = new ArrayList<com.bribevex.core.bo.mudlog.Qualifier>();
						while (qualifierItr.hasNext()) {
							qualifier = qualifierItr.next();
							if (!dbQualifierList.contains(qualifier)) {
								newQualifiers.add(qualifier);
							}
							qualifier = null;
						}
						// One $addToSet with $each: a second addToSet on the same key would replace the first.
						if (!newQualifiers.isEmpty()) {
							// MongoDB's $addToSet compares whole stored documents, so a qualifier
							// that is new under Java equals but identical to a stored array
							// element in every field is not added twice.
							newChildInfo.addToSet(lithologyString+"lithologyQualifierList").each(newQualifiers.toArray());
						}
						
						Iterator<com.bribevex.core.bo.mudlog.Qualifier> dbQualifierItr = dbQualifierList.iterator();
						int j = 0;
						while (dbQualifierItr.hasNext()) {		
							dbQualifier = dbQualifierItr.next();
							if(qualifierList.contains(dbQualifier)) {
								qualifier = qualifierList.get(qualifierList.indexOf(dbQualifier));
								// j follows the stored qualifier order in the same way i follows
								// the stored lithology order, and it advances on every stored
								// qualifier, matched or not.
								String qualifierString = lithologyString+"lithologyQualifierList"+"."+j+".";
								if(qualifier.getType() != null) {
									update.set(qualifierString+"type", qualifier.getType());								
								}
								if(qualifier.getMdTop() != null) {
									update.set(qualifierString+"mdTop", qualifier.getMdTop());								
								}
								if(qualifier.getMdBottom() != null) {
									update.set(qualifierString+"mdBottom", qualifier.getMdBottom());								
								}
								if(qualifier.getAbundance() != null) {
									update.set(qualifierString+"abundance", qualifier.getAbundance());								
								}
								if(qualifier.getAbundanceCode() != null) {
									update.set(qualifierString+"abundanceCode", qualifier.getAbundanceCode());								
								}
								if(qualifier.getDescription() != null) {
									update.set(qualifierString+"description", qualifier.getDescription());								
								}
							}
							qualifier = null;
							dbQualifier = null;
							j++;
						} 
					}
				}
				lithology = null;
				dbLithology = null;
				// i advances for every stored lithology, matched or not, so it always equals that
				// lithology's array index.
				i++;
			}
			
			Iterator<Lithology> lithologyItr = lithologyList.iterator();
			List<Lithology> newLithologies = new ArrayList<Lithology>();
			
			while (lithologyItr.hasNext()) {
				lithology = lithologyItr.next();
				if (!dbLithologyList.contains(lithology)) {
					newLithologies.add(lithology);
				}
				lithology = null;
			}
			if (!newLithologies.isEmpty()) {
				// All new lithologies go into one $addToSet with $each, for the same reason given
				// for the qualifiers above.
				newChildInfo.addToSet("lithologyList").each(newLithologies.toArray());
			}
		} catch( Exception e) {
    		new WITSMLExceptions("Persistent Store error: unknown cause");
    		throw new WITSMLExceptions((short) -299);
		}
		return update;
	}

	/**
	 * Deletes in the order parameters, intervals, header, and each step requires at least one
	 * matching document, otherwise it throws -204. The steps are not atomic: a log with parameters
	 * but no intervals loses its parameters before the -204 for the missing intervals is thrown. A
	 * null mudLog is ignored.
	 */
	@Override
	public void deleteMudLog(MudLog mudLog) {
		try {
			if(mudLog!=null)
			{
				Query query = new Query();
				// The same three uid criteria serve both child collections, since each child
				// document carries its header's uids.
				Query giquery = new Query();
				String wellUid = mudLog.getUidWell();
				String wellBoreUid = mudLog.getUidWellBore();
				String mudLogUid = mudLog.getUidMudLog();
				
				query.addCriteria(Criteria.where("uidWell").regex(uidPattern(wellUid), "i"));
				query.addCriteria(Criteria.where("uidWellBore").regex(uidPattern(wellBoreUid), "i"));
				query.addCriteria(Criteria.where("uidMudLog").regex(uidPattern(mudLogUid), "i"));
				
				//query for the mudlog parameter and geology interval data
				giquery.addCriteria(Criteria.where("uidWell").regex(uidPattern(wellUid), "i"));
				giquery.addCriteria(Criteria.where("uidWellBore").regex(uidPattern(wellBoreUid), "i"));
				giquery.addCriteria(Criteria.where("uidMudLog").regex(uidPattern(mudLogUid), "i"));
				
				if (!this.mongoTemplate.exists(giquery, MudLogParameter.class)) {
					new WITSMLExceptions("Persistent Store error: No data matched selection criteria");
	        		throw new WITSMLExceptions((short) -204);
				} else {
					this.mongoTemplate.remove(giquery, MudLogParameter.class);
				}
				
				if (!this.mongoTemplate.exists(giquery, GeologyInterval.class)) {
					new WITSMLExceptions("Persistent Store error: No data matched selection criteria");
	        		throw new WITSMLExceptions((short) -204);
				} else {
					this.mongoTemplate.remove(giquery, GeologyInterval.class);
				}

				if (!this.mongoTemplate.exists(query, MudLog.class)) {
					new WITSMLExceptions("Persistent Store error: No data matched selection criteria");
	        		throw new WITSMLExceptions((short) -204);
				} else {
					this.mongoTemplate.remove(query, MudLog.class);
				}
			}
		} catch( WITSMLExceptions we) {
			new WITSMLExceptions(WITSMLExceptions.ERRORMSG);
    		throw new WITSMLExceptions(WITSMLExceptions.CODE);
		} catch( Exception e) {
    		new WITSMLExceptions("Persistent Store error: unknown cause");
    		throw new WITSMLExceptions((short) -299);
		}
	}
	
	/**
	 * Each of these helpers checks for the collection first, so a create on an existing collection
	 * or a drop on a missing one does nothing. insertMudLogs calls the two child creators, outside
	 * its try, before every insert.
	 */
	public void createCollection() {
		if (!this.mongoTemplate.collectionExists(MudLog.class)) {
			this.mongoTemplate.createCollection(MudLog.class);
		}
    }
	
	/**
	 * Dropping removes every stored header at once, and the children in the other two collections
	 * are left in place.
	 */
	public void dropCollection() {
		if (this.mongoTemplate.collectionExists(MudLog.class)) {
			this.mongoTemplate.dropCollection(MudLog.class);
		}
    }
	
	/**
	 * Called at the start of each insertMudLogs so that the interval collection exists before any
	 * interval is written.
	 */
	public void createGeoIntervalCollection() {
		if (!this.mongoTemplate.collectionExists(GeologyInterval.class)) {
			this.mongoTemplate.createCollection(GeologyInterval.class);
		}
    }
	
	public void dropGeoIntervalCollection() {
		if (this.mongoTemplate.collectionExists(GeologyInterval.class)) {
			this.mongoTemplate.dropCollection(GeologyInterval.class);
		}
    }
	
	/**
	 * Called at the start of each insertMudLogs, right after the interval collection check.
	 */
	public void createMudLogParameterCollection() {
		if (!this.mongoTemplate.collectionExists(MudLogParameter.class)) {
			this.mongoTemplate.createCollection(MudLogParameter.class);
		}
    }
	
	public void dropMudLogParameterCollection() {
		if (this.mongoTemplate.collectionExists(MudLogParameter.class)) {
			this.mongoTemplate.dropCollection(MudLogParameter.class);
		}
    }
}
