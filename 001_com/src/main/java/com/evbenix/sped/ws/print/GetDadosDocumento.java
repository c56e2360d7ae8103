/*
 * JAXB request wrapper carrying a chave string and an Integer codigoEmitente, marshalled in that
 * order.
 */
package com.evbenix.sped.ws.print;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "getDadosDocumento", propOrder = {
    "chave",
    "codigoEmitente"
})
public class GetDadosDocumento {

    protected String chave;
    // Integer rather than int, so an unset emitter code stays null and is left out rather than
    // sent as 0.
    protected Integer codigoEmitente;

    public String getChave() {
        return chave;
    }

    public void setChave(String value) {
        this.chave = value;
    }

    public Integer getCodigoEmitente() {
        return codigoEmitente;
    }

    public void setCodigoEmitente(Integer value) {
        this.codigoEmitente = value;
    }

}
