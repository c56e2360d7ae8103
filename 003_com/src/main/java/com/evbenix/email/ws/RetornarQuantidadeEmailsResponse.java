/*
 * JAXB-bound response wrapper with type name retornarQuantidadeEmailsResponse, holding one
 * nullable Integer.
 */
package com.evbenix.email.ws;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "retornarQuantidadeEmailsResponse", propOrder = {
    "_return"
})
public class RetornarQuantidadeEmailsResponse {

    // The field is named _return and mapped to the element return, which Java forbids as an
    // identifier. A null value is not marshalled.
    @XmlElement(name = "return")
    protected Integer _return;

    public Integer getReturn() {
        return _return;
    }

    public void setReturn(Integer value) {
        this._return = value;
    }

}
