/*
 * Wraps the reply of retornarRetornosNaoRetornados, a list of ReturnSpool.Retorno items, as a JAXB
 * root element. JAXB reads and writes the list field directly and marshals each item as nested
 * content.
 */
package com.evbenix.integracao.ws.integracao.jaxws;

import com.evbenix.sped.retorno.ReturnSpool;

import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "retornarRetornosNaoRetornadosResponse", namespace = "http://integracao.ws.integracao.evbenix.com/")
@XmlRootElement(name = "retornarRetornosNaoRetornadosResponse", namespace = "http://integracao.ws.integracao.evbenix.com/")
public class RetornarRetornosNaoRetornadosResponse {

    /**
     * Each item becomes one repeated return element in order; a null or empty list results in no
     * return elements.
     */
    @XmlElement(name = "return", namespace = "")
    private List<ReturnSpool.Retorno> _return;

    /**
     * 
     * @return
     *     returns List<Retorno>
     */
    public List<ReturnSpool.Retorno> getReturn() {
        // Returns the same list reference that is held here, so edits by the caller change the
        // marshalled reply.
        return this._return;
    }

    /**
     * 
     * @param _return
     *     the value for the _return property
     */
    public void setReturn(List<ReturnSpool.Retorno> _return) {
        this._return = _return;
    }

}
