package com.evbenix.nfse.ws.services.nfse;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlType;

/**
 * Request wrapper carrying only codigoEmitente. With field access, JAXB skips the accessors when
 * reading and writing.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "isIntegracaoEspecialIndaiatuba", propOrder = { "codigoEmitente" })
public class IsIntegracaoEspecialIndaiatuba {

    // Null leaves the element out.
    protected Integer codigoEmitente;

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
