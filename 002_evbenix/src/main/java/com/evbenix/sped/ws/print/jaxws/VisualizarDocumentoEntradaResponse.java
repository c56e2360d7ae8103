/*
 * Response wrapper for visualizarDocumentoEntrada whose single payload is a byte array, which JAXB
 * carries as base64 text in the print service's SOAP reply.
 */
package com.evbenix.sped.ws.print.jaxws;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "visualizarDocumentoEntradaResponse", namespace = "http://print.ws.sped.evbenix.com/")
@XmlRootElement(name = "visualizarDocumentoEntradaResponse", namespace = "http://print.ws.sped.evbenix.com/")
public class VisualizarDocumentoEntradaResponse {

    /**
     * The element is nillable, so null marshals to a return element with xsi:nil set, and an empty
     * array marshals to an empty base64 string.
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
