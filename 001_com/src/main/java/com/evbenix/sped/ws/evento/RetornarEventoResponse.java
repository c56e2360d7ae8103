/*
 * Response wrapper carrying the DadosResumidosEvento result of retornarEvento under the element
 * name return; the field stays null if the service sends no such element.
 */
package com.evbenix.sped.ws.evento;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "retornarEventoResponse", propOrder = {
    "_return"
})
public class RetornarEventoResponse {

    @XmlElement(name = "return")
    protected DadosResumidosEvento _return;

    public DadosResumidosEvento getReturn() {
        return _return;
    }

    public void setReturn(DadosResumidosEvento value) {
        this._return = value;
    }

}
