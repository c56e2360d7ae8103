/*
 * JAXB wrapper for the retornarTodasResponse element in the authentication namespace, holding a
 * list of Autenticacao objects.
 */
package com.evbenix.sped.ws.authentication.jaxws;

import com.evbenix.sped.model.Autenticacao;

import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

@XmlRootElement(name = "retornarTodasResponse", namespace = "http://authentication.ws.sped.evbenix.com/")
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "retornarTodasResponse", namespace = "http://authentication.ws.sped.evbenix.com/")
public class RetornarTodasResponse {

    /**
     * Each entry becomes one unqualified return element; the underscore in the name keeps it clear
     * of the Java keyword return.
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
