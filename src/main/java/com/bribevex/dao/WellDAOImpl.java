/*
 * Stores, searches, updates and deletes well documents in MongoDB through a Spring MongoTemplate,
 * and turns failures into WITSMLExceptions with negative short codes. insertWell rejects a uid
 * that the Ehcache "wellData" cache already holds, then stamps creation and last-change times as
 * UTC strings. getWells treats the first well of a request as a template and ANDs one
 * case-insensitive regex criterion for each non-empty field. updateWell checks that the uid exists
 * and loads only the stored child uids. updatedWellInfo and its four list helpers then fill two
 * shared Update objects: one of $set operations for scalar and matched-child fields, and one of
 * $addToSet operations for new children, which are applied in that order.
 */
package com.bribevex.dao;

import com.bribevex.common.exception.WITSMLExceptions;
import com.bribevex.core.bo.common.CommonData;
import com.bribevex.core.bo.common.Location;
import com.bribevex.core.bo.well.GeoDeticModel;
import com.bribevex.core.bo.well.LocalCrs;
import com.bribevex.core.bo.well.Projection;
import com.bribevex.core.bo.well.ReferencePoint;
import com.bribevex.core.bo.well.Well;
import com.bribevex.core.bo.well.WellCrs;
import com.bribevex.core.bo.well.WellDatum;
import com.bribevex.core.bo.well.Wells;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.Iterator;
import java.util.List;
import java.util.TimeZone;
import java.util.regex.Pattern;

import net.sf.ehcache.Cache;
import net.sf.ehcache.Element;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.beans.factory.annotation.Qualifier;
import org.springframework.cache.ehcache.EhCacheCacheManager;
import org.springframework.data.mongodb.core.MongoTemplate;
import org.springframework.data.mongodb.core.query.Criteria;
import org.springframework.data.mongodb.core.query.Query;
import org.springframework.data.mongodb.core.query.SerializationUtils;
import org.springframework.data.mongodb.core.query.Update;

/**
 * Holds no state of its own beyond the two injected collaborators; each public method builds fresh
 * Query and Update objects per call, so no request data is kept between calls.
 */
public class WellDAOImpl implements IWellDAO {

	// Setting Mongo Template
	@Autowired
	MongoTemplate mongoTemplate;
		
	/**
	 * Only insertWell reads this, to reach the "wellData" cache of the underlying Ehcache manager;
	 * nothing in this class writes to that cache.
	 */
	@Autowired
	@Qualifier("cacheManager")
	EhCacheCacheManager cacheManager;		

	public void setMongoTemplate(MongoTemplate mongoTemplate) {
		this.mongoTemplate = mongoTemplate;
	}

	/**
	 * Inserts one new well after a duplicate check and timestamping. The incoming object is
	 * changed in place: a missing CommonData is replaced, and both timestamps are written onto it
	 * before it is saved.
	 */
	@Override
	public void insertWell(Well well) {
		
		try {		
		// A null well fails here with a NullPointerException, which the generic catch below turns
		// into code -299.
		String wellUid = well.getUidWell();								
		// Ehcache's getCache returns null for an unknown cache name, so a missing "wellData" cache
		// also ends in a NullPointerException on the next line and code -299.
		Cache wellCache = cacheManager.getCacheManager().getCache("wellData");		
		// The duplicate check reads only the cache, keyed by the uid string exactly as given, with
		// no database query; the lookup is case-sensitive, unlike the regex filters used by the
		// other methods.
		Element element = wellCache.get(wellUid);
		//If uidWell exists already, record needs to be updated instead of inserted
		if(element != null){
			// Thrown inside the try, so the catch below replaces it with a new exception built
			// from WITSMLExceptions.CODE instead of passing this instance on.
			throw new WITSMLExceptions((short) -201);
		}
		
		// Gives the two setter calls below an object to write to; any CommonData the caller
		// supplied is kept, and only its two timestamp fields are overwritten.
		if(well.getCommonData() == null ){
			
			well.setCommonData(new CommonData());
		}
		
		Calendar cal = Calendar.getInstance();
		Date date = cal.getTime();
		// A new SimpleDateFormat per call avoids sharing the class, which is not thread-safe. With
		// the zone forced to UTC, the pattern yields a fixed 24-character string: the date, a
		// literal T, the time with milliseconds, and a literal Z.
		SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'");
		sdf.setTimeZone(TimeZone.getTimeZone("UTC"));
		String dateStr = sdf.format(date);								
		// Creation and last-change get the same string, so a freshly inserted well shows no change
		// since creation; updateWell later rewrites only dTimLastChange.
		well.getCommonData().setdTimCreation(dateStr);	
		well.getCommonData().setdTimLastChange(dateStr);
				
		// Any mapping or driver failure during the insert is reported as code -299 by the generic
		// catch.
		mongoTemplate.insert(well);
		
		
		} catch (WITSMLExceptions e) {
			// Covers the -201 path above: the caller receives a fresh exception built from
			// WITSMLExceptions.CODE, not the one thrown in the try.
			throw new WITSMLExceptions(WITSMLExceptions.CODE);
		} catch (Exception e) {
			// Every other failure, including the null-well and missing-cache cases, collapses to
			// code -299 and the original exception is not chained.
			throw new WITSMLExceptions((short) -299);
		}

	}

