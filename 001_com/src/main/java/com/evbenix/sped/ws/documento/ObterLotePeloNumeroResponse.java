package com.evbenix.sped.ws.documento;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

/**
 * <p>Classe Java de obterLotePeloNumeroResponse complex type.
 * 
 * <p>O seguinte fragmento do esquema especifica o conteúdo esperado contido dentro desta classe.
 * 
 * <pre>
 * &lt;complexType name="obterLotePeloNumeroResponse">
 *   &lt;complexContent>
 *     &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType">
 *       &lt;sequence>
 *         &lt;element name="return" type="loteVO" minOccurs="0"/>
 *       &lt;/sequence>
 *     &lt;/restriction>
 *   &lt;/complexContent>
 * &lt;/complexType>
 * </pre>
 * 
 * 
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "obterLotePeloNumeroResponse", propOrder = {
    "_return"
})
public class ObterLotePeloNumeroResponse {

    // The field is named _return because return is a Java keyword. The annotation maps it back to
    // the "return" element, and propOrder refers to the field name "_return".
    @XmlElement(name = "return")
    protected LoteVO _return;

    /**
     * Obtém o valor da propriedade return.
     * 
     * @return
     *     possible object is
     *     {@link LoteVO }
     *     
     */
    public LoteVO getReturn() {
        // This is null when the response carried no return element.
        return _return;
    }

    /**
     * Define o valor da propriedade return.
     * 
     * @param value
     *     allowed object is
     *     {@link LoteVO }
     *     
     */
    public void setReturn(LoteVO value) {
        this._return = value;
    }

}
