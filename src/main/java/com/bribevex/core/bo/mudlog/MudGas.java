/*
 * Carries seven gas readings of one interval as plain strings. It defines no equals or hashCode,
 * so two instances compare equal only when they are the same object.
 */
package com.bribevex.core.bo.mudlog;

/**
 * Mud gas readings of a geology interval.
 */
public class MudGas {

	/**
	 * Readings stay as text; nothing here parses them or checks units or ranges, so callers
	 * comparing values must convert them first.
	 */
	private String gasAv;
	private String gasPeak;
	private String gasPeakType;
	private String gasBackgnd;
	private String gasConAv;
	private String gasConMx;
	private String gasTrip;

	public String getGasAv() {
		return gasAv;
	}

	public void setGasAv(String gasAv) {
		this.gasAv = gasAv;
	}

	public String getGasPeak() {
		return gasPeak;
	}

	public void setGasPeak(String gasPeak) {
		this.gasPeak = gasPeak;
	}

	public String getGasPeakType() {
		return gasPeakType;
	}

	public void setGasPeakType(String gasPeakType) {
		this.gasPeakType = gasPeakType;
	}

	public String getGasBackgnd() {
		return gasBackgnd;
	}

	public void setGasBackgnd(String gasBackgnd) {
		this.gasBackgnd = gasBackgnd;
	}

	public String getGasConAv() {
		return gasConAv;
	}

	public void setGasConAv(String gasConAv) {
		this.gasConAv = gasConAv;
	}

	public String getGasConMx() {
		return gasConMx;
	}

	public void setGasConMx(String gasConMx) {
		this.gasConMx = gasConMx;
	}

	public String getGasTrip() {
		return gasTrip;
	}

	public void setGasTrip(String gasTrip) {
		this.gasTrip = gasTrip;
	}
}
