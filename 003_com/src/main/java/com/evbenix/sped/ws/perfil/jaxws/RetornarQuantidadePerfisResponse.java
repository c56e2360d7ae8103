/*
 * Maps the retornarQuantidadePerfisResponse element to a single Long count, which JAXB reads and
 * writes through the field.
 */
package com.evbenix.sped.ws.perfil.jaxws;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

@XmlRootElement(name = "retornarQuantidadePerfisResponse", namespace = "http://perfil.ws.sped.evbenix.com/")
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "retornarQuantidadePerfisResponse", namespace = "http://perfil.ws.sped.evbenix.com/")
public class RetornarQuantidadePerfisResponse {

    /**
     * The field is named _return because return is reserved in Java, while the XML element is
     * named return. As a Long rather than long, a reply without the element gives null instead of
     * zero.
     */
    @XmlElement(name = "return", namespace = "")
    private Long _return;

    /**
     * @return the returnValue
     */
    public Long getReturn() {
        return this._return;
    }

    /**
     * @param _return the returnValue to set
     */
    public void setReturn(Long _return) {
        this._return = _return;
    }

}
