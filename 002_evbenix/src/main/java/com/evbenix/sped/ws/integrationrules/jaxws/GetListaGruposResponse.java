/*
 * Maps the getListaGruposResponse element, whose result is a list of strings.
 */
package com.evbenix.sped.ws.integrationrules.jaxws;

import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

@XmlRootElement(
        name = "getListaGruposResponse",
        namespace = "http://integrationrules.ws.sped.example/"
)
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(
        name = "getListaGruposResponse",
        namespace = "http://integrationrules.ws.sped.example/"
)
public class GetListaGruposResponse {

    /**
     * Each string becomes a separate unqualified return element, side by side with no enclosing
     * element. A null list and an empty list marshal to the same XML, and reading that XML back
     * leaves the field null.
     */
    @XmlElement(
            name = "return",
            namespace = ""
    )
    private List<String> _return;

    /**
     * Required by JAXB for unmarshalling.
     */
    public GetListaGruposResponse() {
    }

    public List<String> getReturn() {
        return this._return;
    }

    public void setReturn(List<String> _return) {
        this._return = _return;
    }

}
