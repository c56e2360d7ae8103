package com.evbenix.sped.ws.config;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "getConfigResponse", propOrder = {
    "_return"
})
public class GetConfigResponse {

    // Same keyword workaround; callers must allow for a null result.
    @XmlElement(name = "return")
    protected Config _return;

    /**
     * Gets the value of the return property.
     * 
     * @return
     *     possible object is
     *     {@link Config }
     *     
     */
    public Config getReturn() {
        return _return;
    }

    /**
     * Sets the value of the return property.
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
