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
@XmlRootElement(name = "isPublishResponse", namespace = "http://integracao.ws.sped.evbenix.com/")
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "isPublishResponse", namespace = "http://integracao.ws.sped.evbenix.com/")
public class IsPublishResponse {

    /** The return. */
    @XmlElement(name = "return", namespace = "")
    private boolean _return;

    /**
     * Checks if is return.
     *
     * @return true, if is return
     */
    public boolean isReturn() {
        // A primitive boolean is never null, so the return element is always written. A response
        // lacking that element unmarshals as false, which cannot be told apart from an explicit
        // false.
        return _return;
    }

    /**
     * Sets the return.
     *
     * @param value the new return
     */
    public void setReturn(boolean value) {
        this._return = value;
    }

}
