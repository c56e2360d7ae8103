package com.evbenix.sped.ws.licenca;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

/**
 * <p>
 * Java class for retornarQuantidadeLicencasResponse complex type.
 * 
 * <p>
 * The following schema fragment specifies the expected content contained
 * within this class. <p>
 * 
 * <pre>
 * &lt;complexType name="retornarQuantidadeLicencasResponse">
 *   &lt;complexContent>
 *     &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType">
 *       &lt;sequence>
 *         &lt;element name="return" type="{http://www.w3.org/2001/XMLSchema}long" minOccurs="0"/>
 *       &lt;/sequence>
 *     &lt;/restriction>
 *   &lt;/complexContent>
 * &lt;/complexType>
 * </pre>
 * 
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "retornarQuantidadeLicencasResponse", propOrder = {
    "_return"
})
public class RetornarQuantidadeLicencasResponse {

    // Renamed from the keyword "return". Boxed because the element is optional, so null marks an
    // absent value.
    @XmlElement(name = "return")
    protected Long _return;

    /**
     * Gets the value of the return property.
     * 
     * @return possible object is {@link Long }
     * 
     */
    public Long getReturn() {
        // Null when the element was absent; unboxing it into a long throws NullPointerException.
        return _return;
    }

    /**
     * Sets the value of the return property.
     * 
     * @param value allowed object is {@link Long }
     * 
     */
    public void setReturn(Long value) {
        this._return = value;
    }

}
