/*
 * Wraps a single boolean in a JAXB root element, carried as an unqualified child named return.
 */
package com.evbenix.nfse.ws.services.nfse.jaxws;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "existeConfiguracaoIndaiatubaResponse", namespace = "http://nfse.services.ws.nfse.evbenix.com/")
@XmlRootElement(name = "existeConfiguracaoIndaiatubaResponse", namespace = "http://nfse.services.ws.nfse.evbenix.com/")
public class ExisteConfiguracaoIndaiatubaResponse {

    /**
     * Field access binds this field directly, and as a primitive it stays false when the element
     * is absent, so absence and an explicit false look the same.
     */
    @XmlElement(name = "return", namespace = "")
    private boolean _return;

    public boolean isReturn() {
        return this._return;
    }

    public void setReturn(boolean _return) {
        this._return = _return;
    }

}
