/*
 * Response wrapper for obterQuantidadeDeLotesPorFiltro, carrying one Integer as the unqualified
 * return child of the root element.
 */
package com.evbenix.sped.ws.documento.jaxws;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "obterQuantidadeDeLotesPorFiltroResponse", namespace = "http://documento.ws.sped.evbenix.com/")
@XmlRootElement(name = "obterQuantidadeDeLotesPorFiltroResponse", namespace = "http://documento.ws.sped.evbenix.com/")
public class ObterQuantidadeDeLotesPorFiltroResponse {

    /**
     * A boxed Integer, so an absent return element unmarshals as null rather than zero. The Java
     * name differs from the XML name because return is reserved.
     */
    @XmlElement(name = "return", namespace = "")
    private java.lang.Integer retorno;

    public java.lang.Integer getReturn() {
        return this.retorno;
    }

    public void setReturn(java.lang.Integer retorno) {
        this.retorno = retorno;
    }

}
