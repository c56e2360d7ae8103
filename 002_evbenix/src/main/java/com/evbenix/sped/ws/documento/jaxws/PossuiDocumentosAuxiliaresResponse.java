/*
 * Response wrapper for possuiDocumentosAuxiliares, carrying one Boolean in an unqualified return
 * element.
 */
package com.evbenix.sped.ws.documento.jaxws;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "possuiDocumentosAuxiliaresResponse", namespace = "http://documento.ws.sped.evbenix.com/")
@XmlRootElement(name = "possuiDocumentosAuxiliaresResponse", namespace = "http://documento.ws.sped.evbenix.com/")
public class PossuiDocumentosAuxiliaresResponse {

    /**
     * A boxed Boolean, so callers get null, not false, when the return element is absent. Check
     * for null before unboxing.
     */
    @XmlElement(name = "return", namespace = "")
    private java.lang.Boolean retorno;

    public java.lang.Boolean getReturn() {
        return this.retorno;
    }

    public void setReturn(java.lang.Boolean retorno) {
        this.retorno = retorno;
    }

}
