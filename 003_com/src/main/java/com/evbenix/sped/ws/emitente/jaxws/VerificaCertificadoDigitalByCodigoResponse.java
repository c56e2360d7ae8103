/*
 * JAXB binding for verificaCertificadoDigitalByCodigoResponse, carrying one boolean as an
 * unqualified return element.
 */
package com.evbenix.sped.ws.emitente.jaxws;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

@XmlRootElement(
    name = "verificaCertificadoDigitalByCodigoResponse",
    namespace = "http://emitente.ws.sped.evbenix.com/"
)
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(
    name = "verificaCertificadoDigitalByCodigoResponse",
    namespace = "http://emitente.ws.sped.evbenix.com/"
)
public class VerificaCertificadoDigitalByCodigoResponse {

    /**
     * A primitive boolean cannot be null, so a response lacking the return element unmarshals as
     * false, the same as an explicit false.
     */
    @XmlElement(
        name = "return",
        namespace = ""
    )
    private boolean _return;

    /**
     * @return the return
     */
    public boolean isReturn() {
        // Named isReturn after the boolean getter convention; binding still goes through the
        // field.
        return _return;
    }

    /**
     * @param _return the return to set
     */
    public void setReturn(boolean _return) {
        this._return = _return;
    }
}
