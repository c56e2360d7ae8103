/*
 * Response bean for retornarUsuario holding one DadosResumidosUsuario as the element return.
 */
package com.evbenix.portal.ws;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "retornarUsuarioResponse", propOrder = {"_return"})
public class RetornarUsuarioResponse {

    // Unlike the list responses, this single value gets no default, so getReturn yields null until
    // setReturn or unmarshalling assigns it.
    @XmlElement(name = "return")
    protected DadosResumidosUsuario _return;

    public DadosResumidosUsuario getReturn() {
        return _return;
    }

    public void setReturn(DadosResumidosUsuario value) {
        this._return = value;
    }

}
