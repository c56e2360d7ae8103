/*
 * JAXB-bound class for the XML type exportarArquivoEFDResponse, carrying one string read through
 * getReturn and written through setReturn.
 */
package com.evbenix.sped.ws.emitente;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "exportarArquivoEFDResponse", propOrder = {"returnValue"})
public class ExportarArquivoEFDResponse {

    // Named returnValue because return is a Java keyword; the annotation restores the element name
    // return, and the field stays null when the element is missing.
    @XmlElement(name = "return")
    protected String returnValue;

    public String getReturn() {
        return returnValue;
    }

    public void setReturn(String value) {
        this.returnValue = value;
    }
}
