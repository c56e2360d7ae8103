/*
 * Request bean that carries the single TrackingFilter for a count query and is bound by field
 * access.
 */
package com.evbenix.sped.ws.tracking;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "getTrackingCountByFilter", propOrder = {
    "filter"
})
public class GetTrackingCountByFilter {

    // May be null, in which case no filter element is written.
    protected TrackingFilter filter;

    public TrackingFilter getFilter() {
        return filter;
    }

    public void setFilter(TrackingFilter value) {
        this.filter = value;
    }
}
