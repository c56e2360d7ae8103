/*
 * Maps the possuiEventoEPECResponse element to a single boolean result, which JAXB reads and
 * writes through the field because of FIELD access.
 */
package com.evbenix.sped.ws.evento.jaxws;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

@XmlRootElement(
    name = "possuiEventoEPECResponse",
    namespace = "http://evento.ws.sped.evbenix.com/"
)
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "possuiEventoEPECResponse", namespace = "http://evento.ws.sped.evbenix.com/")
public class PossuiEventoEPECResponse {

    /**
     * As a primitive, this value is always written as true or false. If the return element is
     * absent when reading, it keeps the default false, so the result cannot tell missing apart
     * from false.
     */
    @XmlElement(name = "return", namespace = "")
    private boolean _return;

    /**
     *
     * @return
     *     returns boolean
     */
    public boolean isReturn() {
        return this._return;
    }

    /**
     *
     * @param _return
     *     the value for the _return property
     */
    public void setReturn(boolean _return) {
        this._return = _return;
    }

}
