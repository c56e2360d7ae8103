/*
 * Reply wrapper for retornarEmitentePeloCNPJ whose single Emitente is filled by JAXB straight into
 * the field.
 */
package com.evbenix.sped.ws.emitente;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "retornarEmitentePeloCNPJResponse", propOrder = {
    "_return"
})
public class RetornarEmitentePeloCNPJResponse {

    // Named _return because return is reserved in Java; the annotation maps it back to the element
    // return, and the getter yields null if that element was missing.
    @XmlElement(name = "return")
    protected Emitente _return;

    public Emitente getReturn() {
        return _return;
    }

    public void setReturn(Emitente value) {
        this._return = value;
    }

}
