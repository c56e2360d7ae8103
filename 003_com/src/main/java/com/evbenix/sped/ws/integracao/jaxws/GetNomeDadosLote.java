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
 *         &amp;lt;element ref="{}chave"/&amp;gt;,
 *       &amp;lt;/sequence&amp;gt;
 *     &amp;lt;/restriction&amp;gt;
 *   &amp;lt;/complexContent&amp;gt;
 * &amp;lt;/complexType&amp;gt;
 * &lt;pre>$
 * </pre>
 *
 */
@XmlRootElement(name = "getNomeDadosLote", namespace = "http://integracao.ws.sped.evbenix.com/")
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "getNomeDadosLote", namespace = "http://integracao.ws.sped.evbenix.com/")
public class GetNomeDadosLote {

    /** The chave. */
    @XmlElement(name = "chave", namespace = "")
    private String chave;

    /**
     * Gets the chave.
     *
     * @return possible object is {@link String }
     */
    public String getChave() {
        // Null when the chave element was missing from the request. No propOrder is declared,
        // which is enough while the class has a single child.
        return chave;
    }

    /**
     * Sets the chave.
     *
     * @param value allowed object is {@link String }
     */
    public void setChave(String value) {
        // The element name comes from the annotation, not from this method or the field name, so
        // renaming either leaves the wire format unchanged.
        this.chave = value;
    }

}
