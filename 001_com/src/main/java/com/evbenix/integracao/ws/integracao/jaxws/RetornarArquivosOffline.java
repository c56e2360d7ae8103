/*
 * Wraps the single int argument of the retornarArquivosOffline request as a JAXB root element that
 * is bound field by field.
 */
package com.evbenix.integracao.ws.integracao.jaxws;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "retornarArquivosOffline", namespace = "http://integracao.ws.integracao.evbenix.com/")
@XmlRootElement(name = "retornarArquivosOffline", namespace = "http://integracao.ws.integracao.evbenix.com/")
public class RetornarArquivosOffline {

    /**
     * As a primitive int, the field is always written, and it stays 0 when the element is missing
     * on unmarshal, so an absent value cannot be told apart from 0.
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
