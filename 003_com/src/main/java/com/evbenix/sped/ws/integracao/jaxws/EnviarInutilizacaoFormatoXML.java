package com.evbenix.sped.ws.integracao.jaxws;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

/**
 * <pre>
 * &lt;p&gt;Classe Java de anonymous complex type.
 * 
 * A classe especifica o conteúdo esperado contido neste fragmento.
 * 
 * &lt;pre&gt;
 * &amp;lt;complexType&amp;gt;
 *   &amp;lt;complexContent&amp;gt;
 *     &amp;lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType"&amp;gt;
 *       &amp;lt;sequence&amp;gt;
 *         &amp;lt;element ref="{}codigoFila"/&amp;gt;,
 *         &amp;lt;element ref="{}conteudo"/&amp;gt;,
 *       &amp;lt;/sequence&amp;gt;
 *     &amp;lt;/restriction&amp;gt;
 *   &amp;lt;/complexContent&amp;gt;
 * &amp;lt;/complexType&amp;gt;
 * &lt;pre>$
 * </pre>
 *
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "enviarInutilizacaoFormatoXML", namespace = "http://integracao.ws.sped.evbenix.com/", propOrder = {
    "codigoFila",
    "conteudo"
})
@XmlRootElement(name = "enviarInutilizacaoFormatoXML", namespace = "http://integracao.ws.sped.evbenix.com/")
public class EnviarInutilizacaoFormatoXML {

    // The empty namespace keeps this child unqualified, while the wrapper element sits in the
    // service namespace. Integer rather than int, so a request without codigoFila unmarshals as
    // null rather than zero.
    @XmlElement(name = "codigoFila", namespace = "")
    private Integer codigoFila;
    // Second in propOrder, so it is always written after codigoFila. A null value leaves the
    // element out, because it is not declared nillable.
    @XmlElement(name = "conteudo", namespace = "")
    private String conteudo;
    
    /**
     * 
     * @return possible object is {@link Integer }
     * 
     */
    public Integer getCodigoFila() {
        return codigoFila;
    }

    /**
     * 
     * @param value allowed object is {@link Integer }
     */
    public void setCodigoFila(Integer value) {
        this.codigoFila = value;
    }
    
    public String getConteudo() {
        return conteudo;
    }
    
    public void setConteudo(String conteudo) {
        this.conteudo = conteudo;
    }
    
}
