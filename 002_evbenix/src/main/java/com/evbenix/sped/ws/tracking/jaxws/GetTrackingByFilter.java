/*
 * JAXB binding for the getTrackingByFilter request wrapper, carrying a TrackingFilter plus paging
 * values in the tracking namespace. The propOrder on the type fixes the child sequence as filter,
 * then startIndex, then limit, so renaming or removing a field means updating that list too.
 */
package com.evbenix.sped.ws.tracking.jaxws;

import com.evbenix.sped.filter.TrackingFilter;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

@XmlRootElement(name="getTrackingByFilter", namespace="http://tracking.ws.sped.evbenix.com/")
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name="getTrackingByFilter", namespace="http://tracking.ws.sped.evbenix.com/", propOrder={"filter", "startIndex", "limit"})
public class GetTrackingByFilter {

	// Unqualified child element; when the filter is null it is left out of the request.
	@XmlElement(name="filter", namespace = "")
    private TrackingFilter filter;

	// Boxed Integer rather than int, so a request without this element unmarshals to null instead
	// of 0, and readers must check for null.
	@XmlElement(name="startIndex", namespace = "")
    private Integer startIndex;

    // Also boxed, so an absent limit arrives as null and can be told apart from an explicit zero.
    @XmlElement(name="limit", namespace = "")
    private Integer limit;

    public TrackingFilter getFilter() {
        return filter;
    }

    public void setFilter(TrackingFilter filter) {
        this.filter = filter;
    }

    public Integer getStartIndex() {
        return startIndex;
    }

    public void setStartIndex(Integer startIndex) {
        this.startIndex = startIndex;
    }

    public Integer getLimit() {
        return limit;
    }

    public void setLimit(Integer limit) {
        this.limit = limit;
    }

}
