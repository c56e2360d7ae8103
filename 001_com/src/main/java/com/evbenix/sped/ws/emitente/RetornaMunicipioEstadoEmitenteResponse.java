package com.evbenix.sped.ws.emitente;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "retornaMunicipioEstadoEmitenteResponse", propOrder = {
    "_return"
})
public class RetornaMunicipioEstadoEmitenteResponse {

    // "return" is a Java keyword, so the field is named _return, and this annotation keeps the XML
    // element name "return". Without it the element would be called "_return". propOrder lists the
    // field name, not the element name.
    @XmlElement(name = "return")
    protected String _return;

    /**
     * Obtém o valor da propriedade return.
     *
     * @return possible object is {@link String }
     *
     */
    public String getReturn() {
        return _return;
    }

    /**
     * Define o valor da propriedade return.
     *
     * @param value allowed object is {@link String }
     *
     */
    public void setReturn(String value) {
        this._return = value;
    }
}
