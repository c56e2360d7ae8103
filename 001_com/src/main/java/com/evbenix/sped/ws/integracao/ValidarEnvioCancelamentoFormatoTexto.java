package com.evbenix.sped.ws.integracao;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlType;

/**
 * <p>Java class for validarEnvioCancelamentoFormatoTexto complex type.
 * 
 * <p>The following schema fragment specifies the expected content contained within this class.
 * 
 * <pre>
 * &lt;complexType name="validarEnvioCancelamentoFormatoTexto">
 *   &lt;complexContent>
 *     &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType">
 *       &lt;sequence>
 *         &lt;element name="codigoFila" type="{http://www.w3.org/2001/XMLSchema}int" minOccurs="0"/>
 *         &lt;element name="conteudo" type="{http://www.w3.org/2001/XMLSchema}string" minOccurs="0"/>
 *       &lt;/sequence>
 *     &lt;/restriction>
 *   &lt;/complexContent>
 * &lt;/complexType>
 * </pre>
 * 
 * 
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "validarEnvioCancelamentoFormatoTexto", propOrder = {
    "codigoFila",
    "conteudo"
})
public class ValidarEnvioCancelamentoFormatoTexto {

    // Field access binds this name directly as the element name, and propOrder must list it. A
    // null codigoFila omits the element, which minOccurs="0" permits.
    protected Integer codigoFila;
    // A null conteudo is left out of the request entirely.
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
        // Stores the value as given. Zero or negative codes are not rejected here.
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
