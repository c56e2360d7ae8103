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
 *         &amp;lt;element ref="{}return"/&amp;gt;,
 *       &amp;lt;/sequence&amp;gt;
 *     &amp;lt;/restriction&amp;gt;
 *   &amp;lt;/complexContent&amp;gt;
 * &amp;lt;/complexType&amp;gt;
 * &lt;pre>$
 * </pre>
 *
 */
@XmlRootElement(name = "getNomeDadosEnvioResponse", namespace = "http://integracao.ws.sped.evbenix.com/")
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "getNomeDadosEnvioResponse", namespace = "http://integracao.ws.sped.evbenix.com/")
public class GetNomeDadosEnvioResponse {

    /** The return. */
    @XmlElement(name = "return", namespace = "")
    private String _return;

    /**
     * Gets the return.
     *
     * @return possible object is {@link String }
     */
    public String getReturn() {
        // Mapped through the field, not this accessor. The wire name return comes from the
        // annotation, because return itself is a reserved word in Java.
        return _return;
    }

    /**
     * Sets the return.
     *
     * @param value allowed object is {@link String }
     */
    public void setReturn(String value) {
        // A null value is marshalled by leaving the return element out, since it is not declared
        // nillable.
        this._return = value;
    }

}
