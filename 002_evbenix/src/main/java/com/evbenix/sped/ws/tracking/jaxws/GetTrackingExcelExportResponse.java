/*
 * JAXB binding for the getTrackingExcelExportResponse wrapper, returning raw bytes. JAXB maps a
 * byte array to base64Binary, so the bytes travel as base64 text inside the element.
 */
package com.evbenix.sped.ws.tracking.jaxws;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

@XmlRootElement(name="getTrackingExcelExportResponse", namespace="http://tracking.ws.sped.evbenix.com/")
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name="getTrackingExcelExportResponse", namespace="http://tracking.ws.sped.evbenix.com/")
public class GetTrackingExcelExportResponse {

	/**
	 * nillable=true makes a null array marshal as an element flagged xsi:nil instead of being
	 * dropped, which differs from the other response wrappers.
	 */
	@XmlElement(name="return", namespace="", nillable=true)
    private byte[] returnValue;

    public byte[] getReturn() {
        return returnValue;
    }

    public void setReturn(byte[] returnValue) {
        this.returnValue = returnValue;
    }

}
