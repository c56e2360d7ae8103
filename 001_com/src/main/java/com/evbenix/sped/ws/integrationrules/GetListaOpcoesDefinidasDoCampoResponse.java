/*
 * Response wrapper for getListaOpcoesDefinidasDoCampo, holding the OpcaoDefinidaDoCampo items
 * received as repeated return elements.
 */
package com.evbenix.sped.ws.integrationrules;

import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "getListaOpcoesDefinidasDoCampoResponse", propOrder = {
    "_return"
})
public class GetListaOpcoesDefinidasDoCampoResponse {

    @XmlElement(name = "return")
    protected List<OpcaoDefinidaDoCampo> _return;

    public List<OpcaoDefinidaDoCampo> getReturn() {
        // Creates the list on first use, so callers never get null; there is no setter, and adding
        // to the returned list changes this response directly.
        if (_return == null) {
            _return = new ArrayList<OpcaoDefinidaDoCampo>();
        }
        return this._return;
    }

}
