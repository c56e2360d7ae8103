/*
 * Binds the XML element enviarDocumentoFormatoTextoPorNome to a Java object with codigoFila,
 * conteudo and nomeArquivo. JAXB reads and writes the three fields directly, and the getters and
 * setters are for Java callers.
 */
package com.evbenix.integracao.ws.integracao.jaxws;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

/**
 * propOrder writes codigoFila, conteudo, nomeArquivo in that order regardless of which setters ran
 * first, and every field named here must exist or creating the JAXB context fails.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "enviarDocumentoFormatoTextoPorNome", namespace = "http://integracao.ws.integracao.evbenix.com/", propOrder = {
    "codigoFila",
    "conteudo",
    "nomeArquivo"
})
@XmlRootElement(name = "enviarDocumentoFormatoTextoPorNome", namespace = "http://integracao.ws.integracao.evbenix.com/")
public class EnviarDocumentoFormatoTextoPorNome {

    @XmlElement(name = "codigoFila", namespace = "")
    private Integer codigoFila;
    @XmlElement(name = "conteudo", namespace = "")
    private String conteudo;
    // Like the other children, it is unqualified and optional; left null, no nomeArquivo element
    // is written.
    @XmlElement(name = "nomeArquivo", namespace = "")
    private String nomeArquivo;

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

    /**
     * 
     * @return
     *     returns String
     */
    public String getNomeArquivo() {
        return this.nomeArquivo;
    }

    /**
     * 
     * @param nomeArquivo
     *     the value for the nomeArquivo property
     */
    public void setNomeArquivo(String nomeArquivo) {
        // No checks are made: an empty string is kept and written as an empty element, unlike
        // null, which drops the element.
        this.nomeArquivo = nomeArquivo;
    }

}
