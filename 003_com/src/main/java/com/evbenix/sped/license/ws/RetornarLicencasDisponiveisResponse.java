/*
 * Holds the strings sent back by the retornarLicencasDisponiveis call, read from repeated return
 * elements.
 */
package com.evbenix.sped.license.ws;

import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "", propOrder = {
    "_return"
})
@XmlRootElement(name = "retornarLicencasDisponiveisResponse")
public class RetornarLicencasDisponiveisResponse {

    @XmlElement(name = "return", namespace = "http://ws.license.sped.evbenix.com", required = true, nillable = true)
    protected List<String> _return;

    // Creates the list on first use, so callers never get null; since there is no setter, they
    // fill it through this live list.
    public List<String> getReturn() {
        if (_return == null) {
            _return = new ArrayList<>();
        }
        return _return;
    }

}
