/*
 * Carries a string and an integer code as the two unqualified children of a JAXB root element,
 * written in the order fixed by propOrder. The same two-field shape recurs in GetDadosDocumento,
 * GetDadosDocumentoCancelada, GetDadosDocumentoCancelamento and GetDadosDocumentoNFSe.
 */
package com.evbenix.nfse.ws.services.nfse.jaxws;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "getDadosCancelamentoDocumento", namespace = "http://nfse.services.ws.nfse.evbenix.com/", propOrder = {
    "chave",
    "codigoEmitente"
})
@XmlRootElement(name = "getDadosCancelamentoDocumento", namespace = "http://nfse.services.ws.nfse.evbenix.com/")
public class GetDadosCancelamentoDocumento {

    @XmlElement(name = "chave", namespace = "")
    private String chave;
    // Integer rather than int lets the code be null, and the element is then left out when
    // marshalling because it is not nillable.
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
