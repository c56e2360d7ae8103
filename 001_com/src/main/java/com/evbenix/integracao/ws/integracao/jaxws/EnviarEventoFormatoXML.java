/*
 * Binds the XML element enviarEventoFormatoXML to a Java object with codigoFila and conteudo,
 * which JAXB reads and writes through the fields.
 */
package com.evbenix.integracao.ws.integracao.jaxws;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "enviarEventoFormatoXML", namespace = "http://integracao.ws.integracao.evbenix.com/", propOrder = {
    "codigoFila",
    "conteudo"
})
@XmlRootElement(name = "enviarEventoFormatoXML", namespace = "http://integracao.ws.integracao.evbenix.com/")
public class EnviarEventoFormatoXML {

    @XmlElement(name = "codigoFila", namespace = "")
    private Integer codigoFila;
    // Carried as text, so an XML payload here is escaped on output, with "&" becoming &amp;, and
    // restored on input.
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
        // Returns the unescaped string, or null if the element was missing.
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
