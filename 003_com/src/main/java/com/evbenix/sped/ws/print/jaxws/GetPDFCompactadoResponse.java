/*
 * Carries the reply of getPDFCompactado: one byte array in a child element named return, which
 * JAXB writes as base64 text.
 */
package com.evbenix.sped.ws.print.jaxws;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "getPDFCompactadoResponse", namespace = "http://print.ws.sped.evbenix.com/")
@XmlRootElement(name = "getPDFCompactadoResponse", namespace = "http://print.ws.sped.evbenix.com/")
public class GetPDFCompactadoResponse {

    /**
     * Named with an underscore because return is a Java keyword. Nillable makes a null array
     * appear as a nil element instead of being left out.
     */
    @XmlElement(name = "return", namespace = "", nillable = true)
    private byte[] _return;

    /**
     * 
     * @return
     *     returns byte[]
     */
    public byte[] getReturn() {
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
