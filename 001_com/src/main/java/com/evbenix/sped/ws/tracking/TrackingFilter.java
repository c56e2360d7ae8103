/*
 * Search criteria that both the count and the Excel export requests of the tracking service send.
 * Every field has a reference type, so a criterion left unset stays null and is omitted from the
 * XML. Fields are written in the alphabetical propOrder listed in the annotation.
 */
package com.evbenix.sped.ws.tracking;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlSchemaType;
import javax.xml.bind.annotation.XmlType;
import javax.xml.datatype.XMLGregorianCalendar;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "trackingFilter", propOrder = {
    "dateFrom",
    "dateTo",
    "docIdentifier",
    "docType",
    "findBaseCnpj",
    "manualProcess",
    "ownerIdentifier",
    "processType",
    "queueType"
})
public class TrackingFilter {

    // dateFrom and dateTo travel as xsd:dateTime values and are sent exactly as set.
    @XmlSchemaType(name = "dateTime")
    protected XMLGregorianCalendar dateFrom;
    @XmlSchemaType(name = "dateTime")
    protected XMLGregorianCalendar dateTo;
    protected String docIdentifier;
    // docType, processType and queueType travel as plain integers, and this class applies no range
    // to them.
    protected Integer docType;
    // Using Boolean rather than boolean lets a request tell false apart from not given.
    protected Boolean findBaseCnpj;
    protected Boolean manualProcess;
    protected String ownerIdentifier;
    protected Integer processType;
    protected Integer queueType;

    public XMLGregorianCalendar getDateFrom() {
        return dateFrom;
    }

    public void setDateFrom(XMLGregorianCalendar value) {
        this.dateFrom = value;
    }

    public XMLGregorianCalendar getDateTo() {
        return dateTo;
    }

    public void setDateTo(XMLGregorianCalendar value) {
        this.dateTo = value;
    }

    public String getDocIdentifier() {
        return docIdentifier;
    }

    public void setDocIdentifier(String value) {
        this.docIdentifier = value;
    }

    public Integer getDocType() {
        return docType;
    }

    public void setDocType(Integer value) {
        this.docType = value;
    }

    // This is-prefixed getter returns a Boolean that can be null, so unboxing it directly in an if
    // throws NullPointerException when the criterion is unset.
    public Boolean isFindBaseCnpj() {
        return findBaseCnpj;
    }

    public void setFindBaseCnpj(Boolean value) {
        this.findBaseCnpj = value;
    }

    public Boolean isManualProcess() {
        return manualProcess;
    }

    public void setManualProcess(Boolean value) {
        this.manualProcess = value;
    }

    public String getOwnerIdentifier() {
        return ownerIdentifier;
    }

    public void setOwnerIdentifier(String value) {
        this.ownerIdentifier = value;
    }

    public Integer getProcessType() {
        return processType;
    }

    public void setProcessType(Integer value) {
        this.processType = value;
    }

    public Integer getQueueType() {
        return queueType;
    }

    public void setQueueType(Integer value) {
        this.queueType = value;
    }

}
