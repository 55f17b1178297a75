/*
 * Describes one station of a trajectory. It holds the uids that place it under a well, wellbore
 * and trajectory, and its own uid. It also holds survey values such as depth, inclination and
 * azimuth, correction and uncertainty values, model settings, and a list of locations. Four nested
 * groups carry the raw readings, corrections used, validation values and covariance matrix. All
 * scalars are strings stored and returned unchanged. Identity rests on uidTrajectoryStation alone,
 * because equals and hashCode both read only that field, so stations act as keys by that uid in
 * sets, maps and list lookups.
 */
package com.bribevex.core.bo.trajectory;

import com.bribevex.core.bo.common.Location;
import com.bribevex.core.bo.common.RefWellBoreTrajectoryStation;

import java.util.List;
import java.util.Objects;

/**
 * A trajectory station, stored in "trajectoryStation"; matched by uidTrajectoryStation.
 */
public class TrajectoryStation {

	/**
	 * These three uids are not part of equals or hashCode, so two stations with the same station
	 * uid under different trajectories still compare equal.
	 */
	private String uidWell;
	private String uidWellBore;
	private String uidTrajectory;
	/**
	 * This is the only field that equals and hashCode read. Change it only while the station is
	 * outside any hash set or map key, because a new value changes the hash and the existing entry
	 * can no longer be found.
	 */
	private String uidTrajectoryStation;
	/**
	 * target and targetUidRef are two independent strings, and nothing here keeps them consistent
	 * with each other.
	 */
	private String target;
	private String targetUidRef;
	private String dTimStn;
	private String typeTrajStation;
	private String typeSurveyTool;
	/**
	 * Survey values are text, so arithmetic needs parsing first; Double.parseDouble throws on a
	 * null or empty string, so check before parsing.
	 */
	private String md;
	private String tvd;
	private String incl;
	private String azi;
	private String mtf;
	private String gtf;
	private String dispNs;
	private String dispEw;
	private String vertSect;
	private String dls;
	private String rateTurn;
	private String rateBuild;
	/**
	 * The deltas are stored, not derived from the md and tvd of neighbouring stations, so editing
	 * md leaves them unchanged.
	 */
	private String mdDelta;
	private String tvdDelta;
	private String modelToolError;
	private String gravTotalUncert;
	private String dipAngleUncert;
	private String magTotalUncert;
	/**
	 * These correction strings sit beside the separate corUsed object; the two are independent,
	 * and setting one does not fill the other.
	 */
	private String gravAccelCorUsed;
	private String magXAxialCorUsed;
	private String sagCorUsed;
	private String magDrlstrCorUsed;
	/**
	 * The reference values are stored beside the calculated values in valid, and nothing here
	 * compares the two.
	 */
	private String gravTotalFieldReference;
	private String magTotalFieldReference;
	private String magDipAngleReference;
	private String magModelUsed;
	private String magModelValid;
	private String geoModelUsed;
	private String statusTrajStation;
	/**
	 * Held by reference: the getter returns the same list instance the setter received.
	 */
	private List<Location> locationList;
	/**
	 * Each nested group is null until its setter runs, so check before reading through it; for
	 * example, getMatrixCov().getVarianceNN() throws NullPointerException on a station with no
	 * matrix set.
	 */
	private StnTrajRawData rawData;
	private StnTrajCorUsed corUsed;
	private StnTrajValid valid;
	private StnTrajMatrixCov matrixCov;
	/**
	 * A reference object kept as given; it takes no part in equals or hashCode.
	 */
	private RefWellBoreTrajectoryStation sourceStation;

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

	public String getUidTrajectory() {
		return uidTrajectory;
	}

	public void setUidTrajectory(String uidTrajectory) {
		this.uidTrajectory = uidTrajectory;
	}

	public String getUidTrajectoryStation() {
		return uidTrajectoryStation;
	}

