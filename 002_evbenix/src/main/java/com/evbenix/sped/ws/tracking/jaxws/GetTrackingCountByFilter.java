/*
 * JAXB binding for the getTrackingCountByFilter request wrapper, whose only child is a
 * TrackingFilter. With a single field, the type needs no propOrder to fix element order.
 */
package com.evbenix.sped.ws.tracking.jaxws;

import com.evbenix.sped.filter.TrackingFilter;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

@XmlRootElement(name="getTrackingCountByFilter", namespace="http://tracking.ws.sped.evbenix.com/")
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name="getTrackingCountByFilter", namespace="http://tracking.ws.sped.evbenix.com/")
public class GetTrackingCountByFilter {

	/**
	 * Unqualified element; a null filter is omitted, and a request without the element unmarshals
	 * with this field null.
	 */
	@XmlElement(name="filter", namespace = "")
    private TrackingFilter filter;

    public TrackingFilter getFilter() {
        return filter;
    }

    public void setFilter(TrackingFilter filter) {
        this.filter = filter;
    }

}
