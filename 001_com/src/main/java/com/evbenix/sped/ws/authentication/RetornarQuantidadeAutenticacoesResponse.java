/*
 * JAXB binding for retornarQuantidadeAutenticacoesResponse, carrying a single nullable Long count.
 */
package com.evbenix.sped.ws.authentication;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "retornarQuantidadeAutenticacoesResponse", propOrder = {
    "_return"
})
public class RetornarQuantidadeAutenticacoesResponse {

    // The field is named _return because return is a Java keyword; this annotation maps it back to
    // the XML element name return.
    @XmlElement(name = "return")
    protected Long _return;

    public Long getReturn() {
        return _return;
    }

    public void setReturn(Long value) {
        this._return = value;
    }

}
