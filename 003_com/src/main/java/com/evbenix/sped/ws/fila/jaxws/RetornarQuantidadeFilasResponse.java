/*
 * JAXB response wrapper for retornarQuantidadeFilas, holding a single Long count under the
 * unqualified child element return. Field access binds the private field directly, and the field
 * name _return avoids the Java keyword.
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
     * A null Long writes no return element, which differs from a count of zero: zero is written as
     * an element with the text 0.
     */
    @XmlElement(name = "return", namespace = "")
    private Long _return;

    /**
     *
     * @return
     * returns Long
     */
    public Long getReturn() {
        return _return;
    }

    /**
     *
     * @param _return the value for the _return property
     */
    public void setReturn(Long _return) {
        this._return = _return;
    }
}
