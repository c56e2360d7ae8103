/*
 * Carries an enviarEPEC request: emitter code, document key and justification. JAXB binds the
 * fields directly, in the element order codigoEmitente, chaveDocumento, justificativa.
 */
package com.evbenix.sped.ws.evento;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "enviarEPEC", propOrder = {
    "codigoEmitente",
    "chaveDocumento",
    "justificativa"
})
public class EnviarEPEC {

    // Integer rather than int, so a missing element unmarshals to null rather than 0.
    protected Integer codigoEmitente;
    protected String chaveDocumento;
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
