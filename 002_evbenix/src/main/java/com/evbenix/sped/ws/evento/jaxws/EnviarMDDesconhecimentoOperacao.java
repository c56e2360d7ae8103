/*
 * Maps the enviarMDDesconhecimentoOperacao request element to an emitter code and a document key.
 * JAXB binds both fields directly through FIELD access and emits them as unqualified children in
 * the propOrder sequence, codigoEmitente and then chaveDocumento.
 */
package com.evbenix.sped.ws.evento.jaxws;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

/**
 * Only this root element carries the service namespace. The children use an empty namespace, so
 * qualified children in incoming XML would not bind.
 */
@XmlRootElement(
    name = "enviarMDDesconhecimentoOperacao",
    namespace = "http://evento.ws.sped.evbenix.com/"
)
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "enviarMDDesconhecimentoOperacao", namespace = "http://evento.ws.sped.evbenix.com/", propOrder = {
    "codigoEmitente",
    "chaveDocumento"
})
public class EnviarMDDesconhecimentoOperacao {

    // This is a boxed Integer, so an absent element stays null and a null value is omitted on
    // output instead of appearing as zero.
    @XmlElement(name = "codigoEmitente", namespace = "")
    private Integer codigoEmitente;
    // A null document key is likewise left out of the output.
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
