/*
 * JAXB-bound request to cancel a document, carrying the issuer code, the document key, a
 * justification and the protocol number. Unlike Consultar, propOrder puts codigoEmitente before
 * the key.
 */
package com.evbenix.sped.ws.evento;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "enviarCancelamento", propOrder = { "codigoEmitente", "chaveDocumento", "justificativa", "protocolo" })
public class EnviarCancelamento {

    protected Integer codigoEmitente;
    protected String chaveDocumento;
    protected String justificativa;
    // A String here, whereas DadosResumidosEvento exposes protocolo as a Long; any value copied
    // from there must be turned into text first.
    protected String protocolo;

    public Integer getCodigoEmitente() {
        return codigoEmitente;
    }

    public void setCodigoEmitente(Integer value) {
        this.codigoEmitente = value;
    }

    public String getChaveDocumento() {
        return chaveDocumento;
    }

    public void setChaveDocumento(String value) {
        this.chaveDocumento = value;
    }

    public String getJustificativa() {
        return justificativa;
    }

    public void setJustificativa(String value) {
        this.justificativa = value;
    }

    public String getProtocolo() {
        return protocolo;
    }

    public void setProtocolo(String value) {
        this.protocolo = value;
    }

}
