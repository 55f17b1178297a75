/*
 * Contract for adding, querying, updating and deleting MudLog records; the query takes a MudLogs
 * value.
 */
package com.bribevex.dao;

import com.bribevex.core.bo.mudlog.MudLog;
import com.bribevex.core.bo.mudlog.MudLogs;

import java.util.List;

public interface IMudLogDAO {
	public void insertMudLogs(MudLog mudLog) throws Exception;

	public List<MudLog> getMudLogs(MudLogs mudLogs);

	public void updateMudLog(MudLog mudLog) throws Exception;

	public void deleteMudLog(MudLog mudLog) throws Exception;

}
