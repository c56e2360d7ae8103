/*
 * JAXB-bound answer to RetornaListaPrefeituras, holding the Prefeitura records as repeated return
 * elements.
 */
package com.evbenix.sped.ws.prefeitura;

import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "retornaListaPrefeiturasResponse", propOrder = {
    "_return"
})
public class RetornaListaPrefeiturasResponse {

    @XmlElement(name = "return", required = true)
    protected List<Prefeitura> _return;

    // Creates the list on the first call, so this never returns null; because there is no setter,
    // callers fill or read the records through this same list object.
    public List<Prefeitura> getReturn() {
        if (_return == null) {
            _return = new ArrayList<>();
        }
        return this._return;
    }

}
