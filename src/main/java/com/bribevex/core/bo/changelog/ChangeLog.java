/*
 * Mutable holder for one change-log entry. Every field is free text with a plain getter and
 * setter, so nothing here checks format, range or presence, and a null simply stays null. It
 * defines no equals or hashCode, so two entries compare by identity.
 */
package com.bribevex.core.bo.changelog;

/**
 * One change-log record, stored in "changeLog".
 */
public class ChangeLog {

	private String changeLogUid;
	/**
	 * The accessors are named getDTimChange and setDTimChange, so JavaBeans introspection reports
	 * the property as DTimChange, not dTimChange.
	 */
	private String dTimChange;
	private String nameWell;
	private String nameWellbore;
	private String nameObject;
	private String uidWell;
	private String uidWellbore;
	private String uidObject;
	private String objectType;
	/**
	 * Held as text; nothing in this class limits it to a fixed set of values.
	 */
	private String lastChangeType;
	/**
	 * A string rather than a boolean, so any text is accepted unchanged.
	 */
	private String rtocPublished;

	public String getChangeLogUid() {
		return changeLogUid;
	}

	public void setChangeLogUid(String changeLogUid) {
		this.changeLogUid = changeLogUid;
	}

	public String getDTimChange() {
		return dTimChange;
	}

	public void setDTimChange(String dTimChange) {
		this.dTimChange = dTimChange;
	}

	public String getNameWell() {
		return nameWell;
	}

	public void setNameWell(String nameWell) {
		this.nameWell = nameWell;
	}

	public String getNameWellbore() {
		return nameWellbore;
	}

	public void setNameWellbore(String nameWellbore) {
		this.nameWellbore = nameWellbore;
	}

	public String getNameObject() {
		return nameObject;
	}

	public void setNameObject(String nameObject) {
		this.nameObject = nameObject;
	}

	public String getUidWell() {
		return uidWell;
	}

	public void setUidWell(String uidWell) {
		this.uidWell = uidWell;
	}

	public String getUidWellbore() {
		return uidWellbore;
	}

	public void setUidWellbore(String uidWellbore) {
		this.uidWellbore = uidWellbore;
	}

	public String getUidObject() {
		return uidObject;
	}

	public void setUidObject(String uidObject) {
		this.uidObject = uidObject;
	}

	public String getObjectType() {
		return objectType;
	}

	public void setObjectType(String objectType) {
		this.objectType = objectType;
	}

	public String getLastChangeType() {
		return lastChangeType;
	}

	public void setLastChangeType(String lastChangeType) {
		this.lastChangeType = lastChangeType;
	}

	public String getRtocPublished() {
		return rtocPublished;
	}

	public void setRtocPublished(String rtocPublished) {
		this.rtocPublished = rtocPublished;
	}
}
