package com.evbenix.sped.ws.authentication;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlType;

/**
 * Request wrapper for excluirAutenticacao. FIELD access means JAXB reads and writes the field
 * itself.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "excluirAutenticacao", propOrder = {
    "codigoAutenticacao"
})
public class ExcluirAutenticacao {

    // Null when the element is absent from the request.
    protected Integer codigoAutenticacao;

    /**
     * Gets the value of the codigoAutenticacao property.
     * 
     * @return
     *     possible object is
     *     {@link Integer }
     *     
     */
    public Integer getCodigoAutenticacao() {
        return codigoAutenticacao;
    }

    /**
     * Sets the value of the codigoAutenticacao property.
     * 
     * @param value
     *     allowed object is
     *     {@link Integer }
     *     
     */
    public void setCodigoAutenticacao(Integer value) {
        this.codigoAutenticacao = value;
    }

}
