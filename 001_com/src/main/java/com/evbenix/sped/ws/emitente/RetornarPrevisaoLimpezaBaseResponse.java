/*
 * Reply for retornarPrevisaoLimpezaBase carrying one PrevisaoLimpezaBase, bound by field and
 * passed through the accessors unchanged.
 */
package com.evbenix.sped.ws.emitente;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "retornarPrevisaoLimpezaBaseResponse", propOrder = {
    "_return"
})
public class RetornarPrevisaoLimpezaBaseResponse {

    // Named _return because return is reserved in Java; the annotation restores the element name,
    // and the getter returns null when that element is absent.
    @XmlElement(name = "return")
    protected PrevisaoLimpezaBase _return;

    public PrevisaoLimpezaBase getReturn() {
        return _return;
    }

    public void setReturn(PrevisaoLimpezaBase value) {
        this._return = value;
    }

}
