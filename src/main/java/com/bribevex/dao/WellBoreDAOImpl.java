/*
 * Stores, finds, updates and deletes WellBore documents in MongoDB. Insertion first looks up the
 * key uidWell##uidWellBore in the wellBoreData Ehcache to refuse duplicates, then stamps creation
 * and last-change times; this class only reads that cache and never writes to it. Search, update
 * and delete match uid fields as whole, case-insensitive strings, while search treats every other
 * field as a case-insensitive substring. Inside its try block, each of the four IWellBoreDAO
 * operations rethrows a caught WITSMLExceptions as a new one built from WITSMLExceptions.CODE and
 * turns any other exception into -299.
 */
package com.bribevex.dao;

import com.bribevex.common.exception.WITSMLExceptions;
import com.bribevex.core.bo.common.CommonData;
import com.bribevex.core.bo.wellbore.WellBore;
import com.bribevex.core.bo.wellbore.WellBores;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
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
import org.springframework.data.mongodb.core.query.Update;

public class WellBoreDAOImpl implements IWellBoreDAO {
	
	
	/**
	 * Supplied by autowiring or by setMongoTemplate before any data call.
	 */
	@Autowired
	MongoTemplate mongoTemplate;
	

	/**
	 * Selected by the bean name cacheManager; insertWellBore uses it only to reach the Ehcache
	 * named wellBoreData.
	 */
	@Autowired
	@Qualifier("cacheManager")
	EhCacheCacheManager cacheManager;
	
	public void setMongoTemplate(MongoTemplate mongoTemplate) {
		this.mongoTemplate = mongoTemplate;
	}

	@Override
	public void insertWellBore(WellBore wellBore) {
		
		// Runs outside the try block, so a failure here reaches the caller unwrapped instead of as
		// -299.
		createCollection();
		try{
		String wellUid = wellBore.getUidWell();
		String wellBoreUid = wellBore.getUidWellBore();
		
		Cache wellBoreCache = cacheManager.getCacheManager().getCache("wellBoreData");
		// The key joins the two uids with ##, so W1 and B1 give W1##B1, the form ValidationDAO
		// also builds. This lookup is exact and case-sensitive, unlike the regex matches below,
		// and a null uid becomes the text null. If no cache with that name is configured, getCache
		// returns null and the resulting NullPointerException ends up as -299.
		Element element = wellBoreCache.get(wellUid + "##"+ wellBoreUid);
		
		if (element != null) {
			// A cached key means the wellbore already exists; -201 is thrown here and then
			// rethrown by the first catch.
			throw new WITSMLExceptions((short) -201);
		} else {
			// Creating an empty CommonData here keeps the stamp setters below from failing on a
			// wellbore sent without one.
			if (wellBore.getCommonData() == null) {
				wellBore.setCommonData(new CommonData());
			}
			Calendar cal = Calendar.getInstance();
			Date date = cal.getTime();
			// The time is formatted in UTC, which the trailing Z states. Creation and last-change
			// stamps receive the same string.
			SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'");
			sdf.setTimeZone(TimeZone.getTimeZone("UTC"));
			String dateStr = sdf.format(date);
			wellBore.getCommonData().setdTimCreation(dateStr);
			wellBore.getCommonData().setdTimLastChange(dateStr);

			mongoTemplate.insert(wellBore);

		}
		}
		catch(WITSMLExceptions  we){
			// The new exception is built from the static WITSMLExceptions.CODE rather than from
			// anything read off we.
			throw new WITSMLExceptions(WITSMLExceptions.CODE);
		}
		catch(Exception e){
			// Any other error, such as a null wellBore or a failed insert, becomes -299.
			throw new WITSMLExceptions((short) -299);
		}
	}

