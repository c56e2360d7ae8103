package com.evbenix.nfse.ws.services.nfse;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlType;

/**
 * JAXB binds the field directly, not these accessors; the propOrder entry must match the field
 * name.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "verificaServicoCancelamentoDesabilitado", propOrder = {
    "codigoEmitente"
})
public class VerificaServicoCancelamentoDesabilitado {

    // Integer, not int, so an absent element leaves this null.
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
