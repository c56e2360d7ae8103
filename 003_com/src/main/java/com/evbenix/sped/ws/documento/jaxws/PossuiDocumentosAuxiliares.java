/*
 * JAXB wrapper for the request of possuiDocumentosAuxiliares in the documento namespace. The
 * runtime fills a chave string and a codigoEmitente number from the incoming XML, and the Boolean
 * answer travels back in PossuiDocumentosAuxiliaresResponse.
 */
package com.evbenix.sped.ws.documento.jaxws;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

/**
 * Children must appear as chave, then codigoEmitente, the reverse of the cancelamento request
 * classes. Each propOrder name must match a field.
 */
@XmlRootElement(name = "possuiDocumentosAuxiliares", namespace = "http://documento.ws.sped.evbenix.com/")
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "possuiDocumentosAuxiliares", namespace = "http://documento.ws.sped.evbenix.com/", propOrder = {
    "chave",
    "codigoEmitente"
})
public class PossuiDocumentosAuxiliares {

    @XmlElement(name = "chave", namespace = "")
    private String chave;
    // This is an Integer rather than an int, so a missing codigoEmitente element leaves null
    // instead of zero.
    @XmlElement(name = "codigoEmitente", namespace = "")
    private Integer codigoEmitente;

    /**
     * 
     * @return
     *     returns String
     */
    public String getChave() {
        return this.chave;
    }

    /**
     * 
     * @param chave
     *     the value for the chave property
     */
    public void setChave(String chave) {
        this.chave = chave;
    }

    /**
     * 
     * @return
     *     returns Integer
     */
    public Integer getCodigoEmitente() {
        return this.codigoEmitente;
    }

    /**
     * 
     * @param codigoEmitente
     *     the value for the codigoEmitente property
     */
    public void setCodigoEmitente(Integer codigoEmitente) {
        this.codigoEmitente = codigoEmitente;
    }

}
