/*
 * Contract for adding, querying, updating and deleting Well records, queried through a Wells
 * value.
 */
package com.bribevex.dao;

import com.bribevex.core.bo.well.Well;
import com.bribevex.core.bo.well.Wells;

import java.util.List;

public interface IWellDAO {
	public void insertWell(Well well) throws Exception;

	public List<Well> getWells(Wells wells);

	public void updateWell(Well well) throws Exception;

	public void deleteWell(Well well) throws Exception;

}
