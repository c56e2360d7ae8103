/*
 * Holds the single Boolean result of a root element named
 * verificaObrigatoriedadeMotivoCancelamentoResponse, mapped by JAXB through field access.
 */
package com.evbenix.nfse.ws.services.nfse.jaxws;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

@XmlRootElement(name = "verificaObrigatoriedadeMotivoCancelamentoResponse", namespace = "http://nfse.services.ws.nfse.evbenix.com/")
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "verificaObrigatoriedadeMotivoCancelamentoResponse", namespace = "http://nfse.services.ws.nfse.evbenix.com/")
public class VerificaObrigatoriedadeMotivoCancelamentoResponse {

    /**
     * Unqualified child named return; the boxed Boolean tells a missing element, left null, apart
     * from an explicit true or false.
     */
    @XmlElement(name = "return", namespace = "")
    private Boolean _return;

    /**
     * 
     * @return
     *     returns Boolean
     */
    public Boolean getReturn() {
        return this._return;
    }

    /**
     * 
     * @param _return
     *     the value for the _return property
     */
    public void setReturn(Boolean _return) {
        // Setting null makes JAXB omit the return element when marshalling, since it is not marked
        // nillable.
        this._return = _return;
    }

}
