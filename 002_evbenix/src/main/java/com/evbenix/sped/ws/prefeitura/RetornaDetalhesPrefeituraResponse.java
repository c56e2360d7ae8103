/*
 * JAXB-bound answer to RetornaDetalhesPrefeitura that wraps one Prefeitura under the return
 * element.
 */
package com.evbenix.sped.ws.prefeitura;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "retornaDetalhesPrefeituraResponse", propOrder = {
    "_return"
})
public class RetornaDetalhesPrefeituraResponse {

    @XmlElement(name = "return")
    protected Prefeitura _return;

    public Prefeitura getReturn() {
        return _return;
    }

    public void setReturn(Prefeitura value) {
        this._return = value;
    }

}
