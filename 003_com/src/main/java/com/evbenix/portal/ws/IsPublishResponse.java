package com.evbenix.portal.ws;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

/**
 * The boolean is a primitive, so a missing return element unmarshals as false.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "isPublishResponse", propOrder = {
    "_return"
})
public class IsPublishResponse {

	// The field is named _return because return is a Java keyword; this annotation keeps the XML
	// element named return.
	@XmlElement(name = "return")
    protected boolean _return;

    /**
     * Gets the value of the return property.
     * 
     */
    public boolean isReturn() {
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
