package com.evbenix.sped.ws.parametroemitente;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

/**
 * <p>Classe Java de retornarParametroEmitenteResponse complex type.
 * 
 * <p>O seguinte fragmento do esquema especifica o conteúdo esperado contido dentro desta classe.
 * 
 * <pre>
 * &lt;complexType name="retornarParametroEmitenteResponse">
 *   &lt;complexContent>
 *     &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType">
 *       &lt;sequence>
 *         &lt;element name="return" type="{http://parametroemitente.ws.sped.evbenix.com/}parametroEmitente" minOccurs="0"/>
 *       &lt;/sequence>
 *     &lt;/restriction>
 *   &lt;/complexContent>
 * &lt;/complexType>
 * </pre>
 * 
 * 
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "retornarParametroEmitenteResponse", propOrder = {
    "_return"
})
public class RetornarParametroEmitenteResponse {

    // The element is named "return", a Java keyword, so the field carries an underscore. propOrder
    // must list the field name "_return", not the element name.
    @XmlElement(name = "return")
    protected ParametroEmitente _return;

    /**
     * Obtém o valor da propriedade return.
     * 
     * @return
     *     possible object is
     *     {@link ParametroEmitente }
     *     
     */
    public ParametroEmitente getReturn() {
        // Null when the response had no return element, which the schema allows (minOccurs 0).
        return _return;
    }

    /**
     * Define o valor da propriedade return.
     * 
     * @param value
     *     allowed object is
     *     {@link ParametroEmitente }
     *     
     */
    public void setReturn(ParametroEmitente value) {
        this._return = value;
    }

}
