/*
 * Maps the retornaDetalhesCartaCorrecaoResponse element to a list of DetalheCartaCorrecao entries.
 * JAXB binds the _return field directly through FIELD access, and the accessors only expose it to
 * Java callers.
 */
package com.evbenix.sped.ws.evento.jaxws;

import com.evbenix.sped.ws.evento.DetalheCartaCorrecao;

import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

@XmlRootElement(
    name = "retornaDetalhesCartaCorrecaoResponse",
    namespace = "http://evento.ws.sped.evbenix.com/"
)
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "retornaDetalhesCartaCorrecaoResponse", namespace = "http://evento.ws.sped.evbenix.com/")
public class RetornaDetalhesCartaCorrecaoResponse {

    /**
     * The annotation maps this field to the return element, since return is a Java keyword. Each
     * list entry becomes its own repeated unqualified return element, so three details produce
     * three return children, and a null or empty list produces none.
     */
    @XmlElement(name = "return", namespace = "")
    private List<DetalheCartaCorrecao> _return;

    /**
     *
     * @return
     *     returns List<DetalheCartaCorrecao>
     */
    public List<DetalheCartaCorrecao> getReturn() {
        return this._return;
    }

    /**
     *
     * @param _return
     *     the value for the _return property
     */
    public void setReturn(List<DetalheCartaCorrecao> _return) {
        this._return = _return;
    }

}
