package com.evbenix.sped.ws.emitente.jaxws;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

/**
 * propOrder fixes the XML sequence: codigoEmitente comes first, then numeroLote. Reordering the
 * fields does not change the wire format, but editing this list does.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "gravarNumeroLote", namespace = "http://emitente.ws.sped.evbenix.com/", propOrder = {
    "codigoEmitente",
    "numeroLote"
})
@XmlRootElement(name = "gravarNumeroLote", namespace = "http://emitente.ws.sped.evbenix.com/")
public class GravarNumeroLote {

    // Boxed, so it is null when the element is missing.
    @XmlElement(name = "codigoEmitente", namespace = "")
    private Integer codigoEmitente;
    // Long rather than Integer, so lot numbers above 2147483647 still fit. An absent element gives
    // null, not 0.
    @XmlElement(name = "numeroLote", namespace = "")
    private Long numeroLote;

    /**
     * Obtem o valor da propriedade codigoEmitente.
     *
     * @return
     *     possible object is
     *     {@link Integer }
     *
     */
    public Integer getCodigoEmitente() {
        return codigoEmitente;
    }

    /**
     * Define o valor da propriedade codigoEmitente.
     *
     * @param value
     *     allowed object is
     *     {@link Integer }
     *
     */
    public void setCodigoEmitente(Integer value) {
        this.codigoEmitente = value;
    }

    /**
     * Obtem o valor da propriedade numeroLote.
     *
     * @return
     *     possible object is
     *     {@link Long }
     *
     */
    public Long getNumeroLote() {
        return numeroLote;
    }

    /**
     * Define o valor da propriedade numeroLote.
     *
     * @param value
     *     allowed object is
     *     {@link Long }
     *
     */
    public void setNumeroLote(Long value) {
        this.numeroLote = value;
    }

}
