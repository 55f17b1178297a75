/*
 * Mutable holder for one log row. Three uid strings place it under a well, wellbore and log, and
 * keyData holds the index as text. depthData and timeData are typed Float and Date fields that are
 * set separately, and nothing keeps them in step with keyData. Equality and hash use keyData only.
 */
package com.bribevex.core.bo.log;

import java.util.Date;
import java.util.Objects;

/**
 * One data row of a log, stored in the "data" collection; matched by keyData, the index value as text.
 */
public class Data {

	private String uidWell;
	private String uidWellBore;
	private String uidLog;
	private String keyData;
	private Float depthData;
	private Date timeData;
	/**
	 * The array is stored and returned as the same reference, so changing the returned array
	 * changes this row.
	 */
	private String[] data;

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

	public String getUidLog() {
		return uidLog;
	}

	public void setUidLog(String uidLog) {
		this.uidLog = uidLog;
	}

	public String getKeyData() {
		return keyData;
	}

	public void setKeyData(String keyData) {
		this.keyData = keyData;
	}

	public Float getDepthData() {
		return depthData;
	}

	public void setDepthData(Float depthData) {
		this.depthData = depthData;
	}

	public Date getTimeData() {
		return timeData;
	}

	public void setTimeData(Date timeData) {
		this.timeData = timeData;
	}

	public String[] getData() {
		return data;
	}

	public void setData(String[] data) {
		this.data = data;
	}

	/**
	 * uidLog and the other uids are ignored, so rows keyed "100.5" in two different logs compare
	 * equal.
	 */
	@Override
	public boolean equals(Object obj) {
		return obj instanceof Data && Objects.equals(keyData, ((Data) obj).keyData);
	}

	@Override
	public int hashCode() {
		return Objects.hashCode(keyData);
	}
}
