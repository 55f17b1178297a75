package com.bribevex.core.bo.wellbore;

import java.util.List;

/**
 * Query container for wellbores: the first wellbore of the list is the search template.
 */
public class WellBores {

	private List<WellBore> wellBoreList;

	public List<WellBore> getWellBoreList() {
		return wellBoreList;
	}

	public void setWellBoreList(List<WellBore> wellBoreList) {
		this.wellBoreList = wellBoreList;
	}
}
