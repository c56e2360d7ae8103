/*
 * JAXB binding for the retornarQuantidadeMensagensFilaSaidaResponse element, returning one Integer
 * under an unqualified return child.
 */
package com.evbenix.sped.ws.output.jaxws;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

@XmlRootElement(name = "retornarQuantidadeMensagensFilaSaidaResponse", namespace = "http://output.ws.sped.evbenix.com/")
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "retornarQuantidadeMensagensFilaSaidaResponse", namespace = "http://output.ws.sped.evbenix.com/")
public class RetornarQuantidadeMensagensFilaSaidaResponse {
    /**
     * This count is an Integer, unlike the Long in the notifications count response. A null value
     * omits the return element, and the field is named retorno because return is a Java keyword.
     */
    @XmlElement(name = "return", namespace = "")
    private Integer retorno;

    /**
     * 
     * @return
     *     returns Integer
     */
    public Integer getReturn() {
        return this.retorno;
    }

    /**
     * 
     * @param _return
     *     the value for the _return property
     */
    public void setReturn(Integer _return) {
        this.retorno = _return;
    }

}
