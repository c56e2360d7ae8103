/*
 * Response bean for the count query. The count travels in an element named return, since that word
 * is reserved in Java.
 */
package com.evbenix.sped.ws.tracking;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "getTrackingCountByFilterResponse", propOrder = {
    "_return"
})
public class GetTrackingCountByFilterResponse {

    // A boxed Long, so an absent element leaves it null rather than zero.
    @XmlElement(name = "return")
    protected Long _return;

    public Long getReturn() {
        return _return;
    }

    public void setReturn(Long value) {
        this._return = value;
    }
}
