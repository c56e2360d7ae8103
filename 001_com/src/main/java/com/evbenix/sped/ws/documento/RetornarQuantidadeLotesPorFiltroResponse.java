/*
 * JAXB response bean returning one Integer in a return element.
 */
package com.evbenix.sped.ws.documento;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "retornarQuantidadeLotesPorFiltroResponse", propOrder = {
    "_return"
})
public class RetornarQuantidadeLotesPorFiltroResponse {

    // Integer rather than int, so a reply lacking the element leaves null; the name _return avoids
    // the keyword return.
    @XmlElement(name = "return")
    protected Integer _return;

    public Integer getReturn() {
        return _return;
    }

    public void setReturn(Integer value) {
        this._return = value;
    }

}
