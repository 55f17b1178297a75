/*
 * Holds one qualifier's type, depth range, abundance and description as strings. It is identified
 * only by uidQualifier, because equals and hashCode read nothing else. A lithology's qualifier
 * list therefore matches its entries by that uid.
 */
package com.bribevex.core.bo.mudlog;

import java.util.Objects;

/**
 * A qualifier of a lithology; matched by uidQualifier.
 */
public class Qualifier {

	private String uidQualifier;
	private String type;
	/**
	 * mdTop and mdBottom are neither parsed nor ordered here.
	 */
	private String mdTop;
	private String mdBottom;
	private String abundance;
	private String abundanceCode;
	private String description;

	public String getUidQualifier() {
		return uidQualifier;
	}

	public void setUidQualifier(String uidQualifier) {
		this.uidQualifier = uidQualifier;
	}

	public String getType() {
		return type;
	}

	public void setType(String type) {
		this.type = type;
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

	public String getAbundance() {
		return abundance;
	}

	public void setAbundance(String abundance) {
		this.abundance = abundance;
	}

	public String getAbundanceCode() {
		return abundanceCode;
	}

	public void setAbundanceCode(String abundanceCode) {
		this.abundanceCode = abundanceCode;
	}

	public String getDescription() {
		return description;
	}

	public void setDescription(String description) {
		this.description = description;
	}

	@Override
	public boolean equals(Object obj) {
		// Two qualifiers with null uids compare equal; a null argument gives false.
		return obj instanceof Qualifier && Objects.equals(uidQualifier, ((Qualifier) obj).uidQualifier);
	}

	@Override
	public int hashCode() {
		// Consistent with equals: only the uid is hashed, and a null uid gives 0.
		return Objects.hashCode(uidQualifier);
	}
}
