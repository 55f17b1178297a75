/*
 * Stores subscription records in MongoDB, keyed by the subscriptionId they carry, and keeps a UTC
 * updatedDate on each. Insert stamps both the created and updated dates. Update copies only the
 * non-null fields of the given object and refreshes updatedDate, while verify refreshes
 * updatedDate alone. Delete removes records by subscriptionId, and update, verify and delete each
 * ignore a null argument.
 */
package com.bribevex.dao;

import com.bribevex.core.bo.subscribe.SubscriptionData;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.TimeZone;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.data.mongodb.core.MongoTemplate;
import org.springframework.data.mongodb.core.query.Criteria;
import org.springframework.data.mongodb.core.query.Query;
import org.springframework.data.mongodb.core.query.Update;

public class SubscriptionDAOImpl {
	@Autowired
	MongoTemplate mongoTemplate;

	public void setMongoTemplate(MongoTemplate mongoTemplate) {
		this.mongoTemplate = mongoTemplate;
	}

	public String insertSubscriptionData(SubscriptionData subscriptionData)
			throws Exception {
		Calendar cal = Calendar.getInstance();
		Date date = cal.getTime();
		// Produces a UTC timestamp with milliseconds and a literal Z; every method here builds
		// updatedDate in this same format.
		SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'");
		sdf.setTimeZone(TimeZone.getTimeZone("UTC"));
		String dateStr = sdf.format(date);
		// The created and updated dates start out equal.
		subscriptionData.setCreatedDate(dateStr);
		subscriptionData.setUpdatedDate(dateStr);
		mongoTemplate.insert(subscriptionData);
		// The id is read after the insert, so the method returns whatever value the object holds
		// at that point.
		return subscriptionData.getSubscriptionId();
	}

	public void updateSubscriptionData(SubscriptionData subscriptionData) {
		if (subscriptionData != null) {
			Query query = new Query();
			String subscriptionId = subscriptionData.getSubscriptionId();
			// This is an exact match on subscriptionId; updateFirst changes at most one matching
			// document, and an unknown id updates nothing.
			query.addCriteria(Criteria.where("subscriptionId")
					.is(subscriptionId));
			Update updatedInfo = updatedSubscriptionInfo(subscriptionData);
			mongoTemplate.updateFirst(query, updatedInfo, SubscriptionData.class);
		}
	}

	/**
	 * Builds a partial update: each field is set only when it is non-null, so a null field leaves
	 * the stored value unchanged and this path cannot set a field to null.
	 */
	private Update updatedSubscriptionInfo(SubscriptionData subscriptionData) {
		Update update = new Update();
		if (subscriptionData.getHostName() != null) {
			update.set("hostName", subscriptionData.getHostName());
		}
		if (subscriptionData.getHostPort() != null) {
			update.set("hostPort", subscriptionData.getHostPort());
		}
		if (subscriptionData.getHostProcess() != null) {
			update.set("hostProcess", subscriptionData.getHostProcess());
		}
		if (subscriptionData.getEncryptRequired() != null) {
			update.set("encryptRequired", subscriptionData.getEncryptRequired());
		}
		if (subscriptionData.getIdPub() != null) {
			update.set("idPub", subscriptionData.getIdPub());
		}
		if (subscriptionData.getRetryCount() != null) {
			update.set("retryCount", subscriptionData.getRetryCount());
		}
		if (subscriptionData.getUpdateInterval() != null) {
			update.set("updateInterval", subscriptionData.getUpdateInterval());
		}
		if (subscriptionData.getWells() != null) {
			update.set("wells", subscriptionData.getWells());
		}
		if (subscriptionData.getWellBores() != null) {
			update.set("wellBores", subscriptionData.getWellBores());
		}
		if (subscriptionData.getLogs() != null) {
			update.set("logs", subscriptionData.getLogs());
		}
		if (subscriptionData.getMudLogs() != null) {
			update.set("mudLogs", subscriptionData.getMudLogs());
		}
		if (subscriptionData.getTrajectorys() != null) {
			update.set("trajectorys", subscriptionData.getTrajectorys());
		}
		Calendar cal = Calendar.getInstance();
		Date date = cal.getTime();
		SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'");
		sdf.setTimeZone(TimeZone.getTimeZone("UTC"));
		String dateStr = sdf.format(date);
		// updatedDate is always set, so the returned Update is never empty, even when every other
		// field was null.
		update.set("updatedDate", dateStr);
		return update;
	}

	/**
	 * Rewrites only updatedDate for the matching subscription and changes no other field.
	 */
	public void verifySubscriptionData(SubscriptionData subscriptionData) {
		if (subscriptionData != null) {
			Query query = new Query();
			String subscriptionId = subscriptionData.getSubscriptionId();
			query.addCriteria(Criteria.where("subscriptionId")
					.is(subscriptionId));
			Update update = new Update();
			Calendar cal = Calendar.getInstance();
			Date date = cal.getTime();
			SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'");
			sdf.setTimeZone(TimeZone.getTimeZone("UTC"));
			String dateStr = sdf.format(date);
			update.set("updatedDate", dateStr);
			mongoTemplate.updateFirst(query, update, SubscriptionData.class);
		}
	}

	public void deleteSubscriptionData(SubscriptionData subscriptionData) {
		if (subscriptionData != null) {
			Query query = new Query();
			String subscriptionId = subscriptionData.getSubscriptionId();
			query.addCriteria(Criteria.where("subscriptionId")
					.is(subscriptionId));
			// remove deletes every document with this subscriptionId, not just the first one.
			mongoTemplate.remove(query, SubscriptionData.class);
		}
	}

	/**
	 * Guarded by an existence check, so repeat create or drop calls are no-ops.
	 */
	public void createCollection() {
		if (!mongoTemplate.collectionExists(SubscriptionData.class)) {
			mongoTemplate.createCollection(SubscriptionData.class);
		}
	}

	public void dropCollection() {
		if (mongoTemplate.collectionExists(SubscriptionData.class)) {
			mongoTemplate.dropCollection(SubscriptionData.class);
		}
	}

}
