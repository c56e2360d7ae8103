/*
 * Carries one optional integer that JAXB binds to the root element retornarNomeXSD, reading and
 * writing the field directly rather than through the accessors.
 */
package com.evbenix.nfse.ws.services.nfse.jaxws;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

@XmlRootElement(name = "retornarNomeXSD", namespace = "http://nfse.services.ws.nfse.evbenix.com/")
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "retornarNomeXSD", namespace = "http://nfse.services.ws.nfse.evbenix.com/")
public class RetornarNomeXSD {

    /**
     * Boxed, so an absent element unmarshals to null; callers unboxing it to int must check for
     * null first.
     */
    @XmlElement(name = "codigoEmitente", namespace = "")
    private java.lang.Integer codigoEmitente;

    public java.lang.Integer getCodigoEmitente() {
        return this.codigoEmitente;
    }

    public void setCodigoEmitente(java.lang.Integer newCodigoEmitente)  {
        this.codigoEmitente = newCodigoEmitente;
    }

}
