/*
 * Binds the getNomeDadosLote XML type to a single chave string; it has the same shape as
 * getNomeDadosDocumento but a distinct schema name.
 */
package com.evbenix.sped.ws.integracao;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "getNomeDadosLote", propOrder = {
    "chave"
})
public class GetNomeDadosLote {

    protected String chave;

    public String getChave() {
        return chave;
    }

    public void setChave(String value) {
        this.chave = value;
    }

}
