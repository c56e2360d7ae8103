/*
 * JAXB response wrapper for getOutputQueuesByFilter whose result is a list of OutputQueue, each
 * written as a return element.
 */
package com.evbenix.sped.ws.output;

import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "getOutputQueuesByFilterResponse", propOrder = {"_return"})
public class GetOutputQueuesByFilterResponse {


    @XmlElement(name = "return")
    protected List<OutputQueue> _return;

    // Creates the list on first call and returns it live; callers fill it in place, since there is
    // no setter.
    public List<OutputQueue> getReturn() {
        if (_return == null) {
            _return = new ArrayList<>();
        }
        return this._return;
    }

}
