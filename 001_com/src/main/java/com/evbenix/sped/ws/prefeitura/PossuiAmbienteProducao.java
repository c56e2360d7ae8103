/*
 * JAXB request payload for the possuiAmbienteProducao XML type, with one IBGE code as its only
 * element.
 */
package com.evbenix.sped.ws.prefeitura;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "possuiAmbienteProducao", propOrder = { "codigoIBGE" })
public class PossuiAmbienteProducao {

    // Nullable, and a null code is omitted when this object is marshalled.
    protected Integer codigoIBGE;

    public Integer getCodigoIBGE() {
        return codigoIBGE;
    }

    public void setCodigoIBGE(Integer value) {
        this.codigoIBGE = value;
    }

}
