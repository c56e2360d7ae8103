/*
 * JAXB response bean holding a single Historico in one return element.
 */
package com.evbenix.sped.ws.documento;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "retornarHistoricoResponse", propOrder = {
    "_return"
})
public class RetornarHistoricoResponse {

    // The field is named _return because return is a Java keyword; the annotation maps it back to
    // the element name return.
    @XmlElement(name = "return")
    protected Historico _return;

    public Historico getReturn() {
        return _return;
    }

    public void setReturn(Historico value) {
        this._return = value;
    }

}
