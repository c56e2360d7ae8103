/*
 * JAXB binding for the getTrackingCountByFilterResponse wrapper, carrying a single Long count.
 * JAXB binds the field directly.
 */
package com.evbenix.sped.ws.tracking.jaxws;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

@XmlRootElement(name="getTrackingCountByFilterResponse", namespace="http://tracking.ws.sped.evbenix.com/")
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name="getTrackingCountByFilterResponse", namespace="http://tracking.ws.sped.evbenix.com/")
public class GetTrackingCountByFilterResponse {

	/**
	 * Boxed Long, so a null value is omitted on output and a missing element reads back as null
	 * rather than zero.
	 */
	@XmlElement(name="return", namespace="")
    private Long returnValue;

    public Long getReturn() {
        return returnValue;
    }

    public void setReturn(Long returnValue) {
        this.returnValue = returnValue;
    }

}
