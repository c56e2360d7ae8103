/*
 * Row type in the tracking query reply, which extends Tracking with a count, a date range and an
 * owner. These four fields are bound directly and written in propOrder, after the properties
 * Tracking declares itself.
 */
package com.evbenix.sped.ws.tracking;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlSchemaType;
import javax.xml.bind.annotation.XmlType;
import javax.xml.datatype.XMLGregorianCalendar;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "trackingData", propOrder = {
    "count",
    "finalDate",
    "initialDate",
    "owner"
})
public class TrackingData
    extends Tracking
{

    // Boxed Long, so a missing count stays null instead of reading as zero.
    protected Long count;
    // Both dates map to xsd:dateTime, and XMLGregorianCalendar keeps the time zone offset when the
    // XML has one.
    @XmlSchemaType(name = "dateTime")
    protected XMLGregorianCalendar finalDate;
    @XmlSchemaType(name = "dateTime")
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
