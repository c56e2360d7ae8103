/*
 * JAXB wrapper for the request of retornaListaApelidoEmail in the documento namespace. The runtime
 * fills chave and codigoEmitente from the incoming XML, and the string array answer travels back
 * in RetornaListaApelidoEmailResponse.
 */
package com.evbenix.sped.ws.documento.jaxws;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

/**
 * Children must appear as chave, then codigoEmitente. Each propOrder name must match a field, or
 * the JAXB context fails to build.
 */
@XmlRootElement(name = "retornaListaApelidoEmail", namespace = "http://documento.ws.sped.evbenix.com/")
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "retornaListaApelidoEmail", namespace = "http://documento.ws.sped.evbenix.com/", propOrder = {
    "chave",
    "codigoEmitente"
})
public class RetornaListaApelidoEmail {

    @XmlElement(name = "chave", namespace = "")
    private String chave;
    // This is an Integer rather than an int, so a missing codigoEmitente element yields null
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
