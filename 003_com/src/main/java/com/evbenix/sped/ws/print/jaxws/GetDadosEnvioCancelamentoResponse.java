/*
 * Returns a byte array as the return child of getDadosEnvioCancelamentoResponse, which JAXB
 * base64-encodes in the XML.
 */
package com.evbenix.sped.ws.print.jaxws;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

@XmlRootElement(name = "getDadosEnvioCancelamentoResponse", namespace = "http://print.ws.sped.evbenix.com/")
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "getDadosEnvioCancelamentoResponse", namespace = "http://print.ws.sped.evbenix.com/")
public class GetDadosEnvioCancelamentoResponse {

    /**
     * A null array is still written, as an xsi:nil return element, because nillable is true. The
     * setter keeps the caller's array reference rather than a copy.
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
