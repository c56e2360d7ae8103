/*
 * Binds the getNomeDadosEnvio XML type: a chave string followed by a codigoEmitente number, in the
 * order propOrder fixes.
 */
package com.evbenix.sped.ws.integracao;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "getNomeDadosEnvio", propOrder = {
    "chave",
    "codigoEmitente"
})
public class GetNomeDadosEnvio {

    protected String chave;
    // Integer rather than int, so an absent element stays null instead of defaulting to zero.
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
