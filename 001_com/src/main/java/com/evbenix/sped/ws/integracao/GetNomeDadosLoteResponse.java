/*
 * Wraps the string result of getNomeDadosLote.
 */
package com.evbenix.sped.ws.integracao;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "getNomeDadosLoteResponse", propOrder = {
    "_return"
})
public class GetNomeDadosLoteResponse {

    // Serialized under the element name return, which the field cannot take in Java; getReturn and
    // setReturn expose it.
    @XmlElement(name = "return")
    protected String _return;

    public String getReturn() {
        return _return;
    }

    public void setReturn(String value) {
        this._return = value;
    }

}
