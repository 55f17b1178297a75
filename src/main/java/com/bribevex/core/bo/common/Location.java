/*
 * Mutable value holder for a location. Each coordinate is paired with its own unit string, and all
 * of them are kept as unparsed text. Identity is locationUid alone, so two locations with the same
 * uid but different coordinates compare equal and share a hash bucket. No field is required, and
 * nothing checks that a value has a matching unit or that only one coordinate pair is set.
 */
package com.bribevex.core.bo.common;

import java.util.Objects;

/**
 * A location in one coordinate reference system; matched by locationUid.
 */
public class Location {

	private String locationUid;
	/**
	 * Free text, copied as given; this class does no lookup against other records.
	 */
	private String wellcrs;
	/**
	 * Each value field such as latitude is a string with a sibling Uom string. The two are set
	 * independently, so a caller must keep the pair consistent.
	 */
	private String latitude;
	private String latitudeUom;
	private String longitude;
	private String longitudeUom;
	private String easting;
	private String eastingUom;
	private String northing;
	private String northingUom;
	/**
	 * Westing and southing sit beside easting and northing with no rule tying them together, so
	 * all four may be set at once.
	 */
	private String westing;
	private String westingUom;
	private String southing;
	private String southingUom;
	private String projectedX;
	private String projectedXUom;
	private String projectedY;
	private String projectedYUom;
	private String localX;
	private String localXUom;
	private String localY;
	private String localYUom;
	private String original;
	private String description;

	public String getLocationUid() {
		return locationUid;
	}

	public void setLocationUid(String locationUid) {
		this.locationUid = locationUid;
	}

	public String getWellcrs() {
		return wellcrs;
	}

	public void setWellcrs(String wellcrs) {
		this.wellcrs = wellcrs;
	}

	public String getLatitude() {
		return latitude;
	}

	public void setLatitude(String latitude) {
		this.latitude = latitude;
	}

	public String getLatitudeUom() {
		return latitudeUom;
	}

	public void setLatitudeUom(String latitudeUom) {
		this.latitudeUom = latitudeUom;
	}

	public String getLongitude() {
		return longitude;
	}

	public void setLongitude(String longitude) {
		this.longitude = longitude;
	}

	public String getLongitudeUom() {
		return longitudeUom;
	}

	public void setLongitudeUom(String longitudeUom) {
		this.longitudeUom = longitudeUom;
	}

	public String getEasting() {
		return easting;
	}

	public void setEasting(String easting) {
		this.easting = easting;
	}

	public String getEastingUom() {
		return eastingUom;
	}

	public void setEastingUom(String eastingUom) {
		this.eastingUom = eastingUom;
	}

	public String getNorthing() {
		return northing;
	}

	public void setNorthing(String northing) {
		this.northing = northing;
	}

	public String getNorthingUom() {
		return northingUom;
	}

	public void setNorthingUom(String northingUom) {
		this.northingUom = northingUom;
	}

	public String getWesting() {
		return westing;
	}

	public void setWesting(String westing) {
		this.westing = westing;
	}

	public String getWestingUom() {
		return westingUom;
	}

	public void setWestingUom(String westingUom) {
		this.westingUom = westingUom;
	}

	public String getSouthing() {
		return southing;
	}

	public void setSouthing(String southing) {
		this.southing = southing;
	}

	public String getSouthingUom() {
		return southingUom;
	}

	public void setSouthingUom(String southingUom) {
		this.southingUom = southingUom;
	}

	public String getProjectedX() {
		return projectedX;
	}

	public void setProjectedX(String projectedX) {
		this.projectedX = projectedX;
	}

	public String getProjectedXUom() {
		return projectedXUom;
	}

	public void setProjectedXUom(String projectedXUom) {
		this.projectedXUom = projectedXUom;
	}

	public String getProjectedY() {
		return projectedY;
	}

	public void setProjectedY(String projectedY) {
		this.projectedY = projectedY;
	}

	public String getProjectedYUom() {
		return projectedYUom;
	}

	public void setProjectedYUom(String projectedYUom) {
		this.projectedYUom = projectedYUom;
	}

	public String getLocalX() {
		return localX;
	}

	public void setLocalX(String localX) {
		this.localX = localX;
	}

	public String getLocalXUom() {
		return localXUom;
	}

	public void setLocalXUom(String localXUom) {
		this.localXUom = localXUom;
	}

	public String getLocalY() {
		return localY;
	}

	public void setLocalY(String localY) {
		this.localY = localY;
	}

	public String getLocalYUom() {
		return localYUom;
	}

	public void setLocalYUom(String localYUom) {
		this.localYUom = localYUom;
	}

	public String getOriginal() {
		return original;
	}

	public void setOriginal(String original) {
		this.original = original;
	}

	public String getDescription() {
		return description;
	}

	public void setDescription(String description) {
		this.description = description;
	}

	/**
	 * Only locationUid counts: a Location with uid "L1" at latitude "10" equals one with uid "L1"
	 * at latitude "20". Two locations with a null uid are also equal, because Objects.equals(null,
	 * null) is true.
	 */
	@Override
	public boolean equals(Object obj) {
		return obj instanceof Location && Objects.equals(locationUid, ((Location) obj).locationUid);
	}

	/**
	 * Hashes the same single field that equals uses, and a null uid hashes to 0. Changing
	 * locationUid after the object is placed in a hash set leaves it in its old bucket, so later
	 * lookups miss it.
	 */
	@Override
	public int hashCode() {
		return Objects.hashCode(locationUid);
	}
}
