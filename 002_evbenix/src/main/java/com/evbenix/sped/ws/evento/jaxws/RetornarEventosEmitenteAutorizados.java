/*
 * Maps the retornarEventosEmitenteAutorizados request element to a key string and an emitter code.
 * JAXB binds the fields directly through FIELD access and writes them as unqualified children in
 * the propOrder sequence, chave before codigoEmitente.
 */
package com.evbenix.sped.ws.evento.jaxws;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

/**
 * The root element takes the service namespace, while both fields set an empty namespace, so their
 * child elements are unqualified.
 */
@XmlRootElement(
    name = "retornarEventosEmitenteAutorizados",
    namespace = "http://evento.ws.sped.evbenix.com/"
)
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "retornarEventosEmitenteAutorizados", namespace = "http://evento.ws.sped.evbenix.com/", propOrder = {
    "chave",
    "codigoEmitente"
})
public class RetornarEventosEmitenteAutorizados {

    // A null key is omitted from the output rather than written as an empty element.
    @XmlElement(name = "chave", namespace = "")
    private String chave;
    // This is a boxed Integer, so a missing element leaves it null and a null is not sent as zero.
    @XmlElement(name = "codigoEmitente", namespace = "")
    private Integer codigoEmitente;

    /**
     *
     * @return
     *     returns String
     */
    public String getChave() {
        return this.chave;
    }

    /**
     *
     * @param chave
     *     the value for the chave property
     */
    public void setChave(String chave) {
        this.chave = chave;
    }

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

}
