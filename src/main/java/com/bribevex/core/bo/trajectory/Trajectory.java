/*
 * Describes one trajectory of a wellbore: the uids and names that tie it to its well and wellbore,
 * the time and measured-depth range, correction and vertical-section settings, a parent reference,
 * its stations and shared common data. Every scalar is a string passed through its accessors
 * unchanged. The station list and the parent and common objects are held by reference, so changes
 * made through a getter's result show on this object. No equals or hashCode is declared, so two
 * headers compare equal only when they are the same instance.
 */
package com.bribevex.core.bo.trajectory;

import com.bribevex.core.bo.common.CommonData;
import com.bribevex.core.bo.common.RefWellBoreTrajectory;

import java.util.List;

/**
 * A trajectory header, stored in "trajectory"; its stations are stored in "trajectoryStation".
 */
public class Trajectory {

	/**
	 * Each station repeats these three uids alongside its own station uid.
	 */
	private String uidWell;
	private String uidWellBore;
	private String uidTrajectory;
	private String nameWell;
	private String nameWellBore;
	private String nameTrajectory;
	/**
	 * Times are kept as text, so ordering them needs parsing; a plain string compare orders them
	 * correctly only if both use the same fixed-width format.
	 */
	private String dTimTrajStart;
	private String dTimTrajEnd;
	/**
	 * These are stored independently of the stations: nothing here recomputes them when the
	 * station list changes, or checks that mdMn is not greater than mdMx.
	 */
	private String mdMn;
	private String mdMx;
	private String serviceCompany;
	private String magDeclUsed;
	private String gridCorUsed;
	private String aziVertSect;
	private String dispNsVertSectOrig;
	private String dispEwVertSectOrig;
	/**
	 * These three are strings, not booleans, so any true/false meaning rests on the exact text the
	 * source wrote and must be compared as text.
	 */
	private String definitive;
	private String memory;
	private String finalTraj;
	private String aziRef;
	private RefWellBoreTrajectory parentTrajectory;
	/**
	 * Stations compare equal by uidTrajectoryStation alone, so contains, indexOf and remove on
	 * this list match any station with the same uid, even if its other fields differ. The field is
	 * null until set, which is distinct from an empty list.
	 */
	private List<TrajectoryStation> trajectoryStationList;
	private CommonData commonData;

	public String getUidWell() {
		return uidWell;
	}

	public void setUidWell(String uidWell) {
		this.uidWell = uidWell;
	}

	public String getUidWellBore() {
		return uidWellBore;
	}

	public void setUidWellBore(String uidWellBore) {
		this.uidWellBore = uidWellBore;
	}

	public String getUidTrajectory() {
		return uidTrajectory;
	}

	public void setUidTrajectory(String uidTrajectory) {
		this.uidTrajectory = uidTrajectory;
	}

	public String getNameWell() {
		return nameWell;
	}

	public void setNameWell(String nameWell) {
		this.nameWell = nameWell;
	}

	public String getNameWellBore() {
		return nameWellBore;
	}

	public void setNameWellBore(String nameWellBore) {
		this.nameWellBore = nameWellBore;
	}

	public String getNameTrajectory() {
		return nameTrajectory;
	}

	public void setNameTrajectory(String nameTrajectory) {
		this.nameTrajectory = nameTrajectory;
	}

	public String getDTimTrajStart() {
		return dTimTrajStart;
	}

	public void setDTimTrajStart(String dTimTrajStart) {
		this.dTimTrajStart = dTimTrajStart;
	}

	public String getDTimTrajEnd() {
		return dTimTrajEnd;
	}

	public void setDTimTrajEnd(String dTimTrajEnd) {
		this.dTimTrajEnd = dTimTrajEnd;
	}

	public String getMdMn() {
		return mdMn;
	}

	public void setMdMn(String mdMn) {
		this.mdMn = mdMn;
	}

	public String getMdMx() {
		return mdMx;
	}

	public void setMdMx(String mdMx) {
		this.mdMx = mdMx;
	}

	public String getServiceCompany() {
		return serviceCompany;
	}

	public void setServiceCompany(String serviceCompany) {
		this.serviceCompany = serviceCompany;
	}

	public String getMagDeclUsed() {
		return magDeclUsed;
	}

	public void setMagDeclUsed(String magDeclUsed) {
		this.magDeclUsed = magDeclUsed;
	}

	public String getGridCorUsed() {
		return gridCorUsed;
	}

	public void setGridCorUsed(String gridCorUsed) {
		this.gridCorUsed = gridCorUsed;
	}

	public String getAziVertSect() {
		return aziVertSect;
	}

	public void setAziVertSect(String aziVertSect) {
		this.aziVertSect = aziVertSect;
	}

	public String getDispNsVertSectOrig() {
		return dispNsVertSectOrig;
	}

	public void setDispNsVertSectOrig(String dispNsVertSectOrig) {
		this.dispNsVertSectOrig = dispNsVertSectOrig;
	}

	public String getDispEwVertSectOrig() {
		return dispEwVertSectOrig;
	}

	public void setDispEwVertSectOrig(String dispEwVertSectOrig) {
		this.dispEwVertSectOrig = dispEwVertSectOrig;
	}

	public String getDefinitive() {
		return definitive;
	}

	public void setDefinitive(String definitive) {
		this.definitive = definitive;
	}

	public String getMemory() {
		return memory;
	}

	public void setMemory(String memory) {
		this.memory = memory;
	}

	public String getFinalTraj() {
		return finalTraj;
	}

	public void setFinalTraj(String finalTraj) {
		this.finalTraj = finalTraj;
	}

	public String getAziRef() {
		return aziRef;
	}

	public void setAziRef(String aziRef) {
		this.aziRef = aziRef;
	}

	public RefWellBoreTrajectory getParentTrajectory() {
		return parentTrajectory;
	}

	public void setParentTrajectory(RefWellBoreTrajectory parentTrajectory) {
		this.parentTrajectory = parentTrajectory;
	}

	/**
	 * Returns the live list rather than a copy, so adding or removing through the result changes
	 * this trajectory.
	 */
	public List<TrajectoryStation> getTrajectoryStationList() {
		return trajectoryStationList;
	}

	public void setTrajectoryStationList(List<TrajectoryStation> trajectoryStationList) {
		this.trajectoryStationList = trajectoryStationList;
	}

	public CommonData getCommonData() {
		return commonData;
	}

	public void setCommonData(CommonData commonData) {
		this.commonData = commonData;
	}
}
