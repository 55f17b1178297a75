/*
 * Makes sure the MongoDB collections mapped to CapServers and VersionInfo exist, creating each one
 * only when it is absent, and can drop them again. insertCollectionsOnLoad runs both create steps
 * and inserts no documents.
 */
package com.bribevex.dao;

import com.bribevex.core.bo.system.CapServers;
import com.bribevex.core.bo.system.VersionInfo;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.data.mongodb.core.MongoTemplate;

public class InitiateCollectionDAOImpl {
	@Autowired
	MongoTemplate mongoTemplate;

	public void setMongoTemplate(MongoTemplate mongoTemplate) {
		this.mongoTemplate = mongoTemplate;
	}

	public void insertCollectionsOnLoad() {
		createCapServerCollection();
		createVersionCollection();
	}

	public void createCapServerCollection() {
		// The existence check makes repeat calls a no-op; each create and drop method here is
		// guarded the same way.
		if (!mongoTemplate.collectionExists(CapServers.class)) {
			mongoTemplate.createCollection(CapServers.class);
		}
	}

	public void dropCapServerCollection() {
		if (mongoTemplate.collectionExists(CapServers.class)) {
			mongoTemplate.dropCollection(CapServers.class);
		}
	}

	public void createVersionCollection() {
		if (!mongoTemplate.collectionExists(VersionInfo.class)) {
			mongoTemplate.createCollection(VersionInfo.class);
		}
	}

	public void dropVersionCollection() {
		if (mongoTemplate.collectionExists(VersionInfo.class)) {
			mongoTemplate.dropCollection(VersionInfo.class);
		}
	}

}
