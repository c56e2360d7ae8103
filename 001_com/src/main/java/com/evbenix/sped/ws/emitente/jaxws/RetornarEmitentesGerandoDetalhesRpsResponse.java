/*
 * JAXB response message for retornarEmitentesGerandoDetalhesRps that returns Emitente model
 * objects directly, not value objects. The whole list sits under the return element.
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
    name = "retornarEmitentesGerandoDetalhesRpsResponse",
    namespace = "http://emitente.ws.sped.evbenix.com/"
)
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(
    name = "retornarEmitentesGerandoDetalhesRpsResponse",
    namespace = "http://emitente.ws.sped.evbenix.com/"
)
public class RetornarEmitentesGerandoDetalhesRpsResponse {

    /**
     * The name _return avoids the reserved word, and XmlElement restores the XML name. Each
     * Emitente in the list is marshalled as its own unqualified return element.
     */
    @XmlElement(name = "return", namespace = "")
    private List<Emitente> _return;

    public List<Emitente> getReturn() {
        return this._return;
    }

    public void setReturn(List<Emitente> _return) {
        this._return = _return;
    }
}
