/*
 * Carries the reply of getPDFDocumentos2 as a byte array in an unqualified element named return,
 * encoded by JAXB as base64.
 */
package com.evbenix.sped.ws.print.jaxws;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "getPDFDocumentos2Response", namespace = "http://print.ws.sped.evbenix.com/")
@XmlRootElement(name = "getPDFDocumentos2Response", namespace = "http://print.ws.sped.evbenix.com/")
public class GetPDFDocumentos2Response {

    /**
     * The underscore avoids the return keyword. A null array is written as a nil element because
     * nillable is set.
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
