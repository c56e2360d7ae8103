/*
 * Binds the XML element enviarInutilizacaoFormatoTexto to a Java object carrying codigoFila and
 * conteudo, which JAXB reads and writes through the fields themselves.
 */
package com.evbenix.integracao.ws.integracao.jaxws;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "enviarInutilizacaoFormatoTexto", namespace = "http://integracao.ws.integracao.evbenix.com/", propOrder = {
    "codigoFila",
    "conteudo"
})
@XmlRootElement(name = "enviarInutilizacaoFormatoTexto", namespace = "http://integracao.ws.integracao.evbenix.com/")
public class EnviarInutilizacaoFormatoTexto {

    // Integer lets a missing element stay null rather than 0.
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
        // Returns null when conteudo was absent, and otherwise the text with its entities
        // resolved.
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
