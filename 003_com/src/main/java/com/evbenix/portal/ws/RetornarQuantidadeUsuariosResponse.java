/*
 * Wraps the Long answer of retornarQuantidadeUsuarios in a single return element.
 */
package com.evbenix.portal.ws;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "retornarQuantidadeUsuariosResponse", propOrder = {"_return"})
public class RetornarQuantidadeUsuariosResponse {

    // Has no default, so an unmarshalled response without the element leaves this null, and
    // unboxing it then throws a NullPointerException.
    @XmlElement(name = "return")
    protected Long _return;

    public Long getReturn() {
        return _return;
    }

    public void setReturn(Long value) {
        this._return = value;
    }

}
