/*
 * Lists the uids stored in five MongoDB collections, reading each document a cursor returns and
 * keeping only the uid fields. Well uids come back as they are. For wellbores, logs, mud logs and
 * trajectories, the parent uids are joined with "###" into one key per document, in the order the
 * cursor yields them.
 */
package com.bribevex.dao;

import com.mongodb.BasicDBObject;
import com.mongodb.DBCursor;
import com.mongodb.DBObject;

import java.util.ArrayList;
import java.util.List;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.data.mongodb.core.MongoTemplate;

public class DataDAO {
	@Autowired
	MongoTemplate mongoTemplate;

	public void setMongoTemplate(MongoTemplate mongoTemplate) {
		this.mongoTemplate = mongoTemplate;
	}

	public List<String> getWellUids() {
		List<String> wellUids = new ArrayList<String>();
		// Reads collection "well" with a projection on uidWell; a document without that field adds
		// null to the list.
		DBCursor outWellList = mongoTemplate.getCollection("well").find(null,
				new BasicDBObject("uidWell", ""));
		while (outWellList.hasNext()) {
			DBObject result = outWellList.next();
			String value = (String) result.get("uidWell");
			wellUids.add(value);
		}
		return wellUids;
	}

	public List<String> getWellBoreUids() {
		List<String> wellBoreUids = new ArrayList<String>();
		DBObject keys = new BasicDBObject();
		keys.put("uidWell", "");
		keys.put("uidWellBore", "");
		DBCursor outBoreList = mongoTemplate.getCollection("wellBore").find(
				null, keys);
		while (outBoreList.hasNext()) {
			DBObject result = outBoreList.next();
			// For example, uidWell "W1" and uidWellBore "B1" give "W1###B1"; a missing field is
			// concatenated as the text "null".
			String value = result.get("uidWell") + "###"
					+ result.get("uidWellBore");
			wellBoreUids.add(value);
		}
		return wellBoreUids;
	}

	public List<String> getLogUids() {
		List<String> logUids = new ArrayList<String>();
		DBObject keys = new BasicDBObject();
		keys.put("uidWell", "");
		keys.put("uidWellBore", "");
		keys.put("uidLog", "");
		// Reads the collection "groupLog" and builds the key uidWell###uidWellBore###uidLog.
		DBCursor outLogList = mongoTemplate.getCollection("groupLog").find(null,
				keys);
		while (outLogList.hasNext()) {
			DBObject result = outLogList.next();
			String value = result.get("uidWell") + "###"
					+ result.get("uidWellBore") + "###"
					+ result.get("uidLog");
			logUids.add(value);
		}
		return logUids;
	}

	public List<String> getMudLogUids() {
		List<String> mudLogUids = new ArrayList<String>();
		DBObject keys = new BasicDBObject();
		keys.put("uidWell", "");
		keys.put("uidWellBore", "");
		keys.put("uidMudLog", "");
		// Uses the same three-part key as getLogUids, with uidMudLog last.
		DBCursor outMudLogList = mongoTemplate.getCollection("mudLog").find(null,
				keys);
		while (outMudLogList.hasNext()) {
			DBObject result = outMudLogList.next();
			String value = result.get("uidWell") + "###"
					+ result.get("uidWellBore") + "###"
					+ result.get("uidMudLog");
			mudLogUids.add(value);
		}
		return mudLogUids;
	}

	public List<String> getTrajectoryUids() {
		List<String> trajectoryUids = new ArrayList<String>();
		DBObject keys = new BasicDBObject();
		keys.put("uidWell", "");
		keys.put("uidWellBore", "");
		keys.put("uidTrajectory", "");
		// Uses the same three-part key again, with uidTrajectory last.
		DBCursor outTrajectoryList = mongoTemplate.getCollection("trajectory").find(null,
				keys);
		while (outTrajectoryList.hasNext()) {
			DBObject result = outTrajectoryList.next();
			String value = result.get("uidWell") + "###"
					+ result.get("uidWellBore") + "###"
					+ result.get("uidTrajectory");
			trajectoryUids.add(value);
		}
		return trajectoryUids;
	}

}