	/**
	 * Finds wells that match a query-by-example template. Only element 0 of wells.getWellList() is
	 * read, so further elements are ignored, and an empty list raises IndexOutOfBoundsException,
	 * reported as -299. Null or empty fields contribute nothing, so a template with no populated
	 * field yields an empty Query that matches every stored well.
	 */
	@Override
	public List<Well> getWells(Wells wells) {
		
		try {
			List<Well> wellList = wells.getWellList();

			// Criteria on distinct keys are joined with AND, so a well must match every populated
			// field; each key below is added at most once, which Spring Data's addCriteria
			// requires.
			Query query = new Query();
			Boolean IsCriteriaPresent = false;			
			// Pattern.quote wraps the value in \Q...\E so regex characters match literally, and
			// "i" ignores case; with no anchors this is a substring match, e.g. nameWell "ab.c"
			// matches "XAB.CY" but not "abxc".
			if(wellList.get(0).getNameWell()!=null && !"".equals(wellList.get(0).getNameWell())){
				query.addCriteria(Criteria.where("nameWell").regex(Pattern.quote(wellList.get(0).getNameWell()),"i"));
				IsCriteriaPresent = true;
			}
			if(wellList.get(0).getUidWell()!=null && !"".equals(wellList.get(0).getUidWell())){
				// Only uidWell is anchored with ^ and $, so it must equal the whole stored uid
				// apart from case: "w-1" matches "W-1" but not "W-10".
				query.addCriteria(Criteria.where("uidWell").regex("^"+Pattern.quote(wellList.get(0).getUidWell())+"$","i"));
				IsCriteriaPresent = true;
			}
			if(wellList.get(0).getNameLegal()!=null && !"".equals(wellList.get(0).getNameLegal())){
				query.addCriteria(Criteria.where("nameLegal").regex(Pattern.quote(wellList.get(0).getNameLegal()),"i"));
				IsCriteriaPresent = true;
			}
			if(wellList.get(0).getNumLicense()!=null && !"".equals(wellList.get(0).getNumLicense())){
				query.addCriteria(Criteria.where("numLicense").regex(Pattern.quote(wellList.get(0).getNumLicense()),"i"));
				IsCriteriaPresent = true;
			}
			if(wellList.get(0).getNumGovt()!=null && !"".equals(wellList.get(0).getNumGovt())){
				query.addCriteria(Criteria.where("numGovt").regex(Pattern.quote(wellList.get(0).getNumGovt()),"i"));
				IsCriteriaPresent = true;
			}
			// Date fields go through the same unanchored regex, so any stored string that contains
			// the supplied text matches; MongoDB applies $regex only to string values.
			if(wellList.get(0).getDTimLicense()!=null && !"".equals(wellList.get(0).getDTimLicense())){
				query.addCriteria(Criteria.where("dTimLicense").regex(Pattern.quote(wellList.get(0).getDTimLicense()),"i"));
				IsCriteriaPresent = true;
			}
			if(wellList.get(0).getField()!=null && !"".equals(wellList.get(0).getField())){
				query.addCriteria(Criteria.where("field").regex(Pattern.quote(wellList.get(0).getField()),"i"));
				IsCriteriaPresent = true;
			}
			if(wellList.get(0).getCountry()!=null && !"".equals(wellList.get(0).getCountry())){
				query.addCriteria(Criteria.where("country").regex(Pattern.quote(wellList.get(0).getCountry()),"i"));
				IsCriteriaPresent = true;
			}
			if(wellList.get(0).getState()!=null && !"".equals(wellList.get(0).getState())){
				query.addCriteria(Criteria.where("state").regex(Pattern.quote(wellList.get(0).getState()),"i"));
				IsCriteriaPresent = true;
			}
			if(wellList.get(0).getCounty()!=null && !"".equals(wellList.get(0).getCounty())){
				query.addCriteria(Criteria.where("county").regex(Pattern.quote(wellList.get(0).getCounty()),"i"));
				IsCriteriaPresent = true;
			}
			if(wellList.get(0).getRegion()!=null && !"".equals(wellList.get(0).getRegion())){
				query.addCriteria(Criteria.where("region").regex(Pattern.quote(wellList.get(0).getRegion()),"i"));
				IsCriteriaPresent = true;
			}
			if(wellList.get(0).getDistrict()!=null && !"".equals(wellList.get(0).getDistrict())){
				query.addCriteria(Criteria.where("district").regex(Pattern.quote(wellList.get(0).getDistrict()),"i"));
				IsCriteriaPresent = true;
			}
			if(wellList.get(0).getBlock()!=null && !"".equals(wellList.get(0).getBlock())){
				query.addCriteria(Criteria.where("block").regex(Pattern.quote(wellList.get(0).getBlock()),"i"));
				IsCriteriaPresent = true;
			}
			if(wellList.get(0).getTimeZone()!=null && !"".equals(wellList.get(0).getTimeZone())){
				query.addCriteria(Criteria.where("timeZone").regex(Pattern.quote(wellList.get(0).getTimeZone()),"i"));
				IsCriteriaPresent = true;
			}
			if(wellList.get(0).getOperator()!=null && !"".equals(wellList.get(0).getOperator())){
				query.addCriteria(Criteria.where("operator").regex(Pattern.quote(wellList.get(0).getOperator()),"i"));
				IsCriteriaPresent = true;
			}
			if(wellList.get(0).getOperatorDiv()!=null && !"".equals(wellList.get(0).getOperatorDiv())){
				query.addCriteria(Criteria.where("operatorDiv").regex(Pattern.quote(wellList.get(0).getOperatorDiv()),"i"));
				IsCriteriaPresent = true;
			}
			if(wellList.get(0).getPcInterest()!=null && !"".equals(wellList.get(0).getPcInterest())){
				query.addCriteria(Criteria.where("pcInterest").regex(Pattern.quote(wellList.get(0).getPcInterest()),"i"));
				IsCriteriaPresent = true;
			}
			if(wellList.get(0).getNumApi()!=null && !"".equals(wellList.get(0).getNumApi())){
				query.addCriteria(Criteria.where("numApi").regex(Pattern.quote(wellList.get(0).getNumApi()),"i"));
				IsCriteriaPresent = true;
			}
			if(wellList.get(0).getStatusWell()!=null && !"".equals(wellList.get(0).getStatusWell())){
				query.addCriteria(Criteria.where("statusWell").regex(Pattern.quote(wellList.get(0).getStatusWell()),"i"));
				IsCriteriaPresent = true;
			}
			if(wellList.get(0).getPurposeWell()!=null && !"".equals(wellList.get(0).getPurposeWell())){
				query.addCriteria(Criteria.where("purposeWell").regex(Pattern.quote(wellList.get(0).getPurposeWell()),"i"));
				IsCriteriaPresent = true;
			}
			if(wellList.get(0).getFluidWell()!=null && !"".equals(wellList.get(0).getFluidWell())){
				query.addCriteria(Criteria.where("fluidWell").regex(Pattern.quote(wellList.get(0).getFluidWell()),"i"));
				IsCriteriaPresent = true;
			}
			if(wellList.get(0).getDirectionWell()!=null && !"".equals(wellList.get(0).getDirectionWell())){
				query.addCriteria(Criteria.where("directionWell").regex(Pattern.quote(wellList.get(0).getDirectionWell()),"i"));
				IsCriteriaPresent = true;
			}
			if(wellList.get(0).getdTimSpud()!=null && !"".equals(wellList.get(0).getdTimSpud())){
				query.addCriteria(Criteria.where("dTimSpud").regex(Pattern.quote(wellList.get(0).getdTimSpud()),"i"));
				IsCriteriaPresent = true;
			}
			if(wellList.get(0).getdTimPa()!=null && !"".equals(wellList.get(0).getdTimPa())){
				query.addCriteria(Criteria.where("dTimPa").regex(Pattern.quote(wellList.get(0).getdTimPa()),"i"));
				IsCriteriaPresent = true;
			}
			// Elevation and depth values are matched as text as well: "10" would match stored
			// strings "10", "110" and "10.5".
			if(wellList.get(0).getWellheadElevation()!=null && !"".equals(wellList.get(0).getWellheadElevation())){
				query.addCriteria(Criteria.where("wellheadElevation").regex(Pattern.quote(wellList.get(0).getWellheadElevation()),"i"));
				IsCriteriaPresent = true;
			}
			if(wellList.get(0).getGroundElevation()!=null && !"".equals(wellList.get(0).getGroundElevation())){
				query.addCriteria(Criteria.where("groundElevation").regex(Pattern.quote(wellList.get(0).getGroundElevation()),"i"));
				IsCriteriaPresent = true;
			}
			if(wellList.get(0).getWaterDepth()!=null && !"".equals(wellList.get(0).getWaterDepth())){
				query.addCriteria(Criteria.where("waterDepth").regex(Pattern.quote(wellList.get(0).getWaterDepth()),"i"));
				IsCriteriaPresent = true;
			}
			
			if (IsCriteriaPresent) {
			}
			// find returns every matching document with all its fields; no limit, sort or
			// projection is applied.
			List<Well> outList = mongoTemplate.find(query, Well.class);

			// An empty result is an error rather than an empty list; the -204 thrown here is
			// caught just below and replaced with an exception built from WITSMLExceptions.CODE.
			if(outList.size() == 0 || outList.isEmpty()){
				throw new WITSMLExceptions((short) -204);
			}
			
			return outList;
		} catch (WITSMLExceptions we) {
			// Both the no-match -204 and any WITSMLExceptions raised while querying are replaced
			// here by a new exception built from WITSMLExceptions.CODE.
			throw new WITSMLExceptions(WITSMLExceptions.CODE);
		} catch (Exception e) {
			// Any other failure, such as a null wells argument, a null list or an empty list, is
			// reported as -299.
			throw new WITSMLExceptions((short) -299);
		}
	}

