/*
 * JAXB-bound class for the XML type getStatusScanProducaoResponse, wrapping one SistemaStatus
 * value read through getReturn and written through setReturn.
 */
package com.evbenix.sped.ws.emitente;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "getStatusScanProducaoResponse", propOrder = {"returnValue"})
public class GetStatusScanProducaoResponse {

    // Named returnValue since return is a Java keyword; the annotation restores the element name
    // return, and the field stays null when absent.
    @XmlElement(name = "return")
    protected SistemaStatus returnValue;

    public SistemaStatus getReturn() {
        return returnValue;
    }

    public void setReturn(SistemaStatus value) {
        this.returnValue = value;
    }
}
