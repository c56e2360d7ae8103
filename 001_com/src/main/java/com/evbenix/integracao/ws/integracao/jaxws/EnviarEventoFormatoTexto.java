/*
 * Binds the XML element enviarEventoFormatoTexto to a Java object holding codigoFila and conteudo,
 * which JAXB fills and reads field by field.
 */
package com.evbenix.integracao.ws.integracao.jaxws;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

/**
 * Field access leaves these getters and setters unused by JAXB; propOrder makes codigoFila precede
 * conteudo in every marshalled request.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "enviarEventoFormatoTexto", namespace = "http://integracao.ws.integracao.evbenix.com/", propOrder = {
    "codigoFila",
    "conteudo"
})
@XmlRootElement(name = "enviarEventoFormatoTexto", namespace = "http://integracao.ws.integracao.evbenix.com/")
public class EnviarEventoFormatoTexto {

    @XmlElement(name = "codigoFila", namespace = "")
    private Integer codigoFila;
    @XmlElement(name = "conteudo", namespace = "")
    private String conteudo;

    /**
     * 
     * @return
     *     returns Integer
     */
    public Integer getCodigoFila() {
        // Returns the stored Integer as is, so callers must handle null, which is what an incoming
        // request without codigoFila produces; unboxing it to int would throw
        // NullPointerException.
        return this.codigoFila;
    }

    /**
     * 
     * @param codigoFila
     *     the value for the codigoFila property
     */
    public void setCodigoFila(Integer codigoFila) {
        this.codigoFila = codigoFila;
    }

    /**
     * 
     * @return
     *     returns String
     */
    public String getConteudo() {
        return this.conteudo;
    }

    /**
     * 
     * @param conteudo
     *     the value for the conteudo property
     */
    public void setConteudo(String conteudo) {
        this.conteudo = conteudo;
    }

}
