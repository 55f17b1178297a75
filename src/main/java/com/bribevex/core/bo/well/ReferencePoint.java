/*
 * Describes one reference point of a well: a uid, name and type, an elevation and a measured depth
 * each with a unit and a datum, a description and a list of locations. Values are strings held as
 * given, and the list is held by reference. Identity rests on referencePointUid alone, because
 * equals and hashCode both read only that field, so two points with the same uid count as one in
 * sets and list lookups whatever their other fields hold.
 */
package com.bribevex.core.bo.well;

import com.bribevex.core.bo.common.Location;

import java.util.List;
import java.util.Objects;

/**
 * A reference point of a well with its locations; matched by referencePointUid.
 */
public class ReferencePoint {

	private String referencePointUid;
	private String referencePointName;
	private String referencePointType;
	/**
	 * Elevation and measured depth each come as value, unit and datum strings; a value is only
	 * meaningful with the other two, and nothing here checks that all three are set together.
	 */
	private String elevation;
	private String elevationUom;
	private String elevationDatum;
	private String measuredDepth;
	private String measuredDepthUom;
	private String measuredDepthDatum;
	private String referencepointDescription;
	private List<Location> locationList;

	public String getReferencePointUid() {
		return referencePointUid;
	}

	public void setReferencePointUid(String referencePointUid) {
		this.referencePointUid = referencePointUid;
	}

	public String getReferencePointName() {
		return referencePointName;
	}

	public void setReferencePointName(String referencePointName) {
		this.referencePointName = referencePointName;
	}

	public String getReferencePointType() {
		return referencePointType;
	}

	public void setReferencePointType(String referencePointType) {
		this.referencePointType = referencePointType;
	}

	public String getElevation() {
		return elevation;
	}

	public void setElevation(String elevation) {
		this.elevation = elevation;
	}

	public String getElevationUom() {
		return elevationUom;
	}

	public void setElevationUom(String elevationUom) {
		this.elevationUom = elevationUom;
	}

	public String getElevationDatum() {
		return elevationDatum;
	}

	public void setElevationDatum(String elevationDatum) {
		this.elevationDatum = elevationDatum;
	}

	public String getMeasuredDepth() {
		return measuredDepth;
	}

	public void setMeasuredDepth(String measuredDepth) {
		this.measuredDepth = measuredDepth;
	}

	public String getMeasuredDepthUom() {
		return measuredDepthUom;
	}

	public void setMeasuredDepthUom(String measuredDepthUom) {
		this.measuredDepthUom = measuredDepthUom;
	}

	public String getMeasuredDepthDatum() {
		return measuredDepthDatum;
	}

	public void setMeasuredDepthDatum(String measuredDepthDatum) {
		this.measuredDepthDatum = measuredDepthDatum;
	}

	public String getReferencepointDescription() {
		return referencepointDescription;
	}

	public void setReferencepointDescription(String referencepointDescription) {
		this.referencepointDescription = referencepointDescription;
	}

	/**
	 * Returns the stored list itself, so edits made through it change this point.
	 */
	public List<Location> getLocationList() {
		return locationList;
	}

	public void setLocationList(List<Location> locationList) {
		this.locationList = locationList;
	}

	/**
	 * Matches any ReferencePoint with an equal uid. Two points whose uid is null also match each
	 * other, and a null argument gives false through instanceof.
	 */
	@Override
	public boolean equals(Object obj) {
		return obj instanceof ReferencePoint && Objects.equals(referencePointUid, ((ReferencePoint) obj).referencePointUid);
	}

	/**
	 * Reads only the uid, matching equals, and a null uid hashes to 0. Changing the uid of a point
	 * already in a hash set leaves it in the wrong bucket, where lookups no longer find it.
	 */
	@Override
	public int hashCode() {
		return Objects.hashCode(referencePointUid);
	}
}
