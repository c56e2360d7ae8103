/*
 * JAXB request bean for the retornaListaApelidoEmail operation, holding a chave string and an
 * optional codigoEmitente.
 */
package com.evbenix.sped.ws.documento;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "retornaListaApelidoEmail", propOrder = {
    "chave",
    "codigoEmitente"
})
public class RetornaListaApelidoEmail {

    protected String chave;
    // Integer rather than int, so an absent element stays null instead of turning into zero.
    protected Integer codigoEmitente;

    public String getChave() {
        return chave;
    }

    public void setChave(String value) {
        this.chave = value;
    }

    public Integer getCodigoEmitente() {
        return codigoEmitente;
    }

    public void setCodigoEmitente(Integer value) {
        this.codigoEmitente = value;
    }

}
