/*
 * Reply for retornarStatusEmitentes: each return element is unmarshalled into one EmitenteStatusVO
 * in a list held by field.
 */
package com.evbenix.sped.ws.emitente;

import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "retornarStatusEmitentesResponse", propOrder = {
    "_return"
})
public class RetornarStatusEmitentesResponse {

    @XmlElement(name = "return")
    protected List<EmitenteStatusVO> _return;

    public List<EmitenteStatusVO> getReturn() {
        // Lazy creation means the getter never returns null; it hands back the live list, so
        // adding or removing entries changes the object's content.
        if (_return == null) {
            _return = new ArrayList<EmitenteStatusVO>();
        }
        return this._return;
    }

}
