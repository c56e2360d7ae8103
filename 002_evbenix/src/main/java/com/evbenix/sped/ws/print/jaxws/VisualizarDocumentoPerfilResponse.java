/*
 * Holds the byte array answer of visualizarDocumentoPerfil as the JAXB root element of the
 * response, under the print service namespace.
 */
package com.evbenix.sped.ws.print.jaxws;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "visualizarDocumentoPerfilResponse", namespace = "http://print.ws.sped.evbenix.com/")
@XmlRootElement(name = "visualizarDocumentoPerfilResponse", namespace = "http://print.ws.sped.evbenix.com/")
public class VisualizarDocumentoPerfilResponse {

    /**
     * Because the element is nillable, null appears as a return element with xsi:nil; the
     * accessors store and hand back the array reference without copying it.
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
