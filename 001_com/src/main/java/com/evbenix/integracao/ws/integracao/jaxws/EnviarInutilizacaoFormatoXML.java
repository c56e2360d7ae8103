/*
 * Wraps the request for the enviarInutilizacaoFormatoXML operation as a JAXB root element holding
 * a queue code and a text content. On unmarshal JAXB writes the two private fields directly, and
 * on marshal it reads them directly, so the getters and setters serve only Java callers.
 */
package com.evbenix.integracao.ws.integracao.jaxws;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

/**
 * FIELD access binds the private fields rather than the accessors, and propOrder always writes
 * codigoFila before conteudo.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "enviarInutilizacaoFormatoXML", namespace = "http://integracao.ws.integracao.evbenix.com/", propOrder = {
    "codigoFila",
    "conteudo"
})
@XmlRootElement(name = "enviarInutilizacaoFormatoXML", namespace = "http://integracao.ws.integracao.evbenix.com/")
public class EnviarInutilizacaoFormatoXML {

    // The empty namespace leaves this child element unqualified; because the type is Integer and
    // the element is not nillable, a null value is simply left out of the XML.
    @XmlElement(name = "codigoFila", namespace = "")
    private Integer codigoFila;
    // A null String is likewise omitted, since no nillable flag is set.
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
