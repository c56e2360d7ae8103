package com.evbenix.nfse.ws.services.nfse;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

/**
 * <p>
 * Classe Java de retornarQuantidadeNotasFiscaisPerfilResponse complex type.
 * <p>
 * 
 * <pre>
 * &lt;complexType name="retornarQuantidadeNotasFiscaisPerfilResponse"&gt;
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
@XmlType(name = "retornarQuantidadeNotasFiscaisPerfilResponse", propOrder = { "_return" })
public class RetornarQuantidadeNotasFiscaisPerfilResponse {

    // The count is an optional xs:long, so it maps to Long and is null when absent. The annotation
    // gives the XML name "return" to the _return field.
    @XmlElement(name = "return")
    protected Long _return;

    /**
     * Obtém o valor da propriedade return.
     * 
     * @return possible object is {@link Long }
     * 
     */
    public Long getReturn() {
        // Check for null before unboxing; a missing element yields null, not zero.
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
