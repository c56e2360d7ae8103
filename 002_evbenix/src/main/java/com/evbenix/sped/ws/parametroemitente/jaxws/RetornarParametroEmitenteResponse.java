/*
 * Wraps one ParametroEmitente as the content of a retornarParametroEmitenteResponse element in its
 * service namespace. JAXB fills and reads the private field directly, so the accessors serve only
 * Java callers.
 */
package com.evbenix.sped.ws.parametroemitente.jaxws;

import com.evbenix.sped.model.ParametroEmitente;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

/**
 * The root element and the type share the name and namespace that clients match against, so
 * renaming either one breaks messages they already exchange.
 */
@XmlRootElement(name = "retornarParametroEmitenteResponse", namespace = "http://parametroemitente.ws.sped.evbenix.com/")
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "retornarParametroEmitenteResponse", namespace = "http://parametroemitente.ws.sped.evbenix.com/")
public class RetornarParametroEmitenteResponse {

    /**
     * The XML child is an unqualified "return" element. A null value is written as no element at
     * all, not as an empty one.
     */
    @XmlElement(name = "return", namespace = "")
    private ParametroEmitente _return;

    /**
     *
     * @return
     *     returns ParametroEmitente
     */
    public ParametroEmitente getReturn() {
        return this._return;
    }

    /**
     *
     * @param _return
     *     the value for the _return property
     */
    public void setReturn(ParametroEmitente _return) {
        this._return = _return;
    }

}
