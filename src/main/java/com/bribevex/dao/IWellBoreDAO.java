/*
 * Contract for adding, querying, updating and deleting WellBore records, with a WellBores value as
 * the query input.
 */
package com.bribevex.dao;

import com.bribevex.core.bo.wellbore.WellBore;
import com.bribevex.core.bo.wellbore.WellBores;

import java.util.List;

public interface IWellBoreDAO {
	public void insertWellBore(WellBore wellBore) throws Exception;

	public List<WellBore> getWellBores(WellBores wellBores);

	public void updateWellBore(WellBore wellBore) throws Exception;

	public void deleteWellBore(WellBore wellBore) throws Exception;

}
