/*
 * Binds the reply element isValidarCertificadoResponse in the emitente namespace, carrying a
 * single boolean outcome in an unqualified child element named return.
 */
package com.evbenix.sped.ws.emitente.jaxws;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "isValidarCertificadoResponse", namespace = "http://emitente.ws.sped.evbenix.com/")
@XmlRootElement(name = "isValidarCertificadoResponse", namespace = "http://emitente.ws.sped.evbenix.com/")
public class IsValidarCertificadoResponse {

    /**
     * FIELD access binds this private field directly; a missing return element leaves the
     * primitive false instead of null, and the underscore sidesteps the reserved word return.
     */
    @XmlElement(name = "return", namespace = "")
    private boolean _return;

    /**
     * Obtem o valor da propriedade return.
     *
     */
    public boolean isReturn() {
        return _return;
    }

    /**
     * Define o valor da propriedade return.
     *
     */
    public void setReturn(boolean value) {
        this._return = value;
    }

}
