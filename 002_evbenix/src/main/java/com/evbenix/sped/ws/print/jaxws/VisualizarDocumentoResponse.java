/*
 * Response wrapper for visualizarDocumento that JAXB maps to one unqualified return element
 * holding the result bytes as base64 text.
 */
package com.evbenix.sped.ws.print.jaxws;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "visualizarDocumentoResponse", namespace = "http://print.ws.sped.evbenix.com/")
@XmlRootElement(name = "visualizarDocumentoResponse", namespace = "http://print.ws.sped.evbenix.com/")
public class VisualizarDocumentoResponse {

    /**
     * With nillable set, a reply whose value is null still carries the return element, marked
     * xsi:nil, so the wrapper's shape stays fixed.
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
