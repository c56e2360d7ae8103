package com.evbenix.sped.update;

import javax.xml.bind.JAXBElement;
import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElementRef;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

/**
 * <p>
 * Java class for anonymous complex type.
 * 
 * <p>
 * The following schema fragment specifies the expected content contained within
 * this class.
 * 
 * <pre>
 * &lt;complexType>
 *   &lt;complexContent>
 *     &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType">
 *       &lt;sequence>
 *         &lt;element ref="{http://update.sped.evbenix.com}sistema" minOccurs="0"/>
 *         &lt;element ref="{http://update.sped.evbenix.com}versao" minOccurs="0"/>
 *       &lt;/sequence>
 *     &lt;/restriction>
 *   &lt;/complexContent>
 * &lt;/complexType>
 * </pre>
 * 
 * 
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "", propOrder = { "sistema", "versao" })
@XmlRootElement(name = "retornarArquivos")
public class RetornarArquivos {

    // JAXBElement is used rather than String so an omitted element (null field) and a nil element
    // (wrapper holding null) stay distinguishable. The name and namespace must match an
    // ObjectFactory declaration scoped to this class.
    @XmlElementRef(name = "sistema", namespace = "http://update.sped.evbenix.com", type = JAXBElement.class)
    protected JAXBElement<String> sistema;
    // versao follows sistema in the XML because of propOrder. Swapping the order there changes the
    // element sequence on the wire.
    @XmlElementRef(name = "versao", namespace = "http://update.sped.evbenix.com", type = JAXBElement.class)
    protected JAXBElement<String> versao;

    /**
     * Gets the value of the sistema property.
     * 
     * @return possible object is {@link JAXBElement }{@code <}{@link String }{@code >}
     * 
     */
    public JAXBElement<String> getSistema() {
        return sistema;
    }

    /**
     * Sets the value of the sistema property.
     * 
     * @param value allowed object is {@link JAXBElement }{@code <}{@link String }{@code >}
     * 
     */
    public void setSistema(JAXBElement<String> value) {
        this.sistema = value;
    }

    /**
     * Gets the value of the versao property.
     * 
     * @return possible object is {@link JAXBElement }{@code <}{@link String }{@code >}
     * 
     */
    public JAXBElement<String> getVersao() {
        return versao;
    }

    /**
     * Sets the value of the versao property.
     * 
     * @param value allowed object is {@link JAXBElement }{@code <}{@link String }{@code >}
     * 
     */
    public void setVersao(JAXBElement<String> value) {
        this.versao = value;
    }

}
