/*
 * Request wrapper for retornarEventoERP, with the same two fields and order as RetornarEvento but
 * its own XML type name, so the two classes cannot stand in for each other.
 */
package com.evbenix.sped.ws.evento;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "retornarEventoERP", propOrder = {
    "id",
    "codigoEmitente"
})
public class RetornarEventoERP {

    protected String id;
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
