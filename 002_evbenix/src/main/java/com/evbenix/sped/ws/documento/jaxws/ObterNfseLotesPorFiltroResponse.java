/*
 * Wraps the list of LoteVO objects for the obterNfseLotesPorFiltroResponse root element in the
 * service namespace, so JAXB can read and write that SOAP body as this class.
 */
package com.evbenix.sped.ws.documento.jaxws;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "obterNfseLotesPorFiltroResponse", namespace = "http://documento.ws.sped.evbenix.com/")
@XmlRootElement(name = "obterNfseLotesPorFiltroResponse", namespace = "http://documento.ws.sped.evbenix.com/")
public class ObterNfseLotesPorFiltroResponse {

    /**
     * JAXB binds this field directly because access is by field. It is named retorno because
     * return is a Java keyword, and each list entry becomes its own unqualified return element.
     */
    @XmlElement(name = "return", namespace = "")
    private java.util.List<com.evbenix.sped.ws.documento.LoteVO> retorno;

    public java.util.List<com.evbenix.sped.ws.documento.LoteVO> getReturn() {
        return this.retorno;
    }

    public void setReturn(java.util.List<com.evbenix.sped.ws.documento.LoteVO> retorno) {
        this.retorno = retorno;
    }

}
