/*
 * JAXB-bound wrapper with type name retornarEmailResponse, carrying a single Email value. Its type
 * name pairs it with retornarEmail.
 */
package com.evbenix.email.ws;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "retornarEmailResponse", propOrder = {
    "_return"
})
public class RetornarEmailResponse {

    // The element is named return, which Java reserves as a keyword, so the field has to be called
    // _return.
    @XmlElement(name = "return")
    protected Email _return;

    public Email getReturn() {
        return _return;
    }

    public void setReturn(Email value) {
        this._return = value;
    }

}
