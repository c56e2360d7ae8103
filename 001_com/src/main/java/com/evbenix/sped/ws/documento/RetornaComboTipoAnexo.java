/*
 * JAXB request bean for the retornaComboTipoAnexo operation, carrying a chave string and a
 * codigoEmitente number as fields.
 */
package com.evbenix.sped.ws.documento;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlType;

/**
 * Field access lets JAXB bind the fields directly, bypassing the accessors; propOrder emits chave
 * before codigoEmitente.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "retornaComboTipoAnexo", propOrder = {
    "chave",
    "codigoEmitente"
})
public class RetornaComboTipoAnexo {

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
