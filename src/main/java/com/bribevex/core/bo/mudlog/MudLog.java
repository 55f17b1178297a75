/*
 * Groups a mud log's header values, all held as strings, with its parameter list, its geology
 * interval list and a CommonData block. No equals or hashCode is defined, so identity is by
 * reference. The lists are stored and returned as given, never copied, so changes made through a
 * getter show up in this object.
 */
package com.bribevex.core.bo.mudlog;

import com.bribevex.core.bo.common.CommonData;

import java.util.List;

/**
 * A mudLog header, stored in "mudLog"; its parameters and geology intervals are stored apart.
 */
public class MudLog {

	/**
	 * uidWell, uidWellBore and uidMudLog are plain strings. Nothing here keeps them in step with
	 * the same fields on each MudLogParameter in mudLogParameterList; the code that fills both
	 * must do that.
	 */
	private String uidWell;
	private String uidWellBore;
	private String uidMudLog;
	private String nameWell;
	private String nameWellBore;
	private String name;
	private String objectGrowing;
	private String dTim;
	private String mudLogCompany;
	private String mudLogEngineers;
	/**
	 * startMd and endMd are text. Nothing checks that either is numeric or that one lies above the
	 * other.
	 */
	private String startMd;
	private String endMd;
	/**
	 * MudLogParameter equality uses only uidMudLogParameter, so contains or remove on this list
	 * matches entries by that uid alone.
	 */
	private List<MudLogParameter> mudLogParameterList;
	/**
	 * Null until set; the getter returns the stored list itself.
	 */
	private List<GeologyInterval> geologyIntervalList;
	private CommonData commonData;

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

	public String getNameWell() {
		return nameWell;
	}

	public void setNameWell(String nameWell) {
		this.nameWell = nameWell;
	}

	public String getNameWellBore() {
		return nameWellBore;
	}

	public void setNameWellBore(String nameWellBore) {
		this.nameWellBore = nameWellBore;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getObjectGrowing() {
		return objectGrowing;
	}

	public void setObjectGrowing(String objectGrowing) {
		this.objectGrowing = objectGrowing;
	}

	public String getDTim() {
		return dTim;
	}

	public void setDTim(String dTim) {
		this.dTim = dTim;
	}

	public String getMudLogCompany() {
		return mudLogCompany;
	}

	public void setMudLogCompany(String mudLogCompany) {
		this.mudLogCompany = mudLogCompany;
	}

	public String getMudLogEngineers() {
		return mudLogEngineers;
	}

	public void setMudLogEngineers(String mudLogEngineers) {
		this.mudLogEngineers = mudLogEngineers;
	}

	public String getStartMd() {
		return startMd;
	}

	public void setStartMd(String startMd) {
		this.startMd = startMd;
	}

	public String getEndMd() {
		return endMd;
	}

	public void setEndMd(String endMd) {
		this.endMd = endMd;
	}

	public List<MudLogParameter> getMudLogParameterList() {
		return mudLogParameterList;
	}

	public void setMudLogParameterList(List<MudLogParameter> mudLogParameterList) {
		this.mudLogParameterList = mudLogParameterList;
	}

	public List<GeologyInterval> getGeologyIntervalList() {
		return geologyIntervalList;
	}

	public void setGeologyIntervalList(List<GeologyInterval> geologyIntervalList) {
		this.geologyIntervalList = geologyIntervalList;
	}

	public CommonData getCommonData() {
		return commonData;
	}

	public void setCommonData(CommonData commonData) {
		this.commonData = commonData;
	}
}
