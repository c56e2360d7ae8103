package com.evbenix.sped.ws.inutilizacao;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

/**
 * JAXB reply type retornarQuantidadeInutilizacoesResponse, wrapping one Long written as the return
 * element.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "retornarQuantidadeInutilizacoesResponse", propOrder = {
    "_return"
})
public class RetornarQuantidadeInutilizacoesResponse {

    // Boxed Long that stays null when the element is missing. Unboxing it to long then throws
    // NullPointerException.
    @XmlElement(name = "return")
    protected Long _return;

    public Long getReturn() {
        return _return;
    }

    public void setReturn(Long value) {
        this._return = value;
    }
}