	/**
	 * Applies a partial update. Only the non-null fields of the incoming well are written.
	 * Children already stored, matched with List.contains, get their fields set in place by array
	 * index, and children not yet stored are appended. A null well does nothing and throws
	 * nothing.
	 */
	@Override
	public void updateWell(Well well) {
		
		Well dbWell = null;
		
		try {
			
			if(well != null) {
				Query updateQuery = new Query();
				Query searchQuery = new Query();
				// A null uid makes Pattern.quote throw a NullPointerException, which surfaces as
				// code -299.
				String wellUid = well.getUidWell();
				
				// updateQuery also serves as the filter for both updateFirst calls, so they target
				// the same case-insensitive whole-uid match that exists checks below.
				updateQuery.addCriteria(Criteria.where("uidWell").regex("^" + Pattern.quote(wellUid) + "$", "i"));
				
				// Fails early with -204 before the projected find and before any Update objects
				// are built.
				if(!(mongoTemplate.exists(updateQuery, Well.class))) {
					throw new WITSMLExceptions((short) -204);
				}
				
				//Query to just get the UIDs for later checks, to reduce response size
				searchQuery.addCriteria(Criteria.where("uidWell").regex("^" + Pattern.quote(wellUid) + "$", "i"));
				// With only these paths included, each child in dbWell carries just its uid, plus
				// the _id that MongoDB returns unless it is excluded. The helpers compare incoming
				// children against these trimmed objects through List.contains and indexOf, so
				// matching depends on how the child classes define equals.
				searchQuery.fields().include("uidWell");
				searchQuery.fields().include("wellDatumList.welldatumUid");
				searchQuery.fields().include("wellLocationList.locationUid");
				searchQuery.fields().include("refPointList.referencePointUid");
				searchQuery.fields().include("refPointList.locationList.locationUid");
				searchQuery.fields().include("wellCrsList.wellcrsUid");
				//Getting Well from DB for later comparison
				List<Well> dbWellList = mongoTemplate.find(searchQuery, Well.class);
				
				// More than one document can match because the uid filter ignores case, e.g. "W-1"
				// and "w-1"; that case gives -205, and no document gives -204.
				if((dbWellList != null) && (dbWellList.size() == 1)){
				
					dbWell = dbWellList.get(0);
				
				} else if(dbWellList != null && dbWellList.size() > 1){
					throw new WITSMLExceptions((short) -205);
				} else {
					throw new WITSMLExceptions((short) -204);
				}
				// Index 0 holds the $set operations and index 1 the $addToSet operations for new
				// children; the helpers fill both objects in place.
				List<Update> updatedInfo = updatedWellInfo(well, dbWell);
				if(updatedInfo != null && updatedInfo.size() > 0){
					// The serialized form "{ }" marks an Update with no operators. Index 0 always
					// contains at least the commonData.dTimLastChange set, so the parent update
					// runs on every call that gets this far.
					if (updatedInfo != null && updatedInfo.get(0) != null &&
							!"{ }".equals(SerializationUtils.serializeToJsonSafely(updatedInfo.get(0).getUpdateObject()))){
					mongoTemplate.updateFirst(updateQuery, updatedInfo.get(0), Well.class);//Updating changed fields in parent
				     }
					// This is a separate call because MongoDB rejects one update that both sets a
					// path such as wellDatumList.0.kind and adds to wellDatumList, since the paths
					// conflict. $addToSet appends at the end of the array, so the positions used
					// in the $set paths are not shifted.
					if (updatedInfo != null && updatedInfo.get(1) != null &&
							!"{ }".equals(SerializationUtils.serializeToJsonSafely(updatedInfo.get(1).getUpdateObject()))){
					mongoTemplate.updateFirst(updateQuery, updatedInfo.get(1), Well.class);//Updating new child records at specific locations in the record.
				     }
				}
			}
		} catch (WITSMLExceptions we) {
			// Codes -204 and -205 from above, and the wrapped helper failures, are all replaced
			// here by a new exception built from WITSMLExceptions.CODE.
			throw new WITSMLExceptions(WITSMLExceptions.CODE);
		} catch (Exception e) {
			throw new WITSMLExceptions((short) -299);
		}
	}
	
