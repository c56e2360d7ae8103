/*
 * Reply wrapper for retornarAnexoEmitente; its one AnexoEmitente is bound by field, and the getter
 * returns null when the element was absent.
 */
package com.evbenix.sped.ws.emitente;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "retornarAnexoEmitenteResponse", propOrder = {
    "_return"
})
public class RetornarAnexoEmitenteResponse {

    // The underscore avoids the reserved word return, while the annotation keeps return as the
    // element name.
    @XmlElement(name = "return")
    protected AnexoEmitente _return;

    public AnexoEmitente getReturn() {
        return _return;
    }

    public void setReturn(AnexoEmitente value) {
        this._return = value;
    }

}
