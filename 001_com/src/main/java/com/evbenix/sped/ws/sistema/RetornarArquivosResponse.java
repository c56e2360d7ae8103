/*
 * JAXB class for retornarArquivosResponse, holding a list of Arquivo entries read from repeated
 * return elements.
 */
package com.evbenix.sped.ws.sistema;

import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "retornarArquivosResponse", propOrder = {
    "_return"
})
public class RetornarArquivosResponse {

    @XmlElement(name = "return", required = true)
    protected List<Arquivo> _return;

    // Creates the list on the first call, so callers never get null and can add to the live list
    // directly.
    public List<Arquivo> getReturn() {
        if (_return == null) {
            _return = new ArrayList<>();
        }
        return this._return;
    }

}
