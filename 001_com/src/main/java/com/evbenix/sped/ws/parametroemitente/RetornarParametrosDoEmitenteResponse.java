package com.evbenix.sped.ws.parametroemitente;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

/**
 * <p>Classe Java de retornarParametrosDoEmitenteResponse complex type.
 * 
 * <p>O seguinte fragmento do esquema especifica o conteúdo esperado contido dentro desta classe.
 * 
 * <pre>
 * &lt;complexType name="retornarParametrosDoEmitenteResponse">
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
@XmlType(name = "retornarParametrosDoEmitenteResponse", propOrder = {
    "_return"
})
public class RetornarParametrosDoEmitenteResponse {

    // The element is named "return", a Java keyword, hence the underscore. propOrder lists
    // "_return", the field name, not the element name.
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
        // Null when the response carried no return element (minOccurs 0), for example when no
        // parameter was found.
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
