/*
 * JAXB-bound request body with one codigoIBGE, answered by PossuiAmbienteProducaoResponse with a
 * boolean.
 */
package com.evbenix.sped.ws.prefeitura;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "possuiAmbienteProducao", propOrder = {
    "codigoIBGE"
})
public class PossuiAmbienteProducao {

    // Boxed, so leaving it null omits the element instead of sending 0.
    protected Integer codigoIBGE;

    public Integer getCodigoIBGE() {
        return codigoIBGE;
    }

    public void setCodigoIBGE(Integer value) {
        this.codigoIBGE = value;
    }

}
