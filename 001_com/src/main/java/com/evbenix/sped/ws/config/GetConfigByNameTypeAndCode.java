package com.evbenix.sped.ws.config;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "getConfigByNameTypeAndCode", propOrder = {
    "arg0"
})
public class GetConfigByNameTypeAndCode {

    // The field name arg0 is the element name on the wire and must match the parameter name of the
    // operation.
    protected Config arg0;

    /**
     * Gets the value of the arg0 property.
     * 
     * @return
     *     possible object is
     *     {@link Config }
     *     
     */
    public Config getArg0() {
        return arg0;
    }

    /**
     * Sets the value of the arg0 property.
     * 
     * @param value
     *     allowed object is
     *     {@link Config }
     *     
     */
    public void setArg0(Config value) {
        this.arg0 = value;
    }

}
