/*
 * Holds three check values of a station, two magnetic and one gravity, as plain strings behind
 * paired accessors; the values arrive already worked out, and this class only stores them.
 */
package com.bribevex.core.bo.trajectory;

/**
 * Validation values of a trajectory station.
 */
public class StnTrajValid {

	/**
	 * Each field is null until its setter runs.
	 */
	private String magTotalFieldCalc;
	private String magDipAngleCalc;
	private String gravTotalFieldCalc;

	public String getMagTotalFieldCalc() {
		return magTotalFieldCalc;
	}

	public void setMagTotalFieldCalc(String magTotalFieldCalc) {
		this.magTotalFieldCalc = magTotalFieldCalc;
	}

	public String getMagDipAngleCalc() {
		return magDipAngleCalc;
	}

	public void setMagDipAngleCalc(String magDipAngleCalc) {
		this.magDipAngleCalc = magDipAngleCalc;
	}

	public String getGravTotalFieldCalc() {
		return gravTotalFieldCalc;
	}

	public void setGravTotalFieldCalc(String gravTotalFieldCalc) {
		this.gravTotalFieldCalc = gravTotalFieldCalc;
	}
}
