package com.evbenix.sped.ws.migracaobase;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

/**
 * <p>Java class for getStatusResponse complex type.
 * <p>
 * <p>The following schema fragment specifies the expected content contained within this class.
 * <p>
 * <pre>
 * &lt;complexType name="getStatusResponse"&gt;
 *   &lt;complexContent&gt;
 *     &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType"&gt;
 *       &lt;sequence&gt;
 *         &lt;element name="return" type="{http://migracaobase.ws.sped.evbenix.com/}status" minOccurs="0"/&gt;
 *       &lt;/sequence&gt;
 *     &lt;/restriction&gt;
 *   &lt;/complexContent&gt;
 * &lt;/complexType&gt;
 * </pre>
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "getStatusResponse", propOrder = {"_return"})
public class GetStatusResponse {

    // "return" is a Java keyword, so the field is named _return and mapped back to the "return"
    // element. The propOrder above must list the field name, not the element name. Since minOccurs
    // is 0, a response without the element leaves it null.
    @XmlElement(name = "return")
    protected Status _return;

    /**
     * Gets the value of the return property.
     *
     * @return possible object is
     * {@link Status }
     */
    public Status getReturn() {
        return _return;
    }

    /**
     * Sets the value of the return property.
     *
     * @param value allowed object is
     *              {@link Status }
     */
    public void setReturn(Status value) {
        this._return = value;
    }

}
