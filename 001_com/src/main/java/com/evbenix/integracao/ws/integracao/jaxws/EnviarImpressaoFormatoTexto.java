/*
 * Binds the XML element enviarImpressaoFormatoTexto to a Java object with codigoFila and conteudo.
 * JAXB maps it through the fields, and Java code reaches it through the accessors.
 */
package com.evbenix.integracao.ws.integracao.jaxws;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "enviarImpressaoFormatoTexto", namespace = "http://integracao.ws.integracao.evbenix.com/", propOrder = {
    "codigoFila",
    "conteudo"
})
@XmlRootElement(name = "enviarImpressaoFormatoTexto", namespace = "http://integracao.ws.integracao.evbenix.com/")
public class EnviarImpressaoFormatoTexto {

    // Optional Integer element: with codigoFila 3 and no conteudo, marshalling writes only
    // <codigoFila>3</codigoFila>, since null fields are skipped.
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
        // The last call wins; null removes the element from the output, while "" writes an empty
        // one.
        this.conteudo = conteudo;
    }

}
