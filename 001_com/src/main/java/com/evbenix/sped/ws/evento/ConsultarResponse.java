/*
 * JAXB-bound reply to the query, holding a list of DadosResumidosEvento items unmarshalled from
 * repeated elements named return.
 */
package com.evbenix.sped.ws.evento;

import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "consultarResponse", propOrder = { "_return" })
public class ConsultarResponse {

    @XmlElement(name = "return", required = true)
    protected List<DadosResumidosEvento> _return;

    // Builds the list lazily, so callers never get null; with no setter, callers read or add to
    // this live list directly.
    public List<DadosResumidosEvento> getReturn() {
        if (_return == null) {
            _return = new ArrayList<DadosResumidosEvento>();
        }
        return this._return;
    }

}
