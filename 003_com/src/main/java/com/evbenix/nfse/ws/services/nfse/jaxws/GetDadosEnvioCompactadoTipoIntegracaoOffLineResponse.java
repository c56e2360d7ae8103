/*
 * JAXB binding for the getDadosEnvioCompactadoTipoIntegracaoOffLineResponse element, carrying one
 * byte array result that JAXB writes as base64 text; the field is bound directly.
 */
package com.evbenix.nfse.ws.services.nfse.jaxws;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

@XmlRootElement(name = "getDadosEnvioCompactadoTipoIntegracaoOffLineResponse", namespace = "http://nfse.services.ws.nfse.evbenix.com/")
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "getDadosEnvioCompactadoTipoIntegracaoOffLineResponse", namespace = "http://nfse.services.ws.nfse.evbenix.com/")
public class GetDadosEnvioCompactadoTipoIntegracaoOffLineResponse {

    /**
     * Named _return since return is a Java keyword; nillable makes a null array appear as an
     * explicit nil return element instead of disappearing.
     */
    @XmlElement(name = "return", namespace = "", nillable = true)
    private byte[] _return;

    public byte[] getReturn() {
        return _return;
    }

    public void setReturn(byte[] _return) {
        this._return = _return;
    }

}
