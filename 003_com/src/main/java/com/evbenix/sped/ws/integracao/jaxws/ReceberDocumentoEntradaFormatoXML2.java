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
@XmlType(name = "receberDocumentoEntradaFormatoXML2", namespace = "http://integracao.ws.sped.evbenix.com/", propOrder = {
    "codigoFila",
    "conteudo"
})
@XmlRootElement(name = "receberDocumentoEntradaFormatoXML2", namespace = "http://integracao.ws.sped.evbenix.com/")
public class ReceberDocumentoEntradaFormatoXML2 {

    @XmlElement(name = "codigoFila", namespace = "")
    private Integer codigoFila;
    // byte[] maps to xs:base64Binary, so the content travels Base64-encoded. nillable = true
    // writes a null array as an element with xsi:nil="true" instead of omitting it.
    @XmlElement(name = "conteudo", namespace = "", nillable = true)
    private byte[] conteudo;
    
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
    
    /**
     * 
     * @return possible object is {@link byte[] }
     * 
     */
    public byte[] getConteudo() {
        // Returns the held array itself, not a copy, so changes made by the caller are seen by
        // this bean and by later marshalling.
        return conteudo;
    }
    
    /**
     * 
     * @param conteudo allowed object is {@link byte[] }
     */
    public void setConteudo(byte[] conteudo) {
        this.conteudo = conteudo;
    }
    
}
