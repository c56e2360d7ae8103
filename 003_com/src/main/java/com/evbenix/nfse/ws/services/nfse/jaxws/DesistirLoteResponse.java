/*
 * JAXB binding for the desistirLoteResponse element, carrying one Integer result; FIELD access
 * makes JAXB bind the field itself rather than the accessors.
 */
package com.evbenix.nfse.ws.services.nfse.jaxws;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

@XmlRootElement(name = "desistirLoteResponse", namespace = "http://nfse.services.ws.nfse.evbenix.com/")
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "desistirLoteResponse", namespace = "http://nfse.services.ws.nfse.evbenix.com/")
public class DesistirLoteResponse {

    /**
     * Named _return because return is a Java keyword; written as an unqualified return element and
     * omitted entirely when null.
     */
    @XmlElement(name = "return", namespace = "")
    private Integer _return;

    public Integer getReturn() {
        return _return;
    }

    public void setReturn(Integer _return) {
        this._return = _return;
    }

}
