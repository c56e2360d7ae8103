/*
 * Reply for retornarEmitentesDisponiveis collecting each returned Emitente into a list bound by
 * field, with no setter to replace it.
 */
package com.evbenix.sped.ws.emitente;

import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "retornarEmitentesDisponiveisResponse", propOrder = {
    "_return"
})
public class RetornarEmitentesDisponiveisResponse {

    @XmlElement(name = "return")
    protected List<Emitente> _return;

    public List<Emitente> getReturn() {
        // Creating the list on first access spares callers a null check; it returns the same live
        // list each time, so changes to it persist.
        if (_return == null) {
            _return = new ArrayList<Emitente>();
        }
        return this._return;
    }

}
