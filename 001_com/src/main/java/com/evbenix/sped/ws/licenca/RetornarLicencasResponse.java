/*
 * Response body JAXB binds to retornarLicencasResponse, carrying a repeated return element as a
 * list of Licenca.
 */
package com.evbenix.sped.ws.licenca;

import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "retornarLicencasResponse", propOrder = {
    "_return"
})
public class RetornarLicencasResponse {

    @XmlElement(name = "return")
    protected List<Licenca> _return;

    // Creates the list on first call and never returns null. With no setter, callers fill the
    // response by adding to the returned list itself.
    public List<Licenca> getReturn() {
        if (_return == null) {
            _return = new ArrayList<Licenca>();
        }
        return this._return;
    }

}