	@Override
	public List<WellBore> getWellBores(WellBores bores) {
		// Only the first WellBore in the list supplies criteria, and the rest are ignored. A null
		// or empty list throws inside the try and is reported as -299.
		List<WellBore> wellBoreList = bores.getWellBoreList();
		Query query = new Query();
		try{
		if(wellBoreList.get(0).getUidWell()!=null && !"".equals(wellBoreList.get(0).getUidWell())){
			// Uids are quoted and anchored, so they match whole values ignoring case: w1 finds W1
			// but not W10, and characters such as . or * are taken literally.
			query.addCriteria(Criteria.where("uidWell").regex("^"+Pattern.quote(wellBoreList.get(0).getUidWell())+"$", "i"));
		}
		if(wellBoreList.get(0).getNameWell()!=null && !"".equals(wellBoreList.get(0).getNameWell())){
			// Other fields are quoted but not anchored, so they match anywhere in the stored text
			// ignoring case: abc finds XabcY.
			query.addCriteria(Criteria.where("nameWell").regex(Pattern.quote(wellBoreList.get(0).getNameWell()),"i"));
		}		
		
		if(wellBoreList.get(0).getNameWellBore()!=null && !"".equals(wellBoreList.get(0).getNameWellBore())){
			query.addCriteria(Criteria.where("nameWellBore").regex(Pattern.quote(wellBoreList.get(0).getNameWellBore()),"i"));
		}
		
		if(wellBoreList.get(0).getUidWellBore()!=null && !"".equals(wellBoreList.get(0).getUidWellBore())){
			query.addCriteria(Criteria.where("uidWellBore").regex("^"+Pattern.quote(wellBoreList.get(0).getUidWellBore())+"$", "i"));
		}
		if(wellBoreList.get(0).getTypeWellBore()!=null && !"".equals(wellBoreList.get(0).getTypeWellBore())){
			query.addCriteria(Criteria.where("typeWellBore").regex(Pattern.quote(wellBoreList.get(0).getTypeWellBore()),"i"));
		}
		
		if(wellBoreList.get(0).getStatusWellBore()!=null && !"".equals(wellBoreList.get(0).getStatusWellBore())){
			query.addCriteria(Criteria.where("statusWellBore").regex(Pattern.quote(wellBoreList.get(0).getStatusWellBore()),"i"));
		}		
		
		if(wellBoreList.get(0).getParentWellBore()!=null && !"".equals(wellBoreList.get(0).getParentWellBore())){
			query.addCriteria(Criteria.where("parentWellBore").regex(Pattern.quote(wellBoreList.get(0).getParentWellBore()),"i"));
		}
		
		if(wellBoreList.get(0).getNumberWellBore()!=null && !"".equals(wellBoreList.get(0).getNumberWellBore())){
			query.addCriteria(Criteria.where("numberWellBore").regex(Pattern.quote(wellBoreList.get(0).getNumberWellBore()),"i"));
		}
		
		if(wellBoreList.get(0).getSuffixApi()!=null && !"".equals(wellBoreList.get(0).getSuffixApi())){
			query.addCriteria(Criteria.where("suffixApi").regex(Pattern.quote(wellBoreList.get(0).getSuffixApi()),"i"));
		}		
		
		if(wellBoreList.get(0).getNumGovt()!=null && !"".equals(wellBoreList.get(0).getNumGovt())){
			query.addCriteria(Criteria.where("numGovt").regex(Pattern.quote(wellBoreList.get(0).getNumGovt()),"i"));
		}
		
		if(wellBoreList.get(0).getPurposeWellBore()!=null && !"".equals(wellBoreList.get(0).getPurposeWellBore())){
			query.addCriteria(Criteria.where("purposeWellBore").regex(Pattern.quote(wellBoreList.get(0).getPurposeWellBore()),"i"));
		}
		
		if(wellBoreList.get(0).getShape()!=null && !"".equals(wellBoreList.get(0).getShape())){
			query.addCriteria(Criteria.where("shape").regex(Pattern.quote(wellBoreList.get(0).getShape()),"i"));
		}
		
		if(wellBoreList.get(0).getdTimKickoff()!=null && !"".equals(wellBoreList.get(0).getdTimKickoff())){
			query.addCriteria(Criteria.where("dTimKickoff").regex(Pattern.quote(wellBoreList.get(0).getdTimKickoff()),"i"));
		}
		
		if(wellBoreList.get(0).getAchievedTD()!=null && !"".equals(wellBoreList.get(0).getAchievedTD())){
			query.addCriteria(Criteria.where("achievedTD").regex(Pattern.quote(wellBoreList.get(0).getAchievedTD()),"i"));
		}
		
		if(wellBoreList.get(0).getMdCurrent()!=null && !"".equals(wellBoreList.get(0).getMdCurrent())){
			// Measured values are strings here, since Pattern.quote takes a String, and they are
			// matched as text too: mdCurrent 12 finds 12, 120 and 3125.
			query.addCriteria(Criteria.where("mdCurrent").regex(Pattern.quote(wellBoreList.get(0).getMdCurrent()),"i"));
		}
		
		if(wellBoreList.get(0).getTvdcurrent()!=null && !"".equals(wellBoreList.get(0).getTvdcurrent())){
			query.addCriteria(Criteria.where("tvdcurrent").regex(Pattern.quote(wellBoreList.get(0).getTvdcurrent()),"i"));
		}
		
		if(wellBoreList.get(0).getMdKickoff()!=null && !"".equals(wellBoreList.get(0).getMdKickoff())){
			query.addCriteria(Criteria.where("mdKickoff").regex(Pattern.quote(wellBoreList.get(0).getMdKickoff()),"i"));
		}
		
		if(wellBoreList.get(0).getTvdKickoff()!=null && !"".equals(wellBoreList.get(0).getTvdKickoff())){
			query.addCriteria(Criteria.where("tvdKickoff").regex(Pattern.quote(wellBoreList.get(0).getTvdKickoff()),"i"));
		}

	
		if(wellBoreList.get(0).getMdPlanned()!=null && !"".equals(wellBoreList.get(0).getMdPlanned())){
			query.addCriteria(Criteria.where("mdPlanned").regex(Pattern.quote(wellBoreList.get(0).getMdPlanned()),"i"));
		}
	
		if(wellBoreList.get(0).getTvdPlanned()!=null && !"".equals(wellBoreList.get(0).getTvdPlanned())){
			query.addCriteria(Criteria.where("tvdPlanned").regex(Pattern.quote(wellBoreList.get(0).getTvdPlanned()),"i"));
		}
		
		if(wellBoreList.get(0).getMdSubSeaPlanned()!=null && !"".equals(wellBoreList.get(0).getMdSubSeaPlanned())){
			query.addCriteria(Criteria.where("mdSubSeaPlanned").regex(Pattern.quote(wellBoreList.get(0).getMdSubSeaPlanned()),"i"));
		}
		
		if(wellBoreList.get(0).getTvdSubSeaPlanned()!=null && !"".equals(wellBoreList.get(0).getTvdSubSeaPlanned())){
			query.addCriteria(Criteria.where("tvdSubSeaPlanned").regex(Pattern.quote(wellBoreList.get(0).getTvdSubSeaPlanned()),"i"));
		}
		
		if(wellBoreList.get(0).getDayTarget()!=null && !"".equals(wellBoreList.get(0).getDayTarget())){
			query.addCriteria(Criteria.where("dayTarget").regex(Pattern.quote(wellBoreList.get(0).getDayTarget()),"i"));
		}
		
		
		
		// Criteria are ANDed; if no field is filled in, the query has no filter and returns every
		// wellbore.
		List<WellBore> outBoreList= mongoTemplate.find(query, WellBore.class);
		
		// An empty result is reported as the error -204, never returned as an empty list.
		if(outBoreList.size()==0 || outBoreList.isEmpty())
			throw new WITSMLExceptions((short) -204);
		
		return outBoreList;
		}
		
		catch(WITSMLExceptions  we){
			throw new WITSMLExceptions(WITSMLExceptions.CODE);
		}
		catch(Exception e){
			throw new WITSMLExceptions((short) -299);
		}
	}

