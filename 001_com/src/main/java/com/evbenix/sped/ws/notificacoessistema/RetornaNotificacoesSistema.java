/*
 * JAXB request wrapper for retornaNotificacoesSistema, whose one child element arg0 is bound to
 * the field; as an Integer it stays null when the element is absent.
 */
package com.evbenix.sped.ws.notificacoessistema;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "retornaNotificacoesSistema", propOrder = {"arg0"})
public class RetornaNotificacoesSistema {


    protected Integer arg0;

    public Integer getArg0() {
        return arg0;
    }

    public void setArg0(Integer value) {
        this.arg0 = value;
    }

}
