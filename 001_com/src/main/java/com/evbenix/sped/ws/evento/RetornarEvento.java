/*
 * Request wrapper for retornarEvento, sending id before codigoEmitente in the order propOrder
 * sets; JAXB fills and reads the fields directly.
 */
package com.evbenix.sped.ws.evento;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "retornarEvento", propOrder = {
    "id",
    "codigoEmitente"
})
public class RetornarEvento {

    protected String id;
    // A null value leaves this element out of the request.
    protected Integer codigoEmitente;

    public String getId() {
        return id;
    }

    public void setId(String value) {
        this.id = value;
    }

    public Integer getCodigoEmitente() {
        return codigoEmitente;
    }

    public void setCodigoEmitente(Integer value) {
        this.codigoEmitente = value;
    }

}
