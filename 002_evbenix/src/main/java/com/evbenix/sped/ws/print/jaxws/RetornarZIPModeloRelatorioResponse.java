/*
 * Wraps the byte array returned by retornarZIPModeloRelatorio so that JAXB can place it,
 * base64-encoded, in the SOAP response of the print service.
 */
package com.evbenix.sped.ws.print.jaxws;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "retornarZIPModeloRelatorioResponse", namespace = "http://print.ws.sped.evbenix.com/")
@XmlRootElement(name = "retornarZIPModeloRelatorioResponse", namespace = "http://print.ws.sped.evbenix.com/")
public class RetornarZIPModeloRelatorioResponse {

    /**
     * A null array is sent as a nil return element rather than omitted, so clients can tell a null
     * result from a missing element.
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
