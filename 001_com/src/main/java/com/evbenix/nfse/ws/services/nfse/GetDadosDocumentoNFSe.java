package com.evbenix.nfse.ws.services.nfse;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlType;

/**
 * Request wrapper for getDadosDocumentoNFSe. With field access JAXB reads and writes the fields
 * directly and skips the getters and setters. propOrder fixes the element order and must list
 * every field, or building the JAXB context fails.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "getDadosDocumentoNFSe", propOrder = { "chave", "codigoEmitente" })
public class GetDadosDocumentoNFSe {

    protected String chave;
    // A null value leaves the element out; it is not sent as zero.
    protected Integer codigoEmitente;

    /**
     * Gets the value of the chave property.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getChave() {
        return chave;
    }

    /**
     * Sets the value of the chave property.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setChave(String value) {
        this.chave = value;
    }

    /**
     * Gets the value of the codigoEmitente property.
     * 
     * @return
     *     possible object is
     *     {@link Integer }
     *     
     */
    public Integer getCodigoEmitente() {
        return codigoEmitente;
    }

    /**
     * Sets the value of the codigoEmitente property.
     * 
     * @param value
     *     allowed object is
     *     {@link Integer }
     *     
     */
    public void setCodigoEmitente(Integer value) {
        this.codigoEmitente = value;
    }

}
