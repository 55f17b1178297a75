package com.bribevex.core.bo.mudlog;

import java.util.List;

/**
 * Query container for mudLogs: the first mudLog of the list is the search template.
 */
public class MudLogs {

	private List<MudLog> mudLogList;

	public List<MudLog> getMudLogList() {
		return mudLogList;
	}

	public void setMudLogList(List<MudLog> mudLogList) {
		this.mudLogList = mudLogList;
	}
}
