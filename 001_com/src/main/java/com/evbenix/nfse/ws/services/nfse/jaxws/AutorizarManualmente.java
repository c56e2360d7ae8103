/*
 * JAXB request wrapper for the autorizarManualmente operation, carrying chave and codigoEmitente
 * as children of a root element in the service namespace.
 */
package com.evbenix.nfse.ws.services.nfse.jaxws;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

/**
 * FIELD access binds the private fields directly, and propOrder puts chave before codigoEmitente
 * in the XML.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "autorizarManualmente", namespace = "http://nfse.services.ws.nfse.evbenix.com/", propOrder = {
    "chave",
    "codigoEmitente"
})
@XmlRootElement(name = "autorizarManualmente", namespace = "http://nfse.services.ws.nfse.evbenix.com/")
public class AutorizarManualmente {

    // namespace = "" makes both children unqualified, so they carry no namespace even though the
    // root element does.
    @XmlElement(name = "chave", namespace = "")
    private java.lang.String chave;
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
