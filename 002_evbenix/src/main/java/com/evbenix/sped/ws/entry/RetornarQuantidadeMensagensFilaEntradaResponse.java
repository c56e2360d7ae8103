/*
 * Holds the Integer result of the retornarQuantidadeMensagensFilaEntrada response. JAXB binds it
 * straight from the field.
 */
package com.evbenix.sped.ws.entry;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "retornarQuantidadeMensagensFilaEntradaResponse", propOrder = {
    "_return"
})
public class RetornarQuantidadeMensagensFilaEntradaResponse {

    // Mapped to the XML element return, a Java keyword that cannot name the field. Stays null when
    // the element is absent.
    @XmlElement(name = "return")
    protected Integer _return;

    public Integer getReturn() {
        return _return;
    }

    public void setReturn(Integer value) {
        this._return = value;
    }

}