	/**
	 * Builds both Update objects for updateWell. A null field means "not supplied" and leaves the
	 * stored value unchanged, so this path cannot clear a value. Example: a well with only
	 * nameWell set and no lists gives a first Update of $set on nameWell and
	 * commonData.dTimLastChange, and an empty second Update. dbWell must be non-null, since its
	 * list getters are called below.
	 */
	private List<Update> updatedWellInfo(Well well, Well dbWell) {
		
		Update update = new Update();
		Update newChildInfo = new Update();
		List<Update> updates = new ArrayList<Update>();
		
		try {
		
			// The test is only for null, so an empty string is still written: sending ""
			// overwrites the stored value with "" instead of leaving it.
			if(well.getNameWell() != null){
				update.set("nameWell", well.getNameWell());
			}
			if(well.getNameLegal() != null){	
				update.set("nameLegal", well.getNameLegal());
			}
			if(well.getNumLicense() != null){	
				update.set("numLicense", well.getNumLicense());
			}
			if(well.getNumGovt() != null){	
				update.set("numGovt", well.getNumGovt());
			}
			if(well.getDTimLicense() != null){	
				update.set("dTimLicense", well.getDTimLicense());
			}
			if(well.getField() != null){	
				update.set("field", well.getField());
			}
			if(well.getCountry() != null){	
				update.set("country", well.getCountry());
			}
			if(well.getState()!= null){	
				update.set("state", well.getState());
			}
			if(well.getCounty() != null){	
				update.set("county", well.getCounty());
			}
			if(well.getRegion() != null){	
				update.set("region", well.getRegion());
			}
			if(well.getDistrict() != null){	
				update.set("district", well.getDistrict());
			}
			if(well.getBlock() != null){	
				update.set("block", well.getBlock());
			}
			if(well.getTimeZone() != null){	
				update.set("timeZone", well.getTimeZone());
			}
			if(well.getOperator() != null){	
				update.set("operator", well.getOperator());
			}
			if(well.getOperatorDiv() != null){	
				update.set("operatorDiv", well.getOperatorDiv());
			}
			if(well.getPcInterest() != null){	
				update.set("pcInterest", well.getPcInterest());
			}
			if(well.getUom() != null){	
				update.set("uom", well.getUom());
			}
			if(well.getNumApi()!= null){	
				update.set("numApi", well.getNumApi());
			}
			if(well.getStatusWell() != null){	
				update.set("statusWell", well.getStatusWell());
			}
			if(well.getPurposeWell() != null){	
				update.set("purposeWell", well.getPurposeWell());
			}
			if(well.getFluidWell() != null){	
				update.set("fluidWell", well.getFluidWell());
			}
			if(well.getDirectionWell() != null){	
				update.set("directionWell", well.getDirectionWell());
			}
			if(well.getdTimSpud() != null){	
				update.set("dTimSpud", well.getdTimSpud());
			}
			if(well.getdTimPa()!= null){	
				update.set("dTimPa", well.getdTimPa());
			}
			if(well.getWellheadElevation()!= null){	
				update.set("wellheadElevation", well.getWellheadElevation());
			}
			if(well.getWellheadElevationUom()!= null){	
				update.set("wellheadElevationUom", well.getWellheadElevationUom());
			}
			if(well.getWellheadElevationDatum()!= null){	
				update.set("wellheadElevationDatum", well.getWellheadElevationDatum());
			}
			if(well.getGroundElevation()!= null){	
				update.set("groundElevation", well.getGroundElevation());
			}
			if(well.getGroundElevationUom()!= null){	
				update.set("groundElevationUom", well.getGroundElevationUom());
			}
			if(well.getGroundElevationDatum()!= null){	
				update.set("groundElevationDatum", well.getGroundElevationDatum());
			}
			if(well.getWaterDepth()!= null){	
				update.set("waterDepth", well.getWaterDepth());
			}
			if(well.getWaterDepthUom()!= null){	
				update.set("waterDepthUom", well.getWaterDepthUom());
			}
			if(well.getWaterDepthDatum()!= null){	
				update.set("waterDepthDatum", well.getWaterDepthDatum());
			}
			//Lists
			if(well.getWellDatumList() != null){				
					// The helpers mutate update and newChildInfo in place, and their return values
					// are not used. A null incoming list leaves that stored list untouched; a null
					// stored list is treated as empty inside each helper, so every incoming child
					// counts as new.
					updatedWellDatumInfo(well.getWellDatumList(), update, dbWell.getWellDatumList(), newChildInfo);					
			}
			if(well.getWellLocationList() != null){				
					updatedWellLocationInfo(well.getWellLocationList(), update, dbWell.getWellLocationList(), newChildInfo);					
			}	
			if(well.getRefPointList() != null){				
				updatedReferencePointInfo(well.getRefPointList(), update, dbWell.getRefPointList(), newChildInfo);					
			}
			if(well.getWellCrsList() != null){				
				updatedWellCrsInfo(well.getWellCrsList(), update, dbWell.getWellCrsList(), newChildInfo);					
			}
			
			// Uses the same fixed-width UTC format as insertWell, so stored timestamps sort
			// correctly as strings; only dTimLastChange is written, and dTimCreation keeps its
			// insert value.
			Calendar cal = Calendar.getInstance();
			Date date = cal.getTime();
			SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'");
			sdf.setTimeZone(TimeZone.getTimeZone("UTC"));
			String dateStr = sdf.format(date);
			update.set("commonData.dTimLastChange", dateStr);
			//Including updatedFields, and new records that are to be appended to specific locations
			updates.add(update);
			// Added second, so updateWell reads it as get(1); the order of these two adds is the
			// contract with the caller.
			updates.add(newChildInfo);
			
			if(updates.isEmpty())
				throw new WITSMLExceptions((short) -204);
				
			return updates;
		
		} catch (WITSMLExceptions we) {
			// Helper failures arrive here as WITSMLExceptions carrying -299 and, like any other
			// WITSMLExceptions, are replaced by one built from WITSMLExceptions.CODE.
			throw new WITSMLExceptions(WITSMLExceptions.CODE);
		} catch (Exception e) {
			throw new WITSMLExceptions((short) -299);
		}
	}

	/**
	 * Compares incoming datums with stored ones in two passes. Pass one walks the stored list by
	 * position i, and for each stored datum equal to an incoming one it sets that incoming datum's
	 * non-null fields under wellDatumList.i. Pass two collects incoming datums with no equal in
	 * the stored list. Example: stored [A, B] and incoming [B', C], with B' equal to B, give $set
	 * wellDatumList.1.* from B' and an $addToSet of C.
	 */
	private Update updatedWellDatumInfo(List<WellDatum> wellDatumList, Update update, List<WellDatum> dbWellDatumList, Update newChildInfo){
				
		WellDatum dbWellDatum = null;
		WellDatum wellDatum = null;			
		
		try {			
			
			//A well stored without datums has nothing to compare against
			if(dbWellDatumList == null){
				dbWellDatumList = new ArrayList<WellDatum>();
			}
			
			//Comparing for updated parameters
			Iterator<WellDatum> dbDatumItr = dbWellDatumList.iterator();
			int i = 0;
			while(dbDatumItr.hasNext()){
				
				dbWellDatum = dbDatumItr.next();
				
				// contains and indexOf both use equals. If several incoming datums equal the same
				// stored one, indexOf picks the first, and the others are neither set nor added.
				if(wellDatumList.contains(dbWellDatum)) { 
					
					wellDatum = wellDatumList.get(wellDatumList.indexOf(dbWellDatum));
					// A numeric segment in a dotted path addresses an array element by position,
					// e.g. i = 2 gives "wellDatumList.2.kind".
					String wellDatumString = "wellDatumList." + i + ".";
					
					if(wellDatum.getWelldatumName() != null){
						update.set(wellDatumString + "welldatumName", wellDatum.getWelldatumName());
					}
					if(wellDatum.getWelldatumCode() != null){
						update.set(wellDatumString + "welldatumCode", wellDatum.getWelldatumCode());
					}
					if(wellDatum.getDatumName() != null){
						update.set(wellDatumString + "datumName", wellDatum.getDatumName());
					}
					if(wellDatum.getKind() != null){
						update.set(wellDatumString + "kind", wellDatum.getKind());
					}
					if(wellDatum.getRefWellWellbore() != null){
						update.set(wellDatumString + "refWellWellbore", wellDatum.getRefWellWellbore());
					}
					if(wellDatum.getRefWellBoreRig() != null){
						update.set(wellDatumString + "refWellBoreRig", wellDatum.getRefWellBoreRig());
					}
					if(wellDatum.getElevation() != null){
						update.set(wellDatumString + "elevation", wellDatum.getElevation());
					}
					if(wellDatum.getElevationUom() != null){
						update.set(wellDatumString + "elevationUom", wellDatum.getElevationUom());
					}
					if(wellDatum.getElevationDatum() != null){
						update.set(wellDatumString + "elevationDatum", wellDatum.getElevationDatum());
					}
					if(wellDatum.getMeasuredDepth() != null){
						update.set(wellDatumString + "measuredDepth", wellDatum.getMeasuredDepth());
					}						
					if(wellDatum.getMeasuredDepthUom() != null){
						update.set(wellDatumString + "measuredDepthUom", wellDatum.getMeasuredDepthUom());
					}
					if(wellDatum.getMeasuredDepthDatum() != null){
						update.set(wellDatumString + "measuredDepthDatum", wellDatum.getMeasuredDepthDatum());
					}
					if(wellDatum.getComment() != null){
						update.set(wellDatumString + "comment", wellDatum.getComment());
					}
					
				}
				// i advances for every stored datum, matched or not, so it always equals that
				// element's position in the array returned by the projected find.
				wellDatum = null;
				dbWellDatum = null;
				i++;
				
			}
			
			// Datums matched in pass one equal stored ones, so this pass skips them and collects
			// only the new ones.
			Iterator<WellDatum> datumItr = wellDatumList.iterator();
			List<WellDatum> newWellDatums = new ArrayList<WellDatum>();
			//Comparing for new child record creation parameters
			while(datumItr.hasNext()){
			
				wellDatum = datumItr.next(); 
				if(!dbWellDatumList.contains(wellDatum)){
					newWellDatums.add(wellDatum);
				}	
				wellDatum = null;
			    
			}
			// All new records go in one $addToSet with $each: a second addToSet on the same key
			// would replace the first. $addToSet also leaves the array unchanged if an identical
			// document is already in it.
			if(!newWellDatums.isEmpty()){
				newChildInfo.addToSet("wellDatumList").each(newWellDatums.toArray());
			}
			return update;
		
		} catch (Exception e) {
			throw new WITSMLExceptions((short) -299);
		}
	}
	
