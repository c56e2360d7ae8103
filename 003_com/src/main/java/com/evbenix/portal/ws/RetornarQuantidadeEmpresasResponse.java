/*
 * Holds the Long answer of retornarQuantidadeEmpresas as the return element.
 */
package com.evbenix.portal.ws;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "retornarQuantidadeEmpresasResponse", propOrder = {"_return"})
public class RetornarQuantidadeEmpresasResponse {

    // Named _return because return is reserved in Java. Being a Long rather than a long, it stays
    // null when no value has been set.
    @XmlElement(name = "return")
    protected Long _return;

    public Long getReturn() {
        return _return;
    }

    public void setReturn(Long value) {
        this._return = value;
    }

}
