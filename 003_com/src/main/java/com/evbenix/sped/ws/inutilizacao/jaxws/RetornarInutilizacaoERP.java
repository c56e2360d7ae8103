/*
 * Request wrapper for retornarInutilizacaoERP with the same two fields as the retornarInutilizacao
 * request, an id string and an Integer issuer code, bound by field as unqualified children.
 */
package com.evbenix.sped.ws.inutilizacao.jaxws;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

/**
 * The propOrder here puts id before codigoEmitente, the reverse of the retornarInutilizacao
 * request, so the two schema sequences differ and the payloads are not interchangeable in element
 * order.
 */
@XmlRootElement(name = "retornarInutilizacaoERP", namespace = "http://inutilizacao.ws.sped.evbenix.com/")
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "retornarInutilizacaoERP", namespace = "http://inutilizacao.ws.sped.evbenix.com/", propOrder = { "id", "codigoEmitente" })
public class RetornarInutilizacaoERP {

    @XmlElement(name = "id", namespace = "")
    private String id;

    @XmlElement(name = "codigoEmitente", namespace = "")
    private Integer codigoEmitente;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public Integer getCodigoEmitente() {
        return codigoEmitente;
    }

    public void setCodigoEmitente(Integer codigoEmitente) {
        this.codigoEmitente = codigoEmitente;
    }

}
