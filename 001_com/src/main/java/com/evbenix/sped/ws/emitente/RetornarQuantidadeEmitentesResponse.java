package com.evbenix.sped.ws.emitente;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

/**
 * <p>Classe Java de retornarQuantidadeEmitentesResponse complex type.
 * 
 * <p>O seguinte fragmento do esquema especifica o conteúdo que é esperado ficar contido nesta classe.
 * 
 * <pre>
 * &lt;complexType name="retornarQuantidadeEmitentesResponse"&gt;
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
@XmlType(name = "retornarQuantidadeEmitentesResponse", propOrder = {
    "_return"
})
public class RetornarQuantidadeEmitentesResponse {

    // Boxed Long instead of long, so an absent element (minOccurs 0) reads as null, not 0. A count
    // of zero and a missing count stay distinct.
    @XmlElement(name = "return")
    protected Long _return;

    /**
     * Obtém o valor da propriedade return.
     * 
     * @return
     *     possible object is
     *     {@link Long }
     *     
     */
    public Long getReturn() {
        // Unboxing a null result into a long throws NullPointerException.
        return _return;
    }

    /**
     * Define o valor da propriedade return.
     * 
     * @param value
     *     allowed object is
     *     {@link Long }
     *     
     */
    public void setReturn(Long value) {
        this._return = value;
    }

}
