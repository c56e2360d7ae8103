/*
 * JAXB wrapper for the cadastrarAutenticacao request element in the authentication namespace,
 * carrying one Autenticacao model object. Field access means JAXB reads and writes the field
 * directly rather than through the accessors below.
 */
package com.evbenix.sped.ws.authentication.jaxws;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

@XmlRootElement(name = "cadastrarAutenticacao", namespace = "http://authentication.ws.sped.evbenix.com/")
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "cadastrarAutenticacao", namespace = "http://authentication.ws.sped.evbenix.com/")
public class CadastrarAutenticacao {

    /**
     * Mapped to an unqualified child element named autenticacao because its namespace is empty; it
     * stays null when the element is absent.
     */
    @XmlElement(name = "autenticacao", namespace = "")
    private com.evbenix.sped.model.Autenticacao autenticacao;

    /**
     * 
     * @return
     *     returns Autenticacao
     */
    public com.evbenix.sped.model.Autenticacao getAutenticacao() {
        return this.autenticacao;
    }

    /**
     * 
     * @param autenticacao
     *     the value for the autenticacao property
     */
    public void setAutenticacao(com.evbenix.sped.model.Autenticacao autenticacao) {
        this.autenticacao = autenticacao;
    }

}
