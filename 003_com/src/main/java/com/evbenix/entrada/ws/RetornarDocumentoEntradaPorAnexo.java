/*
 * Request body of the retornarDocumentoEntradaPorAnexo operation, which names a document by the
 * codEmail number and the nomeAnexo attachment name. Both are nullable and are written in that
 * order.
 */
package com.evbenix.entrada.ws;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "retornarDocumentoEntradaPorAnexo", propOrder = {
    "codEmail",
    "nomeAnexo"
})
public class RetornarDocumentoEntradaPorAnexo {

    protected Long codEmail;
    protected String nomeAnexo;

    public Long getCodEmail() {
        return codEmail;
    }

    public void setCodEmail(Long value) {
        this.codEmail = value;
    }

    public String getNomeAnexo() {
        return nomeAnexo;
    }

    public void setNomeAnexo(String value) {
        this.nomeAnexo = value;
    }

}
