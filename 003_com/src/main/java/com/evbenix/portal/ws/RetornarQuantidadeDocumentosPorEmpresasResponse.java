/*
 * Response bean carrying the single Long result of retornarQuantidadeDocumentosPorEmpresas under
 * the element return.
 */
package com.evbenix.portal.ws;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "retornarQuantidadeDocumentosPorEmpresasResponse", propOrder = {"_return"})
public class RetornarQuantidadeDocumentosPorEmpresasResponse {

    // A boxed Long that stays null until it is set or unmarshalled, so code reading getReturn must
    // allow for null before unboxing.
    @XmlElement(name = "return")
    protected Long _return;

    public Long getReturn() {
        return _return;
    }

    public void setReturn(Long value) {
        this._return = value;
    }

}