	@Override
	public void updateWellBore(WellBore wellBore) {
		try{
		// A null wellBore returns without error or change.
		if(wellBore!=null){
			Query query = new Query();
	    	String wellBoreUid = wellBore.getUidWellBore();
			// String.valueOf turns a null uid into the text null, so a missing uid looks for a
			// stored value spelled null rather than matching everything.
			query.addCriteria(Criteria.where("uidWell").regex("^"+Pattern.quote(String.valueOf(wellBore.getUidWell()))+"$", "i"));
			query.addCriteria(Criteria.where("uidWellBore").regex("^"+Pattern.quote(String.valueOf(wellBoreUid))+"$", "i"));
			
			// exists and updateFirst are separate calls; if the case-insensitive match hits
			// several documents, only the first is changed.
			if (mongoTemplate.exists(query, WellBore.class)) {
				Update updatedInfo = updatedWellBoreInfo(wellBore);
				mongoTemplate.updateFirst(query, updatedInfo, WellBore.class);
			}else{
				// Gives -204 when no wellbore has these uids.
				throw new WITSMLExceptions((short) -204);
			}
		}
		}
		catch(WITSMLExceptions  we){
			throw new WITSMLExceptions(WITSMLExceptions.CODE);
		}
		catch(Exception e){
			// In an update, -299 also covers a failure of exists or updateFirst.
			throw new WITSMLExceptions((short) -299);
		}
	}

	
	/**
	 * Builds a $set only for each non-null field, so a null leaves the stored value unchanged
	 * while an empty string overwrites it. The uid fields are never set, so the match keys stay as
	 * they were. Errors here become -299, which the first catch of updateWellBore then rethrows
	 * from WITSMLExceptions.CODE.
	 */
	private Update updatedWellBoreInfo(WellBore wellBore){

		Update update = new Update();
		try{
				
		if(wellBore.getNameWell()!=null){
			update.set("nameWell", wellBore.getNameWell());
		}
		if(wellBore.getNameWellBore()!=null){
			update.set("nameWellBore", wellBore.getNameWellBore());
		}
		if(wellBore.getParentWellBore()!=null){
			update.set("parentWellBore", wellBore.getParentWellBore());
		}
		if(wellBore.getParentWellBoreUidref()!=null){
			update.set("parentWellBoreUidref", wellBore.getParentWellBoreUidref());
		}
		if(wellBore.getNumberWellBore()!=null){
			update.set("numberWellBore", wellBore.getNumberWellBore());
		}
		if(wellBore.getSuffixApi()!=null){
			update.set("suffixApi", wellBore.getSuffixApi());
		}
		if(wellBore.getNumGovt()!=null){
			update.set("numGovt", wellBore.getNumGovt());
		}
		if(wellBore.getStatusWellBore()!=null){
			update.set("statusWellBore", wellBore.getStatusWellBore());
		}
		if(wellBore.getPurposeWellBore()!=null){
			update.set("purposeWellBore", wellBore.getPurposeWellBore());
		}
		if(wellBore.getTypeWellBore()!=null){
			update.set("typeWellBore", wellBore.getTypeWellBore());
		}
		if(wellBore.getShape()!=null){
			update.set("shape", wellBore.getShape());
		}
		if(wellBore.getdTimKickoff()!=null){
			update.set("dTimKickoff", wellBore.getdTimKickoff());
		}
		if(wellBore.getAchievedTD()!=null){
			update.set("achievedTD", wellBore.getAchievedTD());
		}
		if(wellBore.getMdCurrent()!=null){
			update.set("mdCurrent", wellBore.getMdCurrent());
		}
		if(wellBore.getWellBoreMdcurrentUom()!=null){
			update.set("wellBoreMdcurrentUom", wellBore.getWellBoreMdcurrentUom());
		}
		if(wellBore.getTvdcurrent()!=null){
			update.set("tvdcurrent", wellBore.getTvdcurrent());
		}
		if(wellBore.getWellBoreTvdcurrentUom()!=null){
			update.set("wellBoreTvdcurrentUom", wellBore.getWellBoreTvdcurrentUom());
		}
		if(wellBore.getMdKickoff()!=null){
			update.set("mdKickoff", wellBore.getMdKickoff());
		}
		if(wellBore.getWellBoreMdkickOffUom()!=null){
			update.set("wellBoreMdkickOffUom", wellBore.getWellBoreMdkickOffUom());
		}
		if(wellBore.getTvdKickoff()!=null){
			update.set("tvdKickoff", wellBore.getTvdKickoff());
		}
		if(wellBore.getWellBoreTvdkickOffUom()!=null){
			update.set("wellBoreTvdkickOffUom", wellBore.getWellBoreTvdkickOffUom());
		}
		if(wellBore.getMdPlanned()!=null){
			update.set("mdPlanned", wellBore.getMdPlanned());
		}
		if(wellBore.getWellBoreMdplannedUom()!=null){
			update.set("wellBoreMdplannedUom", wellBore.getWellBoreMdplannedUom());
		}
		if(wellBore.getWellBoreMdplannedDatum()!=null){
			update.set("wellBoreMdplannedDatum", wellBore.getWellBoreMdplannedDatum());
		}
		if(wellBore.getTvdPlanned()!=null){
			update.set("tvdPlanned", wellBore.getTvdPlanned());
		}
		if(wellBore.getWellBoreTvdplannedUom()!=null){
			update.set("wellBoreTvdplannedUom", wellBore.getWellBoreTvdplannedUom());
		}
		if(wellBore.getWellBoreTvdplannedDatum()!=null){
			update.set("wellBoreTvdplannedDatum", wellBore.getWellBoreTvdplannedDatum());
		}
		if(wellBore.getMdSubSeaPlanned()!=null){
			update.set("mdSubSeaPlanned", wellBore.getMdSubSeaPlanned());
		}
		if(wellBore.getWellBoreMdsubseaplannedUom()!=null){
			update.set("wellBoreMdsubseaplannedUom", wellBore.getWellBoreMdsubseaplannedUom());
		}
		if(wellBore.getTvdSubSeaPlanned()!=null){
			update.set("tvdSubSeaPlanned", wellBore.getTvdSubSeaPlanned());
		}
		if(wellBore.getWellBoreTvdsubseaplannedUom()!=null){
			update.set("wellBoreTvdsubseaplannedUom", wellBore.getWellBoreTvdsubseaplannedUom());
		}
		if(wellBore.getDayTarget()!=null){
			update.set("dayTarget", wellBore.getDayTarget());
		}
		if(wellBore.getDayTargetUom()!=null){
			update.set("dayTargetUom", wellBore.getDayTargetUom());
		}	
		Calendar cal = Calendar.getInstance();
		Date date = cal.getTime();
		// Same UTC format as in insert.
		SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'");
		sdf.setTimeZone(TimeZone.getTimeZone("UTC"));
		String dateStr = sdf.format(date);
			
		// The dotted path sets only this nested field and keeps dTimCreation and the rest of
		// commonData. It is set on every update, even when no other field is.
		update.set("commonData.dTimLastChange", dateStr);	
	}		
	catch(Exception e){
		throw new WITSMLExceptions((short) -299);
	}		
		return update;
	}

