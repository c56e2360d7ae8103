/*
 * Response wrapper for getSefazMessagesContent whose result is a single byte array, which JAXB
 * carries as base64 text in the sefazmessage service's SOAP reply.
 */
package com.evbenix.sped.ws.sefazmessage.jaxws;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "getSefazMessagesContentResponse", namespace = "http://sefazmessage.ws.sped.evbenix.com/")
@XmlRootElement(name = "getSefazMessagesContentResponse", namespace = "http://sefazmessage.ws.sped.evbenix.com/")
public class GetSefazMessagesContentResponse {

    /**
     * Nillable makes a null result appear as a return element with xsi:nil instead of no element,
     * so the marshalled reply always has a return child.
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
