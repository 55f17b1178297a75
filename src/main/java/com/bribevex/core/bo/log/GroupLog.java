/*
 * Mutable log header that bundles well, wellbore and log uids and names, descriptive text, index
 * settings, curve descriptions, the row payload and time stamps. Almost every scalar is a string,
 * including counts and index bounds, so no numeric parsing or validation happens here. The lists
 * and the nested LogData and CommonData are stored and returned by reference, and any of them may
 * be null. It defines no equals or hashCode, so two headers compare by identity.
 */
package com.bribevex.core.bo.log;

import com.bribevex.core.bo.common.CommonData;

import java.util.List;

/**
 * A log header, stored in the "groupLog" collection; its rows travel in logData and are stored in "data".
 */
public class GroupLog {

	private String uidWell;
	private String uidWellBore;
	private String uidLog;
	private String nameWell;
	private String nameWellBore;
	private String nameLog;
	private String objectGrowing;
	/**
	 * A count held as text. It is not derived from logData, so it can disagree with the number of
	 * rows actually attached.
	 */
	private String dataRowCount;
	private String serviceCompany;
	private String runNumber;
	private String bhaRunNumber;
	private String pass;
	private String creationDate;
	private String description;
	/**
	 * Free text; no code here ties this value to which of the numeric or date-time bounds below is
	 * filled.
	 */
	private String indexType;
	private String direction;
	private String indexCurve;
	/**
	 * Note the lower-case i: the accessors are getColumnindex and setColumnindex, unlike
	 * getColumnIndex on LogCurveInfo, so the property names differ between the two classes.
	 */
	private String columnindex;
	/**
	 * A header-level value kept separate from the per-curve nullValue in LogCurveInfo; nothing in
	 * this class reconciles the two.
	 */
	private String nullValue;
	/**
	 * Index bounds are strings and are not checked against each other here, so a start greater
	 * than the end is accepted.
	 */
	private String startIndex;
	private String endIndex;
	/**
	 * The date-time bounds are held apart from the numeric ones, and both pairs may be set at
	 * once.
	 */
	private String startDateTimeIndex;
	private String endDateTimeIndex;
	private List<String> logParamList;
	/**
	 * Keeps the order given. Because LogCurveInfo equality is by uid, list contains and remove
	 * match curves by logcurveinfoUid alone.
	 */
	private List<LogCurveInfo> curvInfoList;
	/**
	 * Holds the rows themselves; setting it replaces the whole LogData reference rather than
	 * individual rows.
	 */
	private LogData logData;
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

	public String getUidLog() {
		return uidLog;
	}

	public void setUidLog(String uidLog) {
		this.uidLog = uidLog;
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

	public String getNameLog() {
		return nameLog;
	}

	public void setNameLog(String nameLog) {
		this.nameLog = nameLog;
	}

	public String getObjectGrowing() {
		return objectGrowing;
	}

	public void setObjectGrowing(String objectGrowing) {
		this.objectGrowing = objectGrowing;
	}

	public String getDataRowCount() {
		return dataRowCount;
	}

	public void setDataRowCount(String dataRowCount) {
		this.dataRowCount = dataRowCount;
	}

	public String getServiceCompany() {
		return serviceCompany;
	}

	public void setServiceCompany(String serviceCompany) {
		this.serviceCompany = serviceCompany;
	}

	public String getRunNumber() {
		return runNumber;
	}

	public void setRunNumber(String runNumber) {
		this.runNumber = runNumber;
	}

	public String getBhaRunNumber() {
		return bhaRunNumber;
	}

	public void setBhaRunNumber(String bhaRunNumber) {
		this.bhaRunNumber = bhaRunNumber;
	}

	public String getPass() {
		return pass;
	}

	public void setPass(String pass) {
		this.pass = pass;
	}

	public String getCreationDate() {
		return creationDate;
	}

	public void setCreationDate(String creationDate) {
		this.creationDate = creationDate;
	}

	public String getDescription() {
		return description;
	}

	public void setDescription(String description) {
		this.description = description;
	}

	public String getIndexType() {
		return indexType;
	}

	public void setIndexType(String indexType) {
		this.indexType = indexType;
	}

	public String getDirection() {
		return direction;
	}

	public void setDirection(String direction) {
		this.direction = direction;
	}

	public String getIndexCurve() {
		return indexCurve;
	}

	public void setIndexCurve(String indexCurve) {
		this.indexCurve = indexCurve;
	}

	public String getColumnindex() {
		return columnindex;
	}

	public void setColumnindex(String columnindex) {
		this.columnindex = columnindex;
	}

	public String getNullValue() {
		return nullValue;
	}

	public void setNullValue(String nullValue) {
		this.nullValue = nullValue;
	}

	public String getStartIndex() {
		return startIndex;
	}

	public void setStartIndex(String startIndex) {
		this.startIndex = startIndex;
	}

	public String getEndIndex() {
		return endIndex;
	}

	public void setEndIndex(String endIndex) {
		this.endIndex = endIndex;
	}

	public String getStartDateTimeIndex() {
		return startDateTimeIndex;
	}

	public void setStartDateTimeIndex(String startDateTimeIndex) {
		this.startDateTimeIndex = startDateTimeIndex;
	}

	public String getEndDateTimeIndex() {
		return endDateTimeIndex;
	}

	public void setEndDateTimeIndex(String endDateTimeIndex) {
		this.endDateTimeIndex = endDateTimeIndex;
	}

	public List<String> getLogParamList() {
		return logParamList;
	}

	public void setLogParamList(List<String> logParamList) {
		this.logParamList = logParamList;
	}

	public List<LogCurveInfo> getCurvInfoList() {
		return curvInfoList;
	}

	public void setCurvInfoList(List<LogCurveInfo> curvInfoList) {
		this.curvInfoList = curvInfoList;
	}

	public LogData getLogData() {
		return logData;
	}

	public void setLogData(LogData logData) {
		this.logData = logData;
	}

	public CommonData getCommonData() {
		return commonData;
	}

	public void setCommonData(CommonData commonData) {
		this.commonData = commonData;
	}
}
