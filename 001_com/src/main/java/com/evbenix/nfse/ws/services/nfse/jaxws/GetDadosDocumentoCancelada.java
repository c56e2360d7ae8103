/*
 * Binds a JAXB root element carrying a string and an integer code as unqualified children, in that
 * order. Its field layout matches GetDadosDocumentoCancelamento, and only the element and type
 * names differ.
 */
package com.evbenix.nfse.ws.services.nfse.jaxws;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

/**
 * The propOrder list must name every mapped field, and changing its order changes the order of the
 * children in the XML.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "getDadosDocumentoCancelada", namespace = "http://nfse.services.ws.nfse.evbenix.com/", propOrder = {
    "chave",
    "codigoEmitente"
})
@XmlRootElement(name = "getDadosDocumentoCancelada", namespace = "http://nfse.services.ws.nfse.evbenix.com/")
public class GetDadosDocumentoCancelada {

    @XmlElement(name = "chave", namespace = "")
    private String chave;
    @XmlElement(name = "codigoEmitente", namespace = "")
    private Integer codigoEmitente;

    public String getChave() {
        return this.chave;
    }

    public void setChave(String chave) {
        this.chave = chave;
    }

    public Integer getCodigoEmitente() {
        return this.codigoEmitente;
    }

    public void setCodigoEmitente(Integer codigoEmitente) {
        this.codigoEmitente = codigoEmitente;
    }

}
