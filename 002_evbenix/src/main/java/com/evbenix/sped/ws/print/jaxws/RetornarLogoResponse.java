/*
 * Response wrapper for retornarLogo holding raw bytes, which JAXB encodes as base64 text inside a
 * return element of the print service namespace.
 */
package com.evbenix.sped.ws.print.jaxws;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "retornarLogoResponse", namespace = "http://print.ws.sped.evbenix.com/")
@XmlRootElement(name = "retornarLogoResponse", namespace = "http://print.ws.sped.evbenix.com/")
public class RetornarLogoResponse {

    /**
     * Because the element is nillable, a null array is still written as an empty return element
     * flagged xsi:nil instead of being left out.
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
