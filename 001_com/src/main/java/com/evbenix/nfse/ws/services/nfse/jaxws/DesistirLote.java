/*
 * JAXB request wrapper for the desistirLote operation, carrying chave and codigoEmitente as
 * unqualified children of a root element in the service namespace.
 */
package com.evbenix.nfse.ws.services.nfse.jaxws;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

/**
 * propOrder must name every bound field; a field added without being listed makes JAXB reject the
 * class when its context is built.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "desistirLote", namespace = "http://nfse.services.ws.nfse.evbenix.com/", propOrder = {
    "chave",
    "codigoEmitente"
})
@XmlRootElement(name = "desistirLote", namespace = "http://nfse.services.ws.nfse.evbenix.com/")
public class DesistirLote {

    @XmlElement(name = "chave", namespace = "")
    private java.lang.String chave;
    // Integer rather than int, so an absent element leaves it null.
    @XmlElement(name = "codigoEmitente", namespace = "")
    private java.lang.Integer codigoEmitente;

    public java.lang.String getChave() {
        return this.chave;
    }

    public void setChave(java.lang.String newChave)  {
        this.chave = newChave;
    }

    public java.lang.Integer getCodigoEmitente() {
        return this.codigoEmitente;
    }

    public void setCodigoEmitente(java.lang.Integer newCodigoEmitente)  {
        this.codigoEmitente = newCodigoEmitente;
    }

}
