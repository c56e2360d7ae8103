package com.evbenix.sped.ws.emitente.jaxws;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

/**
 * Request wrapper for excluirEmitente. Field access means JAXB reads the field directly, so the
 * getter and setter do not shape the XML.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "excluirEmitente", namespace = "http://emitente.ws.sped.evbenix.com/")
@XmlRootElement(name = "excluirEmitente", namespace = "http://emitente.ws.sped.evbenix.com/")
public class ExcluirEmitente {

    /**
     * Unqualified child of a namespaced wrapper. Boxed, so an absent element arrives as null, not
     * 0.
     */
    @XmlElement(name = "codigoEmitente", namespace = "")
    private Integer codigoEmitente;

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

}
