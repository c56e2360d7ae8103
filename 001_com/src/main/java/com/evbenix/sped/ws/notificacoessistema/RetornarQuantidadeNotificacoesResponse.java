/*
 * JAXB binding for a SOAP response that carries a notification count as one optional Long element
 * named "return".
 */
package com.evbenix.sped.ws.notificacoessistema;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "retornarQuantidadeNotificacoesResponse", propOrder = {
    "_return"
})
public class RetornarQuantidadeNotificacoesResponse {

    // The element name restores "return", which Java forbids as a field name; the field stays null
    // when the element is absent.
    @XmlElement(name = "return")
    protected Long _return;

    public Long getReturn() {
        return _return;
    }

    public void setReturn(Long value) {
        this._return = value;
    }

}
