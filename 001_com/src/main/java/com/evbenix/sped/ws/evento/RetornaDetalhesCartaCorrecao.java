/*
 * Request wrapper for retornaDetalhesCartaCorrecao. JAXB reads its fields directly and writes id
 * first and codigoEmitente second, as propOrder fixes.
 */
package com.evbenix.sped.ws.evento;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "retornaDetalhesCartaCorrecao", propOrder = {
    "id",
    "codigoEmitente"
})
public class RetornaDetalhesCartaCorrecao {

    protected String id;
    // A boxed Integer, so an unset value stays null and its element is left out of the request.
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
