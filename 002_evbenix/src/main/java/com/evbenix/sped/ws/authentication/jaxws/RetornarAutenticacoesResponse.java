/*
 * JAXB wrapper for the SOAP response of retornarAutenticacoes, carrying a list of Autenticacao
 * results; field access binds the private field directly.
 */
package com.evbenix.sped.ws.authentication.jaxws;

import com.evbenix.sped.model.Autenticacao;

import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

@XmlRootElement(name = "retornarAutenticacoesResponse", namespace = "http://authentication.ws.sped.evbenix.com/")
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "retornarAutenticacoesResponse", namespace = "http://authentication.ws.sped.evbenix.com/")
public class RetornarAutenticacoesResponse {

    /**
     * Each list entry is written as its own repeated unqualified "return" element. A null or empty
     * list produces no "return" element.
     */
    @XmlElement(name = "return", namespace = "")
    private List<Autenticacao> _return;

    /**
     * 
     * @return
     *     returns List<Autenticacao>
     */
    public List<Autenticacao> getReturn() {
        return this._return;
    }

    /**
     * 
     * @param _return
     *     the value for the _return property
     */
    public void setReturn(List<Autenticacao> _return) {
        this._return = _return;
    }

}
