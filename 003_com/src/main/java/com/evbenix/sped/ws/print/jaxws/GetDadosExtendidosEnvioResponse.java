/*
 * One return child of getDadosExtendidosEnvioResponse carrying a byte array, which JAXB represents
 * as base64 text.
 */
package com.evbenix.sped.ws.print.jaxws;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

@XmlRootElement(name = "getDadosExtendidosEnvioResponse", namespace = "http://print.ws.sped.evbenix.com/")
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "getDadosExtendidosEnvioResponse", namespace = "http://print.ws.sped.evbenix.com/")
public class GetDadosExtendidosEnvioResponse {

    /**
     * Null is sent as an xsi:nil return element because nillable is set, while an empty array
     * gives an empty element.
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
