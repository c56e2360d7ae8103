/*
 * JAXB request bean for retornarHistoricoDoDocumento, sending a chave and a codigoEmitente bound
 * by field in that order.
 */
package com.evbenix.sped.ws.documento;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "retornarHistoricoDoDocumento", propOrder = {
    "chave",
    "codigoEmitente"
})
public class RetornarHistoricoDoDocumento {

    protected String chave;
    // Integer stays null when the element is missing, so callers should null-check before
    // unboxing.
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
