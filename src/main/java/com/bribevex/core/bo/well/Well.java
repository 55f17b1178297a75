/*
 * Holds one well as a flat bean: identity and naming strings, licensing and location text,
 * operator data, status codes, and three measured quantities each split into value, unit and datum
 * strings. It also holds lists of datums, locations, reference points and coordinate systems, plus
 * a CommonData block. Every scalar, numbers and timestamps included, is a String, so no parsing or
 * unit conversion happens here and any text is accepted. Setters store the given reference and
 * getters return it. equals and hashCode are not overridden, so two wells with the same uidWell
 * are still different objects.
 */
package com.bribevex.core.bo.well;

import com.bribevex.core.bo.common.CommonData;
import com.bribevex.core.bo.common.Location;

import java.util.List;

/**
 * A well, stored in the "well" collection.
 */
public class Well {

	/**
	 * Example copies uidWell into each wellbore's uidWell and uses it as the well cache key, so it
	 * links a well to its wellbores; nothing here checks that it is set or unique.
	 */
	private String uidWell;
	private String nameWell;
	private String nameLegal;
	private String numLicense;
	private String numGovt;
	/**
	 * Kept as text. getDTimLicense and setDTimLicense use a capital D, while getdTimSpud and
	 * getdTimPa use a lower-case d. Under JavaBeans naming this gives the property DTimLicense but
	 * the properties dTimSpud and dTimPa, so renaming an accessor changes the property name seen
	 * by bean-based mappers.
	 */
	private String dTimLicense;
	private String field;
	private String country;
	private String state;
	private String county;
	private String region;
	private String district;
	private String block;
	private String timeZone;
	private String operator;
	private String operatorDiv;
	/**
	 * pcInterest is a String, so "50" and "50.0" are stored unchanged and compare as different
	 * text, not as equal numbers.
	 */
	private String pcInterest;
	private String uom;
	private String numApi;
	private String statusWell;
	private String purposeWell;
	private String fluidWell;
	private String directionWell;
	private String dTimSpud;
	private String dTimPa;
	/**
	 * Each quantity uses a value field followed by its Uom and Datum fields, linked only by name
	 * prefix. Nothing keeps them in step, so setting a value without its unit leaves the unit
	 * null.
	 */
	private String wellheadElevation;
	private String wellheadElevationUom;
	private String wellheadElevationDatum;
	private String groundElevation;
	private String groundElevationUom;
	private String groundElevationDatum;
	private String waterDepth;
	private String waterDepthUom;
	private String waterDepthDatum;
	/**
	 * The four lists start null, not empty: a well made with new Well(), as in Example, returns
	 * null from each list getter until its setter is called.
	 */
	private List<WellDatum> wellDatumList;
	private List<Location> wellLocationList;
	private List<ReferencePoint> refPointList;
	private List<WellCrs> wellCrsList;
	private CommonData commonData;

	public String getUidWell() {
		return uidWell;
	}

	public void setUidWell(String uidWell) {
		this.uidWell = uidWell;
	}

	public String getNameWell() {
		return nameWell;
	}

	public void setNameWell(String nameWell) {
		this.nameWell = nameWell;
	}

	public String getNameLegal() {
		return nameLegal;
	}

	public void setNameLegal(String nameLegal) {
		this.nameLegal = nameLegal;
	}

	public String getNumLicense() {
		return numLicense;
	}

	public void setNumLicense(String numLicense) {
		this.numLicense = numLicense;
	}

	public String getNumGovt() {
		return numGovt;
	}

	public void setNumGovt(String numGovt) {
		this.numGovt = numGovt;
	}

	public String getDTimLicense() {
		return dTimLicense;
	}

	public void setDTimLicense(String dTimLicense) {
		this.dTimLicense = dTimLicense;
	}

	public String getField() {
		return field;
	}

	public void setField(String field) {
		this.field = field;
	}

	public String getCountry() {
		return country;
	}

	public void setCountry(String country) {
		this.country = country;
	}

	public String getState() {
		return state;
	}

	public void setState(String state) {
		this.state = state;
	}

	public String getCounty() {
		return county;
	}

	public void setCounty(String county) {
		this.county = county;
	}

	public String getRegion() {
		return region;
	}

	public void setRegion(String region) {
		this.region = region;
	}

	public String getDistrict() {
		return district;
	}

	public void setDistrict(String district) {
		this.district = district;
	}

	public String getBlock() {
		return block;
	}

	public void setBlock(String block) {
		this.block = block;
	}

	public String getTimeZone() {
		return timeZone;
	}

	public void setTimeZone(String timeZone) {
		this.timeZone = timeZone;
	}

