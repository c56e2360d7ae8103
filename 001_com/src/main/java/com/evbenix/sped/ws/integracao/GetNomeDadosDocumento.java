/*
 * Binds the getNomeDadosDocumento XML type to a single chave string element, which JAXB reads and
 * writes through the field rather than the accessors.
 */
package com.evbenix.sped.ws.integracao;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "getNomeDadosDocumento", propOrder = {
    "chave"
})
public class GetNomeDadosDocumento {

    protected String chave;

    public String getChave() {
        return chave;
    }

    public void setChave(String value) {
        this.chave = value;
    }

}
