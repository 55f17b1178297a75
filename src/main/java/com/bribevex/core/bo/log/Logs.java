package com.bribevex.core.bo.log;

import java.util.List;

/**
 * Query container for logs: the first log is the template, the tag list names the requested elements ("data" for the rows).
 */
public class Logs {

	private List<GroupLog> logList;
	private List<String> tagList;

	public List<GroupLog> getLogList() {
		return logList;
	}

	public void setLogList(List<GroupLog> logList) {
		this.logList = logList;
	}

	public List<String> getTagList() {
		return tagList;
	}

	public void setTagList(List<String> tagList) {
		this.tagList = tagList;
	}
}
