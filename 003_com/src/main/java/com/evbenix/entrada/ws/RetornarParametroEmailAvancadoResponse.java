package com.evbenix.entrada.ws;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

/**
 * <p>
 * Classe Java de retornarParametroEmailAvancadoResponse complex type.
 *
 * <p>
 * O seguinte fragmento do esquema especifica o conteúdo esperado contido dentro
 * desta classe.
 *
 * <pre>
 * &lt;complexType name="retornarParametroEmailAvancadoResponse"&gt;
 *   &lt;complexContent&gt;
 *     &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType"&gt;
 *       &lt;sequence&gt;
 *         &lt;element name="return" type="parametroEmailAvancado" minOccurs="0"/&gt;
 *       &lt;/sequence&gt;
 *     &lt;/restriction&gt;
 *   &lt;/complexContent&gt;
 * &lt;/complexType&gt;
 * </pre>
 *
 *
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "retornarParametroEmailAvancadoResponse", propOrder = {
    "_return"
})
public class RetornarParametroEmailAvancadoResponse {

    // The annotation maps this field to the element return, a name Java cannot take. An absent or
    // nil element both leave the field null, since no JAXBElement wraps it.
    @XmlElement(name = "return")
    protected ParametroEmailAvancado _return;

    /**
     * Obtém o valor da propriedade return.
     *
     * @return possible object is {@link ParametroEmailAvancado }
     *
     */
    public ParametroEmailAvancado getReturn() {
        // May return null, with no way here to tell an absent element from a nil one.
        return _return;
    }

    /**
     * Define o valor da propriedade return.
     *
     * @param value allowed object is {@link ParametroEmailAvancado }
     *
     */
    public void setReturn(ParametroEmailAvancado value) {
        this._return = value;
    }

}
