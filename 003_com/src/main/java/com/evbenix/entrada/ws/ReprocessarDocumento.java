/*
 * Request body of the reprocessarDocumento operation: a list of chaves plus one codigoEmitente,
 * marshalled by JAXB from the fields in that order.
 */
package com.evbenix.entrada.ws;

import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "reprocessarDocumento", propOrder = {
    "chaves",
    "codigoEmitente"
})
public class ReprocessarDocumento {

    // Required and nillable, so the schema expects the list elements and allows an entry to be
    // sent as nil; there is no setter, so callers fill the list returned by getChaves().
    @XmlElement(required = true, nillable = true)
    protected List<String> chaves;
    protected Integer codigoEmitente;

    // Creates the list on first use, so this getter never returns null; changes to the returned
    // list are changes to this object.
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
