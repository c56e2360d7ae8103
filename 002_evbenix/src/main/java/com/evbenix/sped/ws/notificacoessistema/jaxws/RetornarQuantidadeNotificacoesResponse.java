/*
 * JAXB binding for the retornarQuantidadeNotificacoesResponse element, holding a single Long count
 * under an unqualified return child. Field access binds retorno directly rather than through
 * getReturn and setReturn.
 */
package com.evbenix.sped.ws.notificacoessistema.jaxws;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

@XmlRootElement(name = "retornarQuantidadeNotificacoesResponse", namespace = "http://notificacoessistema.ws.sped.evbenix.com/")
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "retornarQuantidadeNotificacoesResponse", namespace = "http://notificacoessistema.ws.sped.evbenix.com/")
public class RetornarQuantidadeNotificacoesResponse {

    /**
     * The type is a boxed Long rather than long, so the value can be null when the return element
     * is absent.
     */
    @XmlElement(name = "return", namespace = "")
    private Long retorno;

    /**
     * 
     * @return
     *     returns Long
     */
    public Long getReturn() {
        return this.retorno;
    }

    /**
     * 
     * @param _return
     *     the value for the _return property
     */
    public void setReturn(Long _return) {
        this.retorno = _return;
    }

}
