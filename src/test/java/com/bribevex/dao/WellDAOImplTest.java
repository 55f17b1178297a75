package com.bribevex.dao;

import static org.junit.Assert.assertEquals;

import com.bribevex.core.bo.well.Well;
import com.bribevex.core.bo.well.Wells;

import java.util.Collections;
import java.util.List;

import org.junit.Test;

public class WellDAOImplTest extends DAOTestBase {

	private static Wells template(Well well) {
		Wells wells = new Wells();
		wells.setWellList(Collections.singletonList(well));
		return wells;
	}

	private static Well well(String uid, String name) {
		Well well = new Well();
		well.setUidWell(uid);
		well.setNameWell(name);
		return well;
	}

	@Test
	public void insertedWellIsFoundByGetWells() throws Exception {
		IWellDAO dao = bean(IWellDAO.class);
		dao.insertWell(well("W-insert", "Insert well"));

		List<Well> found = dao.getWells(template(well("W-insert", null)));
		assertEquals(1, found.size());
		assertEquals("Insert well", found.get(0).getNameWell());
	}
}
