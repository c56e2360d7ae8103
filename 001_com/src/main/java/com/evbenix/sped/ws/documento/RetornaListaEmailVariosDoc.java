/*
 * JAXB request bean for the retornaListaEmailVariosDoc operation, sending several chave strings
 * plus one codigoEmitente.
 */
package com.evbenix.sped.ws.documento;

import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "retornaListaEmailVariosDoc", propOrder = {
    "chaves",
    "codigoEmitente"
})
public class RetornaListaEmailVariosDoc {

    // nillable lets a null list entry be written as an xsi:nil element.
    @XmlElement(nillable = true)
    protected List<String> chaves;
    protected Integer codigoEmitente;

    // There is no setter, so callers add keys to this live list; it is created lazily, so it is
    // never null.
    public List<String> getChaves() {
        if (chaves == null) {
            chaves = new ArrayList<String>();
        }
        return this.chaves;
    }

    public Integer getCodigoEmitente() {
        return codigoEmitente;
    }

    public void setCodigoEmitente(Integer value) {
        this.codigoEmitente = value;
    }

}
