/*
 * Contract for writing change-log entries, setting one entry's rtocPublished value by uid, and
 * listing entries; each method declares throws Exception.
 */
package com.bribevex.dao;

import com.bribevex.core.bo.changelog.ChangeLog;

import java.util.List;

public interface IChangeLogDAO {

	public void insertChangeLog(String nameWell, String nameWellbore,
			String nameObject, String uidWell, String uidWellbore,
			String uidObject, String objectType, String operation)
			throws Exception;

	public void updateChangeLog(String changeLogUid, String rtocPublished)
			throws Exception;

	public List<ChangeLog> retrieveData() throws Exception;

}
