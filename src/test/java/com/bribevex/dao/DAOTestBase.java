package com.bribevex.dao;

import com.bribevex.common.exception.WITSMLExceptions;
import com.bribevex.core.bo.common.Location;

import java.text.SimpleDateFormat;
import java.util.Set;
import java.util.TimeZone;

import de.bwaldvogel.mongo.MongoServer;
import de.bwaldvogel.mongo.backend.memory.MemoryBackend;

import org.junit.Assert;
import org.junit.BeforeClass;
import org.springframework.context.support.ClassPathXmlApplicationContext;
import org.springframework.data.mongodb.core.MongoTemplate;

/**
 * Starts mongo-java-server in-process on a free port, points mongo.port at it and loads
 * applicationContext.xml, once for all test classes.
 */
public abstract class DAOTestBase {

	protected static ClassPathXmlApplicationContext context;

	/** The collection names right after the context started. */
	protected static Set<String> collectionsAtStart;

	@BeforeClass
	public static void startContext() {
		if (context == null) {
			MongoServer server = new MongoServer(new MemoryBackend());
			server.bind("127.0.0.1", 0);
			System.setProperty("mongo.port", String.valueOf(server.getLocalAddress().getPort()));
			context = new ClassPathXmlApplicationContext("applicationContext.xml");
			collectionsAtStart = mongoTemplate().getCollectionNames();
		}
	}

	protected static <T> T bean(Class<T> type) {
		return context.getBean(type);
	}

	protected static MongoTemplate mongoTemplate() {
		return context.getBean(MongoTemplate.class);
	}

	protected static Location location(String uid, String latitude) {
		Location location = new Location();
		location.setLocationUid(uid);
		location.setLatitude(latitude);
		return location;
	}

	/** Runs the call and checks that it fails with the given code. */
	protected static void assertCode(int code, Call call) throws Exception {
		try {
			call.run();
			Assert.fail("expected " + code);
		} catch (WITSMLExceptions e) {
			Assert.assertEquals(code, WITSMLExceptions.CODE);
		}
	}

	/** Runs the call with the default time zone at UTC+05:30, as on a server away from UTC. */
	protected static void inOtherTimeZone(Call call) throws Exception {
		TimeZone zone = TimeZone.getDefault();
		TimeZone.setDefault(TimeZone.getTimeZone("Asia/Kolkata"));
		try {
			call.run();
		} finally {
			TimeZone.setDefault(zone);
		}
	}

	/** Checks that a stored "...'Z'" timestamp is the current UTC time, within a minute. */
	protected static void assertNowInUtc(String stamp) throws Exception {
		SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'");
		format.setTimeZone(TimeZone.getTimeZone("UTC"));
		Assert.assertTrue(stamp, Math.abs(format.parse(stamp).getTime() - System.currentTimeMillis()) < 60000);
	}

	protected interface Call {
		void run() throws Exception;
	}
}
