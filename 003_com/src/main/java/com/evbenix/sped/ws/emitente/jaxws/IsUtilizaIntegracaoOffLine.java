package com.evbenix.sped.ws.emitente.jaxws;

import com.evbenix.sped.model.Emitente;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

/**
 * Request wrapper.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "isUtilizaIntegracaoOffLine", namespace = "http://emitente.ws.sped.evbenix.com/")
@XmlRootElement(name = "isUtilizaIntegracaoOffLine", namespace = "http://emitente.ws.sped.evbenix.com/")
public class IsUtilizaIntegracaoOffLine {

    /**
     * The full Emitente goes in the request under the unqualified element "emitente". It is null
     * if the caller omits it.
     */
    @XmlElement(name = "emitente", namespace = "")
    private Emitente emitente;

    /**
     * Obtem o valor da propriedade emitente.
     *
     * @return
     *     possible object is
     *     {@link Emitente }
     *
     */
    public Emitente getEmitente() {
        return emitente;
    }

    /**
     * Define o valor da propriedade emitente.
     *
     * @param value
     *     allowed object is
     *     {@link Emitente }
     *
     */
    public void setEmitente(Emitente value) {
        this.emitente = value;
    }

}
