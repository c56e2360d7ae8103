/*
 * Reply wrapper for retornarEmitentePeloCodigo carrying one Emitente; the accessors pass the
 * reference through without copying or checks.
 */
package com.evbenix.sped.ws.emitente;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "retornarEmitentePeloCodigoResponse", propOrder = {
    "_return"
})
public class RetornarEmitentePeloCodigoResponse {

    // The annotation binds this underscored field to the element return, a name Java cannot use
    // for a field.
    @XmlElement(name = "return")
    protected Emitente _return;

    public Emitente getReturn() {
        return _return;
    }

    public void setReturn(Emitente value) {
        this._return = value;
    }

}
