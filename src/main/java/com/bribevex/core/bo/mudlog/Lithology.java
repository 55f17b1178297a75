/*
 * Holds one lithology's descriptive values as plain strings, plus a list of Qualifier objects.
 * Nothing here parses or checks any value. Identity rests on uidLithology alone, because equals
 * and hashCode both read only that field. As a result, list lookups such as contains or indexOf,
 * and hash-based sets, treat two lithologies with the same uid as one entry, whatever their other
 * fields hold.
 */
package com.bribevex.core.bo.mudlog;

import java.util.List;
import java.util.Objects;

/**
 * A lithology of a geology interval; matched by uidLithology.
 */
public class Lithology {

	/**
	 * This is the only key for equals and hashCode. Changing it while the object sits in a HashSet
	 * or serves as a HashMap key leaves it in the wrong bucket, so set it before adding the
	 * object.
	 */
	private String uidLithology;
	private String type;
	private String codeLith;
	/**
	 * Stored as text like every field here, so callers must convert it before using it as a
	 * number.
	 */
	private String lithPc;
	private String description;
	private String lithClass;
	private String grainType;
	private String dunhamClass;
	private String color;
	private String texture;
	private String hardness;
	private String sizeGrain;
	private String roundness;
	private String sorting;
	private String matrixCement;
	private String porosityVisible;
	private String permeability;
	private String densShale;
	/**
	 * Kept by reference: the setter stores the caller's list and the getter returns that same
	 * list, so edits made through either side change this lithology. The field is null until set.
	 */
	private List<Qualifier> lithologyQualifierList;

	public String getUidLithology() {
		return uidLithology;
	}

	public void setUidLithology(String uidLithology) {
		this.uidLithology = uidLithology;
	}

	public String getType() {
		return type;
	}

	public void setType(String type) {
		this.type = type;
	}

	public String getCodeLith() {
		return codeLith;
	}

	public void setCodeLith(String codeLith) {
		this.codeLith = codeLith;
	}

	public String getLithPc() {
		return lithPc;
	}

	public void setLithPc(String lithPc) {
		this.lithPc = lithPc;
	}

	public String getDescription() {
		return description;
	}

	public void setDescription(String description) {
		this.description = description;
	}

	public String getLithClass() {
		return lithClass;
	}

	public void setLithClass(String lithClass) {
		this.lithClass = lithClass;
	}

	public String getGrainType() {
		return grainType;
	}

	public void setGrainType(String grainType) {
		this.grainType = grainType;
	}

	public String getDunhamClass() {
		return dunhamClass;
	}

	public void setDunhamClass(String dunhamClass) {
		this.dunhamClass = dunhamClass;
	}

	public String getColor() {
		return color;
	}

	public void setColor(String color) {
		this.color = color;
	}

	public String getTexture() {
		return texture;
	}

	public void setTexture(String texture) {
		this.texture = texture;
	}

	public String getHardness() {
		return hardness;
	}

	public void setHardness(String hardness) {
		this.hardness = hardness;
	}

	public String getSizeGrain() {
		return sizeGrain;
	}

	public void setSizeGrain(String sizeGrain) {
		this.sizeGrain = sizeGrain;
	}

	public String getRoundness() {
		return roundness;
	}

	public void setRoundness(String roundness) {
		this.roundness = roundness;
	}

	public String getSorting() {
		return sorting;
	}

	public void setSorting(String sorting) {
		this.sorting = sorting;
	}

	public String getMatrixCement() {
		return matrixCement;
	}

	public void setMatrixCement(String matrixCement) {
		this.matrixCement = matrixCement;
	}

	public String getPorosityVisible() {
		return porosityVisible;
	}

	public void setPorosityVisible(String porosityVisible) {
		this.porosityVisible = porosityVisible;
	}

	public String getPermeability() {
		return permeability;
	}

	public void setPermeability(String permeability) {
		this.permeability = permeability;
	}

	public String getDensShale() {
		return densShale;
	}

	public void setDensShale(String densShale) {
		this.densShale = densShale;
	}

	public List<Qualifier> getLithologyQualifierList() {
		return lithologyQualifierList;
	}

	public void setLithologyQualifierList(List<Qualifier> lithologyQualifierList) {
		this.lithologyQualifierList = lithologyQualifierList;
	}

	@Override
	public boolean equals(Object obj) {
		// instanceof is false for null, so equals(null) returns false. Objects.equals makes two
		// lithologies with null uids equal, so two freshly built objects with different colors
		// still compare equal.
		return obj instanceof Lithology && Objects.equals(uidLithology, ((Lithology) obj).uidLithology);
	}

	@Override
	public int hashCode() {
		// Hashes only the uid, to stay consistent with equals; a null uid hashes to 0.
		return Objects.hashCode(uidLithology);
	}
}
