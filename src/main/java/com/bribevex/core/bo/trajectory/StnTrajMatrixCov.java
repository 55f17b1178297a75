/*
 * Holds the covariance values of one station as nine strings. Six are variance terms, one for each
 * pairing of the north, east and vertical axes, with no mirrored pair such as EN stored
 * separately. The other three are per-axis bias values. Each value is reached only through its own
 * getter and setter, and nothing parses, checks or derives a value.
 */
package com.bribevex.core.bo.trajectory;

/**
 * Covariance matrix of a trajectory station.
 */
public class StnTrajMatrixCov {

	/**
	 * Every field stays null until its setter runs, because no constructor or default fills them.
	 */
	private String varianceNN;
	private String varianceNE;
	private String varianceNVert;
	private String varianceEE;
	private String varianceEVert;
	private String varianceVertVert;
	/**
	 * Bias is kept once per axis, not once per pair of axes as the variance terms above are.
	 */
	private String biasN;
	private String biasE;
	private String biasVert;

	public String getVarianceNN() {
		return varianceNN;
	}

	public void setVarianceNN(String varianceNN) {
		this.varianceNN = varianceNN;
	}

	public String getVarianceNE() {
		return varianceNE;
	}

	public void setVarianceNE(String varianceNE) {
		this.varianceNE = varianceNE;
	}

	public String getVarianceNVert() {
		return varianceNVert;
	}

	public void setVarianceNVert(String varianceNVert) {
		this.varianceNVert = varianceNVert;
	}

	public String getVarianceEE() {
		return varianceEE;
	}

	public void setVarianceEE(String varianceEE) {
		this.varianceEE = varianceEE;
	}

	public String getVarianceEVert() {
		return varianceEVert;
	}

	public void setVarianceEVert(String varianceEVert) {
		this.varianceEVert = varianceEVert;
	}

	public String getVarianceVertVert() {
		return varianceVertVert;
	}

	public void setVarianceVertVert(String varianceVertVert) {
		this.varianceVertVert = varianceVertVert;
	}

	public String getBiasN() {
		return biasN;
	}

	public void setBiasN(String biasN) {
		this.biasN = biasN;
	}

	public String getBiasE() {
		return biasE;
	}

	public void setBiasE(String biasE) {
		this.biasE = biasE;
	}

	public String getBiasVert() {
		return biasVert;
	}

	public void setBiasVert(String biasVert) {
		this.biasVert = biasVert;
	}
}
