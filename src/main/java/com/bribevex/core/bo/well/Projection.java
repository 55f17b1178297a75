/*
 * Holds the map projection parameters of a well's coordinate reference system: a CRS name and
 * projection code, standard parallels, central meridian, origin, two latitude/longitude points,
 * scale points, spheroid radius, scale factor, method variant, perspective height, zone, NAD type,
 * false easting and northing, bearing, hemisphere and a description. Each measured parameter is a
 * string with a companion Uom string beside it; the two are set separately, and nothing here
 * converts or checks them. No field is required, so any a caller never sets stays null.
 */
package com.bribevex.core.bo.well;

/**
 * Map projection of a well CRS. The NAD type is stored under "NADType".
 */
public class Projection {

	/**
	 * projectedFrom is a plain string, not a reference to another object.
	 */
	private String nameCRS;
	private String projectionCode;
	private String projectedFrom;
	/**
	 * From here, value and unit alternate: each field X is followed by XUom, so code reading one
	 * should read both. For example, stdParallel1 "30" only has meaning together with its
	 * stdParallel1Uom value.
	 */
	private String stdParallel1;
	private String stdParallel1Uom;
	private String stdParallel2;
	private String stdParallel2Uom;
	private String centralMeridian;
	private String centralMeridianUom;
	private String originLatitude;
	private String originLatitudeUom;
	private String originLongitude;
	private String originLongitudeUom;
	/**
	 * latitude1/longitude1 and latitude2/longitude2 form two points stored as four separate
	 * values, each with its own unit; only the shared digit in the names pairs a latitude with its
	 * longitude.
	 */
	private String latitude1;
	private String latitude1Uom;
	private String longitude1;
	private String longitude1Uom;
	private String latitude2;
	private String latitude2Uom;
	private String longitude2;
	private String longitude2Uom;
	/**
	 * The scale-point and true-scale latitudes are separate from the standard parallels above;
	 * setting one does not fill the other.
	 */
	private String latitudeForScale;
	private String latitudeForScaleUom;
	private String longitudeForScale;
	private String longitudeForScaleUom;
	private String trueScaleLatitude;
	private String trueScaleLatitudeUom;
	private String spheroidRadius;
	private String spheroidRadiusUom;
	/**
	 * scaleFactor, methodVariant, zone, NADType, hemisphere and description have no unit fields
	 * and are stored as bare text.
	 */
	private String scaleFactor;
	private String methodVariant;
	private String perspectiveHeight;
	private String perspectiveHeightUom;
	private String zone;
	/**
	 * The field keeps the name NADType, but its accessors are getNadType and setNadType. Under
	 * JavaBeans naming, the property derived from the accessors is nadType, while field-based
	 * reflection sees NADType.
	 */
	private String NADType;
	private String falseEasting;
	private String falseEastingUom;
	private String falseNorthing;
	private String falseNorthingUom;
	/**
	 * bearing carries its own unit field, like the angular values above.
	 */
	private String bearing;
	private String bearingUom;
	private String hemisphere;
	private String description;

	public String getNameCRS() {
		return nameCRS;
	}

	public void setNameCRS(String nameCRS) {
		this.nameCRS = nameCRS;
	}

	public String getProjectionCode() {
		return projectionCode;
	}

	public void setProjectionCode(String projectionCode) {
		this.projectionCode = projectionCode;
	}

	public String getProjectedFrom() {
		return projectedFrom;
	}

	public void setProjectedFrom(String projectedFrom) {
		this.projectedFrom = projectedFrom;
	}

	public String getStdParallel1() {
		return stdParallel1;
	}

	public void setStdParallel1(String stdParallel1) {
		this.stdParallel1 = stdParallel1;
	}

	public String getStdParallel1Uom() {
		return stdParallel1Uom;
	}

	public void setStdParallel1Uom(String stdParallel1Uom) {
		this.stdParallel1Uom = stdParallel1Uom;
	}

	public String getStdParallel2() {
		return stdParallel2;
	}

	public void setStdParallel2(String stdParallel2) {
		this.stdParallel2 = stdParallel2;
	}

	public String getStdParallel2Uom() {
		return stdParallel2Uom;
	}

	public void setStdParallel2Uom(String stdParallel2Uom) {
		this.stdParallel2Uom = stdParallel2Uom;
	}

	public String getCentralMeridian() {
		return centralMeridian;
	}

	public void setCentralMeridian(String centralMeridian) {
		this.centralMeridian = centralMeridian;
	}

	public String getCentralMeridianUom() {
		return centralMeridianUom;
	}

	public void setCentralMeridianUom(String centralMeridianUom) {
		this.centralMeridianUom = centralMeridianUom;
	}

	public String getOriginLatitude() {
		return originLatitude;
	}

	public void setOriginLatitude(String originLatitude) {
		this.originLatitude = originLatitude;
	}

	public String getOriginLatitudeUom() {
		return originLatitudeUom;
	}

	public void setOriginLatitudeUom(String originLatitudeUom) {
		this.originLatitudeUom = originLatitudeUom;
	}

	public String getOriginLongitude() {
		return originLongitude;
	}

	public void setOriginLongitude(String originLongitude) {
		this.originLongitude = originLongitude;
	}

	public String getOriginLongitudeUom() {
		return originLongitudeUom;
	}

	public void setOriginLongitudeUom(String originLongitudeUom) {
		this.originLongitudeUom = originLongitudeUom;
	}

	public String getLatitude1() {
		return latitude1;
	}

