/*
 * Wraps the reply of retornarLogo, a byte array carried as base64 text, as a JAXB root element
 * that is bound through its field.
 */
package com.evbenix.integracao.ws.integracao.jaxws;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "retornarLogoResponse", namespace = "http://integracao.ws.integracao.evbenix.com/")
@XmlRootElement(name = "retornarLogoResponse", namespace = "http://integracao.ws.integracao.evbenix.com/")
public class RetornarLogoResponse {

    /**
     * nillable means a null array is written as a return element marked xsi:nil rather than being
     * dropped, so an empty reply element never appears for a null value.
     */
    @XmlElement(name = "return", namespace = "", nillable = true)
    private byte[] _return;

    /**
     * 
     * @return
     *     returns byte[]
     */
    public byte[] getReturn() {
        // Returns the stored array itself, not a copy.
        return this._return;
    }

    /**
     * 
     * @param _return
     *     the value for the _return property
     */
    public void setReturn(byte[] _return) {
        this._return = _return;
    }

}
