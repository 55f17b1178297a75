/*
 * Mutable holder for the readings of one interval. It holds a time, a top and bottom, two
 * mud-weight values, type and cycle fields, then triples of fields suffixed Av, Mn and Mx for a
 * series of named components, and a single acetylene value. All values are strings copied as
 * given, with no parsing, unit or range checks. There is no equals or hashCode, so instances
 * compare by identity, and they are reached through the chromatograph field of GeologyInterval.
 */
package com.bribevex.core.bo.mudlog;

/**
 * Chromatograph readings of a geology interval.
 */
public class Chromatograph {

	/**
	 * The accessors are getDTim and setDTim. Under the JavaBeans rule, a name whose first two
	 * letters are capitals keeps its case, so the property is DTim.
	 */
	private String dTim;
	/**
	 * Top and bottom are independent strings; nothing checks that the top lies above the bottom or
	 * that both are set.
	 */
	private String mdTop;
	private String mdBottom;
	/**
	 * There is no separate unit field in this class for either mud-weight value.
	 */
	private String wtMudIn;
	private String wtMudOut;
	/**
	 * Free text; no fixed set of values is enforced.
	 */
	private String chromType;
	/**
	 * The accessors are getETimChromCycle and setETimChromCycle, so, as with DTim, the bean
	 * property is ETimChromCycle with a capital E first.
	 */
	private String eTimChromCycle;
	/**
	 * Held as text like the cycle field, and the two are not checked against each other.
	 */
	private String chromIntRpt;
	/**
	 * Each Av, Mn and Mx triple is three unrelated strings. No code orders them, so an Mn above
	 * its Mx is stored as given.
	 */
	private String methAv;
	private String methMn;
	private String methMx;
	/**
	 * Like every triple, the eth fields are filled independently, so a reading may have only an Av
	 * and no Mn or Mx.
	 */
	private String ethAv;
	private String ethMn;
	private String ethMx;
	private String propAv;
	private String propMn;
	private String propMx;
	private String ibutAv;
	private String ibutMn;
	private String ibutMx;
	/**
	 * The n-prefixed triples sit beside the i-prefixed ones as separate fields; neither is derived
	 * from the other.
	 */
	private String nbutAv;
	private String nbutMn;
	private String nbutMx;
	private String ipentAv;
	private String ipentMn;
	private String ipentMx;
	private String npentAv;
	private String npentMn;
	private String npentMx;
	/**
	 * A third pent triple, again independent of the ipent and npent fields.
	 */
	private String epentAv;
	private String epentMn;
	private String epentMx;
	/**
	 * The hex triples, first i and then n, repeat the pent layout.
	 */
	private String ihexAv;
	private String ihexMn;
	private String ihexMx;
	private String nhexAv;
	private String nhexMn;
	private String nhexMx;
	/**
	 * The co2 and h2s triples follow the same Av, Mn, Mx pattern, and a missing value is left null
	 * rather than given a default.
	 */
	private String co2Av;
	private String co2Mn;
	private String co2Mx;
	private String h2sAv;
	private String h2sMn;
	private String h2sMx;
	/**
	 * A single value rather than a triple, unlike the fields above it.
	 */
	private String acetylene;

	public String getDTim() {
		return dTim;
	}

