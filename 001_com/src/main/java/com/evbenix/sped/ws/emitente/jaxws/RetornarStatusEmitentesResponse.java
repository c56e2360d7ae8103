/*
 * JAXB response message for retornarStatusEmitentes, holding a list of EmitenteStatusVO entries.
 * Its structure matches RetonarStatusEmitentesResponse but it binds to a different root element
 * name.
 */
package com.evbenix.sped.ws.emitente.jaxws;

import com.evbenix.sped.ws.vo.EmitenteStatusVO;

import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

@XmlRootElement(
    name = "retornarStatusEmitentesResponse",
    namespace = "http://emitente.ws.sped.evbenix.com/"
)
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(
    name = "retornarStatusEmitentesResponse",
    namespace = "http://emitente.ws.sped.evbenix.com/"
)
public class RetornarStatusEmitentesResponse {

    /**
     * The name _return avoids the reserved word. Each EmitenteStatusVO in the list becomes one
     * unqualified return element.
     */
    @XmlElement(name = "return", namespace = "")
    private List<EmitenteStatusVO> _return;

    public List<EmitenteStatusVO> getReturn() {
        return this._return;
    }

    public void setReturn(List<EmitenteStatusVO> _return) {
        this._return = _return;
    }
}
