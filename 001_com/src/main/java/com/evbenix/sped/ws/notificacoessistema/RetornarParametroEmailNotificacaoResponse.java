/*
 * JAXB response wrapper for retornarParametroEmailNotificacao carrying one
 * ParametroEmailNotificacao result under the element return, null when the element is absent.
 */
package com.evbenix.sped.ws.notificacoessistema;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "retornarParametroEmailNotificacaoResponse", propOrder = {"_return"})
public class RetornarParametroEmailNotificacaoResponse {


    // Named _return since return is a Java keyword; the annotation keeps the XML name return.
    @XmlElement(name = "return")
    protected ParametroEmailNotificacao _return;

    public ParametroEmailNotificacao getReturn() {
        return _return;
    }

    public void setReturn(ParametroEmailNotificacao value) {
        this._return = value;
    }

}
