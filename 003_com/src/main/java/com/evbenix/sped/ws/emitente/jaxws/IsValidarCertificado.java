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
@XmlType(name = "isValidarCertificado", namespace = "http://emitente.ws.sped.evbenix.com/")
@XmlRootElement(name = "isValidarCertificado", namespace = "http://emitente.ws.sped.evbenix.com/")
public class IsValidarCertificado {

    /**
     * The element is named arg0 here, not "emitente" as in the sibling operations. Clients must
     * send that exact name, or the field stays null.
     */
    @XmlElement(name = "arg0", namespace = "")
    private Emitente arg0;

    /**
     * Obtem o valor da propriedade arg0.
     *
     * @return
     *     possible object is
     *     {@link Emitente }
     *
     */
    public Emitente getArg0() {
        return arg0;
    }

    /**
     * Define o valor da propriedade arg0.
     *
     * @param value
     *     allowed object is
     *     {@link Emitente }
     *
     */
    public void setArg0(Emitente value) {
        this.arg0 = value;
    }

}
