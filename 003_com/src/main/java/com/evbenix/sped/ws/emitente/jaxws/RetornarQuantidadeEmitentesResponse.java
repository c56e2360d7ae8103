/*
 * JAXB binding for retornarQuantidadeEmitentesResponse, returning one Long value as an unqualified
 * return element.
 */
package com.evbenix.sped.ws.emitente.jaxws;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

@XmlRootElement(
    name = "retornarQuantidadeEmitentesResponse",
    namespace = "http://emitente.ws.sped.evbenix.com/"
)
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(
    name = "retornarQuantidadeEmitentesResponse",
    namespace = "http://emitente.ws.sped.evbenix.com/"
)
public class RetornarQuantidadeEmitentesResponse {

    /**
     * Long maps to xs:long, so values up to 2^63-1 fit. Because it is boxed, a missing return
     * element unmarshals as null, and unboxing that null throws a NullPointerException.
     */
    @XmlElement(
        name = "return",
        namespace = ""
    )
    private Long _return;

    /**
     * @return the return
     */
    public Long getReturn() {
        return _return;
    }

    /**
     * @param _return the return to set
     */
    public void setReturn(Long _return) {
        this._return = _return;
    }
}
