/*
 * JAXB wrapper for the retornarQuantidadeAutenticacoesResponse element, holding one Long count as
 * its result.
 */
package com.evbenix.sped.ws.authentication.jaxws;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

@XmlRootElement(name = "retornarQuantidadeAutenticacoesResponse", namespace = "http://authentication.ws.sped.evbenix.com/")
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "retornarQuantidadeAutenticacoesResponse", namespace = "http://authentication.ws.sped.evbenix.com/")
public class RetornarQuantidadeAutenticacoesResponse {

    /**
     * Boxed Long, so an absent return element leaves null rather than zero; the underscore avoids
     * the Java keyword return.
     */
    @XmlElement(name = "return", namespace = "")
    private Long _return;

    /**
     * 
     * @return
     *     returns Long
     */
    public Long getReturn() {
        return this._return;
    }

    /**
     * 
     * @param _return
     *     the value for the _return property
     */
    public void setReturn(Long _return) {
        this._return = _return;
    }

}
