/*
 * JAXB request bean for retornarImpressoesDoDocumento, sending a chave and a codigoEmitente.
 */
package com.evbenix.sped.ws.documento;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlType;

/**
 * FIELD access binds the two fields directly; propOrder emits chave before codigoEmitente, and a
 * field left null is omitted from the XML.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "retornarImpressoesDoDocumento", propOrder = {
    "chave",
    "codigoEmitente"
})
public class RetornarImpressoesDoDocumento {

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
