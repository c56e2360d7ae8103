/*
 * JAXB request wrapper for persistirParametroEmailNotificacao, marshalled by field access with one
 * arg0 element holding the parameter object.
 */
package com.evbenix.sped.ws.notificacoessistema;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "persistirParametroEmailNotificacao", propOrder = {
    "arg0"
})
public class PersistirParametroEmailNotificacao {

    // The field name arg0 becomes the element name on the wire and matches the @WebParam in
    // NotificacoesSistemaWS.
    protected ParametroEmailNotificacao arg0;

    public ParametroEmailNotificacao getArg0() {
        return arg0;
    }

    public void setArg0(ParametroEmailNotificacao value) {
        this.arg0 = value;
    }

}
