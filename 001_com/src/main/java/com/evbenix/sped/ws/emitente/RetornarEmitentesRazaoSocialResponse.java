/*
 * Reply for retornarEmitentesRazaoSocial holding a field-bound list of Emitente, reachable only
 * through the getter because no setter exists.
 */
package com.evbenix.sped.ws.emitente;

import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "retornarEmitentesRazaoSocialResponse", propOrder = {
    "_return"
})
public class RetornarEmitentesRazaoSocialResponse {

    @XmlElement(name = "return")
    protected List<Emitente> _return;

    public List<Emitente> getReturn() {
        // Lazy creation makes the getter return an empty list for a reply with no return elements;
        // callers mutate that same list directly.
        if (_return == null) {
            _return = new ArrayList<Emitente>();
        }
        return this._return;
    }

}
