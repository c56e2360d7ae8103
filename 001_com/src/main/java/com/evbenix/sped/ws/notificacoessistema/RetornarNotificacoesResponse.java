/*
 * JAXB response wrapper for retornarNotificacoes holding a list of NotificacoesSistema results,
 * each marshalled as a repeated return element.
 */
package com.evbenix.sped.ws.notificacoessistema;

import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "retornarNotificacoesResponse", propOrder = {"_return"})
public class RetornarNotificacoesResponse {


    @XmlElement(name = "return")
    protected List<NotificacoesSistema> _return;

    // Creates the list on first call and returns the live list, so callers add items to it in
    // place; with no setter, this never returns null.
    public List<NotificacoesSistema> getReturn() {
        if (_return == null) {
            _return = new ArrayList<>();
        }
        return this._return;
    }

}
