/*
 * JAXB response wrapper that carries a list of FornecedorXsd entries, each written as a repeated
 * "return" element in list order.
 */
package com.evbenix.sped.ws.prefeitura;

import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "returnListFornecedoreXsdResponse", propOrder = {
    "_return"
})
public class ReturnListFornecedoreXsdResponse {

    @XmlElement(name = "return")
    protected List<FornecedorXsd> _return;

    // Creates the list on first access, so it never returns null; there is no setter, so callers
    // add to this live list.
    public List<FornecedorXsd> getReturn() {
        if (_return == null) {
            _return = new ArrayList<FornecedorXsd>();
        }
        return this._return;
    }

}