	/**
	 * Performs the same comparison as for datums, with the two passes in the opposite order. The
	 * order does not matter, because new locations go into newChildInfo and changed fields into
	 * update, which are separate objects. Stored locations come from the projection with only
	 * locationUid populated.
	 */
	private Update updatedWellLocationInfo(List<Location> wellLocationList, Update update, List<Location> dbWellLocationList, Update newChildInfo){
		
		Location dbWellLocation = null;
		Location wellLocation = null;			
		
		try {
		
			//A well stored without locations has nothing to compare against
			if(dbWellLocationList == null){
				dbWellLocationList = new ArrayList<Location>();
			}
		
			//Comparing for new child records
			Iterator<Location> locationItr = wellLocationList.iterator();
			List<Location> newWellLocations = new ArrayList<Location>();
			while(locationItr.hasNext()){
			
				wellLocation = locationItr.next();
				// An incoming location with no equal among the stored ones is appended; as with
				// datums, all of them go into one $addToSet with $each on the same key.
				if(!dbWellLocationList.contains(wellLocation)){
					newWellLocations.add(wellLocation);
				}	
				wellLocation = null;
			}
			if(!newWellLocations.isEmpty()){
				newChildInfo.addToSet("wellLocationList").each(newWellLocations.toArray());
			}
			
			//Comparing for updated records
			Iterator<Location> dbLocationItr = dbWellLocationList.iterator();
			int i = 0;
			while(dbLocationItr.hasNext()){
				
				dbWellLocation = dbLocationItr.next();
				
				if(wellLocationList.contains(dbWellLocation)) { 
					
					wellLocation = wellLocationList.get(wellLocationList.indexOf(dbWellLocation));
					// Example: the third stored location, i = 2, gets paths such as
					// "wellLocationList.2.latitude".
					String wellLocationString = "wellLocationList." + i + ".";
					
					// $set replaces the stored value at this path with the incoming value as a
					// whole, not field by field.
					if(wellLocation.getWellcrs() != null){
						update.set(wellLocationString + "wellcrs", wellLocation.getWellcrs());
					}
					if(wellLocation.getLatitude() != null){
						update.set(wellLocationString + "latitude", wellLocation.getLatitude());
					}
					if(wellLocation.getLatitudeUom() != null){
						update.set(wellLocationString + "latitudeUom", wellLocation.getLatitudeUom());
					}
					if(wellLocation.getLongitude() != null){
						update.set(wellLocationString + "longitude", wellLocation.getLongitude());
					}
					if(wellLocation.getLongitudeUom() != null){
						update.set(wellLocationString + "longitudeUom", wellLocation.getLongitudeUom());
					}
					if(wellLocation.getEasting() != null){
						update.set(wellLocationString + "easting", wellLocation.getEasting());
					}
					if(wellLocation.getEastingUom() != null){
						update.set(wellLocationString + "eastingUom", wellLocation.getEastingUom());
					}
					if(wellLocation.getNorthing() != null){
						update.set(wellLocationString + "northing", wellLocation.getNorthing());
					}
					if(wellLocation.getNorthingUom() != null){
						update.set(wellLocationString + "northingUom", wellLocation.getNorthingUom());
					}
					if(wellLocation.getWesting() != null){
						update.set(wellLocationString + "westing", wellLocation.getWesting());
					}
					if(wellLocation.getWestingUom() != null){
						update.set(wellLocationString + "westingUom", wellLocation.getWestingUom());
					}
					if(wellLocation.getSouthing() != null){
						update.set(wellLocationString + "southing", wellLocation.getSouthing());
					}
					if(wellLocation.getSouthingUom() != null){
						update.set(wellLocationString + "southingUom", wellLocation.getSouthingUom());
					}
					if(wellLocation.getProjectedX() != null){
						update.set(wellLocationString + "projectedX", wellLocation.getProjectedX());
					}
					if(wellLocation.getProjectedXUom() != null){
						update.set(wellLocationString + "projectedXUom", wellLocation.getProjectedXUom());
					}
					if(wellLocation.getProjectedY() != null){
						update.set(wellLocationString + "projectedY", wellLocation.getProjectedY());
					}
					if(wellLocation.getProjectedYUom() != null){
						update.set(wellLocationString + "projectedYUom", wellLocation.getProjectedYUom());
					}
					if(wellLocation.getLocalX() != null){
						update.set(wellLocationString + "localX", wellLocation.getLocalX());
					}
					if(wellLocation.getLocalXUom() != null){
						update.set(wellLocationString + "localXUom", wellLocation.getLocalXUom());
					}
					if(wellLocation.getLocalY() != null){
						update.set(wellLocationString + "localY", wellLocation.getLocalY());
					}
					if(wellLocation.getOriginal() != null){
						update.set(wellLocationString + "original", wellLocation.getOriginal());
					}
					if(wellLocation.getDescription() != null){
						update.set(wellLocationString + "description", wellLocation.getDescription());
					}						
									
				}
				wellLocation = null;
				dbWellLocation = null;
				// Counts every stored location, so the path index keeps tracking array position.
				i++;
				
			}
			
			return update;
		
		} catch (Exception e) {
			throw new WITSMLExceptions((short) -299);
		}
	}
	
