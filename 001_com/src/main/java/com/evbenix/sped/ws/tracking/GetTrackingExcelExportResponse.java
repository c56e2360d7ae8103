/*
 * Reply of getTrackingExcelExport, which holds its binary return element.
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

    // Kept as a JAXBElement so the element name and nil state survive. Build it with
    // ObjectFactory.createGetTrackingExcelExportResponseReturn, which sets the matching name and
    // scope.
    @XmlElementRef(name = "return", type = JAXBElement.class)
    protected JAXBElement<byte[]> _return;

    public JAXBElement<byte[]> getReturn() {
        return _return;
    }

    public void setReturn(JAXBElement<byte[]> value) {
        this._return = value;
    }

}
