/*
 * JAXB wrapper for the retornarAutenticacaoResponse element, holding the single Autenticacao model
 * object sent back.
 */
package com.evbenix.sped.ws.authentication.jaxws;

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
     * Named _return because return is a Java keyword; the XML element is still called return and
     * is unqualified.
     */
    @XmlElement(name = "return", namespace = "")
    private com.evbenix.sped.model.Autenticacao _return;

    /**
     * 
     * @return
     *     returns Autenticacao
     */
    public com.evbenix.sped.model.Autenticacao getReturn() {
        return this._return;
    }

    /**
     * 
     * @param _return
     *     the value for the _return property
     */
    public void setReturn(com.evbenix.sped.model.Autenticacao _return) {
        this._return = _return;
    }

}