	/**
	 * Performs the same two-pass comparison for reference points, plus a nested comparison of each
	 * matched point's locationList. New points are appended under refPointList, new locations of
	 * an existing point go to refPointList.i.locationList, and changed location fields use paths
	 * that carry both indexes. The nested comparison runs only when the incoming point has a
	 * non-null location list.
	 */
	private Update updatedReferencePointInfo(List<ReferencePoint> referencePointList, Update update, List<ReferencePoint> dbReferencePointList, Update newChildInfo){
		
		ReferencePoint dbReferencePoint = null;
		ReferencePoint referencePoint = null;
		
		Location dbLocation = null;
		Location location = null;
			
		
		try {
		
			//A well stored without reference points has nothing to compare against
			if(dbReferencePointList == null){
				dbReferencePointList = new ArrayList<ReferencePoint>();
			}
		
			//Comparing for new child records
			Iterator<ReferencePoint> referencePointItr = referencePointList.iterator();
			List<ReferencePoint> newReferencePoints = new ArrayList<ReferencePoint>();
			while(referencePointItr.hasNext()){
			
				referencePoint = referencePointItr.next();
				if(!dbReferencePointList.contains(referencePoint)){
					newReferencePoints.add(referencePoint);
				}	
				referencePoint = null;
			}
			if(!newReferencePoints.isEmpty()){
				newChildInfo.addToSet("refPointList").each(newReferencePoints.toArray());
			}
			
			//Comparing for updated parameters
			Iterator<ReferencePoint> dbReferencePointItr = dbReferencePointList.iterator();
			int i = 0;
			while(dbReferencePointItr.hasNext()){
				
				dbReferencePoint = dbReferencePointItr.next();
				
				if(referencePointList.contains(dbReferencePoint)) { 
					
					referencePoint = referencePointList.get(referencePointList.indexOf(dbReferencePoint));
					// This prefix is reused by the nested location paths and by the nested
					// $addToSet key below.
					String referencePointString = "refPointList." + i + ".";
					
					if(referencePoint.getReferencePointName() != null){
						update.set(referencePointString + "referencePointName", referencePoint.getReferencePointName());
					}
					if(referencePoint.getReferencePointType() != null){
						update.set(referencePointString + "referencePointType", referencePoint.getReferencePointType());
					}
					if(referencePoint.getElevation() != null){
						update.set(referencePointString + "elevation", referencePoint.getElevation());
					}
					if(referencePoint.getElevationUom() != null){
						update.set(referencePointString + "elevationUom", referencePoint.getElevationUom());
					}
					if(referencePoint.getElevationDatum() != null){
						update.set(referencePointString + "elevationDatum", referencePoint.getElevationDatum());
					}
					if(referencePoint.getMeasuredDepth() != null){
						update.set(referencePointString + "measuredDepth", referencePoint.getMeasuredDepth());
					}
					if(referencePoint.getMeasuredDepthUom() != null){
						update.set(referencePointString + "measuredDepthUom", referencePoint.getMeasuredDepthUom());
					}
					if(referencePoint.getMeasuredDepthDatum() != null){
						update.set(referencePointString + "measuredDepthDatum", referencePoint.getMeasuredDepthDatum());
					}
					if(referencePoint.getReferencepointDescription() != null){
						update.set(referencePointString + "referencepointDescription", referencePoint.getReferencepointDescription());
					}
	
					// Reached only for a point that is already stored, so dbReferencePoint is the
					// stored match, and its locationList holds only locationUid values from the
					// projection.
					if(referencePoint.getLocationList() != null){
						
						//Location array within referencePoint
						List<Location> locationList = referencePoint.getLocationList();
						List<Location> dbLocationList = dbReferencePoint.getLocationList();
						// A stored point without locations is treated as having an empty list, so
						// every incoming location of that point counts as new.
						if(dbLocationList == null){
							dbLocationList = new ArrayList<Location>();
						}

						
						//Comparing for new child records
						Iterator<Location> locationItr = locationList.iterator();
						List<Location> newLocations = new ArrayList<Location>();
						while(locationItr.hasNext()){
						
							location = locationItr.next();
							if(!dbLocationList.contains(location)){
								newLocations.add(location);
							}	
							location = null;
						}
						if(!newLocations.isEmpty()){
							// A key such as "refPointList.1.locationList" appends to the location
							// array inside the second stored point.
							newChildInfo.addToSet(referencePointString+ "locationList").each(newLocations.toArray());
						}
						
						//Comparing for updated records
						Iterator<Location> dbLocationItr = dbLocationList.iterator();
						// j restarts at zero for each reference point and, like i, counts every
						// stored location, so it matches the position in the inner array.
						int j = 0;
						while(dbLocationItr.hasNext()) {
							dbLocation = dbLocationItr.next();
							if(locationList.contains(dbLocation)) { 
								
								location = locationList.get(locationList.indexOf(dbLocation));
								// Example: i = 1 and j = 0 give
								// "refPointList.1.locationList.0.latitude".
								String locationString = referencePointString + "locationList." + j + ".";
								
								if(location.getWellcrs() != null){
									update.set(locationString + "wellcrs", location.getWellcrs());
								}
								if(location.getLatitude() != null){
									update.set(locationString + "latitude", location.getLatitude());
								}
								if(location.getLatitudeUom() != null){
									update.set(locationString + "latitudeUom", location.getLatitudeUom());
								}
								if(location.getLongitude() != null){
									update.set(locationString + "longitude", location.getLongitude());
								}
								if(location.getLongitudeUom() != null){
									update.set(locationString + "longitudeUom", location.getLongitudeUom());
								}
								if(location.getEasting() != null){
									update.set(locationString + "easting", location.getEasting());
								}
								if(location.getEastingUom() != null){
									update.set(locationString + "eastingUom", location.getEastingUom());
								}
								if(location.getNorthing() != null){
									update.set(locationString + "northing", location.getNorthing());
								}
								if(location.getNorthingUom() != null){
									update.set(locationString + "northingUom", location.getNorthingUom());
								}
								if(location.getWesting() != null){
									update.set(locationString + "westing", location.getWesting());
								}
								if(location.getWestingUom() != null){
									update.set(locationString + "westingUom", location.getWestingUom());
								}
								if(location.getSouthing() != null){
									update.set(locationString + "southing", location.getSouthing());
								}
								if(location.getSouthingUom() != null){
									update.set(locationString + "southingUom", location.getSouthingUom());
								}
								if(location.getProjectedX() != null){
									update.set(locationString + "projectedX", location.getProjectedX());
								}
								if(location.getProjectedXUom() != null){
									update.set(locationString + "projectedXUom", location.getProjectedXUom());
								}
								if(location.getProjectedY() != null){
									update.set(locationString + "projectedY", location.getProjectedY());
								}
								if(location.getProjectedYUom() != null){
									update.set(locationString + "projectedYUom", location.getProjectedYUom());
								}
								if(location.getLocalX() != null){
									update.set(locationString + "localX", location.getLocalX());
								}
								if(location.getLocalXUom() != null){
									update.set(locationString + "localXUom", location.getLocalXUom());
								}
								if(location.getLocalY() != null){
									update.set(locationString + "localY", location.getLocalY());
								}
								if(location.getLocalYUom() != null){
									update.set(locationString + "localYUom", location.getLocalYUom());
								}
								if(location.getOriginal() != null){
									update.set(locationString + "original", location.getOriginal());
								}
								if(location.getDescription() != null){
									update.set(locationString + "description", location.getDescription());
								}
							}
								
							location = null;
							dbLocation = null;
							j++;
							
						}						
						
					}
									
				}
				referencePoint = null;
				dbReferencePoint = null;
				// i moves on for every stored point, matched or not, which keeps each
				// refPointList.i path aligned with the stored array.
				i++;
				
			}
			
			return update;
		
		} catch (Exception e) {
			throw new WITSMLExceptions((short) -299);
		}
	}
	
