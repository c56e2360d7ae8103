/*
 * JAXB-bound response wrapper carrying a list of Email values, each written as a repeated return
 * element.
 */
package com.evbenix.email.ws;

import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "retornarEmailsResponse", propOrder = {
    "_return"
})
public class RetornarEmailsResponse {

    @XmlElement(name = "return", required = true)
    protected List<Email> _return;

    // Creates an empty list on the first call and returns the live field, so callers fill it by
    // adding to it. No setter exists.
    public List<Email> getReturn() {
        if (_return == null) {
            _return = new ArrayList<>();
        }
        return this._return;
    }

}