	public void setDTim(String dTim) {
		this.dTim = dTim;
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

	public String getWtMudIn() {
		return wtMudIn;
	}

	public void setWtMudIn(String wtMudIn) {
		this.wtMudIn = wtMudIn;
	}

	public String getWtMudOut() {
		return wtMudOut;
	}

	public void setWtMudOut(String wtMudOut) {
		this.wtMudOut = wtMudOut;
	}

	public String getChromType() {
		return chromType;
	}

	public void setChromType(String chromType) {
		this.chromType = chromType;
	}

	public String getETimChromCycle() {
		return eTimChromCycle;
	}

	public void setETimChromCycle(String eTimChromCycle) {
		this.eTimChromCycle = eTimChromCycle;
	}

	public String getChromIntRpt() {
		return chromIntRpt;
	}

	public void setChromIntRpt(String chromIntRpt) {
		this.chromIntRpt = chromIntRpt;
	}

	public String getMethAv() {
		return methAv;
	}

	public void setMethAv(String methAv) {
		this.methAv = methAv;
	}

	public String getMethMn() {
		return methMn;
	}

	public void setMethMn(String methMn) {
		this.methMn = methMn;
	}

	public String getMethMx() {
		return methMx;
	}

	public void setMethMx(String methMx) {
		this.methMx = methMx;
	}

	public String getEthAv() {
		return ethAv;
	}

	public void setEthAv(String ethAv) {
		this.ethAv = ethAv;
	}

	public String getEthMn() {
		return ethMn;
	}

	public void setEthMn(String ethMn) {
		this.ethMn = ethMn;
	}

	public String getEthMx() {
		return ethMx;
	}

	public void setEthMx(String ethMx) {
		this.ethMx = ethMx;
	}

	public String getPropAv() {
		return propAv;
	}

	public void setPropAv(String propAv) {
		this.propAv = propAv;
	}

	public String getPropMn() {
		return propMn;
	}

	public void setPropMn(String propMn) {
		this.propMn = propMn;
	}

	public String getPropMx() {
		return propMx;
	}

	public void setPropMx(String propMx) {
		this.propMx = propMx;
	}

	public String getIbutAv() {
		return ibutAv;
	}

	public void setIbutAv(String ibutAv) {
		this.ibutAv = ibutAv;
	}

	public String getIbutMn() {
		return ibutMn;
	}

	public void setIbutMn(String ibutMn) {
		this.ibutMn = ibutMn;
	}

	public String getIbutMx() {
		return ibutMx;
	}

	public void setIbutMx(String ibutMx) {
		this.ibutMx = ibutMx;
	}

	public String getNbutAv() {
		return nbutAv;
	}

	public void setNbutAv(String nbutAv) {
		this.nbutAv = nbutAv;
	}

	public String getNbutMn() {
		return nbutMn;
	}

	public void setNbutMn(String nbutMn) {
		this.nbutMn = nbutMn;
	}

	public String getNbutMx() {
		return nbutMx;
	}

	public void setNbutMx(String nbutMx) {
		this.nbutMx = nbutMx;
	}

	public String getIpentAv() {
		return ipentAv;
	}

	public void setIpentAv(String ipentAv) {
		this.ipentAv = ipentAv;
	}

	public String getIpentMn() {
		return ipentMn;
	}

	public void setIpentMn(String ipentMn) {
		this.ipentMn = ipentMn;
	}

	public String getIpentMx() {
		return ipentMx;
	}

	public void setIpentMx(String ipentMx) {
		this.ipentMx = ipentMx;
	}

	public String getNpentAv() {
		return npentAv;
	}

	public void setNpentAv(String npentAv) {
		this.npentAv = npentAv;
	}

	public String getNpentMn() {
		return npentMn;
	}

	public void setNpentMn(String npentMn) {
		this.npentMn = npentMn;
	}

	public String getNpentMx() {
		return npentMx;
	}

	public void setNpentMx(String npentMx) {
		this.npentMx = npentMx;
	}

	public String getEpentAv() {
		return epentAv;
	}

	public void setEpentAv(String epentAv) {
		this.epentAv = epentAv;
	}

	public String getEpentMn() {
		return epentMn;
	}

	public void setEpentMn(String epentMn) {
		this.epentMn = epentMn;
	}

	public String getEpentMx() {
		return epentMx;
	}

	public void setEpentMx(String epentMx) {
		this.epentMx = epentMx;
	}

	public String getIhexAv() {
		return ihexAv;
	}

	public void setIhexAv(String ihexAv) {
		this.ihexAv = ihexAv;
	}

	public String getIhexMn() {
		return ihexMn;
	}

	public void setIhexMn(String ihexMn) {
		this.ihexMn = ihexMn;
	}

	public String getIhexMx() {
		return ihexMx;
	}

	public void setIhexMx(String ihexMx) {
		this.ihexMx = ihexMx;
	}

	public String getNhexAv() {
		return nhexAv;
	}

	public void setNhexAv(String nhexAv) {
		this.nhexAv = nhexAv;
	}

	public String getNhexMn() {
		return nhexMn;
	}

	public void setNhexMn(String nhexMn) {
		this.nhexMn = nhexMn;
	}

	public String getNhexMx() {
		return nhexMx;
	}

	public void setNhexMx(String nhexMx) {
		this.nhexMx = nhexMx;
	}

	public String getCo2Av() {
		return co2Av;
	}

	public void setCo2Av(String co2Av) {
		this.co2Av = co2Av;
	}

	public String getCo2Mn() {
		return co2Mn;
	}

	public void setCo2Mn(String co2Mn) {
		this.co2Mn = co2Mn;
	}

	public String getCo2Mx() {
		return co2Mx;
	}

	public void setCo2Mx(String co2Mx) {
		this.co2Mx = co2Mx;
	}

	public String getH2sAv() {
		return h2sAv;
	}

	public void setH2sAv(String h2sAv) {
		this.h2sAv = h2sAv;
	}

	public String getH2sMn() {
		return h2sMn;
	}

	public void setH2sMn(String h2sMn) {
		this.h2sMn = h2sMn;
	}

	public String getH2sMx() {
		return h2sMx;
	}

	public void setH2sMx(String h2sMx) {
		this.h2sMx = h2sMx;
	}

	public String getAcetylene() {
		return acetylene;
	}

	public void setAcetylene(String acetylene) {
		this.acetylene = acetylene;
	}
}
