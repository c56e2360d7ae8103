/*
 * JAXB request bean for the retornarDocumento operation, with chave and codigoEmitente bound by
 * field in that order.
 */
package com.evbenix.sped.ws.documento;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "retornarDocumento", propOrder = {
    "chave",
    "codigoEmitente"
})
public class RetornarDocumento {

    protected String chave;
    // Integer, not int: null means the element is absent, and unboxing a null from the getter
    // throws.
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
