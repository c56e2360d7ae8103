/*
 * Wraps the single int argument of the retornarRetornosNaoRetornados request as a JAXB root
 * element that is bound field by field.
 */
package com.evbenix.integracao.ws.integracao.jaxws;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "retornarRetornosNaoRetornados", namespace = "http://integracao.ws.integracao.evbenix.com/")
@XmlRootElement(name = "retornarRetornosNaoRetornados", namespace = "http://integracao.ws.integracao.evbenix.com/")
public class RetornarRetornosNaoRetornados {

    /**
     * A primitive int, so the element is always written, and a missing element leaves the default
     * of 0.
     */
    @XmlElement(name = "arg0", namespace = "")
    private int arg0;

    /**
     * 
     * @return
     *     returns int
     */
    public int getArg0() {
        return this.arg0;
    }

    /**
     * 
     * @param arg0
     *     the value for the arg0 property
     */
    public void setArg0(int arg0) {
        this.arg0 = arg0;
    }

}
