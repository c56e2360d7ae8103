/*
 * Response bean for retornarEmpresa whose only content is one Empresa under the element name
 * return.
 */
package com.evbenix.portal.ws;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "retornarEmpresaResponse", propOrder = {"_return"})
public class RetornarEmpresaResponse {

    // return is a Java keyword, so the field is named _return and the annotation restores the
    // element name. With no default value, the field stays null until it is set.
    @XmlElement(name = "return")
    protected Empresa _return;

    public Empresa getReturn() {
        return _return;
    }

    public void setReturn(Empresa value) {
        this._return = value;
    }

}
