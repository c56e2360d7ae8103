/*
 * Carries the string answer of imprimirDocumento as a JAXB root element, so the web-service
 * runtime can turn the SOAP response body into this object and back.
 */
package com.evbenix.sped.ws.print.jaxws;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

/**
 * FIELD access binds the private field itself, so renaming the accessors does not change the XML.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "imprimirDocumentoResponse", namespace = "http://print.ws.sped.evbenix.com/")
@XmlRootElement(name = "imprimirDocumentoResponse", namespace = "http://print.ws.sped.evbenix.com/")
public class ImprimirDocumentoResponse {

    /**
     * Unqualified return element; when the field is null the element is absent from the XML.
     */
    @XmlElement(name = "return", namespace = "")
    private java.lang.String _return;

    /**
     *
     * @return
     *     returns String
     */
    public java.lang.String getReturn() {
        return this._return;
    }

    /**
     *
     * @param _return
     *     the value for the _return property
     */
    public void setReturn(java.lang.String _return) {
        this._return = _return;
    }

}
