/*
 * Holds one well coordinate reference system: a uid, name and description plus a projection, a
 * geodetic model and a local system. Equality and hashing use wellcrsUid alone, so lists and sets
 * of these objects match entries by uid.
 */
package com.bribevex.core.bo.well;

import java.util.Objects;

/**
 * A coordinate reference system of a well; matched by wellcrsUid.
 */
public class WellCrs {

	private String wellcrsUid;
	private String wellcrsName;
	private Projection projection;
	private GeoDeticModel geoDeticModel;
	private LocalCrs localCrs;
	private String wellcrsDescription;

	public String getWellcrsUid() {
		return wellcrsUid;
	}

	public void setWellcrsUid(String wellcrsUid) {
		this.wellcrsUid = wellcrsUid;
	}

	public String getWellcrsName() {
		return wellcrsName;
	}

	public void setWellcrsName(String wellcrsName) {
		this.wellcrsName = wellcrsName;
	}

	public Projection getProjection() {
		return projection;
	}

	public void setProjection(Projection projection) {
		this.projection = projection;
	}

	public GeoDeticModel getGeoDeticModel() {
		return geoDeticModel;
	}

	public void setGeoDeticModel(GeoDeticModel geoDeticModel) {
		this.geoDeticModel = geoDeticModel;
	}

	public LocalCrs getLocalCrs() {
		return localCrs;
	}

	public void setLocalCrs(LocalCrs localCrs) {
		this.localCrs = localCrs;
	}

	public String getWellcrsDescription() {
		return wellcrsDescription;
	}

	public void setWellcrsDescription(String wellcrsDescription) {
		this.wellcrsDescription = wellcrsDescription;
	}

	@Override
	public boolean equals(Object obj) {
		// Only the uid is compared. Two objects with the same wellcrsUid but different names are
		// equal, two with null uids are equal, and a subclass instance can equal a WellCrs.
		return obj instanceof WellCrs && Objects.equals(wellcrsUid, ((WellCrs) obj).wellcrsUid);
	}

	@Override
	public int hashCode() {
		// Consistent with equals: a null uid hashes to 0.
		return Objects.hashCode(wellcrsUid);
	}
}
