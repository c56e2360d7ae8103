/*
 * Response bean for a filtered tracking query, holding a list of TrackingData under the
 * unqualified element return.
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

    // The element is required, yet the field stays null until the getter runs.
    @XmlElement(name = "return", required = true)
    protected List<TrackingData> _return;

    // Creates the list on first access and returns the live list rather than a copy. There is no
    // setter, so callers fill the result by adding to it.
    public List<TrackingData> getReturn() {
        if (_return == null) {
            _return = new ArrayList<TrackingData>();
        }
        return this._return;
    }
}
