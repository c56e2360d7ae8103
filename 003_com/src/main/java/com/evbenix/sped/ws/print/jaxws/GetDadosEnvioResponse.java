/*
 * Unlike the byte-array responses, getDadosEnvioResponse carries a structured DadosDistribuicao
 * object as its return child. JAXB must therefore be able to bind that type as well.
 */
package com.evbenix.sped.ws.print.jaxws;

import com.evbenix.sped.input.typefactory.DadosDistribuicao;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

@XmlRootElement(name = "getDadosEnvioResponse", namespace = "http://print.ws.sped.evbenix.com/")
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "getDadosEnvioResponse", namespace = "http://print.ws.sped.evbenix.com/")
public class GetDadosEnvioResponse {

    /**
     * Not nillable, so a null result leaves the return element out entirely rather than writing
     * xsi:nil.
     */
    @XmlElement(name = "return", namespace = "")
    private DadosDistribuicao _return;

    public DadosDistribuicao getReturn() {
        return this._return;
    }

    public void setReturn(DadosDistribuicao _return)  {
        this._return = _return;
    }

}
