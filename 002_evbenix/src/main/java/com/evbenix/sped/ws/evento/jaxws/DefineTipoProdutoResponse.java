/*
 * Maps the defineTipoProdutoResponse XML element to an object carrying a single Produto result.
 * JAXB binds the _return field directly through FIELD access, and the accessors only expose it to
 * Java code.
 */
package com.evbenix.sped.ws.evento.jaxws;

import com.evbenix.sped.model.Produto;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

@XmlRootElement(
    name = "defineTipoProdutoResponse",
    namespace = "http://evento.ws.sped.evbenix.com/"
)
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "defineTipoProdutoResponse", namespace = "http://evento.ws.sped.evbenix.com/")
public class DefineTipoProdutoResponse {

    /**
     * The annotation maps this field to an unqualified child element named return, since return is
     * a Java keyword. A null Produto is left out of the output.
     */
    @XmlElement(name = "return", namespace = "")
    private Produto _return;

    /**
     *
     * @return
     *     returns Produto
     */
    public Produto getReturn() {
        return this._return;
    }

    /**
     *
     * @param _return
     *     the value for the _return property
     */
    public void setReturn(Produto _return) {
        this._return = _return;
    }

}
