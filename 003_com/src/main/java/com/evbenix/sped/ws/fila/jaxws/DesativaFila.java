/*
 * JAXB request wrapper for the desativaFila operation, marshalled as a root element in the service
 * namespace. Its one Integer value travels as the unqualified child arg0, and field access binds
 * the private field directly.
 */
package com.evbenix.sped.ws.fila.jaxws;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "desativaFila", namespace = "http://fila.ws.sped.evbenix.com/")
@XmlRootElement(name = "desativaFila", namespace = "http://fila.ws.sped.evbenix.com/")
public class DesativaFila {

    /**
     * A null value marshals to no arg0 element, so the receiver sees the argument as absent rather
     * than zero.
     */
    @XmlElement(name = "arg0", namespace = "")
    private Integer arg0;

    /**
     *
     * @return
     * returns Integer
     */
    public Integer getArg0() {
        return arg0;
    }

    /**
     *
     * @param arg0 the value for the arg0 property
     */
    public void setArg0(Integer arg0) {
        this.arg0 = arg0;
    }
}
