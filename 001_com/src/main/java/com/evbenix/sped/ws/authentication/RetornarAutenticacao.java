package com.evbenix.sped.ws.authentication;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlType;

/**
 * Request wrapper for retornarAutenticacao, holding the single identificador element in propOrder.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "retornarAutenticacao", propOrder = {
    "identificador"
})
public class RetornarAutenticacao {

    // Null when the request omits identificador. It is boxed, so there is no default of zero.
    protected Integer identificador;

    /**
     * Gets the value of the identificador property.
     * 
     * @return
     *     possible object is
     *     {@link Integer }
     *     
     */
    public Integer getIdentificador() {
        return identificador;
    }

    /**
     * Sets the value of the identificador property.
     * 
     * @param value
     *     allowed object is
     *     {@link Integer }
     *     
     */
    public void setIdentificador(Integer value) {
        this.identificador = value;
    }

}
