/*
 * Binds the XML element enviarImpressaoFormatoXML to a Java object with codigoFila and conteudo,
 * which JAXB marshals straight from the fields.
 */
package com.evbenix.integracao.ws.integracao.jaxws;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

/**
 * FIELD access ignores the accessors, and propOrder keeps codigoFila ahead of conteudo; adding a
 * bound field means listing it here too.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "enviarImpressaoFormatoXML", namespace = "http://integracao.ws.integracao.evbenix.com/", propOrder = {
    "codigoFila",
    "conteudo"
})
@XmlRootElement(name = "enviarImpressaoFormatoXML", namespace = "http://integracao.ws.integracao.evbenix.com/")
public class EnviarImpressaoFormatoXML {

    @XmlElement(name = "codigoFila", namespace = "")
    private Integer codigoFila;
    // A String, so XML supplied here is escaped as text when written, with "<" turning into &lt;,
    // and comes back unescaped on read.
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
        // Stores the value unchecked; null makes the element disappear from the output.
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
