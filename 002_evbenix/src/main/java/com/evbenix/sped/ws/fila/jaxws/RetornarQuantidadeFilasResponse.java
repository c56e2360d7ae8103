/*
 * JAXB response bean carrying a single Long count under retornarQuantidadeFilasResponse in the
 * fila namespace, with JAXB accessing the field directly.
 */
package com.evbenix.sped.ws.fila.jaxws;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "retornarQuantidadeFilasResponse", namespace = "http://fila.ws.sped.evbenix.com/")
@XmlRootElement(name = "retornarQuantidadeFilasResponse", namespace = "http://fila.ws.sped.evbenix.com/")
public class RetornarQuantidadeFilasResponse {
    
    /**
     * The field is a Long rather than a long, so an absent return element unmarshals to null
     * instead of 0, and callers must allow for that.
     */
    @XmlElement(name = "return", namespace = "")
    private Long _return;

    public Long getReturn() {
        return _return;
    }

    public void setReturn(Long _return) {
        this._return = _return;
    }
    
}
