/*
 * Mutable pair of references, one to a trajectory and one to a wellbore, each held as two strings:
 * a plain one and one suffixed UidRef. There is no equals or hashCode, so instances compare by
 * identity. Nothing enforces that the plain string is set together with its UidRef partner.
 */
package com.bribevex.core.bo.common;

/**
 * Reference to a parent trajectory, optionally in another wellbore.
 */
public class RefWellBoreTrajectory {

	private String trajectoryReference;
	private String trajectoryReferenceUidRef;
	private String wellBoreParent;
	private String wellBoreParentUidRef;

	public String getTrajectoryReference() {
		return trajectoryReference;
	}

	public void setTrajectoryReference(String trajectoryReference) {
		this.trajectoryReference = trajectoryReference;
	}

	public String getTrajectoryReferenceUidRef() {
		return trajectoryReferenceUidRef;
	}

	public void setTrajectoryReferenceUidRef(String trajectoryReferenceUidRef) {
		this.trajectoryReferenceUidRef = trajectoryReferenceUidRef;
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
