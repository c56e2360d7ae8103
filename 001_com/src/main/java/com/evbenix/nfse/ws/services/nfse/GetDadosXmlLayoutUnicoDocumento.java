package com.evbenix.nfse.ws.services.nfse;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlType;

/**
 * Request wrapper for getDadosXmlLayoutUnicoDocumento. JAXB binds the fields and bypasses the
 * accessors. The propOrder list must cover every field, or the JAXB context fails to build.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "getDadosXmlLayoutUnicoDocumento", propOrder = { "chave", "codigoEmitente" })
public class GetDadosXmlLayoutUnicoDocumento {

    protected String chave;
    // A null value leaves the element out rather than sending zero.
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
