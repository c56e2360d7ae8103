/*
 * Carries five optional Boolean flags that JAXB binds to the filterFlagsEmail XML type. With field
 * access, JAXB reads and writes the fields directly, in propOrder sequence, and each field has its
 * own independent pair of accessors.
 */
package com.evbenix.email.ws;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "filterFlagsEmail", propOrder = {
    "chkOutros",
    "chkPDF",
    "chkRAR",
    "chkXML",
    "chkZIP"
})
public class FilterFlagsEmail {

    // These are Boolean rather than boolean, so an element left out of the XML leaves the field
    // null, which is not the same as false. Unboxing a getter's null result throws
    // NullPointerException.
    protected Boolean chkOutros;
    protected Boolean chkPDF;
    protected Boolean chkRAR;
    protected Boolean chkXML;
    protected Boolean chkZIP;

    public Boolean isChkOutros() {
        return chkOutros;
    }

    public void setChkOutros(Boolean value) {
        this.chkOutros = value;
    }

    public Boolean isChkPDF() {
        return chkPDF;
    }

    public void setChkPDF(Boolean value) {
        this.chkPDF = value;
    }

    public Boolean isChkRAR() {
        return chkRAR;
    }

    public void setChkRAR(Boolean value) {
        this.chkRAR = value;
    }

    public Boolean isChkXML() {
        return chkXML;
    }

    public void setChkXML(Boolean value) {
        this.chkXML = value;
    }

    public Boolean isChkZIP() {
        return chkZIP;
    }

    public void setChkZIP(Boolean value) {
        this.chkZIP = value;
    }

}
