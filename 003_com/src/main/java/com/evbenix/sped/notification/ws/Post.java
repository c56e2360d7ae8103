package com.evbenix.sped.notification.ws;

import javax.xml.bind.JAXBElement;
import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElementRef;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

/**
 * <p>
 * Classe Java de anonymous complex type.
 * 
 * <p>
 * O seguinte fragmento do esquema especifica o conteúdo esperado contido dentro
 * desta classe.
 * 
 * <pre>
 * &lt;complexType>
 *   &lt;complexContent>
 *     &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType">
 *       &lt;sequence>
 *         &lt;element ref="{http://ws.notification.sped.evbenix.com}json" minOccurs="0"/>
 *       &lt;/sequence>
 *     &lt;/restriction>
 *   &lt;/complexContent>
 * &lt;/complexType>
 * </pre>
 * 
 * 
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "", propOrder = { "json" })
@XmlRootElement(name = "post")
public class Post {

    // The String is wrapped because the schema refers to a global element; build it with
    // ObjectFactory.createPostJson so its name and scope match.
    @XmlElementRef(name = "json", namespace = "http://ws.notification.sped.evbenix.com", type = JAXBElement.class)
    protected JAXBElement<String> json;

    /**
     * Obtém o valor da propriedade json.
     * 
     * @return
     *     possible object is
     *     {@link JAXBElement }{@code <}{@link String }{@code >}
     *     
     */
    public JAXBElement<String> getJson() {
        // Null here means the json element was absent; when it is present, the wrapper may still
        // hold a null value.
        return json;
    }

    /**
     * Define o valor da propriedade json.
     * 
     * @param value
     *     allowed object is
     *     {@link JAXBElement }{@code <}{@link String }{@code >}
     *     
     */
    public void setJson(JAXBElement<String> value) {
        // Passing null omits json, which the schema allows (minOccurs 0).
        this.json = value;
    }

}
