/*
 * Response bean whose return element holds the exported bytes, wrapped so that JAXB resolves it
 * through a scoped element declaration.
 */
package com.evbenix.sped.ws.tracking;

import javax.xml.bind.JAXBElement;
import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElementRef;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "getTrackingExcelExportResponse", propOrder = {
    "_return"
})
public class GetTrackingExcelExportResponse {

    // As an element reference, the field can tell an absent element (null field) from a nil one (a
    // JAXBElement with null value). Build it with createGetTrackingExcelExportResponseReturn.
    @XmlElementRef(name = "return", type = JAXBElement.class)
    protected JAXBElement<byte[]> _return;

    public JAXBElement<byte[]> getReturn() {
        return _return;
    }

    public void setReturn(JAXBElement<byte[]> value) {
        this._return = value;
    }
}
