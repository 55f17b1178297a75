/*
 * Holds one wellbore as flat strings: the uids of its well and itself, names, its parent by name
 * and by uid reference, and status, purpose, type and shape codes. It also holds a kickoff time
 * and a set of depths. Each depth is a value string with its own Uom string, and the planned
 * depths also have a Datum string. No field is parsed or validated, and equals and hashCode are
 * not overridden, so two wellbores with the same uids are still different objects.
 */
package com.bribevex.core.bo.wellbore;

import com.bribevex.core.bo.common.CommonData;

/**
 * A wellbore, stored in the "wellBore" collection.
 */
public class WellBore {

	/**
	 * Example copies uidWell from the stored well and builds the wellbore cache key as uidWell +
	 * "##" + uidWellBore, for example "W-123##WB-1".
	 */
	private String uidWell;
	private String uidWellBore;
	private String nameWell;
	private String nameWellBore;
	private String parentWellBore;
	/**
	 * parentWellBore and parentWellBoreUidref are separate strings. Setting one leaves the other
	 * unchanged, and nothing here keeps them consistent.
	 */
	private String parentWellBoreUidref;
	private String numberWellBore;
	private String suffixApi;
	private String numGovt;
	private String statusWellBore;
	private String purposeWellBore;
	private String typeWellBore;
	private String shape;
	/**
	 * Kept as text. getdTimKickoff and setdTimKickoff use a lower-case d, which gives the
	 * JavaBeans property name dTimKickoff.
	 */
	private String dTimKickoff;
	/**
	 * achievedTD is a String, not a boolean, so any text is stored as given.
	 */
	private String achievedTD;
	/**
	 * The current, kickoff and planned depths each pair a value string with a Uom field. The names
	 * follow differing patterns, such as tvdcurrent and wellBoreMdkickOffUom, and the accessors
	 * match them exactly, so bean-style mapping depends on these names as written.
	 */
	private String mdCurrent;
	private String wellBoreMdcurrentUom;
	private String tvdcurrent;
	private String wellBoreTvdcurrentUom;
	private String mdKickoff;
	private String wellBoreMdkickOffUom;
	private String tvdKickoff;
	private String wellBoreTvdkickOffUom;
	private String mdPlanned;
	private String wellBoreMdplannedUom;
	/**
	 * Only mdPlanned and tvdPlanned carry a Datum field; the current, kickoff and subsea planned
	 * values have a unit field but no datum field.
	 */
	private String wellBoreMdplannedDatum;
	private String tvdPlanned;
	private String wellBoreTvdplannedUom;
	private String wellBoreTvdplannedDatum;
	private String mdSubSeaPlanned;
	private String wellBoreMdsubseaplannedUom;
	private String tvdSubSeaPlanned;
	private String wellBoreTvdsubseaplannedUom;
	/**
	 * dayTarget is a text value paired with dayTargetUom, stored without conversion.
	 */
	private String dayTarget;
	private String dayTargetUom;
	/**
	 * Null until setCommonData is called; nothing in this class creates it.
	 */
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

	public String getParentWellBore() {
		return parentWellBore;
	}

	public void setParentWellBore(String parentWellBore) {
		this.parentWellBore = parentWellBore;
	}

	public String getParentWellBoreUidref() {
		return parentWellBoreUidref;
	}

	public void setParentWellBoreUidref(String parentWellBoreUidref) {
		this.parentWellBoreUidref = parentWellBoreUidref;
	}

	public String getNumberWellBore() {
		return numberWellBore;
	}

	public void setNumberWellBore(String numberWellBore) {
		this.numberWellBore = numberWellBore;
	}

	public String getSuffixApi() {
		return suffixApi;
	}

	public void setSuffixApi(String suffixApi) {
		this.suffixApi = suffixApi;
	}

	public String getNumGovt() {
		return numGovt;
	}

	public void setNumGovt(String numGovt) {
		this.numGovt = numGovt;
	}

	public String getStatusWellBore() {
		return statusWellBore;
	}

	public void setStatusWellBore(String statusWellBore) {
		this.statusWellBore = statusWellBore;
	}

	public String getPurposeWellBore() {
		return purposeWellBore;
	}

	public void setPurposeWellBore(String purposeWellBore) {
		this.purposeWellBore = purposeWellBore;
	}

	public String getTypeWellBore() {
		return typeWellBore;
	}

	public void setTypeWellBore(String typeWellBore) {
		this.typeWellBore = typeWellBore;
	}

	public String getShape() {
		return shape;
	}

	public void setShape(String shape) {
		this.shape = shape;
	}

	public String getdTimKickoff() {
		return dTimKickoff;
	}

	public void setdTimKickoff(String dTimKickoff) {
		this.dTimKickoff = dTimKickoff;
	}

	public String getAchievedTD() {
		return achievedTD;
	}

	public void setAchievedTD(String achievedTD) {
		this.achievedTD = achievedTD;
	}

	public String getMdCurrent() {
		return mdCurrent;
	}

