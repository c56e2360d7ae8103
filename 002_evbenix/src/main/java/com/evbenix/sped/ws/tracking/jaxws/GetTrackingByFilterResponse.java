/*
 * JAXB binding for the getTrackingByFilterResponse wrapper, returning a list of TrackingData
 * records. Field access binds the private list directly.
 */
package com.evbenix.sped.ws.tracking.jaxws;

import com.evbenix.sped.model.TrackingData;

import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

@XmlRootElement(name="getTrackingByFilterResponse", namespace="http://tracking.ws.sped.evbenix.com/")
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name="getTrackingByFilterResponse", namespace="http://tracking.ws.sped.evbenix.com/")
public class GetTrackingByFilterResponse {

	/**
	 * Each TrackingData entry becomes one unqualified "return" element in list order; a null list
	 * yields a response root with no children.
	 */
	@XmlElement(name="return", namespace="")
    private List<TrackingData> returnValue;

    public List<TrackingData> getReturn() {
        return returnValue;
    }

    public void setReturn(List<TrackingData> returnValue) {
        this.returnValue = returnValue;
    }

}
