/*
 * Seeds and serves the server's capability and version records in MongoDB. insertCapabilities
 * stores one CapServers document built in code, updateCapabilities replaces the capServer field of
 * the first such document, and getCapabilities returns all of them. insertVersionInfo creates the
 * version collection if needed and adds one VersionInfo per data object. getSupportedVersions
 * joins the distinct version values into a comma-separated string. The insert methods do not check
 * for existing data, so each call adds new documents.
 */
package com.bribevex.dao;

import com.bribevex.core.bo.system.CapServer;
import com.bribevex.core.bo.system.CapServers;
import com.bribevex.core.bo.system.Contact;
import com.bribevex.core.bo.system.Function;
import com.bribevex.core.bo.system.VersionInfo;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.data.mongodb.core.MongoTemplate;
import org.springframework.data.mongodb.core.query.Query;
import org.springframework.data.mongodb.core.query.Update;
import org.springframework.util.StringUtils;

public class SystemDAOImpl implements ISystemDAO {
	@Autowired
	MongoTemplate mongoTemplate;

	public void setMongoTemplate(MongoTemplate mongoTemplate) {
		this.mongoTemplate = mongoTemplate;
	}

	public void insertCapabilities() {
		CapServers capServers = dataEntryForCapabilities();
		mongoTemplate.insert(capServers);
	}

	public List<CapServers> getCapabilities() {
		Query query = new Query();
		List<CapServers> capabilitiesList = mongoTemplate.find(query, CapServers.class);
		return capabilitiesList;
	}

	public void updateCapabilities(CapServers capServers) {
		// Both the wrapper and its capServer must be non-null, otherwise nothing is written.
		if (capServers != null && capServers.getCapServer() != null) {
			Query query = new Query();
			Update update = new Update();
			update.set("capServer", capServers.getCapServer());
			// The empty query matches any document, so updateFirst changes whichever CapServers
			// document the store returns first.
			mongoTemplate.updateFirst(query, update, CapServers.class);
		}
	}

	public void insertVersionInfo() {
		// Ensures the collection exists before the five inserts that follow.
		createVersionCollection();
		List<VersionInfo> versionList = dataEntryForVersions();
		Iterator<VersionInfo> itr = versionList.iterator();
		while (itr.hasNext()) {
			VersionInfo ver = itr.next();
			mongoTemplate.insert(ver);
		}
	}

	public List<VersionInfo> getVersionInfo() {
		Query query = new Query();
		List<VersionInfo> versionInfoList = mongoTemplate.find(query, VersionInfo.class);
		return versionInfoList;
	}
	
	public String getSupportedVersions() {
		String supportedVersions = "";
		List<String> versionInfoList = mongoTemplate.getCollection("versionInfo").distinct("version");
		// When no versions are found, the method returns the empty string it started with.
		if (versionInfoList != null && versionInfoList.size() > 0) {
			supportedVersions = StringUtils.collectionToCommaDelimitedString(versionInfoList);
		}
		return supportedVersions;
	}

	/**
	 * Guarded by an existence check, like the version collection methods below.
	 */
	public void createCollection() {
		if (!mongoTemplate.collectionExists(CapServers.class)) {
			mongoTemplate.createCollection(CapServers.class);
		}
	}

	public void dropCollection() {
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

	private CapServers dataEntryForCapabilities() {

		CapServers capServers = new CapServers();
		CapServer capServer = new CapServer();
		Function function = new Function();
		Contact contact = new Contact();
		List<Function> functionList = new ArrayList<Function>();
		List<String> dataObjectsList = new ArrayList<String>();

		contact.setName("Alex Morgan");
		contact.setEmail("witsml_support@vendor.example");
		contact.setPhone("0000-000-000-0000");

		function.setName("GetCap");
		dataObjectsList = new ArrayList<String>();
		dataObjectsList.add("capServer");
		function.setDataObject(dataObjectsList);
		functionList.add(function);

		// A new list and a new Function are made before each entry, so every function keeps its
		// own data-object list.
		dataObjectsList = new ArrayList<String>();
		function = new Function();
		function.setName("GetFromStore");
		dataObjectsList.add("log");
		dataObjectsList.add("mudLog");
		dataObjectsList.add("trajectory");
		dataObjectsList.add("well");
		dataObjectsList.add("wellbore");
		function.setDataObject(dataObjectsList);
		functionList.add(function);

		dataObjectsList = new ArrayList<String>();
		function = new Function();
		function.setName("DeleteFromStore");
		dataObjectsList.add("log");
		dataObjectsList.add("mudLog");
		dataObjectsList.add("trajectory");
		dataObjectsList.add("well");
		dataObjectsList.add("wellbore");
		function.setDataObject(dataObjectsList);
		functionList.add(function);

		dataObjectsList = new ArrayList<String>();
		function = new Function();
		// UpdateInStore covers only well and wellbore, while the get, delete and add entries cover
		// all five object types.
		function.setName("UpdateInStore");
		dataObjectsList.add("well");
		dataObjectsList.add("wellbore");
		function.setDataObject(dataObjectsList);
		functionList.add(function);

		dataObjectsList = new ArrayList<String>();
		function = new Function();
		function.setName("AddToStore");
		dataObjectsList.add("log");
		dataObjectsList.add("mudLog");
		dataObjectsList.add("trajectory");
		dataObjectsList.add("well");
		dataObjectsList.add("wellbore");
		function.setDataObject(dataObjectsList);
		functionList.add(function);

		// GetVersion is added with no data-object list.
		function = new Function();
		function.setName("GetVersion");
		functionList.add(function);

		capServer.setFunctionList(functionList);
		capServer.setApiVers("1.3.1");
		capServer.setContact(contact);
		capServer.setDescription("Example Vendor WITSML Server");
		capServer.setName("WITSML server");
		capServer.setSchemaVersion("1.3.1.1");
		capServer.setVendor("Example Vendor");
		capServer.setVersion("1.0.0.3");

		capServers.setCapServer(capServer);
		capServers.setVersion("1.3.1");

		return capServers;
	}

	private List<VersionInfo> dataEntryForVersions() {
		VersionInfo version = null;
		List<VersionInfo> versionList = new ArrayList<VersionInfo>();
		version = new VersionInfo();
		version.setDataObject("log");
		version.setVersion("1.3.1.1");
		versionList.add(version);
		version = new VersionInfo();
		version.setDataObject("mudLog");
		version.setVersion("1.3.1.1");
		versionList.add(version);
		version = new VersionInfo();
		version.setDataObject("trajectory");
		version.setVersion("1.3.1.1");
		versionList.add(version);
		version = new VersionInfo();
		version.setDataObject("well");
		version.setVersion("1.3.1.1");
		versionList.add(version);
		version = new VersionInfo();
		version.setDataObject("wellbore");
		version.setVersion("1.3.1.1");
		versionList.add(version);

		return versionList;
	}

}
