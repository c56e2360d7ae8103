/*
 * JAXB binding for retornarPrevisaoLimpezaBaseResponse, wrapping a single PrevisaoLimpezaBase
 * value under an unqualified return child.
 */
package com.evbenix.sped.ws.emitente.jaxws;

import com.evbenix.sped.model.PrevisaoLimpezaBase;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

@XmlRootElement(
    name = "retornarPrevisaoLimpezaBaseResponse",
    namespace = "http://emitente.ws.sped.evbenix.com/"
)
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(
    name = "retornarPrevisaoLimpezaBaseResponse",
    namespace = "http://emitente.ws.sped.evbenix.com/"
)
public class RetornarPrevisaoLimpezaBaseResponse {

    /**
     * The PrevisaoLimpezaBase class decides how its own fields appear inside return. This wrapper
     * only names and places the element, and a missing one leaves the field null.
     */
    @XmlElement(
        name = "return",
        namespace = ""
    )
    private PrevisaoLimpezaBase _return;

    /**
     * @return the return
     */
    public PrevisaoLimpezaBase getReturn() {
        return _return;
    }

    /**
     * @param _return the return to set
     */
    public void setReturn(PrevisaoLimpezaBase _return) {
        this._return = _return;
    }
}
