/*
 * Request wrapper for the retornarInutilizacao operation, carrying an Integer issuer code and an
 * id string. Under FIELD access, JAXB binds the private fields directly.
 */
package com.evbenix.sped.ws.inutilizacao.jaxws;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

@XmlRootElement(name = "retornarInutilizacao", namespace = "http://inutilizacao.ws.sped.evbenix.com/")
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "retornarInutilizacao", namespace = "http://inutilizacao.ws.sped.evbenix.com/", propOrder = { "codigoEmitente", "id" })
public class RetornarInutilizacao {

    // The empty namespace writes both children unqualified, unlike the qualified root element. The
    // propOrder puts codigoEmitente before id, and changing either setting alters the XML clients
    // must send.
    @XmlElement(name = "codigoEmitente", namespace = "")
    private Integer codigoEmitente;

    @XmlElement(name = "id", namespace = "")
    private String id;

    public Integer getCodigoEmitente() {
        return codigoEmitente;
    }

    public void setCodigoEmitente(Integer codigoEmitente) {
        this.codigoEmitente = codigoEmitente;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

}
