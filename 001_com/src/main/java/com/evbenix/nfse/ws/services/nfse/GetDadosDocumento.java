/*
 * Request bean carrying a document key and an issuer code, written in that order. It has the same
 * two fields as the cancellation-data request but its own element name.
 */
package com.evbenix.nfse.ws.services.nfse;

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
    // An Integer wrapper, so an unset issuer code stays null instead of becoming zero.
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
