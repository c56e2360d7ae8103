/*
 * Carries the reply of getPDFDocumentos3: one byte array in an element named return, written as
 * base64 text by JAXB.
 */
package com.evbenix.sped.ws.print.jaxws;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "getPDFDocumentos3Response", namespace = "http://print.ws.sped.evbenix.com/")
@XmlRootElement(name = "getPDFDocumentos3Response", namespace = "http://print.ws.sped.evbenix.com/")
public class GetPDFDocumentos3Response {

    /**
     * Named _return because return is reserved in Java. Nillable makes a null array come out as a
     * nil element.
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
