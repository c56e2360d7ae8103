/*
 * Binds the XML element enviarCancelamentoFormatoTexto to a Java object carrying codigoFila and
 * conteudo. JAXB fills and reads it through the private fields, while Java callers use the
 * accessors.
 */
package com.evbenix.integracao.ws.integracao.jaxws;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

/**
 * With FIELD access JAXB binds the fields and ignores these getters and setters, and propOrder
 * writes codigoFila before conteudo whatever order the fields were set in.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "enviarCancelamentoFormatoTexto", namespace = "http://integracao.ws.integracao.evbenix.com/", propOrder = {
    "codigoFila",
    "conteudo"
})
@XmlRootElement(name = "enviarCancelamentoFormatoTexto", namespace = "http://integracao.ws.integracao.evbenix.com/")
public class EnviarCancelamentoFormatoTexto {

    // Integer rather than int, so a missing element stays null instead of becoming 0.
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
