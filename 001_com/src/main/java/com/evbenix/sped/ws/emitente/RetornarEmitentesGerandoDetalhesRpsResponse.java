/*
 * Reply for retornarEmitentesGerandoDetalhesRps: the return elements are unmarshalled into a list
 * of Emitente held in one field and exposed only through the getter.
 */
package com.evbenix.sped.ws.emitente;

import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "retornarEmitentesGerandoDetalhesRpsResponse", propOrder = {
    "_return"
})
public class RetornarEmitentesGerandoDetalhesRpsResponse {

    @XmlElement(name = "return")
    protected List<Emitente> _return;

    public List<Emitente> getReturn() {
        // The field stays null until JAXB or this getter creates it, so an empty reply still
        // yields an empty list rather than null.
        if (_return == null) {
            _return = new ArrayList<Emitente>();
        }
        return this._return;
    }

}