	public void setMdCurrent(String mdCurrent) {
		this.mdCurrent = mdCurrent;
	}

	public String getWellBoreMdcurrentUom() {
		return wellBoreMdcurrentUom;
	}

	public void setWellBoreMdcurrentUom(String wellBoreMdcurrentUom) {
		this.wellBoreMdcurrentUom = wellBoreMdcurrentUom;
	}

	/**
	 * getTvdcurrent has a lower-case c, unlike getMdCurrent, so its property name is tvdcurrent.
	 */
	public String getTvdcurrent() {
		return tvdcurrent;
	}

	public void setTvdcurrent(String tvdcurrent) {
		this.tvdcurrent = tvdcurrent;
	}

	public String getWellBoreTvdcurrentUom() {
		return wellBoreTvdcurrentUom;
	}

	public void setWellBoreTvdcurrentUom(String wellBoreTvdcurrentUom) {
		this.wellBoreTvdcurrentUom = wellBoreTvdcurrentUom;
	}

	public String getMdKickoff() {
		return mdKickoff;
	}

	public void setMdKickoff(String mdKickoff) {
		this.mdKickoff = mdKickoff;
	}

	public String getWellBoreMdkickOffUom() {
		return wellBoreMdkickOffUom;
	}

	public void setWellBoreMdkickOffUom(String wellBoreMdkickOffUom) {
		this.wellBoreMdkickOffUom = wellBoreMdkickOffUom;
	}

	public String getTvdKickoff() {
		return tvdKickoff;
	}

	public void setTvdKickoff(String tvdKickoff) {
		this.tvdKickoff = tvdKickoff;
	}

	public String getWellBoreTvdkickOffUom() {
		return wellBoreTvdkickOffUom;
	}

	public void setWellBoreTvdkickOffUom(String wellBoreTvdkickOffUom) {
		this.wellBoreTvdkickOffUom = wellBoreTvdkickOffUom;
	}

	public String getMdPlanned() {
		return mdPlanned;
	}

	public void setMdPlanned(String mdPlanned) {
		this.mdPlanned = mdPlanned;
	}

	public String getWellBoreMdplannedUom() {
		return wellBoreMdplannedUom;
	}

	public void setWellBoreMdplannedUom(String wellBoreMdplannedUom) {
		this.wellBoreMdplannedUom = wellBoreMdplannedUom;
	}

	public String getWellBoreMdplannedDatum() {
		return wellBoreMdplannedDatum;
	}

	public void setWellBoreMdplannedDatum(String wellBoreMdplannedDatum) {
		this.wellBoreMdplannedDatum = wellBoreMdplannedDatum;
	}

	public String getTvdPlanned() {
		return tvdPlanned;
	}

	public void setTvdPlanned(String tvdPlanned) {
		this.tvdPlanned = tvdPlanned;
	}

	public String getWellBoreTvdplannedUom() {
		return wellBoreTvdplannedUom;
	}

	public void setWellBoreTvdplannedUom(String wellBoreTvdplannedUom) {
		this.wellBoreTvdplannedUom = wellBoreTvdplannedUom;
	}

	public String getWellBoreTvdplannedDatum() {
		return wellBoreTvdplannedDatum;
	}

	public void setWellBoreTvdplannedDatum(String wellBoreTvdplannedDatum) {
		this.wellBoreTvdplannedDatum = wellBoreTvdplannedDatum;
	}

	public String getMdSubSeaPlanned() {
		return mdSubSeaPlanned;
	}

	public void setMdSubSeaPlanned(String mdSubSeaPlanned) {
		this.mdSubSeaPlanned = mdSubSeaPlanned;
	}

	public String getWellBoreMdsubseaplannedUom() {
		return wellBoreMdsubseaplannedUom;
	}

	public void setWellBoreMdsubseaplannedUom(String wellBoreMdsubseaplannedUom) {
		this.wellBoreMdsubseaplannedUom = wellBoreMdsubseaplannedUom;
	}

	public String getTvdSubSeaPlanned() {
		return tvdSubSeaPlanned;
	}

	public void setTvdSubSeaPlanned(String tvdSubSeaPlanned) {
		this.tvdSubSeaPlanned = tvdSubSeaPlanned;
	}

	public String getWellBoreTvdsubseaplannedUom() {
		return wellBoreTvdsubseaplannedUom;
	}

	public void setWellBoreTvdsubseaplannedUom(String wellBoreTvdsubseaplannedUom) {
		this.wellBoreTvdsubseaplannedUom = wellBoreTvdsubseaplannedUom;
	}

	public String getDayTarget() {
		return dayTarget;
	}

	public void setDayTarget(String dayTarget) {
		this.dayTarget = dayTarget;
	}

	public String getDayTargetUom() {
		return dayTargetUom;
	}

	public void setDayTargetUom(String dayTargetUom) {
		this.dayTargetUom = dayTargetUom;
	}

	public CommonData getCommonData() {
		return commonData;
	}

	public void setCommonData(CommonData commonData) {
		this.commonData = commonData;
	}
}
