package com.evbenix.sped.ws.login;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

/**
 * <p>
 * Java class for autenticarAdministradorResponse complex type.
 * 
 * <p>
 * The following schema fragment specifies the expected content contained
 * within this class. <p>
 * 
 * <pre>
 * &lt;complexType name="autenticarAdministradorResponse">
 *   &lt;complexContent>
 *     &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType">
 *       &lt;sequence>
 *         &lt;element name="return" type="{http://www.w3.org/2001/XMLSchema}boolean"/>
 *       &lt;/sequence>
 *     &lt;/restriction>
 *   &lt;/complexContent>
 * &lt;/complexType>
 * </pre>
 * 
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "autenticarAdministradorResponse", propOrder = {
    "_return"
})
public class AutenticarAdministradorResponse {

    // Primitive boolean because the element is required. If it were missing on unmarshal, the
    // field would stay false, indistinguishable from a real false.
    @XmlElement(name = "return")
    protected boolean _return;

    /**
     * Gets the value of the return property.
     * 
     */
    public boolean isReturn() {
        // Defaults to false when no value was read or set.
        return _return;
    }

    /**
     * Sets the value of the return property.
     * 
     */
    public void setReturn(boolean value) {
        this._return = value;
    }

}
