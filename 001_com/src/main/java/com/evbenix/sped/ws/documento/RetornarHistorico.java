/*
 * JAXB request bean for retornarHistorico, carrying only a codigoHistorico.
 */
package com.evbenix.sped.ws.documento;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "retornarHistorico", propOrder = {
    "codigoHistorico"
})
public class RetornarHistorico {

    // Long keeps the full 64-bit range and stays null when the element is absent.
    protected Long codigoHistorico;

    public Long getCodigoHistorico() {
        return codigoHistorico;
    }

    public void setCodigoHistorico(Long value) {
        this.codigoHistorico = value;
    }

}
