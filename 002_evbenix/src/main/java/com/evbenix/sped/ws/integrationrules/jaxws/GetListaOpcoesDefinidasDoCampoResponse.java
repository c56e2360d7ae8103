/*
 * Binds the getListaOpcoesDefinidasDoCampoResponse element, which returns a list of
 * OpcaoDefinidaDoCampo objects from the integrationrules package.
 */
package com.evbenix.sped.ws.integrationrules.jaxws;

import com.evbenix.sped.ws.integrationrules.OpcaoDefinidaDoCampo;

import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

@XmlRootElement(
        name = "getListaOpcoesDefinidasDoCampoResponse",
        namespace = "http://integrationrules.ws.sped.example/"
)
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(
        name = "getListaOpcoesDefinidasDoCampoResponse",
        namespace = "http://integrationrules.ws.sped.example/"
)
public class GetListaOpcoesDefinidasDoCampoResponse {

    /**
     * Each OpcaoDefinidaDoCampo in the list becomes one repeated, unqualified return element,
     * marshalled by that class's own JAXB mapping, with no wrapper element around them. A reply
     * containing none leaves the field null.
     */
    @XmlElement(
            name = "return",
            namespace = ""
    )
    private List<OpcaoDefinidaDoCampo> _return;

    /**
     * JAXB instantiates the response through this constructor.
     */
    public GetListaOpcoesDefinidasDoCampoResponse() {
    }

    public List<OpcaoDefinidaDoCampo> getReturn() {
        return this._return;
    }

    public void setReturn(List<OpcaoDefinidaDoCampo> _return) {
        this._return = _return;
    }

}
