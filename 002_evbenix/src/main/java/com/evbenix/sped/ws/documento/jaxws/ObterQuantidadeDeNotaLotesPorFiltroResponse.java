/*
 * Response wrapper for obterQuantidadeDeNotaLotesPorFiltro, holding the single Integer value
 * placed in its return child element.
 */
package com.evbenix.sped.ws.documento.jaxws;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "obterQuantidadeDeNotaLotesPorFiltroResponse", namespace = "http://documento.ws.sped.evbenix.com/")
@XmlRootElement(name = "obterQuantidadeDeNotaLotesPorFiltroResponse", namespace = "http://documento.ws.sped.evbenix.com/")
public class ObterQuantidadeDeNotaLotesPorFiltroResponse {

    /**
     * Binding is by field, so renaming the getter or setter does not change the XML; the element
     * name comes only from this annotation. An absent element yields null.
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
