/*
 * JAXB binding for the isPublishResponse wrapper, carrying one boolean result. Field access binds
 * the primitive field directly.
 */
package com.evbenix.sped.ws.tracking.jaxws;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

@XmlRootElement(name="isPublishResponse", namespace="http://tracking.ws.sped.evbenix.com/")
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name="isPublishResponse", namespace="http://tracking.ws.sped.evbenix.com/")
public class IsPublishResponse {

	/**
	 * A primitive boolean cannot be null, so the element is always written, and a response missing
	 * it unmarshals as false.
	 */
	@XmlElement(name="return", namespace="")
    private boolean returnValue;

    public boolean isReturn() {
        return returnValue;
    }

    public void setReturn(boolean returnValue) {
        this.returnValue = returnValue;
    }

}
