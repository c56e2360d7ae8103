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
@XmlRootElement(name = "validarEnvioDocumentoFormatoTexto", namespace = "http://integracao.ws.sped.evbenix.com/")
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "validarEnvioDocumentoFormatoTexto", namespace = "http://integracao.ws.sped.evbenix.com/", propOrder = {
        "codigoFila",
        "conteudo"
})
public class ValidarEnvioDocumentoFormatoTexto {

    // Unqualified child element. Integer lets a missing codigoFila come through as null, so
    // callers must check before unboxing.
    @XmlElement(name = "codigoFila", namespace = "")
    private Integer codigoFila;
    // Listed second in propOrder, so it is always marshalled after codigoFila. Its text content is
    // escaped as needed, and a null value omits the element.
    @XmlElement(name = "conteudo", namespace = "")
    private String conteudo;

    /**
     * Gets the codigo fila.
     *
     * @return possible object is {@link Integer }
     */
    public Integer getCodigoFila() {
        // With FIELD access JAXB reads and writes the private fields directly, so neither this
        // getter nor the setters below take part in binding.
        return codigoFila;
    }

    /**
     * Sets the codigo fila.
     *
     * @param value allowed object is {@link Integer }
     */
    public void setCodigoFila(Integer value) {
        this.codigoFila = value;
    }

    /**
     * Gets the conteudo.
     *
     * @return possible object is {@link String }
     */
    public String getConteudo() {
        return conteudo;
    }

    /**
     * Sets the conteudo.
     *
     * @param value allowed object is {@link String }
     */
    public void setConteudo(String value) {
        this.conteudo = value;
    }

}
