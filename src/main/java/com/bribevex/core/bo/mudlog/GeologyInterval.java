/*
 * Mutable holder for one geology interval. Three parent uids place it under a well, wellbore and
 * mudLog, followed by depths, a run of Av, Mn and Mx values, a lithology list, nested Show,
 * Chromatograph and MudGas readings, further single values such as densBulk and calcite, three
 * string lists, size and plug fields and free comments. Every scalar is a string copied as given.
 * Lists and nested objects are stored and returned by reference, so a caller editing a returned
 * list edits this interval. Equality and hash use uidGeologyInterval alone.
 */
package com.bribevex.core.bo.mudlog;

import java.util.List;
import java.util.Objects;

/**
 * A geology interval of a mudLog, stored in "geologyInterval"; matched by uidGeologyInterval.
 */
public class GeologyInterval {

	private String uidWell;
	private String uidWellBore;
	/**
	 * The parent uids are not part of equality, so intervals with the same uidGeologyInterval
	 * under different mudLogs compare equal.
	 */
	private String uidMudLog;
	/**
	 * This is the sole key for equals and hashCode; changing it while the interval sits in a hash
	 * set strands it in its old bucket.
	 */
	private String uidGeologyInterval;
	private String typeLithology;
	/**
	 * Top and bottom depths are separate strings; nothing checks their order or that both are set.
	 */
	private String mdTop;
	private String mdBottom;
	/**
	 * The accessors getDTim and setDTim make the bean property DTim, as in Chromatograph.
	 */
	private String dTim;
	/**
	 * tvdTop pairs with tvdBase, not tvdBottom, so code that matches field names must use these
	 * exact spellings.
	 */
	private String tvdTop;
	private String tvdBase;
	/**
	 * Only rop has an Av, Mn and Mx triple; the values that follow carry just an Av field.
	 */
	private String ropAv;
	private String ropMn;
	private String ropMx;
	private String wobAv;
	private String tqAv;
	private String currentAv;
	private String rpmAv;
	private String wtMudAv;
	private String ecdTdAv;
	private String dxcAv;
	/**
	 * Stored and returned by reference and may be null; elements keep the order given.
	 */
	private List<Lithology> lithologyList;
	/**
	 * Each nested reading is a single object rather than a list, so setting one replaces the
	 * previous reading outright.
	 */
	private Show show;
	private Chromatograph chromatograph;
	private MudGas mudGas;
	/**
	 * Single text values with no unit fields in this class.
	 */
	private String densBulk;
	private String densShale;
	private String calcite;
	private String dolomite;
	private String cec;
	private String qft;
	private String calcStab;
	/**
	 * Three independent lists of plain strings; this class neither merges nor deduplicates them.
	 */
	private List<String> geologyIntervalNameFormationList;
	private List<String> geologyIntervalLithostratigraphicList;
	private List<String> geologyIntervalChronoStratigraphicList;
	/**
	 * Size bounds are text and are not compared, so a sizeMn above sizeMx is stored as given.
	 */
	private String sizeMn;
	private String sizeMx;
	private String lenPlug;
	/**
	 * description and comments are separate free-text fields, and neither is filled from the
	 * other.
	 */
	private String description;
	/**
	 * cuttingFluid and the two method fields are free text with no allowed-value check.
	 */
	private String cuttingFluid;
	private String cleaningMethod;
	private String dryingMethod;
	private String comments;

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

	public String getUidGeologyInterval() {
		return uidGeologyInterval;
	}

	public void setUidGeologyInterval(String uidGeologyInterval) {
		this.uidGeologyInterval = uidGeologyInterval;
	}

	public String getTypeLithology() {
		return typeLithology;
	}

