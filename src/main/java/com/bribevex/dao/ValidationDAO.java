/*
 * Reads identifier fields from the well, wellBore, groupLog, mudLog and trajectory collections and
 * returns each document's identifiers as one string, joined with ## where a record is keyed by
 * several uids. Each method passes a keys object as the projection of find, iterates the whole
 * cursor and keeps the cursor's order, with no sorting or removal of duplicates.
 */
package com.bribevex.dao;

import com.mongodb.BasicDBObject;
import com.mongodb.DBCollection;
import com.mongodb.DBCursor;
import com.mongodb.DBObject;

import java.util.ArrayList;
import java.util.List;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.data.mongodb.core.MongoTemplate;

public class ValidationDAO {

	@Autowired
	MongoTemplate mongoTemplate;

	public void setMongoTemplate(MongoTemplate mongoTemplate) {
		this.mongoTemplate = mongoTemplate;
	}
	
	public List<String> getWellList(){
		List<String> wellUids=new ArrayList<String>();
		DBCursor outWellList;
		DBObject keys = new BasicDBObject();
		keys.put("uidWell", "");
		DBCollection col = mongoTemplate.getCollection("well");
		// A null query applies no filter, so every document in the collection is read.
		outWellList = col.find(null, keys);
		while (outWellList.hasNext()) {
			DBObject result = outWellList.next();
			
			// The cast requires a string; a document without uidWell adds null to the list, and a
			// non-string value throws ClassCastException.
			String value = (String) result.get("uidWell");
			
			wellUids.add(value);
		}
		
		return wellUids;
	}
	
public List<String> getWellWellBoreList(){
	List<String> wellBoreUids=new ArrayList<String>();
		
		DBCursor outBoreList;
		DBObject keys = new BasicDBObject();
		keys.put("uidWell", "");
		keys.put("uidWellBore", "");
		
		DBCollection col = mongoTemplate.getCollection("wellBore");
		outBoreList = col.find(null, keys);
		while (outBoreList.hasNext()) {
			  DBObject result = outBoreList.next();
		      
		      // Concatenation turns each value into text: uidWell W1 and uidWellBore B1 give
		      // W1##B1, the same form WellBoreDAOImpl uses as its cache key, while a missing field
		      // appears as the text null, as in W1##null.
		      String value = result.get("uidWell")+"##"+result.get("uidWellBore");
		      wellBoreUids.add(value);
		    }
			
		
		
		return wellBoreUids;
	}


public List<String> getWellWellBoreLogList(){
	List<String> logUids=new ArrayList<String>();
		
		DBCursor outLogList;
		DBObject keys = new BasicDBObject();
		keys.put("uidWell", "");
		keys.put("uidWellBore", "");
		keys.put("uidLog", "");
		
		DBCollection col = mongoTemplate.getCollection("groupLog");
		outLogList = col.find(null, keys);
		while (outLogList.hasNext()) {
			  DBObject result = outLogList.next();
		      
		      // Three parts in the order well, wellbore, log, for example W1##B1##L1; a missing
		      // part becomes null in the text.
		      String value = result.get("uidWell")+"##"+result.get("uidWellBore")+"##"+result.get("uidLog");
		      logUids.add(value);
		    }
			
		
		
		return logUids;
	}

public List<String> getWellWellBoreMudLogList(){
	List<String> mudLogUids=new ArrayList<String>();
		
		DBCursor outMudLogList;
		DBObject keys = new BasicDBObject();
		keys.put("uidWell", "");
		keys.put("uidWellBore", "");
		keys.put("uidMudLog", "");
		
		DBCollection col = mongoTemplate.getCollection("mudLog");
		outMudLogList = col.find(null, keys);
		while (outMudLogList.hasNext()) {
			  DBObject result = outMudLogList.next();
		      
		      // Same three-part form, with uidMudLog last.
		      String value = result.get("uidWell")+"##"+result.get("uidWellBore")+"##"+result.get("uidMudLog");
		      mudLogUids.add(value);
		    }
			
		
		
		return mudLogUids;
	}

public List<String> getWellWellBoreTrajectoryList(){
	List<String> trajectoryUids=new ArrayList<String>();
		
		DBCursor outTrajectoryList;
		DBObject keys = new BasicDBObject();
		keys.put("uidWell", "");
		keys.put("uidWellBore", "");
		keys.put("uidTrajectory", "");
		
		DBCollection col = mongoTemplate.getCollection("trajectory");
		outTrajectoryList = col.find(null, keys);
		while (outTrajectoryList.hasNext()) {
			  DBObject result = outTrajectoryList.next();
		      
		      // Same three-part form, with uidTrajectory last.
		      String value = result.get("uidWell")+"##"+result.get("uidWellBore")+"##"+result.get("uidTrajectory");
		      trajectoryUids.add(value);
		    }
			
		
		
		return trajectoryUids;
	}

}
