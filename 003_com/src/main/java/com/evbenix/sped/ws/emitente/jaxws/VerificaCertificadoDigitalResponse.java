/*
 * JAXB binding for verificaCertificadoDigitalResponse, carrying the boolean answer as an
 * unqualified return element.
 */
package com.evbenix.sped.ws.emitente.jaxws;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

@XmlRootElement(
    name = "verificaCertificadoDigitalResponse",
    namespace = "http://emitente.ws.sped.evbenix.com/"
)
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(
    name = "verificaCertificadoDigitalResponse",
    namespace = "http://emitente.ws.sped.evbenix.com/"
)
public class VerificaCertificadoDigitalResponse {

    /**
     * As a primitive, the field defaults to false, so an absent return element and a false value
     * read the same. xs:boolean text of either 1 or true reads as true.
     */
    @XmlElement(
        name = "return",
        namespace = ""
    )
    private boolean _return;

    /**
     * @return the _return
     */
    public boolean isReturn() {
        return _return;
    }

    /**
     * @param _return the _return to set
     */
    public void setReturn(boolean _return) {
        this._return = _return;
    }
}
