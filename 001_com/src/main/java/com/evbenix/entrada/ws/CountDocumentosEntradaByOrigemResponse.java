package com.evbenix.entrada.ws;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "countDocumentosEntradaByOrigemResponse", propOrder = {
    "_return"
})
public class CountDocumentosEntradaByOrigemResponse {

    // "return" is a Java keyword, so the field is _return while the XML element keeps the name
    // return. propOrder must use the field name.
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
        // Null when the reply held no return element.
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
