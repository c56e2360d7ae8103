/*
 * JAXB request wrapper holding one Prefeitura, marshalled as the prefeitura element through its
 * field; the setter stores the reference exactly as given.
 */
package com.evbenix.sped.ws.prefeitura;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "salvarPrefeitura", propOrder = {
    "prefeitura"
})
public class SalvarPrefeitura {

    protected Prefeitura prefeitura;

    public Prefeitura getPrefeitura() {
        return prefeitura;
    }

    public void setPrefeitura(Prefeitura value) {
        this.prefeitura = value;
    }

}
