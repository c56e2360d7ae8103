package com.evbenix.sped.ws.integracao;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlType;

/**
 * <p>Java class for validarEnvioDocumentoFormatoTexto complex type.
 * 
 * <p>The following schema fragment specifies the expected content contained within this class.
 * 
 * <pre>
 * &lt;complexType name="validarEnvioDocumentoFormatoTexto">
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
@XmlType(name = "validarEnvioDocumentoFormatoTexto", propOrder = {
    "codigoFila",
    "conteudo"
})
public class ValidarEnvioDocumentoFormatoTexto {

    // These fields are bound directly, so their names are the element names and must stay in
    // propOrder. A null codigoFila is omitted, as the schema's minOccurs="0" allows.
    protected Integer codigoFila;
    // A null conteudo produces no element in the request.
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
        // Stores the value unchecked, so zero or negative codes go out unchanged.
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
