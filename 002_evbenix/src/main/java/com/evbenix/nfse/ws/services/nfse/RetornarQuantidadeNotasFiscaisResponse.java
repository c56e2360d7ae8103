package com.evbenix.nfse.ws.services.nfse;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

/**
 * <p>
 * Classe Java de retornarQuantidadeNotasFiscaisResponse complex type.
 * <p>
 * 
 * <pre>
 * &lt;complexType name="retornarQuantidadeNotasFiscaisResponse"&gt;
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
@XmlType(name = "retornarQuantidadeNotasFiscaisResponse", propOrder = { "_return" })
public class RetornarQuantidadeNotasFiscaisResponse {

    // An optional xs:long becomes a Long, null when the element is absent. The underscore avoids
    // the Java keyword, and the annotation fixes the wire name.
    @XmlElement(name = "return")
    protected Long _return;

    /**
     * Obtém o valor da propriedade return.
     * 
     * @return possible object is {@link Long }
     * 
     */
    public Long getReturn() {
        // Null, not zero, when no count was returned. Unboxing it directly throws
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
