/*
 * JAXB wrapper for the SOAP response of retornarAutenticacao in the authentication namespace,
 * carrying one Autenticacao result. Field access means the private field, not the getter, is
 * bound.
 */
package com.evbenix.sped.ws.authentication.jaxws;

import com.evbenix.sped.model.Autenticacao;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

@XmlRootElement(name = "retornarAutenticacaoResponse", namespace = "http://authentication.ws.sped.evbenix.com/")
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "retornarAutenticacaoResponse", namespace = "http://authentication.ws.sped.evbenix.com/")
public class RetornarAutenticacaoResponse {

    /**
     * Mapped to an unqualified "return" element with an empty namespace; a null value leaves the
     * element out.
     */
    @XmlElement(name = "return", namespace = "")
    private Autenticacao _return;

    /**
     * 
     * @return
     *     returns Autenticacao
     */
    public Autenticacao getReturn() {
        return this._return;
    }

    /**
     * 
     * @param _return
     *     the value for the _return property
     */
    public void setReturn(Autenticacao _return) {
        this._return = _return;
    }

}
