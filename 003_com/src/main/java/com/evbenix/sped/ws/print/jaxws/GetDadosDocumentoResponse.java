/*
 * Wraps a byte array as the single return child of getDadosDocumentoResponse, which JAXB writes as
 * base64 text.
 */
package com.evbenix.sped.ws.print.jaxws;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

@XmlRootElement(name = "getDadosDocumentoResponse", namespace = "http://print.ws.sped.evbenix.com/")
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "getDadosDocumentoResponse", namespace = "http://print.ws.sped.evbenix.com/")
public class GetDadosDocumentoResponse {

    /**
     * Because nillable is true, a null array appears as an empty return element marked xsi:nil
     * instead of being dropped.
     */
    @XmlElement(name = "return", namespace = "", nillable = true)
    private byte[] _return;

    public byte[] getReturn() {
        return this._return;
    }

    public void setReturn(byte[] _return)  {
        this._return = _return;
    }

}
