/*
 * JAXB-bound reply that wraps one Produto read from an element named return; the field is named
 * _return because return is a Java keyword.
 */
package com.evbenix.sped.ws.evento;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "defineTipoProdutoResponse", propOrder = { "_return" })
public class DefineTipoProdutoResponse {

    // Not required, so when the element is absent the field stays null and getReturn returns null.
    @XmlElement(name = "return")
    protected Produto _return;

    public Produto getReturn() {
        return _return;
    }

    public void setReturn(Produto value) {
        this._return = value;
    }

}
