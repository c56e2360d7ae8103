/*
 * JAXB-bound request to send an EPEC event for a document, carrying the issuer code, the document
 * key and a justification. It has the same shape as EnviarCancelamento without the protocol
 * number.
 */
package com.evbenix.sped.ws.evento;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "enviarEPEC", propOrder = { "codigoEmitente", "chaveDocumento", "justificativa" })
public class EnviarEPEC {

    protected Integer codigoEmitente;
    protected String chaveDocumento;
    // Plain text with no length or content check in this class; any limit is left to the receiving
    // service.
    protected String justificativa;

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

}
