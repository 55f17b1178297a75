package com.bribevex.core.bo.trajectory;

import java.util.List;

/**
 * Query container for trajectories: the first trajectory of the list is the search template.
 */
public class Trajectorys {

	private List<Trajectory> trajectoryList;

	public List<Trajectory> getTrajectoryList() {
		return trajectoryList;
	}

	public void setTrajectoryList(List<Trajectory> trajectoryList) {
		this.trajectoryList = trajectoryList;
	}
}
