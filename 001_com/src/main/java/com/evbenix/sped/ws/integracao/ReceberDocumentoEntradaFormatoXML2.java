package com.evbenix.sped.ws.integracao;

import javax.xml.bind.JAXBElement;
import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElementRef;
import javax.xml.bind.annotation.XmlType;

/**
 * <p>Java class for receberDocumentoEntradaFormatoXML2 complex type.
 * 
 * <p>The following schema fragment specifies the expected content contained within this class.
 * 
 * <pre>
 * &lt;complexType name="receberDocumentoEntradaFormatoXML2">
 *   &lt;complexContent>
 *     &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType">
 *       &lt;sequence>
 *         &lt;element name="codigoFila" type="{http://www.w3.org/2001/XMLSchema}int" minOccurs="0"/>
 *         &lt;element name="conteudo" type="{http://www.w3.org/2001/XMLSchema}base64Binary" minOccurs="0"/>
 *       &lt;/sequence>
 *     &lt;/restriction>
 *   &lt;/complexContent>
 * &lt;/complexType>
 * </pre>
 * 
 * 
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "receberDocumentoEntradaFormatoXML2", propOrder = {
    "codigoFila",
    "conteudo"
})
public class ReceberDocumentoEntradaFormatoXML2 {

    // With field access, this name is the element name and must match the propOrder entry. A null
    // value omits the element.
    protected Integer codigoFila;
    // XmlElementRef makes JAXB take the element name and namespace from the matching ObjectFactory
    // declaration, not from this field. A null field omits conteudo, while a JAXBElement holding
    // null is sent as a nil element.
    @XmlElementRef(name = "conteudo", type = JAXBElement.class)
    protected JAXBElement<byte[]> conteudo;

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
     *     {@link JAXBElement }{@code <}{@link byte[]}{@code >}
     *     
     */
    public JAXBElement<byte[]> getConteudo() {
        // Returns the wrapper, not the bytes. Call getValue() for the array, which is decoded from
        // base64 on unmarshalling.
        return conteudo;
    }

    /**
     * Sets the value of the conteudo property.
     * 
     * @param value
     *     allowed object is
     *     {@link JAXBElement }{@code <}{@link byte[]}{@code >}
     *     
     */
    public void setConteudo(JAXBElement<byte[]> value) {
        // No check is made here. The element name inside the JAXBElement must be the one
        // ObjectFactory declares for this field.
        this.conteudo = value;
    }

}
