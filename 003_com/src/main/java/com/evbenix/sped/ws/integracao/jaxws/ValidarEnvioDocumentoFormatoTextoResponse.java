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
@XmlRootElement(name = "validarEnvioDocumentoFormatoTextoResponse", namespace = "http://integracao.ws.sped.evbenix.com/")
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "validarEnvioDocumentoFormatoTextoResponse", namespace = "http://integracao.ws.sped.evbenix.com/")
public class ValidarEnvioDocumentoFormatoTextoResponse {

    /** The return. */
    @XmlElement(name = "return", namespace = "")
    private String _return;

    /**
     * Gets the return.
     *
     * @return possible object is {@link String }
     */
    public String getReturn() {
        // The field is _return because return is reserved in Java. The XmlElement annotation keeps
        // the element name clients expect, return.
        return _return;
    }

    /**
     * Sets the return.
     *
     * @param value allowed object is {@link String }
     */
    public void setReturn(String value) {
        // Setting null leaves the return element out of the response, since the element is not
        // declared nillable.
        this._return = value;
    }

}
