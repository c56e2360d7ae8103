package com.evbenix.sped.ws.config;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

/**
 * <p>Classe Java de getSystemConfigResponse complex type.
 * 
 * <p>O seguinte fragmento do esquema especifica o conteúdo esperado contido dentro desta classe.
 * 
 * <pre>
 * &lt;complexType name="getSystemConfigResponse">
 *   &lt;complexContent>
 *     &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType">
 *       &lt;sequence>
 *         &lt;element name="return" type="tns:config" minOccurs="0"/>
 *       &lt;/sequence>
 *     &lt;/restriction>
 *   &lt;/complexContent>
 * &lt;/complexType>
 * </pre>
 * 
 * 
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "getSystemConfigResponse", propOrder = {
    "_return"
})
public class GetSystemConfigResponse {

    // The field cannot be called return, a Java keyword, so the annotation restores the element
    // name; propOrder refers to the field name _return and must change with it.
    @XmlElement(name = "return")
    protected Config _return;

    /**
     * Obtém o valor da propriedade return.
     * 
     * @return
     *     possible object is
     *     {@link Config }
     *     
     */
    public Config getReturn() {
        // Null when the response had no return element, which the schema allows through minOccurs
        // 0.
        return _return;
    }

    /**
     * Define o valor da propriedade return.
     * 
     * @param value
     *     allowed object is
     *     {@link Config }
     *     
     */
    public void setReturn(Config value) {
        this._return = value;
    }

}
