/*
 * Request wrapper for getTrackingExcelExport whose single filter child holds a TrackingFilter, the
 * same type the count request uses.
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

    protected TrackingFilter filter;

    public TrackingFilter getFilter() {
        return filter;
    }

    public void setFilter(TrackingFilter value) {
        this.filter = value;
    }

}
