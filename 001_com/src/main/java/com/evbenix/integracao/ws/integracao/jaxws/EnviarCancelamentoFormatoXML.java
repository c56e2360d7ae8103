/*
 * Binds the XML element enviarCancelamentoFormatoXML to a Java object with codigoFila and
 * conteudo. JAXB reaches both through the fields, and the getters and setters serve only Java
 * callers.
 */
package com.evbenix.integracao.ws.integracao.jaxws;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

/**
 * propOrder fixes the child order as codigoFila then conteudo, and FIELD access is why it names
 * fields rather than properties.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "enviarCancelamentoFormatoXML", namespace = "http://integracao.ws.integracao.evbenix.com/", propOrder = {
    "codigoFila",
    "conteudo"
})
@XmlRootElement(name = "enviarCancelamentoFormatoXML", namespace = "http://integracao.ws.integracao.evbenix.com/")
public class EnviarCancelamentoFormatoXML {

    @XmlElement(name = "codigoFila", namespace = "")
    private Integer codigoFila;
    // As a plain String, any XML placed here is written as escaped character data, so a "<" in it
    // goes out as &lt; and comes back as "<" on unmarshalling.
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
