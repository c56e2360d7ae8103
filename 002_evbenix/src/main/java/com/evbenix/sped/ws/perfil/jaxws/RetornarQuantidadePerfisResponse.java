/*
 * Carries one Long as the content of a retornarQuantidadePerfisResponse element. JAXB binds the
 * field directly rather than using the accessors.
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
     * A boxed Long lets the value be absent. Null omits the "return" element entirely instead of
     * writing 0.
     */
    @XmlElement(name = "return", namespace = "")
    private Long _return;

    /**
     *
     * @return
     *     returns Long
     */
    public Long getReturn() {
        return this._return;
    }

    /**
     *
     * @param _return
     *     the value for the _return property
     */
    public void setReturn(Long _return) {
        this._return = _return;
    }

}