	public void setLatitude1(String latitude1) {
		this.latitude1 = latitude1;
	}

	public String getLatitude1Uom() {
		return latitude1Uom;
	}

	public void setLatitude1Uom(String latitude1Uom) {
		this.latitude1Uom = latitude1Uom;
	}

	public String getLongitude1() {
		return longitude1;
	}

	public void setLongitude1(String longitude1) {
		this.longitude1 = longitude1;
	}

	public String getLongitude1Uom() {
		return longitude1Uom;
	}

	public void setLongitude1Uom(String longitude1Uom) {
		this.longitude1Uom = longitude1Uom;
	}

	public String getLatitude2() {
		return latitude2;
	}

	public void setLatitude2(String latitude2) {
		this.latitude2 = latitude2;
	}

	public String getLatitude2Uom() {
		return latitude2Uom;
	}

	public void setLatitude2Uom(String latitude2Uom) {
		this.latitude2Uom = latitude2Uom;
	}

	public String getLongitude2() {
		return longitude2;
	}

	public void setLongitude2(String longitude2) {
		this.longitude2 = longitude2;
	}

	public String getLongitude2Uom() {
		return longitude2Uom;
	}

	public void setLongitude2Uom(String longitude2Uom) {
		this.longitude2Uom = longitude2Uom;
	}

	public String getLatitudeForScale() {
		return latitudeForScale;
	}

	public void setLatitudeForScale(String latitudeForScale) {
		this.latitudeForScale = latitudeForScale;
	}

	public String getLatitudeForScaleUom() {
		return latitudeForScaleUom;
	}

	public void setLatitudeForScaleUom(String latitudeForScaleUom) {
		this.latitudeForScaleUom = latitudeForScaleUom;
	}

	public String getLongitudeForScale() {
		return longitudeForScale;
	}

	public void setLongitudeForScale(String longitudeForScale) {
		this.longitudeForScale = longitudeForScale;
	}

	public String getLongitudeForScaleUom() {
		return longitudeForScaleUom;
	}

	public void setLongitudeForScaleUom(String longitudeForScaleUom) {
		this.longitudeForScaleUom = longitudeForScaleUom;
	}

	public String getTrueScaleLatitude() {
		return trueScaleLatitude;
	}

	public void setTrueScaleLatitude(String trueScaleLatitude) {
		this.trueScaleLatitude = trueScaleLatitude;
	}

	public String getTrueScaleLatitudeUom() {
		return trueScaleLatitudeUom;
	}

	public void setTrueScaleLatitudeUom(String trueScaleLatitudeUom) {
		this.trueScaleLatitudeUom = trueScaleLatitudeUom;
	}

	public String getSpheroidRadius() {
		return spheroidRadius;
	}

	public void setSpheroidRadius(String spheroidRadius) {
		this.spheroidRadius = spheroidRadius;
	}

	public String getSpheroidRadiusUom() {
		return spheroidRadiusUom;
	}

	public void setSpheroidRadiusUom(String spheroidRadiusUom) {
		this.spheroidRadiusUom = spheroidRadiusUom;
	}

	public String getScaleFactor() {
		return scaleFactor;
	}

	public void setScaleFactor(String scaleFactor) {
		this.scaleFactor = scaleFactor;
	}

	public String getMethodVariant() {
		return methodVariant;
	}

	public void setMethodVariant(String methodVariant) {
		this.methodVariant = methodVariant;
	}

	public String getPerspectiveHeight() {
		return perspectiveHeight;
	}

	public void setPerspectiveHeight(String perspectiveHeight) {
		this.perspectiveHeight = perspectiveHeight;
	}

	public String getPerspectiveHeightUom() {
		return perspectiveHeightUom;
	}

	public void setPerspectiveHeightUom(String perspectiveHeightUom) {
		this.perspectiveHeightUom = perspectiveHeightUom;
	}

	public String getZone() {
		return zone;
	}

	public void setZone(String zone) {
		this.zone = zone;
	}

	/**
	 * The accessor name differs in case from the field, so search for both spellings when
	 * renaming.
	 */
	public String getNadType() {
		return NADType;
	}

	public void setNadType(String NADType) {
		this.NADType = NADType;
	}

	public String getFalseEasting() {
		return falseEasting;
	}

	public void setFalseEasting(String falseEasting) {
		this.falseEasting = falseEasting;
	}

	public String getFalseEastingUom() {
		return falseEastingUom;
	}

	public void setFalseEastingUom(String falseEastingUom) {
		this.falseEastingUom = falseEastingUom;
	}

	public String getFalseNorthing() {
		return falseNorthing;
	}

	public void setFalseNorthing(String falseNorthing) {
		this.falseNorthing = falseNorthing;
	}

	public String getFalseNorthingUom() {
		return falseNorthingUom;
	}

	public void setFalseNorthingUom(String falseNorthingUom) {
		this.falseNorthingUom = falseNorthingUom;
	}

	public String getBearing() {
		return bearing;
	}

	public void setBearing(String bearing) {
		this.bearing = bearing;
	}

	public String getBearingUom() {
		return bearingUom;
	}

	public void setBearingUom(String bearingUom) {
		this.bearingUom = bearingUom;
	}

	public String getHemisphere() {
		return hemisphere;
	}

	public void setHemisphere(String hemisphere) {
		this.hemisphere = hemisphere;
	}

	public String getDescription() {
		return description;
	}

	public void setDescription(String description) {
		this.description = description;
	}
}
