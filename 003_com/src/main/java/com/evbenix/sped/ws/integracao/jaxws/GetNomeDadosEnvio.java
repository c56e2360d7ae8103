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
 *         &amp;lt;element ref="{}codigoEmitente"/&amp;gt;,
 *       &amp;lt;/sequence&amp;gt;
 *     &amp;lt;/restriction&amp;gt;
 *   &amp;lt;/complexContent&amp;gt;
 * &amp;lt;/complexType&amp;gt;
 * &lt;pre>$
 * </pre>
 *
 */
@XmlRootElement(name = "getNomeDadosEnvio", namespace = "http://integracao.ws.sped.evbenix.com/")
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "getNomeDadosEnvio", namespace = "http://integracao.ws.sped.evbenix.com/", propOrder = {
        "chave",
        "codigoEmitente"
})
public class GetNomeDadosEnvio {

    /** The chave. */
    @XmlElement(name = "chave", namespace = "")
    private String chave;
    // Second in propOrder, so codigoEmitente always follows chave. Every bound field must be
    // listed in propOrder, or JAXB rejects the class when the context is built.
    @XmlElement(name = "codigoEmitente", namespace = "")
    private Integer codigoEmitente;

    /**
     * Gets the chave.
     *
     * @return possible object is {@link String }
     */
    public String getChave() {
        return chave;
    }

    /**
     * Sets the chave.
     *
     * @param value allowed object is {@link String }
     */
    public void setChave(String value) {
        this.chave = value;
    }

    // Returns null when the request carried no codigoEmitente. Check for null before unboxing to
    // int.
    public Integer getCodigoEmitente() {
        return codigoEmitente;
    }

    public void setCodigoEmitente(Integer codigoEmitente) {
        this.codigoEmitente = codigoEmitente;
    }
}
