/*
 * Contract for adding, querying, updating and deleting Trajectory records; the query takes a
 * Trajectorys value and returns a list.
 */
package com.bribevex.dao;

import com.bribevex.core.bo.trajectory.Trajectory;
import com.bribevex.core.bo.trajectory.Trajectorys;

import java.util.List;

public interface ITrajectoryDAO {
	public void insertTrajectory(Trajectory trajectory) throws Exception;

	public List<Trajectory> getTrajectorys(Trajectorys trajectorys);

	public void updateTrajectory(Trajectory trajectory) throws Exception;

	public void deleteTrajectory(Trajectory trajectory) throws Exception;

}
