/*
 * Request body of the retornarDocumentoERP operation, naming one document by chave and
 * codigoEmitente, written in that order.
 */
package com.evbenix.entrada.ws;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "retornarDocumentoERP", propOrder = {
    "chave",
    "codigoEmitente"
})
public class RetornarDocumentoERP {

    protected String chave;
    // A wrapper type, so it stays null when the element is missing and is left out when
    // marshalling.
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
