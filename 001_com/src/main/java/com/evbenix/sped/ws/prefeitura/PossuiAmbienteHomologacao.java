/*
 * JAXB request payload for the possuiAmbienteHomologacao XML type, carrying a single IBGE code
 * that JAXB reads and writes directly through the field.
 */
package com.evbenix.sped.ws.prefeitura;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "possuiAmbienteHomologacao", propOrder = { "codigoIBGE" })
public class PossuiAmbienteHomologacao {

    // Boxed, so it may be null, and JAXB then leaves the element out of the marshalled XML.
    protected Integer codigoIBGE;

    public Integer getCodigoIBGE() {
        return codigoIBGE;
    }

    public void setCodigoIBGE(Integer value) {
        this.codigoIBGE = value;
    }

}
