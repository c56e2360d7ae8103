/*
 * Reply of the getTrackingByFilter operation, which carries TrackingData rows as repeated
 * unqualified return elements.
 */
package com.evbenix.sped.ws.tracking;

import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "getTrackingByFilterResponse", propOrder = {
    "_return"
})
public class GetTrackingByFilterResponse {

    @XmlElement(name = "return")
    protected List<TrackingData> _return;

    // Creates the list lazily, so callers never see null and add rows straight into the returned
    // field.
    public List<TrackingData> getReturn() {
        if (_return == null) {
            _return = new ArrayList<TrackingData>();
        }
        return this._return;
    }

}
