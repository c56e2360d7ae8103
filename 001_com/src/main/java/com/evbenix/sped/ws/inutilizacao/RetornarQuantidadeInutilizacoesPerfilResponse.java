package com.evbenix.sped.ws.inutilizacao;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

/**
 * JAXB reply type retornarQuantidadeInutilizacoesPerfilResponse, holding a single optional Long
 * under the element name return.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "retornarQuantidadeInutilizacoesPerfilResponse", propOrder = {
    "_return"
})
public class RetornarQuantidadeInutilizacoesPerfilResponse {

    // Not required, so an absent return element leaves this null. Callers must check for null
    // before unboxing.
    @XmlElement(name = "return")
    protected Long _return;

    public Long getReturn() {
        return _return;
    }

    public void setReturn(Long value) {
        this._return = value;
    }
}