	/**
	 * Performs the same comparison for CRS entries. For a matched entry, the embedded projection,
	 * geoDeticModel and localCrs objects are not replaced whole: each non-null field is set
	 * through its own dotted path, so stored fields that the request omits are kept.
	 */
	private Update updatedWellCrsInfo(List<WellCrs> wellCrsList, Update update, List<WellCrs> dbWellCrsList, Update newChildInfo){
				
		WellCrs dbWellCrs = null;
		WellCrs wellCrs = null;			
		
		try {
		
			//A well stored without CRSs has nothing to compare against
			if(dbWellCrsList == null){
				dbWellCrsList = new ArrayList<WellCrs>();
			}
		
			//Comparing for new child records
			Iterator<WellCrs> wellCrsItr = wellCrsList.iterator();
			List<WellCrs> newWellCrss = new ArrayList<WellCrs>();
			while(wellCrsItr.hasNext()){
			
				wellCrs = wellCrsItr.next();
				if(!dbWellCrsList.contains(wellCrs)){
					newWellCrss.add(wellCrs);
				}	
				wellCrs = null;
			}
			if(!newWellCrss.isEmpty()){
				newChildInfo.addToSet("wellCrsList").each(newWellCrss.toArray());
			}
			
			//Comparing for updated records
			Iterator<WellCrs> dbWellCrsItr = dbWellCrsList.iterator();
			int i = 0;
			while(dbWellCrsItr.hasNext()){
				
				dbWellCrs = dbWellCrsItr.next();
				
				if(wellCrsList.contains(dbWellCrs)) { 
					
					wellCrs = wellCrsList.get(wellCrsList.indexOf(dbWellCrs));
					// Example: the first stored entry, i = 0, gets paths such as
					// "wellCrsList.0.projection.zone".
					String wellCrsString = "wellCrsList." + i + ".";
					
					if(wellCrs.getWellcrsName() != null){
						update.set(wellCrsString + "wellcrsName", wellCrs.getWellcrsName());
					}
					
					if(wellCrs.getProjection() != null){
						// MongoDB's $set creates any missing embedded documents along a dotted
						// path, so this also works when the stored entry has no projection yet.
						String projectionString = wellCrsString + "projection.";
						Projection projection = wellCrs.getProjection();
						
						if(projection.getNameCRS() != null){
							update.set(projectionString + "nameCRS", projection.getNameCRS());
						}
						if(projection.getProjectionCode() != null){
							update.set(projectionString + "projectionCode", projection.getProjectionCode());
						}
						if(projection.getProjectedFrom() != null){
							update.set(projectionString + "projectedFrom", projection.getProjectedFrom());
						}
						if(projection.getStdParallel1() != null){
							update.set(projectionString + "stdParallel1", projection.getStdParallel1());
						}
						if(projection.getStdParallel1Uom() != null){
							update.set(projectionString + "stdParallel1Uom", projection.getStdParallel1Uom());
						}
						if(projection.getStdParallel2() != null){
							update.set(projectionString + "stdParallel2", projection.getStdParallel2());
						}
						if(projection.getStdParallel2Uom() != null){
							update.set(projectionString + "stdParallel2Uom", projection.getStdParallel2Uom());
						}
						if(projection.getCentralMeridian() != null){
							update.set(projectionString + "centralMeridian", projection.getCentralMeridian());
						}
						if(projection.getCentralMeridianUom() != null){
							update.set(projectionString + "centralMeridianUom", projection.getCentralMeridianUom());
						}
						if(projection.getOriginLatitude() != null){
							update.set(projectionString + "originLatitude", projection.getOriginLatitude());
						}
						if(projection.getOriginLatitudeUom() != null){
							update.set(projectionString + "originLatitudeUom", projection.getOriginLatitudeUom());
						}
						if(projection.getOriginLongitude() != null){
							update.set(projectionString + "originLongitude", projection.getOriginLongitude());
						}
						if(projection.getOriginLongitudeUom() != null){
							update.set(projectionString + "originLongitudeUom", projection.getOriginLongitudeUom());
						}
						if(projection.getLatitude1() != null){
							update.set(projectionString + "latitude1", projection.getLatitude1());
						}
						if(projection.getLatitude1Uom() != null){
							update.set(projectionString + "latitude1Uom", projection.getLatitude1Uom());
						}
						if(projection.getLongitude1() != null){
							update.set(projectionString + "longitude1", projection.getLongitude1());
						}
						if(projection.getLongitude1Uom() != null){
							update.set(projectionString + "longitude1Uom", projection.getLongitude1Uom());
						}
						if(projection.getLatitude2() != null){
							update.set(projectionString + "latitude2", projection.getLatitude2());
						}
						if(projection.getLatitude2Uom() != null){
							update.set(projectionString + "latitude2Uom", projection.getLatitude2Uom());
						}
						if(projection.getLongitude2() != null){
							update.set(projectionString + "longitude2", projection.getLongitude2());
						}
						if(projection.getLongitude2Uom() != null){
							update.set(projectionString + "longitude2Uom", projection.getLongitude2Uom());
						}
						if(projection.getLatitudeForScale() != null){
							update.set(projectionString + "latitudeForScale", projection.getLatitudeForScale());
						}
						if(projection.getLatitudeForScaleUom() != null){
							update.set(projectionString + "latitudeForScaleUom", projection.getLatitudeForScaleUom());
						}
						if(projection.getLongitudeForScale() != null){
							update.set(projectionString + "longitudeForScale", projection.getLongitudeForScale());
						}
						if(projection.getLongitudeForScaleUom() != null){
							update.set(projectionString + "longitudeForScaleUom", projection.getLongitudeForScaleUom());
						}
						if(projection.getTrueScaleLatitude() != null){
							update.set(projectionString + "trueScaleLatitude", projection.getTrueScaleLatitude());
						}
						if(projection.getTrueScaleLatitudeUom() != null){
							update.set(projectionString + "trueScaleLatitudeUom", projection.getTrueScaleLatitudeUom());
						}
						if(projection.getSpheroidRadius() != null){
							update.set(projectionString + "spheroidRadius", projection.getSpheroidRadius());
						}
						if(projection.getSpheroidRadiusUom() != null){
							update.set(projectionString + "spheroidRadiusUom", projection.getSpheroidRadiusUom());
						}
						if(projection.getScaleFactor() != null){
							update.set(projectionString + "scaleFactor", projection.getScaleFactor());
						}
						if(projection.getMethodVariant() != null){
							update.set(projectionString + "methodVariant", projection.getMethodVariant());
						}
						if(projection.getPerspectiveHeight() != null){
							update.set(projectionString + "perspectiveHeight", projection.getPerspectiveHeight());
						}
						if(projection.getPerspectiveHeightUom() != null){
							update.set(projectionString + "perspectiveHeightUom", projection.getPerspectiveHeightUom());
						}
						if(projection.getZone() != null){
							update.set(projectionString + "zone", projection.getZone());
						}
						if(projection.getNadType() != null){
							// The update writes to NADType, which differs in case from the getter
							// name; changing this string changes which document field is written.
							update.set(projectionString + "NADType", projection.getNadType());
						}
						if(projection.getFalseEasting() != null){
							update.set(projectionString + "falseEasting", projection.getFalseEasting());
						}
						if(projection.getFalseEastingUom() != null){
							update.set(projectionString + "falseEastingUom", projection.getFalseEastingUom());
						}
						if(projection.getFalseNorthing() != null){
							update.set(projectionString + "falseNorthing", projection.getFalseNorthing());
						}
						if(projection.getFalseNorthingUom() != null){
							update.set(projectionString + "falseNorthingUom", projection.getFalseNorthingUom());
						}
						if(projection.getBearing() != null){
							update.set(projectionString + "bearing", projection.getBearing());
						}
						if(projection.getBearingUom() != null){
							update.set(projectionString + "bearingUom", projection.getBearingUom());
						}
						if(projection.getHemisphere() != null){
							update.set(projectionString + "hemisphere", projection.getHemisphere());
						}
						if(projection.getDescription() != null){
							update.set(projectionString + "description", projection.getDescription());
						}
						
					}
					
					if(wellCrs.getGeoDeticModel() != null) {
						String geoDeticModelString = wellCrsString + "geoDeticModel.";
						GeoDeticModel geoModel = wellCrs.getGeoDeticModel();
						
						if(geoModel.getGeoDeticModelNamecrs() != null){
							update.set(geoDeticModelString + "geoDeticModelNamecrs", geoModel.getGeoDeticModelNamecrs());
						}
						if(geoModel.getGeoDeticDatumCode() != null){
							update.set(geoDeticModelString + "geoDeticDatumCode", geoModel.getGeoDeticDatumCode());
						}
						if(geoModel.getXTranslation() != null){
							update.set(geoDeticModelString + "xTranslation", geoModel.getXTranslation());
						}
						if(geoModel.getXTranslationUom() != null){
							update.set(geoDeticModelString + "xTranslationUom", geoModel.getXTranslationUom());
						}
						if(geoModel.getYTranslation() != null){
							update.set(geoDeticModelString + "yTranslation", geoModel.getYTranslation());
						}
						if(geoModel.getYTranslationUom() != null){
							update.set(geoDeticModelString + "yTranslationUom", geoModel.getYTranslationUom());
						}
						if(geoModel.getZTranslation() != null){
							update.set(geoDeticModelString + "zTranslation", geoModel.getZTranslation());
						}
						if(geoModel.getZTranslationUom() != null){
							update.set(geoDeticModelString + "zTranslationUom", geoModel.getZTranslationUom());
						}
						if(geoModel.getXRotation() != null){
							update.set(geoDeticModelString + "xRotation", geoModel.getXRotation());
						}
						if(geoModel.getXRotationUom() != null){
							update.set(geoDeticModelString + "xRotationUom", geoModel.getXRotationUom());
						}
						if(geoModel.getYRotation() != null){
							update.set(geoDeticModelString + "yRotation", geoModel.getYRotation());
						}
						if(geoModel.getZRotation() != null){
							update.set(geoDeticModelString + "zRotation", geoModel.getZRotation());
						}
						if(geoModel.getZRotationUom() != null){
							update.set(geoDeticModelString + "zRotationUom", geoModel.getZRotationUom());
						}
						if(geoModel.getScaleFactor() != null){
							update.set(geoDeticModelString + "scaleFactor", geoModel.getScaleFactor());
						}
						if(geoModel.getEllipsoidCode() != null){
							update.set(geoDeticModelString + "ellipsoidCode", geoModel.getEllipsoidCode());
						}
						if(geoModel.getEllipsoidSemiMajorAxis() != null){
							update.set(geoDeticModelString + "ellipsoidSemiMajorAxis", geoModel.getEllipsoidSemiMajorAxis());
						}
						if(geoModel.getEllipsoidSemiMajorAxisUom() != null){
							update.set(geoDeticModelString + "ellipsoidSemiMajorAxisUom", geoModel.getEllipsoidSemiMajorAxisUom());
						}
						if(geoModel.getEllipsoidInverseFlattening() != null){
							update.set(geoDeticModelString + "ellipsoidInverseFlattening", geoModel.getEllipsoidInverseFlattening());
						}
					}
					
					if(wellCrs.getLocalCrs() != null){
						String localCrsString = wellCrsString + "localCrs.";
						LocalCrs localCrs = wellCrs.getLocalCrs();
						
						if(localCrs.getUsesWellAsOrigin() != null){
							update.set(localCrsString + "usesWellAsOrigin", localCrs.getUsesWellAsOrigin());
						}
						if(localCrs.getOrigin() != null){
							update.set(localCrsString + "origin", localCrs.getOrigin());
						}
						if(localCrs.getOriginDescription() != null){
							update.set(localCrsString + "originDescription", localCrs.getOriginDescription());
						}
						if(localCrs.getYAxisAzimuth() != null){
							update.set(localCrsString + "yAxisAzimuth", localCrs.getYAxisAzimuth());
						}
						if(localCrs.getYAxisAzimuthNorthDirection() != null){
							update.set(localCrsString + "yAxisAzimuthNorthDirection", localCrs.getYAxisAzimuthNorthDirection());
						}
						if(localCrs.getYAxisAzimuthUom() != null){
							update.set(localCrsString + "yAxisAzimuthUom", localCrs.getYAxisAzimuthUom());
						}
						if(localCrs.getYAxisDescription() != null){
							update.set(localCrsString + "yAxisDescription", localCrs.getYAxisDescription());
						}
						if(localCrs.getXrotationCounterClockwise() != null){
							update.set(localCrsString + "xrotationCounterClockwise", localCrs.getXrotationCounterClockwise());
						}
						
					}
					
					// wellcrsDescription sits directly on the CRS entry, beside the three embedded
					// objects, so its path has no sub-object segment.
					if(wellCrs.getWellcrsDescription() != null){
						update.set(wellCrsString + "wellcrsDescription", wellCrs.getWellcrsDescription());
					}		
									
				}
				wellCrs = null;
				dbWellCrs = null;
				// Counts every stored entry, so each wellCrsList.i path matches the entry's
				// position.
				i++;
				
			}
			
			return update;
		
		} catch (Exception e) {
			throw new WITSMLExceptions((short) -299);
		}
	}

	/**
	 * Deletes by uid, matched case-insensitively on the whole value. A null well does nothing; an
	 * unknown uid gives -204 before any delete runs.
	 */
	@Override
	public void deleteWell(Well well) {

		try {
			if(well != null){
				Query query = new Query();
				String wellUid = well.getUidWell();
				query.addCriteria(Criteria.where("uidWell").regex("^"+Pattern.quote(wellUid)+"$","i"));		
				
				// exists runs before remove, so a missing well is reported as an error rather than
				// as a delete that removes nothing.
				if(!(mongoTemplate.exists(query, Well.class))) {
					throw new WITSMLExceptions((short) -204);
				}
	
				// remove deletes every matching document, so stored uids that differ only in case
				// are all removed in one call.
				mongoTemplate.remove(query, Well.class);
			}
		} catch (WITSMLExceptions we) {
			// The -204 above is replaced by a new exception built from WITSMLExceptions.CODE;
			// other failures, such as a null uid, become -299.
			throw new WITSMLExceptions(WITSMLExceptions.CODE);
		} catch (Exception e) {
			throw new WITSMLExceptions((short) -299);
		}

	}

}
