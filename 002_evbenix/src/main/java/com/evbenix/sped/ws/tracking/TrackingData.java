/*
 * Extends Tracking with a count, a date range and an owner. All four fields are nullable and bound
 * by field access.
 */
package com.evbenix.sped.ws.tracking;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlType;
import javax.xml.datatype.XMLGregorianCalendar;

/**
 * propOrder lists only the fields declared here, in the order count, finalDate, initialDate,
 * owner, which is alphabetical, not chronological. Reordering it changes the XML that is written.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "trackingData", propOrder = {
    "count",
    "finalDate",
    "initialDate",
    "owner"
})
public class TrackingData extends Tracking {

    protected Long count;
    // XMLGregorianCalendar keeps the XML date form, so fields such as the time zone can stay
    // undefined instead of being filled in.
    protected XMLGregorianCalendar finalDate;
    protected XMLGregorianCalendar initialDate;
    protected String owner;

    public Long getCount() {
        return count;
    }

    public void setCount(Long value) {
        this.count = value;
    }

    public XMLGregorianCalendar getFinalDate() {
        return finalDate;
    }

    public void setFinalDate(XMLGregorianCalendar value) {
        this.finalDate = value;
    }

    public XMLGregorianCalendar getInitialDate() {
        return initialDate;
    }

    public void setInitialDate(XMLGregorianCalendar value) {
        this.initialDate = value;
    }

    public String getOwner() {
        return owner;
    }

    public void setOwner(String value) {
        this.owner = value;
    }
}
