/*
 * JAXB response message for retornarQuantidadeEmitentesStatus that carries a single count.
 */
package com.evbenix.sped.ws.emitente.jaxws;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

@XmlRootElement(
    name = "retornarQuantidadeEmitentesStatusResponse",
    namespace = "http://emitente.ws.sped.evbenix.com/"
)
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(
    name = "retornarQuantidadeEmitentesStatusResponse",
    namespace = "http://emitente.ws.sped.evbenix.com/"
)
public class RetornarQuantidadeEmitentesStatusResponse {

    /**
     * This is a boxed Long, so a response without a return element unmarshals as null instead of
     * zero. The underscore only avoids the reserved word.
     */
    @XmlElement(name = "return", namespace = "")
    private Long _return;

    public Long getReturn() {
        return this._return;
    }

    public void setReturn(Long _return) {
        this._return = _return;
    }
}
