/*
 * Request with one optional codigoEmitente; when it is null the element is omitted, leaving an
 * empty retornarNomeXSD element, and JAXB reads the field directly.
 */
package com.evbenix.nfse.ws.services.nfse;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "retornarNomeXSD", propOrder = {
    "codigoEmitente"
})
public class RetornarNomeXSD {

    protected Integer codigoEmitente;

    public Integer getCodigoEmitente() {
        return codigoEmitente;
    }

    public void setCodigoEmitente(Integer value) {
        this.codigoEmitente = value;
    }

}
