/*
 * JAXB-bound request for a confirmacao-operacao event, holding only the issuer code and the
 * document key, written in that order.
 */
package com.evbenix.sped.ws.evento;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "enviarMDConfirmacaoOperacao", propOrder = { "codigoEmitente", "chaveDocumento" })
public class EnviarMDConfirmacaoOperacao {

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
