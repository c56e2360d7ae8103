/*
 * JAXB-bound class for the XML type gravarNumeroLote, carrying two values that the propOrder
 * writes in a fixed order: codigoEmitente first, then numeroLote.
 */
package com.evbenix.sped.ws.emitente;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "gravarNumeroLote", propOrder = {"codigoEmitente", "numeroLote"})
public class GravarNumeroLote {

    // Boxed rather than primitive, so an omitted element unmarshals as null instead of zero, and a
    // null value is left out when marshalling.
    protected Integer codigoEmitente;
    // The Long type lets the value go past the int range; like codigoEmitente, it is null when not
    // supplied.
    protected Long numeroLote;

    public Integer getCodigoEmitente() {
        return codigoEmitente;
    }

    public void setCodigoEmitente(Integer value) {
        this.codigoEmitente = value;
    }

    public Long getNumeroLote() {
        return numeroLote;
    }

    public void setNumeroLote(Long value) {
        this.numeroLote = value;
    }
}
