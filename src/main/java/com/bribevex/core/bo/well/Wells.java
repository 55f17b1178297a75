package com.bribevex.core.bo.well;

import java.util.List;

/**
 * Query container for wells: the first well of the list is the search template.
 */
public class Wells {

	private List<Well> wellList;

	public List<Well> getWellList() {
		return wellList;
	}

	public void setWellList(List<Well> wellList) {
		this.wellList = wellList;
	}
}
