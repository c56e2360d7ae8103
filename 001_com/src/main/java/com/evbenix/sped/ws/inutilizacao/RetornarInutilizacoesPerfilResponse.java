package com.evbenix.sped.ws.inutilizacao;

import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

/**
 * JAXB reply type retornarInutilizacoesPerfilResponse, holding a list of
 * DadosResumidosInutilizacao items written as repeated return elements.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "retornarInutilizacoesPerfilResponse", propOrder = {
    "_return"
})
public class RetornarInutilizacoesPerfilResponse {

    @XmlElement(name = "return", required = true)
    protected List<DadosResumidosInutilizacao> _return;

    // Lazily creates the list and returns the live field, so callers fill it by adding items. No
    // setter exists.
    public List<DadosResumidosInutilizacao> getReturn() {
        if (_return == null) {
            _return = new ArrayList<DadosResumidosInutilizacao>();
        }
        return this._return;
    }
}
