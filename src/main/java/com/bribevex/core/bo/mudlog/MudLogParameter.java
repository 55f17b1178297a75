/*
 * Holds one mud log parameter as plain strings, including the parent keys uidWell, uidWellBore and
 * uidMudLog. Equality and hashing use only uidMudLogParameter. Parameters with the same uid
 * therefore count as duplicates in sets and list lookups, even when their parent keys or values
 * differ.
 */
package com.bribevex.core.bo.mudlog;

import java.util.Objects;

/**
 * A mudLog parameter, stored in "mudLogParameter"; matched by uidMudLogParameter.
 */
public class MudLogParameter {

	private String uidWell;
	private String uidWellBore;
	private String uidMudLog;
	/**
	 * This is the only key for equals and hashCode. Set it before placing the object in a
	 * hash-based collection, and leave it unchanged while the object is there.
	 */
	private String uidMudLogParameter;
	private String type;
	private String dTime;
	/**
	 * mdTop and mdBottom are text; nothing here parses them or checks their order.
	 */
	private String mdTop;
	private String mdBottom;
	private String force;
	private String concentration;
	private String equivalentMudWeight;
	private String pressureGradient;
	private String text;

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

	public String getUidMudLog() {
		return uidMudLog;
	}

	public void setUidMudLog(String uidMudLog) {
		this.uidMudLog = uidMudLog;
	}

	public String getUidMudLogParameter() {
		return uidMudLogParameter;
	}

	public void setUidMudLogParameter(String uidMudLogParameter) {
		this.uidMudLogParameter = uidMudLogParameter;
	}

	public String getType() {
		return type;
	}

	public void setType(String type) {
		this.type = type;
	}

	public String getDTime() {
		return dTime;
	}

	public void setDTime(String dTime) {
		this.dTime = dTime;
	}

	public String getMdTop() {
		return mdTop;
	}

	public void setMdTop(String mdTop) {
		this.mdTop = mdTop;
	}

	public String getMdBottom() {
		return mdBottom;
	}

	public void setMdBottom(String mdBottom) {
		this.mdBottom = mdBottom;
	}

	public String getForce() {
		return force;
	}

	public void setForce(String force) {
		this.force = force;
	}

	public String getConcentration() {
		return concentration;
	}

	public void setConcentration(String concentration) {
		this.concentration = concentration;
	}

	public String getEquivalentMudWeight() {
		return equivalentMudWeight;
	}

	public void setEquivalentMudWeight(String equivalentMudWeight) {
		this.equivalentMudWeight = equivalentMudWeight;
	}

	public String getPressureGradient() {
		return pressureGradient;
	}

	public void setPressureGradient(String pressureGradient) {
		this.pressureGradient = pressureGradient;
	}

	public String getText() {
		return text;
	}

	public void setText(String text) {
		this.text = text;
	}

	@Override
	public boolean equals(Object obj) {
		// A parameter with a null uidMudLogParameter equals any other parameter with a null uid,
		// so two unsaved parameters of different type compare equal. A null argument gives false.
		return obj instanceof MudLogParameter && Objects.equals(uidMudLogParameter, ((MudLogParameter) obj).uidMudLogParameter);
	}

	@Override
	public int hashCode() {
		// A null uid hashes to 0, which matches the equals rule above.
		return Objects.hashCode(uidMudLogParameter);
	}
}
