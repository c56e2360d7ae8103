/*
 * JAXB-bound response wrapper with type name retornarQuantidadeAnexosResponse, carrying a single
 * nullable Integer.
 */
package com.evbenix.email.ws;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "retornarQuantidadeAnexosResponse", propOrder = {
    "_return"
})
public class RetornarQuantidadeAnexosResponse {

    // The element is named return because Java forbids that word as a field name. A null value is
    // left out of the message.
    @XmlElement(name = "return")
    protected Integer _return;

    public Integer getReturn() {
        return _return;
    }

    public void setReturn(Integer value) {
        this._return = value;
    }

}
