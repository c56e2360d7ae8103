/*
 * Holds two values for a JAXB root element, a string and then an integer code, each as an
 * unqualified child. With field access, JAXB fills the fields directly and never calls the
 * setters.
 */
package com.evbenix.nfse.ws.services.nfse.jaxws;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "getDadosDocumentoCancelamento", namespace = "http://nfse.services.ws.nfse.evbenix.com/", propOrder = {
    "chave",
    "codigoEmitente"
})
@XmlRootElement(name = "getDadosDocumentoCancelamento", namespace = "http://nfse.services.ws.nfse.evbenix.com/")
public class GetDadosDocumentoCancelamento {

    // A null string is omitted on output, while an empty one is written as an empty element.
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