	public void setUidTrajectoryStation(String uidTrajectoryStation) {
		this.uidTrajectoryStation = uidTrajectoryStation;
	}

	public String getTarget() {
		return target;
	}

	public void setTarget(String target) {
		this.target = target;
	}

	public String getTargetUidRef() {
		return targetUidRef;
	}

	public void setTargetUidRef(String targetUidRef) {
		this.targetUidRef = targetUidRef;
	}

	public String getDTimStn() {
		return dTimStn;
	}

	public void setDTimStn(String dTimStn) {
		this.dTimStn = dTimStn;
	}

	public String getTypeTrajStation() {
		return typeTrajStation;
	}

	public void setTypeTrajStation(String typeTrajStation) {
		this.typeTrajStation = typeTrajStation;
	}

	public String getTypeSurveyTool() {
		return typeSurveyTool;
	}

	public void setTypeSurveyTool(String typeSurveyTool) {
		this.typeSurveyTool = typeSurveyTool;
	}

	public String getMd() {
		return md;
	}

	public void setMd(String md) {
		this.md = md;
	}

	public String getTvd() {
		return tvd;
	}

	public void setTvd(String tvd) {
		this.tvd = tvd;
	}

	public String getIncl() {
		return incl;
	}

	public void setIncl(String incl) {
		this.incl = incl;
	}

	public String getAzi() {
		return azi;
	}

	public void setAzi(String azi) {
		this.azi = azi;
	}

	public String getMtf() {
		return mtf;
	}

	public void setMtf(String mtf) {
		this.mtf = mtf;
	}

	public String getGtf() {
		return gtf;
	}

	public void setGtf(String gtf) {
		this.gtf = gtf;
	}

	public String getDispNs() {
		return dispNs;
	}

	public void setDispNs(String dispNs) {
		this.dispNs = dispNs;
	}

	public String getDispEw() {
		return dispEw;
	}

	public void setDispEw(String dispEw) {
		this.dispEw = dispEw;
	}

	public String getVertSect() {
		return vertSect;
	}

	public void setVertSect(String vertSect) {
		this.vertSect = vertSect;
	}

	public String getDls() {
		return dls;
	}

	public void setDls(String dls) {
		this.dls = dls;
	}

	public String getRateTurn() {
		return rateTurn;
	}

	public void setRateTurn(String rateTurn) {
		this.rateTurn = rateTurn;
	}

	public String getRateBuild() {
		return rateBuild;
	}

	public void setRateBuild(String rateBuild) {
		this.rateBuild = rateBuild;
	}

	public String getMdDelta() {
		return mdDelta;
	}

	public void setMdDelta(String mdDelta) {
		this.mdDelta = mdDelta;
	}

	public String getTvdDelta() {
		return tvdDelta;
	}

	public void setTvdDelta(String tvdDelta) {
		this.tvdDelta = tvdDelta;
	}

	public String getModelToolError() {
		return modelToolError;
	}

	public void setModelToolError(String modelToolError) {
		this.modelToolError = modelToolError;
	}

	public String getGravTotalUncert() {
		return gravTotalUncert;
	}

	public void setGravTotalUncert(String gravTotalUncert) {
		this.gravTotalUncert = gravTotalUncert;
	}

	public String getDipAngleUncert() {
		return dipAngleUncert;
	}

	public void setDipAngleUncert(String dipAngleUncert) {
		this.dipAngleUncert = dipAngleUncert;
	}

	public String getMagTotalUncert() {
		return magTotalUncert;
	}

	public void setMagTotalUncert(String magTotalUncert) {
		this.magTotalUncert = magTotalUncert;
	}

	public String getGravAccelCorUsed() {
		return gravAccelCorUsed;
	}

	public void setGravAccelCorUsed(String gravAccelCorUsed) {
		this.gravAccelCorUsed = gravAccelCorUsed;
	}

	public String getMagXAxialCorUsed() {
		return magXAxialCorUsed;
	}

