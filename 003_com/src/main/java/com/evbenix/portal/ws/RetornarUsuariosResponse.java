/*
 * Response bean for retornarUsuarios holding the DadosResumidosUsuario list, with each entry
 * written as its own return element.
 */
package com.evbenix.portal.ws;

import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "retornarUsuariosResponse", propOrder = {"_return"})
public class RetornarUsuariosResponse {

    @XmlElement(name = "return", required = true)
    protected List<DadosResumidosUsuario> _return;

    public List<DadosResumidosUsuario> getReturn() {
        // Creates the list on demand so getReturn never returns null. The same instance is
        // returned on every call, so additions made through it go into the bean.
        if (_return == null) {
            _return = new ArrayList<DadosResumidosUsuario>();
        }
        return this._return;
    }

}
