/*
 * Response wrapper carrying one string as an unqualified return element.
 */
package com.evbenix.nfse.ws.services.nfse.jaxws;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "retornarMotivoResponse", namespace = "http://nfse.services.ws.nfse.evbenix.com/")
@XmlRootElement(name = "retornarMotivoResponse", namespace = "http://nfse.services.ws.nfse.evbenix.com/")
public class RetornarMotivoResponse {
    
    /**
     * The field is named _return because return is reserved, and the accessors map it to the
     * return element. A null string leaves the element out.
     */
    @XmlElement(name = "return", namespace = "")
    private String _return;
    
    public String getReturn() {
        return _return;
    }
    
    public void setReturn(String _return) {
        this._return = _return;
    }
    
}
