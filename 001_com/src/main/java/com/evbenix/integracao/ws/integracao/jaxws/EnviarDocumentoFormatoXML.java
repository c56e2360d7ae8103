/*
 * Binds the XML element enviarDocumentoFormatoXML to a Java object with codigoFila and conteudo.
 * JAXB exchanges them through the fields, and Java code uses the getters and setters.
 */
package com.evbenix.integracao.ws.integracao.jaxws;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "enviarDocumentoFormatoXML", namespace = "http://integracao.ws.integracao.evbenix.com/", propOrder = {
    "codigoFila",
    "conteudo"
})
@XmlRootElement(name = "enviarDocumentoFormatoXML", namespace = "http://integracao.ws.integracao.evbenix.com/")
public class EnviarDocumentoFormatoXML {

    @XmlElement(name = "codigoFila", namespace = "")
    private Integer codigoFila;
    // Any XML put here travels as escaped character data, for instance "<" goes out as &lt;, not
    // as nested elements.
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
