/*
 * Holds one vertical datum of a well as strings: its uid, name, code and kind, the referenced
 * wellbore and rig, a free comment, and two measurements, elevation and measured depth, each split
 * into value, unit and datum strings. Equality and hashing use welldatumUid alone. So contains or
 * remove on a well's datum list finds an entry by uid, whatever its other fields hold.
 */
package com.bribevex.core.bo.well;

import java.util.Objects;

/**
 * A vertical datum of a well; matched by welldatumUid.
 */
public class WellDatum {

	private String welldatumUid;
	private String welldatumName;
	private String welldatumCode;
	private String datumName;
	private String kind;
	private String refWellWellbore;
	private String refWellBoreRig;
	/**
	 * Elevation and measuredDepth are text: a value like "12.5" is stored as given, and its unit
	 * and datum sit in the next two fields, unchecked against it.
	 */
	private String elevation;
	private String elevationUom;
	private String elevationDatum;
	private String measuredDepth;
	private String measuredDepthUom;
	private String measuredDepthDatum;
	private String comment;

	public String getWelldatumUid() {
		return welldatumUid;
	}

	public void setWelldatumUid(String welldatumUid) {
		this.welldatumUid = welldatumUid;
	}

	public String getWelldatumName() {
		return welldatumName;
	}

	public void setWelldatumName(String welldatumName) {
		this.welldatumName = welldatumName;
	}

	public String getWelldatumCode() {
		return welldatumCode;
	}

	public void setWelldatumCode(String welldatumCode) {
		this.welldatumCode = welldatumCode;
	}

	public String getDatumName() {
		return datumName;
	}

	public void setDatumName(String datumName) {
		this.datumName = datumName;
	}

	public String getKind() {
		return kind;
	}

	public void setKind(String kind) {
		this.kind = kind;
	}

	public String getRefWellWellbore() {
		return refWellWellbore;
	}

	public void setRefWellWellbore(String refWellWellbore) {
		this.refWellWellbore = refWellWellbore;
	}

	public String getRefWellBoreRig() {
		return refWellBoreRig;
	}

	public void setRefWellBoreRig(String refWellBoreRig) {
		this.refWellBoreRig = refWellBoreRig;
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

	public String getComment() {
		return comment;
	}

	public void setComment(String comment) {
		this.comment = comment;
	}

	@Override
	public boolean equals(Object obj) {
		// Only the uid decides: datums with equal uids but different elevations compare equal, and
		// two datums with null uids are equal to each other.
		return obj instanceof WellDatum && Objects.equals(welldatumUid, ((WellDatum) obj).welldatumUid);
	}

	@Override
	public int hashCode() {
		// Matches equals; a null uid gives hash 0, so datums without a uid share one hash bucket.
		return Objects.hashCode(welldatumUid);
	}
}
