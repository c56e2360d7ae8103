package com.evbenix.sped.ws.authentication;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlType;

/**
 * Request wrapper for cadastrarAutenticacao. FIELD access binds the field directly, not the getter
 * and setter.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "cadastrarAutenticacao", propOrder = {
    "autenticacao"
})
public class CadastrarAutenticacao {

    // Null when the request carries no autenticacao element.
    protected Autenticacao autenticacao;

    /**
     * Gets the value of the autenticacao property.
     * 
     * @return
     *     possible object is
     *     {@link Autenticacao }
     *     
     */
    public Autenticacao getAutenticacao() {
        return autenticacao;
    }

    /**
     * Sets the value of the autenticacao property.
     * 
     * @param value
     *     allowed object is
     *     {@link Autenticacao }
     *     
     */
    public void setAutenticacao(Autenticacao value) {
        this.autenticacao = value;
    }

}