	public void setTypeLithology(String typeLithology) {
		this.typeLithology = typeLithology;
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

	public String getDTim() {
		return dTim;
	}

	public void setDTim(String dTim) {
		this.dTim = dTim;
	}

	public String getTvdTop() {
		return tvdTop;
	}

	public void setTvdTop(String tvdTop) {
		this.tvdTop = tvdTop;
	}

	public String getTvdBase() {
		return tvdBase;
	}

	public void setTvdBase(String tvdBase) {
		this.tvdBase = tvdBase;
	}

	public String getRopAv() {
		return ropAv;
	}

	public void setRopAv(String ropAv) {
		this.ropAv = ropAv;
	}

	public String getRopMn() {
		return ropMn;
	}

	public void setRopMn(String ropMn) {
		this.ropMn = ropMn;
	}

	public String getRopMx() {
		return ropMx;
	}

	public void setRopMx(String ropMx) {
		this.ropMx = ropMx;
	}

	public String getWobAv() {
		return wobAv;
	}

	public void setWobAv(String wobAv) {
		this.wobAv = wobAv;
	}

	public String getTqAv() {
		return tqAv;
	}

	public void setTqAv(String tqAv) {
		this.tqAv = tqAv;
	}

	public String getCurrentAv() {
		return currentAv;
	}

	public void setCurrentAv(String currentAv) {
		this.currentAv = currentAv;
	}

	public String getRpmAv() {
		return rpmAv;
	}

	public void setRpmAv(String rpmAv) {
		this.rpmAv = rpmAv;
	}

	public String getWtMudAv() {
		return wtMudAv;
	}

	public void setWtMudAv(String wtMudAv) {
		this.wtMudAv = wtMudAv;
	}

	public String getEcdTdAv() {
		return ecdTdAv;
	}

	public void setEcdTdAv(String ecdTdAv) {
		this.ecdTdAv = ecdTdAv;
	}

	public String getDxcAv() {
		return dxcAv;
	}

	public void setDxcAv(String dxcAv) {
		this.dxcAv = dxcAv;
	}

	public List<Lithology> getLithologyList() {
		return lithologyList;
	}

	public void setLithologyList(List<Lithology> lithologyList) {
		this.lithologyList = lithologyList;
	}

	public Show getShow() {
		return show;
	}

	public void setShow(Show show) {
		this.show = show;
	}

	public Chromatograph getChromatograph() {
		return chromatograph;
	}

	public void setChromatograph(Chromatograph chromatograph) {
		this.chromatograph = chromatograph;
	}

	public MudGas getMudGas() {
		return mudGas;
	}

	public void setMudGas(MudGas mudGas) {
		this.mudGas = mudGas;
	}

	public String getDensBulk() {
		return densBulk;
	}

	public void setDensBulk(String densBulk) {
		this.densBulk = densBulk;
	}

	public String getDensShale() {
		return densShale;
	}

	public void setDensShale(String densShale) {
		this.densShale = densShale;
	}

	public String getCalcite() {
		return calcite;
	}

	public void setCalcite(String calcite) {
		this.calcite = calcite;
	}

	public String getDolomite() {
		return dolomite;
	}

	public void setDolomite(String dolomite) {
		this.dolomite = dolomite;
	}

	public String getCec() {
		return cec;
	}

	public void setCec(String cec) {
		this.cec = cec;
	}

	public String getQft() {
		return qft;
	}

	public void setQft(String qft) {
		this.qft = qft;
	}

	public String getCalcStab() {
		return calcStab;
	}

	public void setCalcStab(String calcStab) {
		this.calcStab = calcStab;
	}

	public List<String> getGeologyIntervalNameFormationList() {
		return geologyIntervalNameFormationList;
	}

	public void setGeologyIntervalNameFormationList(List<String> geologyIntervalNameFormationList) {
		this.geologyIntervalNameFormationList = geologyIntervalNameFormationList;
	}

	public List<String> getGeologyIntervalLithostratigraphicList() {
		return geologyIntervalLithostratigraphicList;
	}

	public void setGeologyIntervalLithostratigraphicList(List<String> geologyIntervalLithostratigraphicList) {
		this.geologyIntervalLithostratigraphicList = geologyIntervalLithostratigraphicList;
	}

	public List<String> getGeologyIntervalChronoStratigraphicList() {
		return geologyIntervalChronoStratigraphicList;
	}

	public void setGeologyIntervalChronoStratigraphicList(List<String> geologyIntervalChronoStratigraphicList) {
		this.geologyIntervalChronoStratigraphicList = geologyIntervalChronoStratigraphicList;
	}

	public String getSizeMn() {
		return sizeMn;
	}

	public void setSizeMn(String sizeMn) {
		this.sizeMn = sizeMn;
	}

	public String getSizeMx() {
		return sizeMx;
	}

	public void setSizeMx(String sizeMx) {
		this.sizeMx = sizeMx;
	}

	public String getLenPlug() {
		return lenPlug;
	}

	public void setLenPlug(String lenPlug) {
		this.lenPlug = lenPlug;
	}

	public String getDescription() {
		return description;
	}

	public void setDescription(String description) {
		this.description = description;
	}

	public String getCuttingFluid() {
		return cuttingFluid;
	}

	public void setCuttingFluid(String cuttingFluid) {
		this.cuttingFluid = cuttingFluid;
	}

	public String getCleaningMethod() {
		return cleaningMethod;
	}

	public void setCleaningMethod(String cleaningMethod) {
		this.cleaningMethod = cleaningMethod;
	}

	public String getDryingMethod() {
		return dryingMethod;
	}

	public void setDryingMethod(String dryingMethod) {
		this.dryingMethod = dryingMethod;
	}

	public String getComments() {
		return comments;
	}

	public void setComments(String comments) {
		this.comments = comments;
	}

	/**
	 * Only uidGeologyInterval counts: an interval "G1" with mdTop "100" equals an interval "G1"
	 * with mdTop "200". Two intervals with a null uid are equal too.
	 */
	@Override
	public boolean equals(Object obj) {
		return obj instanceof GeologyInterval && Objects.equals(uidGeologyInterval, ((GeologyInterval) obj).uidGeologyInterval);
	}

	/**
	 * Hashes the same single field as equals, and a null uid gives 0, so equal objects land in one
	 * bucket.
	 */
	@Override
	public int hashCode() {
		return Objects.hashCode(uidGeologyInterval);
	}
}
