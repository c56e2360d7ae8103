/*
 * Response wrapper for retornarQuantidadeLotesPorFiltro, returning one Integer in the unqualified
 * return element.
 */
package com.evbenix.sped.ws.documento.jaxws;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "retornarQuantidadeLotesPorFiltroResponse", namespace = "http://documento.ws.sped.evbenix.com/")
@XmlRootElement(name = "retornarQuantidadeLotesPorFiltroResponse", namespace = "http://documento.ws.sped.evbenix.com/")
public class RetornarQuantidadeLotesPorFiltroResponse {

    /**
     * The XML name return comes from this annotation, since the field itself cannot use that
     * keyword. A missing element gives null, so unbox with care.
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
