/*
 * Reply holding zero or more DadosResumidosNFSe, each written as a repeated return element.
 * getReturn never returns null: it creates an empty list on first call, and with no setter callers
 * add to that live list.
 */
package com.evbenix.nfse.ws.services.nfse;

import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "retornarNotasFiscaisCNPJResponse", propOrder = {
        "_return"
})
public class RetornarNotasFiscaisCNPJResponse {

    @XmlElement(name = "return")
    protected List<DadosResumidosNFSe> _return;

    public List<DadosResumidosNFSe> getReturn() {
        if (_return == null) {
            _return = new ArrayList<DadosResumidosNFSe>();
        }
        return this._return;
    }

}
