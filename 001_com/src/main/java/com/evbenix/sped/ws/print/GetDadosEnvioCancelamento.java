/*
 * JAXB request wrapper carrying chaveDocumento and an Integer codigoEmitente, marshalled in that
 * order.
 */
package com.evbenix.sped.ws.print;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "getDadosEnvioCancelamento", propOrder = {
    "chaveDocumento",
    "codigoEmitente"
})
public class GetDadosEnvioCancelamento {

    protected String chaveDocumento;
    // Integer rather than int, so an unset emitter code stays null instead of becoming 0; the
    // setter accepts null.
    protected Integer codigoEmitente;

    public String getChaveDocumento() {
        return chaveDocumento;
    }

    public void setChaveDocumento(String value) {
        this.chaveDocumento = value;
    }

    public Integer getCodigoEmitente() {
        return codigoEmitente;
    }

    public void setCodigoEmitente(Integer value) {
        this.codigoEmitente = value;
    }

}
