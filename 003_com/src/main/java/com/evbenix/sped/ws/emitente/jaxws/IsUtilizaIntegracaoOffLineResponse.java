/*
 * Binds the reply element isUtilizaIntegracaoOffLineResponse in the emitente namespace, carrying a
 * single boolean answer in a child element named return with no namespace.
 */
package com.evbenix.sped.ws.emitente.jaxws;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "isUtilizaIntegracaoOffLineResponse", namespace = "http://emitente.ws.sped.evbenix.com/")
@XmlRootElement(name = "isUtilizaIntegracaoOffLineResponse", namespace = "http://emitente.ws.sped.evbenix.com/")
public class IsUtilizaIntegracaoOffLineResponse {

    /**
     * JAXB reads and writes this field itself because of FIELD access; an absent return element
     * leaves the primitive at its default of false, and return is a keyword, hence the underscore.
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
