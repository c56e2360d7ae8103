package com.evbenix.nfse.ws.services.nfse;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

/**
 * <p>
 * Classe Java de retornarQuantidadeNotasFiscaisCNPJResponse complex type.
 * <p>
 * 
 * <pre>
 * &lt;complexType name="retornarQuantidadeNotasFiscaisCNPJResponse"&gt;
 *   &lt;complexContent&gt;
 *     &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType"&gt;
 *       &lt;sequence&gt;
 *         &lt;element name="return" type="{http://www.w3.org/2001/XMLSchema}long" minOccurs="0"/&gt;
 *       &lt;/sequence&gt;
 *     &lt;/restriction&gt;
 *   &lt;/complexContent&gt;
 * &lt;/complexType&gt;
 * </pre>
 * 
 * 
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "retornarQuantidadeNotasFiscaisCNPJResponse", propOrder = { "_return" })
public class RetornarQuantidadeNotasFiscaisCNPJResponse {

    // xs:long with minOccurs="0" maps to Long, so an absent element leaves null. The field name
    // avoids the return keyword, and the annotation keeps the XML name "return".
    @XmlElement(name = "return")
    protected Long _return;

    /**
     * Obtém o valor da propriedade return.
     * 
     * @return possible object is {@link Long }
     * 
     */
    public Long getReturn() {
        // Null when the count element was missing. Unboxing straight to long throws
        // NullPointerException.
        return _return;
    }

    /**
     * Define o valor da propriedade return.
     * 
     * @param value
     *            allowed object is {@link Long }
     * 
     */
    public void setReturn(Long value) {
        this._return = value;
    }

}
