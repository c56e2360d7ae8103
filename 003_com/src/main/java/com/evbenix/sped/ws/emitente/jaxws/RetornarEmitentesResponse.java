/*
 * JAXB binding for the retornarEmitentesResponse element, carrying a list of Emitente values as
 * repeated unqualified return elements.
 */
package com.evbenix.sped.ws.emitente.jaxws;

import com.evbenix.sped.model.Emitente;

import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

@XmlRootElement(
    name = "retornarEmitentesResponse",
    namespace = "http://emitente.ws.sped.evbenix.com/"
)
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(
    name = "retornarEmitentesResponse",
    namespace = "http://emitente.ws.sped.evbenix.com/"
)
public class RetornarEmitentesResponse {

    /**
     * An empty list and a null list both marshal with no return children, so the two cases look
     * the same on the wire.
     */
    @XmlElement(
        name = "return",
        namespace = ""
    )
    private List<Emitente> _return;

    /**
     * @return the return
     */
    public List<Emitente> getReturn() {
        return _return;
    }

    /**
     * @param _return the return to set
     */
    public void setReturn(List<Emitente> _return) {
        // Keeps the caller's list reference without copying it.
        this._return = _return;
    }

}