	public void setMagXAxialCorUsed(String magXAxialCorUsed) {
		this.magXAxialCorUsed = magXAxialCorUsed;
	}

	public String getSagCorUsed() {
		return sagCorUsed;
	}

	public void setSagCorUsed(String sagCorUsed) {
		this.sagCorUsed = sagCorUsed;
	}

	public String getMagDrlstrCorUsed() {
		return magDrlstrCorUsed;
	}

	public void setMagDrlstrCorUsed(String magDrlstrCorUsed) {
		this.magDrlstrCorUsed = magDrlstrCorUsed;
	}

	public String getGravTotalFieldReference() {
		return gravTotalFieldReference;
	}

	public void setGravTotalFieldReference(String gravTotalFieldReference) {
		this.gravTotalFieldReference = gravTotalFieldReference;
	}

	public String getMagTotalFieldReference() {
		return magTotalFieldReference;
	}

	public void setMagTotalFieldReference(String magTotalFieldReference) {
		this.magTotalFieldReference = magTotalFieldReference;
	}

	public String getMagDipAngleReference() {
		return magDipAngleReference;
	}

	public void setMagDipAngleReference(String magDipAngleReference) {
		this.magDipAngleReference = magDipAngleReference;
	}

	public String getMagModelUsed() {
		return magModelUsed;
	}

	public void setMagModelUsed(String magModelUsed) {
		this.magModelUsed = magModelUsed;
	}

	public String getMagModelValid() {
		return magModelValid;
	}

	public void setMagModelValid(String magModelValid) {
		this.magModelValid = magModelValid;
	}

	public String getGeoModelUsed() {
		return geoModelUsed;
	}

	public void setGeoModelUsed(String geoModelUsed) {
		this.geoModelUsed = geoModelUsed;
	}

	public String getStatusTrajStation() {
		return statusTrajStation;
	}

	public void setStatusTrajStation(String statusTrajStation) {
		this.statusTrajStation = statusTrajStation;
	}

	public List<Location> getLocationList() {
		return locationList;
	}

	public void setLocationList(List<Location> locationList) {
		this.locationList = locationList;
	}

	public StnTrajRawData getRawData() {
		return rawData;
	}

	public void setRawData(StnTrajRawData rawData) {
		this.rawData = rawData;
	}

	public StnTrajCorUsed getCorUsed() {
		return corUsed;
	}

	public void setCorUsed(StnTrajCorUsed corUsed) {
		this.corUsed = corUsed;
	}

	public StnTrajValid getValid() {
		return valid;
	}

	public void setValid(StnTrajValid valid) {
		this.valid = valid;
	}

	public StnTrajMatrixCov getMatrixCov() {
		return matrixCov;
	}

	public void setMatrixCov(StnTrajMatrixCov matrixCov) {
		this.matrixCov = matrixCov;
	}

	public RefWellBoreTrajectoryStation getSourceStation() {
		return sourceStation;
	}

	public void setSourceStation(RefWellBoreTrajectoryStation sourceStation) {
		this.sourceStation = sourceStation;
	}

	/**
	 * Matches any TrajectoryStation whose uidTrajectoryStation is equal, ignoring every other
	 * field. For example, stations A and B both with uid "s1" but different md are equal. Two
	 * stations with a null uid are also equal, since Objects.equals(null, null) is true. The
	 * instanceof test returns false for a null argument and accepts subclasses.
	 */
	@Override
	public boolean equals(Object obj) {
		return obj instanceof TrajectoryStation && Objects.equals(uidTrajectoryStation, ((TrajectoryStation) obj).uidTrajectoryStation);
	}

	/**
	 * Reads the same single field as equals, so the two stay consistent. Objects.hashCode returns
	 * 0 for a null uid, so every station without a uid lands in one bucket.
	 */
	@Override
	public int hashCode() {
		return Objects.hashCode(uidTrajectoryStation);
	}
}
