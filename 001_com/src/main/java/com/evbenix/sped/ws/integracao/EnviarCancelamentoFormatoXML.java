package com.evbenix.sped.ws.integracao;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlType;

/**
 * Field access binds the fields directly, and propOrder sends codigoFila before conteudo. Changing
 * that order or the field names changes the XML the service expects.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "enviarCancelamentoFormatoXML", propOrder = {
    "codigoFila",
    "conteudo"
})
public class EnviarCancelamentoFormatoXML {

    // A field left null is omitted from the message instead of being sent as an empty element.
    protected Integer codigoFila;
    protected String conteudo;

    /**
     * Gets the value of the codigoFila property.
     * 
     * @return
     *     possible object is
     *     {@link Integer }
     *     
     */
    public Integer getCodigoFila() {
        return codigoFila;
    }

    /**
     * Sets the value of the codigoFila property.
     * 
     * @param value
     *     allowed object is
     *     {@link Integer }
     *     
     */
    public void setCodigoFila(Integer value) {
        this.codigoFila = value;
    }

    /**
     * Gets the value of the conteudo property.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getConteudo() {
        return conteudo;
    }

    /**
     * Sets the value of the conteudo property.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setConteudo(String value) {
        this.conteudo = value;
    }

}
