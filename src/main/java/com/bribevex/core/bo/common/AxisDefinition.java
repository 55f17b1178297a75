/*
 * Mutable axis description whose equality and hash depend on uid alone. Differences in name,
 * propertyType or unit are ignored when lists or sets compare axes.
 */
package com.bribevex.core.bo.common;

import java.util.Objects;

/**
 * One axis of an array curve; matched by uid. The unit is stored under "uom".
 */
public class AxisDefinition {

	private String uid;
	private String name;
	private String propertyType;
	private String uom;

	public String getUid() {
		return uid;
	}

	public void setUid(String uid) {
		this.uid = uid;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getPropertyType() {
		return propertyType;
	}

	public void setPropertyType(String propertyType) {
		this.propertyType = propertyType;
	}

	/**
	 * The accessors use the name AdUom, so a JavaBeans-based mapper sees a property adUom rather
	 * than uom.
	 */
	public String getAdUom() {
		return uom;
	}

	public void setAdUom(String uom) {
		this.uom = uom;
	}

	@Override
	public boolean equals(Object obj) {
		return obj instanceof AxisDefinition && Objects.equals(uid, ((AxisDefinition) obj).uid);
	}

	@Override
	public int hashCode() {
		return Objects.hashCode(uid);
	}
}
