/*
 * JAXB binding for the getTrackingExcelExport request wrapper, holding only a TrackingFilter.
 * Field access means JAXB ignores the getter and setter.
 */
package com.evbenix.sped.ws.tracking.jaxws;

import com.evbenix.sped.filter.TrackingFilter;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

@XmlRootElement(name="getTrackingExcelExport", namespace="http://tracking.ws.sped.evbenix.com/")
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name="getTrackingExcelExport", namespace="http://tracking.ws.sped.evbenix.com/")
public class GetTrackingExcelExport {

	/**
	 * Unqualified child element; when it is absent from the request, the filter stays null after
	 * unmarshalling.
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
