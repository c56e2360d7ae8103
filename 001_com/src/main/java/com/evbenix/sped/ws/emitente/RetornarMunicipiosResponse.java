/*
 * Reply for retornarMunicipios in which each return element becomes one Municipio in a list bound
 * by field and exposed only through the getter.
 */
package com.evbenix.sped.ws.emitente;

import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "retornarMunicipiosResponse", propOrder = {
    "_return"
})
public class RetornarMunicipiosResponse {

    @XmlElement(name = "return")
    protected List<Municipio> _return;

    public List<Municipio> getReturn() {
        // Creates the list on first use so it is never null; the same live list comes back on
        // every call, and edits to it persist.
        if (_return == null) {
            _return = new ArrayList<Municipio>();
        }
        return this._return;
    }

}
