/*
 * JAXB binding for the retornarEmitentePeloCodigoResponse element, which wraps one Emitente under
 * a child named return. How the Emitente's own fields appear is decided by its class, not here.
 */
package com.evbenix.sped.ws.emitente.jaxws;

import com.evbenix.sped.model.Emitente;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

@XmlRootElement(
    name = "retornarEmitentePeloCodigoResponse",
    namespace = "http://emitente.ws.sped.evbenix.com/"
)
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(
    name = "retornarEmitentePeloCodigoResponse",
    namespace = "http://emitente.ws.sped.evbenix.com/"
)
public class RetornarEmitentePeloCodigoResponse {

    /**
     * Java reserves return as a keyword, so the field is named _return and the XML name comes from
     * this annotation. An absent return element leaves the field null.
     */
    @XmlElement(
        name = "return",
        namespace = ""
    )
    private Emitente _return;

    /**
     * @return the return
     */
    public Emitente getReturn() {
        return _return;
    }

    /**
     * @param _return the return to set
     */
    public void setReturn(Emitente _return) {
        this._return = _return;
    }
}
