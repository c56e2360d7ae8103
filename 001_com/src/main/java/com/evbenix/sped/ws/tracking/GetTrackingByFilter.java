/*
 * Carries the three arguments of the getTrackingByFilter operation as one JAXB request wrapper,
 * bound by field in the order filter, startIndex, limit.
 */
package com.evbenix.sped.ws.tracking;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlType;

/**
 * <p>
 * Classe Java de getTrackingByFilter complex type.
 * Request wrapper of the getTrackingByFilter operation.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "getTrackingByFilter", propOrder = { "filter", "startIndex", "limit" })
public class GetTrackingByFilter {

	protected TrackingFilter filter;

	// Boxed so that an absent element unmarshals to null. TrackingWSImpl passes startIndex and
	// limit to the DAO unchanged.
	protected Integer startIndex;

	protected Integer limit;

	public TrackingFilter getFilter() {
		return filter;
	}

	public void setFilter(TrackingFilter value) {
		this.filter = value;
	}

	public Integer getStartIndex() {
		return startIndex;
	}

	public void setStartIndex(Integer value) {
		this.startIndex = value;
	}

	public Integer getLimit() {
		return limit;
	}

	public void setLimit(Integer value) {
		this.limit = value;
	}

}
