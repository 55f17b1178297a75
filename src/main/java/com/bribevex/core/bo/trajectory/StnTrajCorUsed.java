/*
 * Holds the corrections recorded for one trajectory station as eleven plain string fields, with no
 * parsing, units or range checks. It defines no equals or hashCode, so instances compare by
 * reference.
 */
package com.bribevex.core.bo.trajectory;

/**
 * Corrections applied to a trajectory station.
 */
public class StnTrajCorUsed {

	/**
	 * The three grav fields and the three mag fields below each follow an Axial, Tran1, Tran2
	 * pattern. Every field is independent, so a caller filling one axis must fill the others
	 * separately.
	 */
	private String gravAxialAccelCor;
	private String gravTran1AccelCor;
	private String gravTran2AccelCor;
	private String magAxialDrlstrCor;
	private String magTran1DrlstrCor;
	private String magTran2DrlstrCor;
	/**
	 * sagIncCor and sagAziCor form a pair, but nothing requires both to be set together.
	 */
	private String sagIncCor;
	private String sagAziCor;
	/**
	 * These used values are text, so a numeric comparison or calculation needs parsing first.
	 */
	private String stnMagDeclUsed;
	private String stnGridCorUsed;
	/**
	 * dirSensorOffset is also a string; any sign or unit convention is left to callers.
	 */
	private String dirSensorOffset;

	public String getGravAxialAccelCor() {
		return gravAxialAccelCor;
	}

	public void setGravAxialAccelCor(String gravAxialAccelCor) {
		this.gravAxialAccelCor = gravAxialAccelCor;
	}

	public String getGravTran1AccelCor() {
		return gravTran1AccelCor;
	}

	public void setGravTran1AccelCor(String gravTran1AccelCor) {
		this.gravTran1AccelCor = gravTran1AccelCor;
	}

	public String getGravTran2AccelCor() {
		return gravTran2AccelCor;
	}

	public void setGravTran2AccelCor(String gravTran2AccelCor) {
		this.gravTran2AccelCor = gravTran2AccelCor;
	}

	public String getMagAxialDrlstrCor() {
		return magAxialDrlstrCor;
	}

	public void setMagAxialDrlstrCor(String magAxialDrlstrCor) {
		this.magAxialDrlstrCor = magAxialDrlstrCor;
	}

	public String getMagTran1DrlstrCor() {
		return magTran1DrlstrCor;
	}

	public void setMagTran1DrlstrCor(String magTran1DrlstrCor) {
		this.magTran1DrlstrCor = magTran1DrlstrCor;
	}

	public String getMagTran2DrlstrCor() {
		return magTran2DrlstrCor;
	}

	public void setMagTran2DrlstrCor(String magTran2DrlstrCor) {
		this.magTran2DrlstrCor = magTran2DrlstrCor;
	}

	public String getSagIncCor() {
		return sagIncCor;
	}

	public void setSagIncCor(String sagIncCor) {
		this.sagIncCor = sagIncCor;
	}

	public String getSagAziCor() {
		return sagAziCor;
	}

	public void setSagAziCor(String sagAziCor) {
		this.sagAziCor = sagAziCor;
	}

	public String getStnMagDeclUsed() {
		return stnMagDeclUsed;
	}

	public void setStnMagDeclUsed(String stnMagDeclUsed) {
		this.stnMagDeclUsed = stnMagDeclUsed;
	}

	public String getStnGridCorUsed() {
		return stnGridCorUsed;
	}

	public void setStnGridCorUsed(String stnGridCorUsed) {
		this.stnGridCorUsed = stnGridCorUsed;
	}

	public String getDirSensorOffset() {
		return dirSensorOffset;
	}

	public void setDirSensorOffset(String dirSensorOffset) {
		this.dirSensorOffset = dirSensorOffset;
	}
}
