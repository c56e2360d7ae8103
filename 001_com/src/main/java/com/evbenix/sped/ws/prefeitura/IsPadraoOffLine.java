/*
 * JAXB request type that carries one optional integer element, codigoIBGE, bound through its
 * field.
 */
package com.evbenix.sped.ws.prefeitura;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "isPadraoOffLine", propOrder = {
    "codigoIBGE"
})
public class IsPadraoOffLine {

    // Boxed Integer, so an absent element leaves null rather than zero.
    protected Integer codigoIBGE;

    public Integer getCodigoIBGE() {
        return codigoIBGE;
    }

    public void setCodigoIBGE(Integer value) {
        this.codigoIBGE = value;
    }

}
