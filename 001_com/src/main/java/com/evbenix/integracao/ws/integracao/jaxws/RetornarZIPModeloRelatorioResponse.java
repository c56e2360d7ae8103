/*
 * Wraps the reply of retornarZIPModeloRelatorio, a byte array carried as base64 text, as a JAXB
 * root element that is bound field by field.
 */
package com.evbenix.integracao.ws.integracao.jaxws;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "retornarZIPModeloRelatorioResponse", namespace = "http://integracao.ws.integracao.evbenix.com/")
@XmlRootElement(name = "retornarZIPModeloRelatorioResponse", namespace = "http://integracao.ws.integracao.evbenix.com/")
public class RetornarZIPModeloRelatorioResponse {

    /**
     * nillable makes a null array show up as a return element marked xsi:nil instead of being
     * omitted from the reply.
     */
    @XmlElement(name = "return", namespace = "", nillable = true)
    private byte[] _return;

    public byte[] getReturn() {
        return this._return;
    }

    public void setReturn(byte[] _return) {
        this._return = _return;
    }

}
