/*
 * Holds six raw readings of one station as text: three gravity and three magnetic, each as one
 * axial and two transverse components. Setters store the string as given, with no parsing or range
 * check, so the getter returns exactly what the caller supplied.
 */
package com.bribevex.core.bo.trajectory;

/**
 * Raw sensor readings of a trajectory station.
 */
public class StnTrajRawData {

	/**
	 * Axial comes first, then transverse axes 1 and 2; the magnetic fields below repeat that
	 * order.
	 */
	private String gravAxialRaw;
	private String gravTran1Raw;
	private String gravTran2Raw;
	private String magAxialRaw;
	private String magTran1Raw;
	private String magTran2Raw;

	public String getGravAxialRaw() {
		return gravAxialRaw;
	}

	public void setGravAxialRaw(String gravAxialRaw) {
		this.gravAxialRaw = gravAxialRaw;
	}

	public String getGravTran1Raw() {
		return gravTran1Raw;
	}

	public void setGravTran1Raw(String gravTran1Raw) {
		this.gravTran1Raw = gravTran1Raw;
	}

	public String getGravTran2Raw() {
		return gravTran2Raw;
	}

	public void setGravTran2Raw(String gravTran2Raw) {
		this.gravTran2Raw = gravTran2Raw;
	}

	public String getMagAxialRaw() {
		return magAxialRaw;
	}

	public void setMagAxialRaw(String magAxialRaw) {
		this.magAxialRaw = magAxialRaw;
	}

	public String getMagTran1Raw() {
		return magTran1Raw;
	}

	public void setMagTran1Raw(String magTran1Raw) {
		this.magTran1Raw = magTran1Raw;
	}

	public String getMagTran2Raw() {
		return magTran2Raw;
	}

	public void setMagTran2Raw(String magTran2Raw) {
		this.magTran2Raw = magTran2Raw;
	}
}
