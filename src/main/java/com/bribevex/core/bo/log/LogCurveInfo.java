/*
 * Mutable description of one log curve: mnemonic, unit, index range, column position, further text
 * fields and an optional list of axis definitions. Every scalar is a string, so index bounds and
 * column positions are neither parsed nor checked. Equality and hash depend on logcurveinfoUid
 * alone, so a list of curves can be searched or deduplicated by uid while every other field is
 * ignored.
 */
package com.bribevex.core.bo.log;

import com.bribevex.core.bo.common.AxisDefinition;

import java.util.List;
import java.util.Objects;

/**
 * Description of one curve (column) of a log; matched by logcurveinfoUid. The well datum is stored under "wellDatum".
 */
public class LogCurveInfo {

	private String logcurveinfoUid;
	private String mnemonic;
	/**
	 * A field or accessor named class would clash with the reserved word and with the final
	 * Object.getClass, so this name carries a suffix.
	 */
	private String classWitsml;
	private String unit;
	private String mnemAlias;
	/**
	 * Per-curve value held as text, independent of the header nullValue in GroupLog.
	 */
	private String nullValue;
	private String alternateIndex;
	/**
	 * The accessors are getWelldatum and setWelldatum, so JavaBeans introspection names the
	 * property welldatum, while the field itself is wellDatum.
	 */
	private String wellDatum;
	/**
	 * Each bound has its own unit string. The min and max units are set separately and may differ,
	 * because nothing here compares them.
	 */
	private String minIndex;
	private String minIndexUom;
	private String maxIndex;
	private String maxIndexUom;
	/**
	 * The date-time bounds are held apart from the numeric ones, and both pairs may be filled.
	 */
	private String minDateTimeIndex;
	private String maxDateTimeIndex;
	/**
	 * Kept as text and never checked here against the length of any Data row's array.
	 */
	private String columnIndex;
	private String curveDescription;
	private String sensorOffset;
	private String dataSource;
	private String densData;
	private String traceState;
	private String traceOrigin;
	private String typeLogData;
	/**
	 * Stored and returned by reference. Because AxisDefinition equality is by uid, contains and
	 * remove on this list match axes by uid alone.
	 */
	private List<AxisDefinition> axisDefinitionList;

	public String getLogcurveinfoUid() {
		return logcurveinfoUid;
	}

	public void setLogcurveinfoUid(String logcurveinfoUid) {
		this.logcurveinfoUid = logcurveinfoUid;
	}

	public String getMnemonic() {
		return mnemonic;
	}

	public void setMnemonic(String mnemonic) {
		this.mnemonic = mnemonic;
	}

	public String getClassWitsml() {
		return classWitsml;
	}

	public void setClassWitsml(String classWitsml) {
		this.classWitsml = classWitsml;
	}

	public String getUnit() {
		return unit;
	}

	public void setUnit(String unit) {
		this.unit = unit;
	}

	public String getMnemAlias() {
		return mnemAlias;
	}

	public void setMnemAlias(String mnemAlias) {
		this.mnemAlias = mnemAlias;
	}

	public String getNullValue() {
		return nullValue;
	}

	public void setNullValue(String nullValue) {
		this.nullValue = nullValue;
	}

	public String getAlternateIndex() {
		return alternateIndex;
	}

	public void setAlternateIndex(String alternateIndex) {
		this.alternateIndex = alternateIndex;
	}

	public String getWelldatum() {
		return wellDatum;
	}

	public void setWelldatum(String wellDatum) {
		this.wellDatum = wellDatum;
	}

	public String getMinIndex() {
		return minIndex;
	}

	public void setMinIndex(String minIndex) {
		this.minIndex = minIndex;
	}

	public String getMinIndexUom() {
		return minIndexUom;
	}

	public void setMinIndexUom(String minIndexUom) {
		this.minIndexUom = minIndexUom;
	}

	public String getMaxIndex() {
		return maxIndex;
	}

	public void setMaxIndex(String maxIndex) {
		this.maxIndex = maxIndex;
	}

	public String getMaxIndexUom() {
		return maxIndexUom;
	}

	public void setMaxIndexUom(String maxIndexUom) {
		this.maxIndexUom = maxIndexUom;
	}

	public String getMinDateTimeIndex() {
		return minDateTimeIndex;
	}

	public void setMinDateTimeIndex(String minDateTimeIndex) {
		this.minDateTimeIndex = minDateTimeIndex;
	}

	public String getMaxDateTimeIndex() {
		return maxDateTimeIndex;
	}

	public void setMaxDateTimeIndex(String maxDateTimeIndex) {
		this.maxDateTimeIndex = maxDateTimeIndex;
	}

	public String getColumnIndex() {
		return columnIndex;
	}

	public void setColumnIndex(String columnIndex) {
		this.columnIndex = columnIndex;
	}

	public String getCurveDescription() {
		return curveDescription;
	}

	public void setCurveDescription(String curveDescription) {
		this.curveDescription = curveDescription;
	}

	public String getSensorOffset() {
		return sensorOffset;
	}

	public void setSensorOffset(String sensorOffset) {
		this.sensorOffset = sensorOffset;
	}

	public String getDataSource() {
		return dataSource;
	}

	public void setDataSource(String dataSource) {
		this.dataSource = dataSource;
	}

	public String getDensData() {
		return densData;
	}

	public void setDensData(String densData) {
		this.densData = densData;
	}

	public String getTraceState() {
		return traceState;
	}

	public void setTraceState(String traceState) {
		this.traceState = traceState;
	}

	public String getTraceOrigin() {
		return traceOrigin;
	}

	public void setTraceOrigin(String traceOrigin) {
		this.traceOrigin = traceOrigin;
	}

	public String getTypeLogData() {
		return typeLogData;
	}

	public void setTypeLogData(String typeLogData) {
		this.typeLogData = typeLogData;
	}

	public List<AxisDefinition> getAxisDefinitionList() {
		return axisDefinitionList;
	}

	public void setAxisDefinitionList(List<AxisDefinition> axisDefinitionList) {
		this.axisDefinitionList = axisDefinitionList;
	}

	/**
	 * Two curves with a null uid are equal, and a curve with uid "GR1" equals any other with
	 * "GR1", whatever its mnemonic or unit.
	 */
	@Override
	public boolean equals(Object obj) {
		return obj instanceof LogCurveInfo && Objects.equals(logcurveinfoUid, ((LogCurveInfo) obj).logcurveinfoUid);
	}

	/**
	 * Stays consistent with equals by hashing the same field; a null uid hashes to 0.
	 */
	@Override
	public int hashCode() {
		return Objects.hashCode(logcurveinfoUid);
	}
}
