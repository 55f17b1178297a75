/*
 * Records changes to wells, wellbores and their objects as ChangeLog documents in MongoDB.
 * insertChangeLog writes each entry with rtocPublished "N", retrieveData finds entries by that
 * flag, and updateChangeLog sets a new flag value on one entry found by uid. When nothing matches,
 * code -204 is raised, and the catch then replaces it with a WITSMLExceptions built from
 * WITSMLExceptions.CODE; any other error becomes -299.
 */
package com.bribevex.dao;

import com.bribevex.common.exception.WITSMLExceptions;
import com.bribevex.core.bo.changelog.ChangeLog;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.TimeZone;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.data.mongodb.core.MongoTemplate;
import org.springframework.data.mongodb.core.query.Criteria;
import org.springframework.data.mongodb.core.query.Query;
import org.springframework.data.mongodb.core.query.Update;

public class ChangeLogDAOImpl implements IChangeLogDAO {
	@Autowired
	MongoTemplate mongoTemplate;

	public void setMongoTemplate(MongoTemplate mongoTemplate) {
		this.mongoTemplate = mongoTemplate;
	}

	public void insertChangeLog(String nameWell, String nameWellbore,
			String nameObject, String uidWell, String uidWellbore,
			String uidObject, String objectType, String operation) {
		try {
			ChangeLog changeLog = new ChangeLog();
			Calendar cal = Calendar.getInstance();
			Date date = cal.getTime();
			SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'");
			sdf.setTimeZone(TimeZone.getTimeZone("UTC"));
			String dateStr = sdf.format(date);
			// The uid is "CL-", then the epoch milliseconds, then one random digit from 0 to 9;
			// for example, time 1234 and random 0.57 give "CL-12345".
			changeLog.setChangeLogUid("CL-" + date.getTime()
					+ (int) (Math.random() * 10));
			changeLog.setDTimChange(dateStr);
			changeLog.setNameWell(nameWell);
			changeLog.setNameWellbore(nameWellbore);
			changeLog.setNameObject(nameObject);
			changeLog.setUidWell(uidWell);
			changeLog.setUidWellbore(uidWellbore);
			changeLog.setUidObject(uidObject);
			changeLog.setObjectType(objectType);
			changeLog.setLastChangeType(operation);
			changeLog.setRtocPublished("N");
			mongoTemplate.insert(changeLog, "changeLog");
		} catch (Exception e) {
			// Any failure, the insert included, becomes code -299; WITSMLExceptions must be
			// unchecked, since this method declares no throws clause.
			throw new WITSMLExceptions((short) -299);
		}
	}

	public void updateChangeLog(String changeLogUid, String rtocPublished) {
		Query updateQuery = new Query();
		try {
			// The regex is unanchored and case-insensitive, so any uid containing the given text
			// matches, and updateFirst changes only the first match.
			updateQuery.addCriteria(Criteria.where("changeLogUid")
					.regex(changeLogUid, "i"));
			Update update = new Update();
			update.set("rtocPublished", rtocPublished);
			// The -204 thrown here is caught just below and rethrown with WITSMLExceptions.CODE
			// instead.
			if (!mongoTemplate.exists(updateQuery, ChangeLog.class)) {
				throw new WITSMLExceptions((short) -204);
			}
			mongoTemplate.updateFirst(updateQuery, update, ChangeLog.class);
		} catch (WITSMLExceptions we) {
			throw new WITSMLExceptions(WITSMLExceptions.CODE);
		} catch (Exception e) {
			throw new WITSMLExceptions((short) -299);
		}
	}

	public List<ChangeLog> retrieveData() {
		Query query = new Query();
		// The match is unanchored and case-insensitive, so any rtocPublished value containing n or
		// N is selected.
		query.addCriteria(Criteria.where("rtocPublished").regex("N", "i"));
		try {
			List<ChangeLog> outList = mongoTemplate.find(query, ChangeLog.class);
			// An empty result is raised as an error instead of being returned as an empty list.
			if (outList.size() == 0 || outList.isEmpty()) {
				throw new WITSMLExceptions((short) -204);
			}
			return outList;
		} catch (WITSMLExceptions we) {
			throw new WITSMLExceptions(WITSMLExceptions.CODE);
		} catch (Exception e) {
			throw new WITSMLExceptions((short) -299);
		}
	}

	/**
	 * The existence check makes repeat calls a no-op, and dropCollection guards the same way.
	 */
	public void createCollection() {
		if (!mongoTemplate.collectionExists(ChangeLog.class)) {
			mongoTemplate.createCollection(ChangeLog.class);
		}
	}

	public void dropCollection() {
		if (mongoTemplate.collectionExists(ChangeLog.class)) {
			mongoTemplate.dropCollection(ChangeLog.class);
		}
	}

}
