package com.evbenix.sped.ws.inutilizacao;

import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

/**
 * JAXB reply type retornarInutilizacoesResponse: a list of DadosResumidosInutilizacao items
 * marshalled as repeated return elements.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "retornarInutilizacoesResponse", propOrder = {
    "_return"
})
public class RetornarInutilizacoesResponse {

    @XmlElement(name = "return", required = true)
    protected List<DadosResumidosInutilizacao> _return;

    // Never returns null. The list is created on first access and returned directly, so additions
    // change this object.
    public List<DadosResumidosInutilizacao> getReturn() {
        if (_return == null) {
            _return = new ArrayList<DadosResumidosInutilizacao>();
        }
        return this._return;
    }
}
