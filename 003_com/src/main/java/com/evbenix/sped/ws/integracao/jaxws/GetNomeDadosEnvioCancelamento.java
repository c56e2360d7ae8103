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
 *         &amp;lt;element ref="{}chaveDocumento"/&amp;gt;,
 *         &amp;lt;element ref="{}codigoEmitente"/&amp;gt;,
 *       &amp;lt;/sequence&amp;gt;
 *     &amp;lt;/restriction&amp;gt;
 *   &amp;lt;/complexContent&amp;gt;
 * &amp;lt;/complexType&amp;gt;
 * &lt;pre>$
 * </pre>
 *
 */
@XmlRootElement(name = "getNomeDadosEnvioCancelamento", namespace = "http://integracao.ws.sped.evbenix.com/")
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "getNomeDadosEnvioCancelamento", namespace = "http://integracao.ws.sped.evbenix.com/", propOrder = {
        "chaveDocumento",
        "codigoEmitente"
})
public class GetNomeDadosEnvioCancelamento {

    /** The chave documento. */
    @XmlElement(name = "chaveDocumento", namespace = "")
    private String chaveDocumento;
    // propOrder names Java fields, not elements. Here the two coincide, so renaming this field
    // also means updating propOrder.
    @XmlElement(name = "codigoEmitente", namespace = "")
    private Integer codigoEmitente;

    /**
     * Gets the chaveDocumento.
     *
     * @return possible object is {@link String }
     */
    public String getChaveDocumento() {
        return chaveDocumento;
    }

    /**
     * Sets the chaveDocumento.
     *
     * @param value allowed object is {@link String }
     */
    public void setChaveDocumento(String value) {
        this.chaveDocumento = value;
    }

    // Returns null when codigoEmitente was absent. Unboxing that straight into an int throws
    // NullPointerException.
    public Integer getCodigoEmitente() {
        return codigoEmitente;
    }

    public void setCodigoEmitente(Integer codigoEmitente) {
        this.codigoEmitente = codigoEmitente;
    }
}
