/*
 * Request bean carrying a document key and an issuer code, written with chave before
 * codigoEmitente. Either may be null and is then left out of the XML.
 */
package com.evbenix.nfse.ws.services.nfse;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "getDadosCancelamentoDocumento", propOrder = {
    "chave",
    "codigoEmitente"
})
public class GetDadosCancelamentoDocumento {

    protected String chave;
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
