/*
 * Request bean that carries the TrackingFilter for an export call and is bound by field access.
 */
package com.evbenix.sped.ws.tracking;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "getTrackingExcelExport", propOrder = {
    "filter"
})
public class GetTrackingExcelExport {

    // A null filter produces no filter element.
    protected TrackingFilter filter;

    public TrackingFilter getFilter() {
        return filter;
    }

    public void setFilter(TrackingFilter value) {
        this.filter = value;
    }
}
