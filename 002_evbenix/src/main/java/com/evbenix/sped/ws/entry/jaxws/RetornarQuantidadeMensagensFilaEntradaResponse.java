package com.evbenix.sped.ws.entry.jaxws;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

/**
 * <p>Classe Java de retornarQuantidadeMensagensFilaEntradaResponse complex type.
 * 
 * <p>O seguinte fragmento do esquema especifica o conteúdo esperado contido dentro desta classe.
 * 
 * <pre>
 * &lt;complexType name="retornarQuantidadeMensagensFilaEntradaResponse"&gt;
 *   &lt;complexContent&gt;
 *     &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType"&gt;
 *       &lt;sequence&gt;
 *         &lt;element name="return" type="{http://www.w3.org/2001/XMLSchema}int" minOccurs="0"/&gt;
 *       &lt;/sequence&gt;
 *     &lt;/restriction&gt;
 *   &lt;/complexContent&gt;
 * &lt;/complexType&gt;
 * </pre>
 * 
 * 
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "retornarQuantidadeMensagensFilaEntradaResponse", namespace = "http://entry.ws.sped.evbenix.com/")
@XmlRootElement(name = "retornarQuantidadeMensagensFilaEntradaResponse", namespace = "http://entry.ws.sped.evbenix.com/")
public class RetornarQuantidadeMensagensFilaEntradaResponse {

    /**
     * Integer instead of int because the schema allows the element to be absent. A missing element
     * gives null, not 0, so unboxing without a check throws NullPointerException.
     */
    @XmlElement(name = "return", namespace = "")
    private Integer _return;

    /**
     * Obtém o valor da propriedade return.
     * 
     * @return
     *     possible object is
     *     {@link Integer }
     *     
     */
    public Integer getReturn() {
        return _return;
    }

    /**
     * Define o valor da propriedade return.
     * 
     * @param value
     *     allowed object is
     *     {@link Integer }
     *     
     */
    public void setReturn(Integer value) {
        // Passing null leaves the element out of the marshalled response, and readers then see
        // null.
        this._return = value;
    }

}
