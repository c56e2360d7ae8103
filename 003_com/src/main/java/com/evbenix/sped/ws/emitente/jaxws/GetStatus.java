package com.evbenix.sped.ws.emitente.jaxws;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

/**
 * Request wrapper for getStatus. The element name must match the operation's root element.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "getStatus", namespace = "http://emitente.ws.sped.evbenix.com/")
@XmlRootElement(name = "getStatus", namespace = "http://emitente.ws.sped.evbenix.com/")
public class GetStatus {

    /**
     * Boxed Integer, so a request without codigoEmitente yields null rather than 0, and callers
     * have to handle that.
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