	@Override
	public void deleteWellBore(WellBore wellBore) {
		 try{
		   // A null wellBore returns without error.
		   if(wellBore != null){
			    Query query = new Query();
			    String wellBoreUid = wellBore.getUidWellBore();
		    	String wellUid = wellBore.getUidWell();
				query.addCriteria(Criteria.where("uidWell").regex("^"+Pattern.quote(String.valueOf(wellUid))+"$", "i"));
				query.addCriteria(Criteria.where("uidWellBore").regex("^"+Pattern.quote(String.valueOf(wellBoreUid))+"$", "i"));
				// remove deletes every matching document, whereas updateWellBore changes only the
				// first; when nothing matches, the result is -204.
				if (mongoTemplate.exists(query, WellBore.class)) {
					mongoTemplate.remove(query, WellBore.class);
				}else{
					throw new WITSMLExceptions((short) -204);
				}
			}
			}
		 	catch(WITSMLExceptions  we){
				throw new WITSMLExceptions(WITSMLExceptions.CODE);
			}
			catch(Exception e){
				throw new WITSMLExceptions((short) -299);
			}
	}

	
	
	/**
	 * Checks first, so repeated calls do no harm; insertWellBore calls it before each insert.
	 */
	public void createCollection(){
		if(!mongoTemplate.collectionExists(WellBore.class)){
			mongoTemplate.createCollection(WellBore.class);
		}
	}
	
	/**
	 * Drops the collection and all its wellbores if it exists; nothing in this class calls it.
	 */
	public void dropCollection(){
		if(mongoTemplate.collectionExists(WellBore.class)){
			mongoTemplate.dropCollection(WellBore.class);
		}
	}

}
