/*
 * Carries the four inputs of an enviarCancelamento request: emitter code, document key,
 * justification and protocol. JAXB binds each field directly, and propOrder fixes their element
 * order in the XML.
 */
package com.evbenix.sped.ws.evento;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "enviarCancelamento", propOrder = {
    "codigoEmitente",
    "chaveDocumento",
    "justificativa",
    "protocolo"
})
public class EnviarCancelamento {

    // Integer rather than int, so an omitted element leaves this null instead of defaulting to 0.
    protected Integer codigoEmitente;
    protected String chaveDocumento;
    protected String justificativa;
    // Last in propOrder, so it is written after the justificativa element when marshalled.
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
