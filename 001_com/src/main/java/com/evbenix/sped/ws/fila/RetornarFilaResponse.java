package com.evbenix.sped.ws.fila;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

/**
 * <p>Java class for retornarFilaResponse complex type.
 * <p/>
 * <p>The following schema fragment specifies the expected content contained within this class.
 * <p/>
 * <pre>
 * &lt;complexType name="retornarFilaResponse">
 *   &lt;complexContent>
 *     &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType">
 *       &lt;sequence>
 *         &lt;element name="return" type="fila" minOccurs="0"/>
 *       &lt;/sequence>
 *     &lt;/restriction>
 *   &lt;/complexContent>
 * &lt;/complexType>
 * </pre>
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "retornarFilaResponse", propOrder = {
        "_return"
})
public class RetornarFilaResponse {

    // The field is called _return because return is a Java keyword. @XmlElement maps it back to
    // "return". propOrder above lists the field name "_return", not the XML name.
    @XmlElement(name = "return")
    protected Fila _return;

    /**
     * Gets the value of the return property.
     *
     * @return possible object is
     *         {@link Fila }
     */
    public Fila getReturn() {
        // Returns null when the response carried no return element, which the schema allows
        // through minOccurs="0".
        return _return;
    }

    /**
     * Sets the value of the return property.
     *
     * @param value allowed object is
     *              {@link Fila }
     */
    public void setReturn(Fila value) {
        this._return = value;
    }

}
