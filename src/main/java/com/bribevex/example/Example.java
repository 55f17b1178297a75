/*
 * Runs the DAO layer end to end from a Spring context. It fills the uid caches, inserts a well and
 * a wellbore and caches their keys, then reads both back. It loads the return-code messages if
 * needed, inserts the same well again to show the error path, and stores and prints version info.
 * The context is closed in finally even when a step throws.
 */
package com.bribevex.example;

import com.bribevex.common.exception.WITSMLExceptions;
import com.bribevex.core.bo.well.Well;
import com.bribevex.core.bo.well.Wells;
import com.bribevex.core.bo.wellbore.WellBore;
import com.bribevex.core.bo.wellbore.WellBores;
import com.bribevex.dao.IExceptionsDAO;
import com.bribevex.dao.ISystemDAO;
import com.bribevex.dao.IWellBoreDAO;
import com.bribevex.dao.IWellDAO;
import com.bribevex.dao.ValidationDAO;

import com.mongodb.BasicDBObject;
import com.mongodb.DBCollection;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.util.Collections;

import net.sf.ehcache.Cache;
import net.sf.ehcache.Element;

import org.springframework.cache.ehcache.EhCacheCacheManager;
import org.springframework.context.support.ClassPathXmlApplicationContext;
import org.springframework.data.mongodb.core.MongoTemplate;

/**
 * The caller's part, in short: against a running MongoDB (or the stand-in of stubs/) it keeps the
 * uid caches filled, stores a well and a wellbore, reads them back, tries the same well again
 * (with the message of the code, from the shipped exceptions.json) and asks for the supported
 * versions.
 */
public class Example {

	public static void main(String[] args) throws Exception {
		ClassPathXmlApplicationContext context = new ClassPathXmlApplicationContext("applicationContext.xml");
		try {
			ValidationDAO validationDAO = context.getBean(ValidationDAO.class);
			EhCacheCacheManager cacheManager = context.getBean(EhCacheCacheManager.class);
			// getCache returns null for a name the configuration lacks, and the puts below would
			// then throw.
			Cache wellCache = cacheManager.getCacheManager().getCache("wellData");
			Cache wellBoreCache = cacheManager.getCacheManager().getCache("wellBoreData");
			for (String uid : validationDAO.getWellList()) {
				wellCache.put(new Element(uid, uid));
			}
			for (String uid : validationDAO.getWellWellBoreList()) {
				wellBoreCache.put(new Element(uid, uid));
			}

			Well well = new Well();
			// The time-based uid differs between runs, so each run's first insert uses a uid no
			// earlier run stored.
			well.setUidWell("W-" + System.currentTimeMillis());
			well.setNameWell("Example well");
			IWellDAO wellDAO = context.getBean(IWellDAO.class);
			wellDAO.insertWell(well);
			// The cache entry is added only after the insert returns, so a failed insert leaves
			// the cache unchanged.
			wellCache.put(new Element(well.getUidWell(), well.getUidWell()));

			WellBore wellBore = new WellBore();
			wellBore.setUidWell(well.getUidWell());
			wellBore.setUidWellBore("WB-1");
			wellBore.setNameWellBore("Example wellbore");
			IWellBoreDAO wellBoreDAO = context.getBean(IWellBoreDAO.class);
			wellBoreDAO.insertWellBore(wellBore);
			wellBoreCache.put(new Element(well.getUidWell() + "##WB-1", well.getUidWell() + "##WB-1"));

			Wells wells = new Wells();
			// The inserted well itself serves as the search template.
			wells.setWellList(Collections.singletonList(well));
			for (Well found : wellDAO.getWells(wells)) {
				// The creation time is read from the commonData of the returned well; the well
				// built above never set commonData.
				System.out.println("well " + found.getUidWell() + " " + found.getNameWell()
						+ " created " + found.getCommonData().getdTimCreation());
			}
			WellBores wellBores = new WellBores();
			wellBores.setWellBoreList(Collections.singletonList(wellBore));
			for (WellBore found : wellBoreDAO.getWellBores(wellBores)) {
				System.out.println("wellbore " + found.getUidWell() + "/" + found.getUidWellBore() + " "
						+ found.getNameWellBore());
			}

			// The return-code messages are data: load the shipped file once, as mongoimport would.
			DBCollection exceptions = context.getBean(MongoTemplate.class).getCollection("exceptions");
			// Loading only when the collection is empty keeps repeated runs from inserting the
			// messages twice; each line of the file is parsed as one JSON document.
			if (exceptions.count() == 0) {
				BufferedReader reader = new BufferedReader(new InputStreamReader(
						Example.class.getResourceAsStream("/exceptions.json"), "UTF-8"));
				for (String line = reader.readLine(); line != null; line = reader.readLine()) {
					exceptions.insert(BasicDBObject.parse(line));
				}
			}
			try {
				// The second insert of the same uid is expected to throw. The static
				// WITSMLExceptions.CODE then holds the code whose message is looked up in the
				// collection just loaded.
				wellDAO.insertWell(well);
			} catch (WITSMLExceptions e) {
				System.out.println("same well again: " + WITSMLExceptions.CODE + " "
						+ context.getBean(IExceptionsDAO.class).getBaseMsg(WITSMLExceptions.CODE));
			}

			ISystemDAO systemDAO = context.getBean(ISystemDAO.class);
			systemDAO.insertVersionInfo();
			System.out.println("supported versions: " + systemDAO.getSupportedVersions());
		} finally {
			context.close();
		}
	}
}
