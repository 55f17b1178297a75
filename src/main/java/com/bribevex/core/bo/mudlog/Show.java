/*
 * Holds one interval's show evaluation as twenty-two string fields, grouped by name prefix: stain,
 * natFlor, cut and cutFlor, followed by residue, description, impregnatedLitho and odor values. No
 * equals or hashCode is defined, so two Show objects compare equal only when they are the same
 * instance. Nothing here validates or parses any value.
 */
package com.bribevex.core.bo.mudlog;

/**
 * Show evaluation of a geology interval.
 */
public class Show {

	/**
	 * showRat is held as text with no range check.
	 */
	private String showRat;
	private String stainColor;
	private String stainDistr;
	/**
	 * stainPc is a string, so callers must parse it before doing any arithmetic.
	 */
	private String stainPc;
	private String natFlorColor;
	/**
	 * natFlorPc is likewise text with no bounds enforced.
	 */
	private String natFlorPc;
	private String natFlorLevel;
	private String natFlorDesc;
	/**
	 * The cut fields and the cutFlor fields below share the suffixes Color, Speed, Strength, Form
	 * and Level. Each field is a separate string, so setting one never fills its counterpart in
	 * the other group.
	 */
	private String cutColor;
	private String cutSpeed;
	private String cutStrength;
	private String cutForm;
	private String cutLevel;
	private String cutFlorColor;
	private String cutFlorSpeed;
	private String cutFlorStrength;
	private String cutFlorForm;
	private String cutFlorLevel;
	/**
	 * residueColor stands alone; nothing links it to the color fields above.
	 */
	private String residueColor;
	private String showDesc;
	/**
	 * Plain text; no reference to any Lithology object or its uid is kept.
	 */
	private String impregnatedLitho;
	/**
	 * odor is free text with no allowed set of values enforced.
	 */
	private String odor;

	public String getShowRat() {
		return showRat;
	}

	public void setShowRat(String showRat) {
		this.showRat = showRat;
	}

	public String getStainColor() {
		return stainColor;
	}

	public void setStainColor(String stainColor) {
		this.stainColor = stainColor;
	}

	public String getStainDistr() {
		return stainDistr;
	}

	public void setStainDistr(String stainDistr) {
		this.stainDistr = stainDistr;
	}

	public String getStainPc() {
		return stainPc;
	}

	public void setStainPc(String stainPc) {
		this.stainPc = stainPc;
	}

	public String getNatFlorColor() {
		return natFlorColor;
	}

	public void setNatFlorColor(String natFlorColor) {
		this.natFlorColor = natFlorColor;
	}

	public String getNatFlorPc() {
		return natFlorPc;
	}

	public void setNatFlorPc(String natFlorPc) {
		this.natFlorPc = natFlorPc;
	}

	public String getNatFlorLevel() {
		return natFlorLevel;
	}

	public void setNatFlorLevel(String natFlorLevel) {
		this.natFlorLevel = natFlorLevel;
	}

	public String getNatFlorDesc() {
		return natFlorDesc;
	}

	public void setNatFlorDesc(String natFlorDesc) {
		this.natFlorDesc = natFlorDesc;
	}

	public String getCutColor() {
		return cutColor;
	}

	public void setCutColor(String cutColor) {
		this.cutColor = cutColor;
	}

	public String getCutSpeed() {
		return cutSpeed;
	}

	public void setCutSpeed(String cutSpeed) {
		this.cutSpeed = cutSpeed;
	}

	public String getCutStrength() {
		return cutStrength;
	}

	public void setCutStrength(String cutStrength) {
		this.cutStrength = cutStrength;
	}

	public String getCutForm() {
		return cutForm;
	}

	public void setCutForm(String cutForm) {
		this.cutForm = cutForm;
	}

	public String getCutLevel() {
		return cutLevel;
	}

	public void setCutLevel(String cutLevel) {
		this.cutLevel = cutLevel;
	}

	public String getCutFlorColor() {
		return cutFlorColor;
	}

	public void setCutFlorColor(String cutFlorColor) {
		this.cutFlorColor = cutFlorColor;
	}

	public String getCutFlorSpeed() {
		return cutFlorSpeed;
	}

	public void setCutFlorSpeed(String cutFlorSpeed) {
		this.cutFlorSpeed = cutFlorSpeed;
	}

	public String getCutFlorStrength() {
		return cutFlorStrength;
	}

	public void setCutFlorStrength(String cutFlorStrength) {
		this.cutFlorStrength = cutFlorStrength;
	}

	public String getCutFlorForm() {
		return cutFlorForm;
	}

	public void setCutFlorForm(String cutFlorForm) {
		this.cutFlorForm = cutFlorForm;
	}

	public String getCutFlorLevel() {
		return cutFlorLevel;
	}

	public void setCutFlorLevel(String cutFlorLevel) {
		this.cutFlorLevel = cutFlorLevel;
	}

	public String getResidueColor() {
		return residueColor;
	}

	public void setResidueColor(String residueColor) {
		this.residueColor = residueColor;
	}

	public String getShowDesc() {
		return showDesc;
	}

	public void setShowDesc(String showDesc) {
		this.showDesc = showDesc;
	}

	public String getImpregnatedLitho() {
		return impregnatedLitho;
	}

	public void setImpregnatedLitho(String impregnatedLitho) {
		this.impregnatedLitho = impregnatedLitho;
	}

	public String getOdor() {
		return odor;
	}

	public void setOdor(String odor) {
		this.odor = odor;
	}
}
