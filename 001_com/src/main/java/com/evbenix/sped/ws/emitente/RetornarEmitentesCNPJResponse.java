/*
 * Reply for retornarEmitentesCNPJ: each repeated return element becomes one Emitente in a list
 * bound by field and read through the sole getter.
 */
package com.evbenix.sped.ws.emitente;

import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "retornarEmitentesCNPJResponse", propOrder = {
    "_return"
})
public class RetornarEmitentesCNPJResponse {

    @XmlElement(name = "return")
    protected List<Emitente> _return;

    public List<Emitente> getReturn() {
        // A reply with no return elements leaves the field null, so this creates an empty list on
        // demand; callers get the same mutable list on every later call.
        if (_return == null) {
            _return = new ArrayList<Emitente>();
        }
        return this._return;
    }

}
