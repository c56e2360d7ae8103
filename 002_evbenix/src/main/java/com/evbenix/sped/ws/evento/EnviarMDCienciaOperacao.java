/*
 * Carries an enviarMDCienciaOperacao request: an emitter code followed by a document key. JAXB
 * binds both fields directly in that order.
 */
package com.evbenix.sped.ws.evento;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "enviarMDCienciaOperacao", propOrder = {
    "codigoEmitente",
    "chaveDocumento"
})
public class EnviarMDCienciaOperacao {

    // Integer rather than int, so an absent element stays null instead of becoming 0.
    protected Integer codigoEmitente;
    protected String chaveDocumento;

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

}
