/*
 * JAXB binding for the retornarParametroEmailNotificacaoResponse element, wrapping one
 * ParametroEmailNotificacao under a child element named return. Because of field access, JAXB
 * reads and writes the field directly, and the accessors are only for Java callers.
 */
package com.evbenix.sped.ws.notificacoessistema.jaxws;

import com.evbenix.sped.model.ParametroEmailNotificacao;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

@XmlRootElement(name = "retornarParametroEmailNotificacaoResponse", namespace = "http://notificacoessistema.ws.sped.evbenix.com/")
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "retornarParametroEmailNotificacaoResponse", namespace = "http://notificacoessistema.ws.sped.evbenix.com/")
public class RetornarParametroEmailNotificacaoResponse {

    /**
     * The element is unqualified, with an empty namespace, and named return; since return is a
     * Java keyword, the field is called retorno instead.
     */
    @XmlElement(name = "return", namespace = "")
    private ParametroEmailNotificacao retorno;

    /**
     * 
     * @return
     *     returns ParametroEmailNotificacao
     */
    public ParametroEmailNotificacao getReturn() {
        return this.retorno;
    }

    /**
     * 
     * @param _return
     *     the value for the _return property
     */
    public void setReturn(ParametroEmailNotificacao _return) {
        this.retorno = _return;
    }

}
