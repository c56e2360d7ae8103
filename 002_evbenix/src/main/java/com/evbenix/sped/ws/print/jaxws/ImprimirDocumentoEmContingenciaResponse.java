/*
 * Wraps the string result of the imprimirDocumentoEmContingencia operation in the response element
 * that JAXB marshals into or out of the print service's SOAP body.
 */
package com.evbenix.sped.ws.print.jaxws;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "imprimirDocumentoEmContingenciaResponse", namespace = "http://print.ws.sped.evbenix.com/")
@XmlRootElement(name = "imprimirDocumentoEmContingenciaResponse", namespace = "http://print.ws.sped.evbenix.com/")
public class ImprimirDocumentoEmContingenciaResponse {

    /**
     * The empty namespace keeps the return child unqualified, and a null value omits the element.
     */
    @XmlElement(name = "return", namespace = "")
    private java.lang.String _return;

    public java.lang.String getReturn() {
        return this._return;
    }

    public void setReturn(java.lang.String _return) {
        this._return = _return;
    }

}
