/*
 * Reply for retornarEmitentesCNPJBase holding a list of Emitente that JAXB fills through the
 * field; there is no setter, so callers work on the list the getter returns.
 */
package com.evbenix.sped.ws.emitente;

import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "retornarEmitentesCNPJBaseResponse", propOrder = {
    "_return"
})
public class RetornarEmitentesCNPJBaseResponse {

    @XmlElement(name = "return")
    protected List<Emitente> _return;

    public List<Emitente> getReturn() {
        // Lazily creates an empty list so the getter never returns null; the list is the live
        // field, and adding to it changes what gets marshalled.
        if (_return == null) {
            _return = new ArrayList<Emitente>();
        }
        return this._return;
    }

}
