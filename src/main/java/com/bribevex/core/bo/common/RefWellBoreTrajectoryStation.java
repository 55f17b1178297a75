/*
 * Mutable set of three references, to a station, a trajectory and a wellbore, each held as a plain
 * string and a separate string suffixed UidRef. The fields are independent text with no checks, so
 * a station reference may be set without its trajectory or wellbore. Equality is by identity,
 * since neither equals nor hashCode is overridden.
 */
package com.bribevex.core.bo.common;

/**
 * Reference to the station that a trajectory station was taken from.
 */
public class RefWellBoreTrajectoryStation {

	private String stationReference;
	/**
	 * Stored apart from stationReference; setting one never updates the other.
	 */
	private String stationReferenceUidRef;
	private String trajectoryParent;
	private String trajectoryParentUidRef;
	private String wellBoreParent;
	private String wellBoreParentUidRef;

	public String getStationReference() {
		return stationReference;
	}

	public void setStationReference(String stationReference) {
		this.stationReference = stationReference;
	}

	public String getStationReferenceUidRef() {
		return stationReferenceUidRef;
	}

	public void setStationReferenceUidRef(String stationReferenceUidRef) {
		this.stationReferenceUidRef = stationReferenceUidRef;
	}

	public String getTrajectoryParent() {
		return trajectoryParent;
	}

	public void setTrajectoryParent(String trajectoryParent) {
		this.trajectoryParent = trajectoryParent;
	}

	public String getTrajectoryParentUidRef() {
		return trajectoryParentUidRef;
	}

	public void setTrajectoryParentUidRef(String trajectoryParentUidRef) {
		this.trajectoryParentUidRef = trajectoryParentUidRef;
	}

	public String getWellBoreParent() {
		return wellBoreParent;
	}

	public void setWellBoreParent(String wellBoreParent) {
		this.wellBoreParent = wellBoreParent;
	}

	public String getWellBoreParentUidRef() {
		return wellBoreParentUidRef;
	}

	public void setWellBoreParentUidRef(String wellBoreParentUidRef) {
		this.wellBoreParentUidRef = wellBoreParentUidRef;
	}
}
