/*
 * Maps the enviarMDConfirmacaoOperacao request element to an emitter code and a document key. JAXB
 * binds the fields directly through FIELD access and writes them as unqualified children in the
 * propOrder sequence, codigoEmitente first and chaveDocumento second.
 */
package com.evbenix.sped.ws.evento.jaxws;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

/**
 * The root element is qualified with the service namespace, while each field's XmlElement uses an
 * empty namespace, so the children must be unqualified.
 */
@XmlRootElement(
    name = "enviarMDConfirmacaoOperacao",
    namespace = "http://evento.ws.sped.evbenix.com/"
)
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "enviarMDConfirmacaoOperacao", namespace = "http://evento.ws.sped.evbenix.com/", propOrder = {
    "codigoEmitente",
    "chaveDocumento"
})
public class EnviarMDConfirmacaoOperacao {

    // This is a boxed Integer, so an absent element leaves it null and a null is omitted from the
    // XML rather than written as zero.
    @XmlElement(name = "codigoEmitente", namespace = "")
    private Integer codigoEmitente;
    // A null document key is also omitted from the output.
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
