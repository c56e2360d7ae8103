/*
 * Binds retornarParametrosResponse in the parametroemitente namespace to an object that carries a
 * list of ParametroEmitente. Each entry is written as its own return child element.
 */
package com.evbenix.sped.ws.parametroemitente.jaxws;

import com.evbenix.sped.model.ParametroEmitente;

import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

@XmlRootElement(name = "retornarParametrosResponse", namespace = "http://parametroemitente.ws.sped.evbenix.com/")
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "retornarParametrosResponse", namespace = "http://parametroemitente.ws.sped.evbenix.com/")
public class RetornarParametrosResponse {

    /**
     * A List field marshals as one return element per entry, with no wrapper element around them.
     * A null or empty list writes no return elements.
     */
    @XmlElement(name = "return", namespace = "")
    private List<ParametroEmitente> _return;

    /**
     * @return the _return
     */
    public List<ParametroEmitente> getReturn() {
        return _return;
    }

    /**
     * @param _return
     *            the _return to set
     */
    public void setReturn(List<ParametroEmitente> _return) {
        this._return = _return;
    }

}
