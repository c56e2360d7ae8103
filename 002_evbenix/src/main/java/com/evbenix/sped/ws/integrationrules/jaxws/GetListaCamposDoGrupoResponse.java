/*
 * Binds the getListaCamposDoGrupoResponse element, carrying a list of strings as its result.
 */
package com.evbenix.sped.ws.integrationrules.jaxws;

import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

@XmlRootElement(
        name = "getListaCamposDoGrupoResponse",
        namespace = "http://integrationrules.ws.sped.example/"
)
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(
        name = "getListaCamposDoGrupoResponse",
        namespace = "http://integrationrules.ws.sped.example/"
)
public class GetListaCamposDoGrupoResponse {

    /**
     * JAXB writes each list entry as its own repeated return element with no wrapper, and on
     * unmarshal collects them back into the list. A reply with no return elements leaves this
     * field null rather than an empty list.
     */
    @XmlElement(
            name = "return",
            namespace = ""
    )
    private List<String> _return;

    /**
     * JAXB creates the object through this constructor.
     */
    public GetListaCamposDoGrupoResponse() {
    }

    public List<String> getReturn() {
        return this._return;
    }

    public void setReturn(List<String> _return) {
        this._return = _return;
    }

}