	public String getOperator() {
		return operator;
	}

	public void setOperator(String operator) {
		this.operator = operator;
	}

	public String getOperatorDiv() {
		return operatorDiv;
	}

	public void setOperatorDiv(String operatorDiv) {
		this.operatorDiv = operatorDiv;
	}

	public String getPcInterest() {
		return pcInterest;
	}

	public void setPcInterest(String pcInterest) {
		this.pcInterest = pcInterest;
	}

	public String getUom() {
		return uom;
	}

	public void setUom(String uom) {
		this.uom = uom;
	}

	public String getNumApi() {
		return numApi;
	}

	public void setNumApi(String numApi) {
		this.numApi = numApi;
	}

	public String getStatusWell() {
		return statusWell;
	}

	public void setStatusWell(String statusWell) {
		this.statusWell = statusWell;
	}

	public String getPurposeWell() {
		return purposeWell;
	}

	public void setPurposeWell(String purposeWell) {
		this.purposeWell = purposeWell;
	}

	public String getFluidWell() {
		return fluidWell;
	}

	public void setFluidWell(String fluidWell) {
		this.fluidWell = fluidWell;
	}

	public String getDirectionWell() {
		return directionWell;
	}

	public void setDirectionWell(String directionWell) {
		this.directionWell = directionWell;
	}

	public String getdTimSpud() {
		return dTimSpud;
	}

	public void setdTimSpud(String dTimSpud) {
		this.dTimSpud = dTimSpud;
	}

	public String getdTimPa() {
		return dTimPa;
	}

	public void setdTimPa(String dTimPa) {
		this.dTimPa = dTimPa;
	}

	public String getWellheadElevation() {
		return wellheadElevation;
	}

	public void setWellheadElevation(String wellheadElevation) {
		this.wellheadElevation = wellheadElevation;
	}

	public String getWellheadElevationUom() {
		return wellheadElevationUom;
	}

	public void setWellheadElevationUom(String wellheadElevationUom) {
		this.wellheadElevationUom = wellheadElevationUom;
	}

	public String getWellheadElevationDatum() {
		return wellheadElevationDatum;
	}

	public void setWellheadElevationDatum(String wellheadElevationDatum) {
		this.wellheadElevationDatum = wellheadElevationDatum;
	}

	public String getGroundElevation() {
		return groundElevation;
	}

	public void setGroundElevation(String groundElevation) {
		this.groundElevation = groundElevation;
	}

	public String getGroundElevationUom() {
		return groundElevationUom;
	}

	public void setGroundElevationUom(String groundElevationUom) {
		this.groundElevationUom = groundElevationUom;
	}

	public String getGroundElevationDatum() {
		return groundElevationDatum;
	}

	public void setGroundElevationDatum(String groundElevationDatum) {
		this.groundElevationDatum = groundElevationDatum;
	}

	public String getWaterDepth() {
		return waterDepth;
	}

	public void setWaterDepth(String waterDepth) {
		this.waterDepth = waterDepth;
	}

	public String getWaterDepthUom() {
		return waterDepthUom;
	}

	public void setWaterDepthUom(String waterDepthUom) {
		this.waterDepthUom = waterDepthUom;
	}

	public String getWaterDepthDatum() {
		return waterDepthDatum;
	}

	public void setWaterDepthDatum(String waterDepthDatum) {
		this.waterDepthDatum = waterDepthDatum;
	}

	/**
	 * The getter returns the stored list itself, so adding to the result changes this well, and
	 * the setter keeps the caller's reference rather than a copy.
	 */
	public List<WellDatum> getWellDatumList() {
		return wellDatumList;
	}

	public void setWellDatumList(List<WellDatum> wellDatumList) {
		this.wellDatumList = wellDatumList;
	}

	public List<Location> getWellLocationList() {
		return wellLocationList;
	}

	public void setWellLocationList(List<Location> wellLocationList) {
		this.wellLocationList = wellLocationList;
	}

	public List<ReferencePoint> getRefPointList() {
		return refPointList;
	}

	public void setRefPointList(List<ReferencePoint> refPointList) {
		this.refPointList = refPointList;
	}

	public List<WellCrs> getWellCrsList() {
		return wellCrsList;
	}

	public void setWellCrsList(List<WellCrs> wellCrsList) {
		this.wellCrsList = wellCrsList;
	}

	/**
	 * Null until set; nothing in this class creates it, and Example reads the creation time from
	 * the commonData of the wells the DAO returns.
	 */
	public CommonData getCommonData() {
		return commonData;
	}

	public void setCommonData(CommonData commonData) {
		this.commonData = commonData;
	}
}
