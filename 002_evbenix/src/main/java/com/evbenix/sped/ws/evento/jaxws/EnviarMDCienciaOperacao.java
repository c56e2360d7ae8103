/*
 * Maps the enviarMDCienciaOperacao request element to an emitter code and a document key. JAXB
 * binds both fields directly through FIELD access and writes them as unqualified children in the
 * propOrder sequence, codigoEmitente and then chaveDocumento.
 */
package com.evbenix.sped.ws.evento.jaxws;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

/**
 * Only the root element takes the service namespace. The children are declared with an empty
 * namespace, so they must arrive unqualified to bind.
 */
@XmlRootElement(
    name = "enviarMDCienciaOperacao",
    namespace = "http://evento.ws.sped.evbenix.com/"
)
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "enviarMDCienciaOperacao", namespace = "http://evento.ws.sped.evbenix.com/", propOrder = {
    "codigoEmitente",
    "chaveDocumento"
})
public class EnviarMDCienciaOperacao {

    // This is a boxed Integer, so a missing element stays null and a null value is omitted from
    // the output instead of being sent as zero.
    @XmlElement(name = "codigoEmitente", namespace = "")
    private Integer codigoEmitente;
    // A null key is likewise omitted, which leaves a request with only the emitter code.
    @XmlElement(name = "chaveDocumento", namespace = "")
    private String chaveDocumento;

    /**
     *
     * @return
     *     returns Integer
     */
    public Integer getCodigoEmitente() {
        return this.codigoEmitente;
    }

    /**
     *
     * @param codigoEmitente
     *     the value for the codigoEmitente property
     */
    public void setCodigoEmitente(Integer codigoEmitente) {
        this.codigoEmitente = codigoEmitente;
    }

    /**
     *
     * @return
     *     returns String
     */
    public String getChaveDocumento() {
        return this.chaveDocumento;
    }

    /**
     *
     * @param chaveDocumento
     *     the value for the chaveDocumento property
     */
    public void setChaveDocumento(String chaveDocumento) {
        this.chaveDocumento = chaveDocumento;
    }

}
