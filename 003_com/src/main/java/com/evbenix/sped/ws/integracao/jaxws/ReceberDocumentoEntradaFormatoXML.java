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
@XmlType(name = "receberDocumentoEntradaFormatoXML", namespace = "http://integracao.ws.sped.evbenix.com/", propOrder = {
    "codigoFila",
    "conteudo"
})
@XmlRootElement(name = "receberDocumentoEntradaFormatoXML", namespace = "http://integracao.ws.sped.evbenix.com/")
public class ReceberDocumentoEntradaFormatoXML {

    // The empty namespace makes codigoFila unqualified under the namespaced wrapper. The Integer
    // type yields null, not zero, when the element is missing.
    @XmlElement(name = "codigoFila", namespace = "")
    private Integer codigoFila;
    // The XML document travels as a plain string, so its markup is escaped text, not child
    // elements. A null value omits the element.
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
