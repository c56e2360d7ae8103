package com.evbenix.sped.license.ws;

import javax.xml.bind.JAXBElement;
import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElementRef;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

/**
 * Request wrapper for the one-way confirmarAtualizacao call. propOrder fixes the XML order: chave,
 * then idAtualizacao.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "", propOrder = {
    "chave",
    "idAtualizacao"
})
@XmlRootElement(name = "confirmarAtualizacao")
public class ConfirmarAtualizacao {

    // Held as a JAXBElement so that an absent element and an explicit null can be told apart.
    // Build it with ObjectFactory, scoped to this class.
    @XmlElementRef(name = "chave", namespace = "http://ws.license.sped.evbenix.com", type = JAXBElement.class)
    protected JAXBElement<String> chave;
    @XmlElementRef(name = "idAtualizacao", namespace = "http://ws.license.sped.evbenix.com", type = JAXBElement.class)
    protected JAXBElement<String> idAtualizacao;

    /**
     * Gets the value of the chave property.
     * 
     * @return
     *     possible object is
     *     {@link JAXBElement }{@code <}{@link String }{@code >}
     *     
     */
    public JAXBElement<String> getChave() {
        return chave;
    }

    /**
     * Sets the value of the chave property.
     * 
     * @param value
     *     allowed object is
     *     {@link JAXBElement }{@code <}{@link String }{@code >}
     *     
     */
    public void setChave(JAXBElement<String> value) {
        this.chave = value;
    }

    /**
     * Gets the value of the idAtualizacao property.
     * 
     * @return
     *     possible object is
     *     {@link JAXBElement }{@code <}{@link String }{@code >}
     *     
     */
    public JAXBElement<String> getIdAtualizacao() {
        return idAtualizacao;
    }

    /**
     * Sets the value of the idAtualizacao property.
     * 
     * @param value
     *     allowed object is
     *     {@link JAXBElement }{@code <}{@link String }{@code >}
     *     
     */
    public void setIdAtualizacao(JAXBElement<String> value) {
        this.idAtualizacao = value;
    }

}
