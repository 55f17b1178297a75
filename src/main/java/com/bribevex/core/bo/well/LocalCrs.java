/*
 * Holds the settings of a local engineering coordinate system for a well: whether the well is the
 * origin, the origin and its description, the y-axis azimuth with its north reference and unit, a
 * y-axis description and an x-rotation setting. All eight values are strings stored and returned
 * as given, with no checks between them.
 */
package com.bribevex.core.bo.well;

/**
 * Local engineering CRS of a well CRS.
 */
public class LocalCrs {

	/**
	 * usesWellAsOrigin is text, not a boolean, and origin does not depend on it here; each can be
	 * set without the other.
	 */
	private String usesWellAsOrigin;
	private String origin;
	private String originDescription;
	/**
	 * The azimuth value, its north reference and its unit are three separate strings, so read
	 * yAxisAzimuth only together with the two fields that follow it.
	 */
	private String yAxisAzimuth;
	private String yAxisAzimuthNorthDirection;
	private String yAxisAzimuthUom;
	private String yAxisDescription;
	private String xrotationCounterClockwise;

	public String getUsesWellAsOrigin() {
		return usesWellAsOrigin;
	}

	public void setUsesWellAsOrigin(String usesWellAsOrigin) {
		this.usesWellAsOrigin = usesWellAsOrigin;
	}

	public String getOrigin() {
		return origin;
	}

	public void setOrigin(String origin) {
		this.origin = origin;
	}

	public String getOriginDescription() {
		return originDescription;
	}

	public void setOriginDescription(String originDescription) {
		this.originDescription = originDescription;
	}

	public String getYAxisAzimuth() {
		return yAxisAzimuth;
	}

	public void setYAxisAzimuth(String yAxisAzimuth) {
		this.yAxisAzimuth = yAxisAzimuth;
	}

	public String getYAxisAzimuthNorthDirection() {
		return yAxisAzimuthNorthDirection;
	}

	public void setYAxisAzimuthNorthDirection(String yAxisAzimuthNorthDirection) {
		this.yAxisAzimuthNorthDirection = yAxisAzimuthNorthDirection;
	}

	public String getYAxisAzimuthUom() {
		return yAxisAzimuthUom;
	}

	public void setYAxisAzimuthUom(String yAxisAzimuthUom) {
		this.yAxisAzimuthUom = yAxisAzimuthUom;
	}

	public String getYAxisDescription() {
		return yAxisDescription;
	}

	public void setYAxisDescription(String yAxisDescription) {
		this.yAxisDescription = yAxisDescription;
	}

	public String getXrotationCounterClockwise() {
		return xrotationCounterClockwise;
	}

	public void setXrotationCounterClockwise(String xrotationCounterClockwise) {
		this.xrotationCounterClockwise = xrotationCounterClockwise;
	}
}
