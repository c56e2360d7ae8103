/*
 * Request with two optional values, chCTe then codigoEmitente, written as child elements in that
 * order.
 */
package com.evbenix.nfse.ws.services.nfse;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "retornarNotaFiscal", propOrder = {
    "chCTe",
    "codigoEmitente"
})
public class RetornarNotaFiscal {

    // chCTe is passed through as given with no format check here; an empty string is written as an
    // empty element, not omitted.
    protected String chCTe;
    protected Integer codigoEmitente;

    public String getChCTe() {
        return chCTe;
    }

    public void setChCTe(String value) {
        this.chCTe = value;
    }

    public Integer getCodigoEmitente() {
        return codigoEmitente;
    }

    public void setCodigoEmitente(Integer value) {
        this.codigoEmitente = value;
    }

}
