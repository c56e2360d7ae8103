/*
 * Request body of the retornarDocumentoEntrada operation, holding codigoEmitente and chave. The
 * propOrder writes codigoEmitente first, the reverse of RetornarDocumentoERP, so the two types are
 * not interchangeable in XML.
 */
package com.evbenix.entrada.ws;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "retornarDocumentoEntrada", propOrder = {
    "codigoEmitente",
    "chave"
})
public class RetornarDocumentoEntrada {

    protected Integer codigoEmitente;
    protected String chave;

    public Integer getCodigoEmitente() {
        return codigoEmitente;
    }

    public void setCodigoEmitente(Integer value) {
        this.codigoEmitente = value;
    }

    public String getChave() {
        return chave;
    }

    public void setChave(String value) {
        this.chave = value;
    }

}
