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
@XmlType(name = "isUtilizaChaveVerificacaoOffLine", namespace = "http://emitente.ws.sped.evbenix.com/")
@XmlRootElement(name = "isUtilizaChaveVerificacaoOffLine", namespace = "http://emitente.ws.sped.evbenix.com/")
public class IsUtilizaChaveVerificacaoOffLine {

    /**
     * The whole Emitente is sent, not just its code, so every field mapped on Emitente travels in
     * the request. Null when the element is absent.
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
