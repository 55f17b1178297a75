/*
 * Contract for storing, querying, updating and deleting GroupLog records, plus fetching them by
 * well, wellbore and log uid for reporting.
 */
package com.bribevex.dao;

import com.bribevex.core.bo.log.GroupLog;
import com.bribevex.core.bo.log.Logs;

import java.util.List;

public interface ILogDAO {
	public void insertLogs(GroupLog groupLog) throws Exception;

	public List<GroupLog> getLogs(Logs logs);

	public void updateLog(GroupLog groupLog) throws Exception;

	public void deleteLog(GroupLog groupLog) throws Exception;

	public List<GroupLog> getLogsForReporting(String uidWell, String uidWellbore, String uidLog)
			throws Exception;

}
