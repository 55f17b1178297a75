/*
 * Holds the geodetic model parameters of a well's coordinate reference system: a name and datum
 * code, a translation along three axes, rotations, a scale factor and the ellipsoid definition.
 * Every value is a string kept as given. Units travel in their own Uom fields beside the values
 * they qualify, and nothing converts or checks them. Each field has one plain getter and setter
 * pair, with no logic linking fields.
 */
package com.bribevex.core.bo.well;

/**
 * Geodetic model of a well CRS.
 */
public class GeoDeticModel {

	private String geoDeticModelNamecrs;
	private String geoDeticDatumCode;
	/**
	 * Each translation value has its own unit field, so x, y and z may carry different units;
	 * apply the matching Uom to each value before combining them.
	 */
	private String xTranslation;
	private String xTranslationUom;
	private String yTranslation;
	private String yTranslationUom;
	private String zTranslation;
	private String zTranslationUom;
	/**
	 * Rotation values and their units are separate strings, and nothing here converts between
	 * units.
	 */
	private String xRotation;
	private String xRotationUom;
	private String yRotation;
	private String zRotation;
	private String zRotationUom;
	/**
	 * The scale factor is stored as bare text with no unit field.
	 */
	private String scaleFactor;
	/**
	 * The ellipsoid can be given by code, by semi-major axis with unit plus inverse flattening, or
	 * both; all are stored, and nothing checks that they agree.
	 */
	private String ellipsoidCode;
	private String ellipsoidSemiMajorAxis;
	private String ellipsoidSemiMajorAxisUom;
	private String ellipsoidInverseFlattening;

	public String getGeoDeticModelNamecrs() {
		return geoDeticModelNamecrs;
	}

	public void setGeoDeticModelNamecrs(String geoDeticModelNamecrs) {
		this.geoDeticModelNamecrs = geoDeticModelNamecrs;
	}

	public String getGeoDeticDatumCode() {
		return geoDeticDatumCode;
	}

	public void setGeoDeticDatumCode(String geoDeticDatumCode) {
		this.geoDeticDatumCode = geoDeticDatumCode;
	}

	public String getXTranslation() {
		return xTranslation;
	}

	public void setXTranslation(String xTranslation) {
		this.xTranslation = xTranslation;
	}

	public String getXTranslationUom() {
		return xTranslationUom;
	}

	public void setXTranslationUom(String xTranslationUom) {
		this.xTranslationUom = xTranslationUom;
	}

	public String getYTranslation() {
		return yTranslation;
	}

	public void setYTranslation(String yTranslation) {
		this.yTranslation = yTranslation;
	}

	public String getYTranslationUom() {
		return yTranslationUom;
	}

	public void setYTranslationUom(String yTranslationUom) {
		this.yTranslationUom = yTranslationUom;
	}

	public String getZTranslation() {
		return zTranslation;
	}

	public void setZTranslation(String zTranslation) {
		this.zTranslation = zTranslation;
	}

	public String getZTranslationUom() {
		return zTranslationUom;
	}

	public void setZTranslationUom(String zTranslationUom) {
		this.zTranslationUom = zTranslationUom;
	}

	public String getXRotation() {
		return xRotation;
	}

	public void setXRotation(String xRotation) {
		this.xRotation = xRotation;
	}

	public String getXRotationUom() {
		return xRotationUom;
	}

	public void setXRotationUom(String xRotationUom) {
		this.xRotationUom = xRotationUom;
	}

	public String getYRotation() {
		return yRotation;
	}

	public void setYRotation(String yRotation) {
		this.yRotation = yRotation;
	}

	public String getZRotation() {
		return zRotation;
	}

	public void setZRotation(String zRotation) {
		this.zRotation = zRotation;
	}

	public String getZRotationUom() {
		return zRotationUom;
	}

	public void setZRotationUom(String zRotationUom) {
		this.zRotationUom = zRotationUom;
	}

	public String getScaleFactor() {
		return scaleFactor;
	}

	public void setScaleFactor(String scaleFactor) {
		this.scaleFactor = scaleFactor;
	}

	public String getEllipsoidCode() {
		return ellipsoidCode;
	}

	public void setEllipsoidCode(String ellipsoidCode) {
		this.ellipsoidCode = ellipsoidCode;
	}

	public String getEllipsoidSemiMajorAxis() {
		return ellipsoidSemiMajorAxis;
	}

	public void setEllipsoidSemiMajorAxis(String ellipsoidSemiMajorAxis) {
		this.ellipsoidSemiMajorAxis = ellipsoidSemiMajorAxis;
	}

	public String getEllipsoidSemiMajorAxisUom() {
		return ellipsoidSemiMajorAxisUom;
	}

	public void setEllipsoidSemiMajorAxisUom(String ellipsoidSemiMajorAxisUom) {
		this.ellipsoidSemiMajorAxisUom = ellipsoidSemiMajorAxisUom;
	}

	public String getEllipsoidInverseFlattening() {
		return ellipsoidInverseFlattening;
	}

	public void setEllipsoidInverseFlattening(String ellipsoidInverseFlattening) {
		this.ellipsoidInverseFlattening = ellipsoidInverseFlattening;
	}
}
