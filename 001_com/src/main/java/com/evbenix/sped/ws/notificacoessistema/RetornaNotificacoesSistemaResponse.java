/*
 * JAXB response wrapper for retornaNotificacoesSistema that carries a single NotificacoesSistema
 * result in an element named return.
 */
package com.evbenix.sped.ws.notificacoessistema;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "retornaNotificacoesSistemaResponse", propOrder = {"_return"})
public class RetornaNotificacoesSistemaResponse {


    // The field is named _return because return is a Java keyword; the annotation restores the XML
    // element name return.
    @XmlElement(name = "return")
    protected NotificacoesSistema _return;

    public NotificacoesSistema getReturn() {
        return _return;
    }

    public void setReturn(NotificacoesSistema value) {
        this._return = value;
    }

}
