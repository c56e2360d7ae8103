/*
 * Carries a string and an integer code as ordered, unqualified children of a JAXB root element,
 * matching the layout of the other two-field classes here, such as GetDadosDocumento.
 */
package com.evbenix.nfse.ws.services.nfse.jaxws;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "getDadosDocumentoNFSe", namespace = "http://nfse.services.ws.nfse.evbenix.com/", propOrder = {
    "chave",
    "codigoEmitente"
})
@XmlRootElement(name = "getDadosDocumentoNFSe", namespace = "http://nfse.services.ws.nfse.evbenix.com/")
public class GetDadosDocumentoNFSe {

    // The empty namespace keeps this child unqualified even though the root element sits in the
    // service namespace, and a null value drops the element on output.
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
