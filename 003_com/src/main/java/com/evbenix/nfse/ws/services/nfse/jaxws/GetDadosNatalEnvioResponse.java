/*
 * JAXB binding for the getDadosNatalEnvioResponse element, whose single result is a
 * DadosDistribuicao object marshalled as a nested return element through field access.
 */
package com.evbenix.nfse.ws.services.nfse.jaxws;

import com.evbenix.sped.input.typefactory.DadosDistribuicao;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

@XmlRootElement(name = "getDadosNatalEnvioResponse", namespace = "http://nfse.services.ws.nfse.evbenix.com/")
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "getDadosNatalEnvioResponse", namespace = "http://nfse.services.ws.nfse.evbenix.com/")
public class GetDadosNatalEnvioResponse {

    /**
     * Not nillable, so a null result yields a response with no return element at all; an empty
     * response then reads back as null.
     */
    @XmlElement(name = "return", namespace = "")
    private DadosDistribuicao _return;

    public DadosDistribuicao getReturn() {
        return _return;
    }

    public void setReturn(DadosDistribuicao _return) {
        this._return = _return;
    }

}
