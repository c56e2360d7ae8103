/*
 * Response wrapper for retornarQuantidadeMensagensSefaz holding a single Integer result in an
 * unqualified return element of the sefazmessage namespace.
 */
package com.evbenix.sped.ws.sefazmessage.jaxws;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "retornarQuantidadeMensagensSefazResponse", namespace = "http://sefazmessage.ws.sped.evbenix.com/")
@XmlRootElement(name = "retornarQuantidadeMensagensSefazResponse", namespace = "http://sefazmessage.ws.sped.evbenix.com/")
public class RetornarQuantidadeMensagensSefazResponse {

    /**
     * This is a boxed Integer without nillable: a null result leaves the return element out
     * entirely, and a missing element reads back as null, so unboxing without a check can throw.
     */
    @XmlElement(name = "return", namespace = "")
    private java.lang.Integer _return;

    /**
     *
     * @return
     *     returns Integer
     */
    public java.lang.Integer getReturn() {
        return this._return;
    }

    /**
     *
     * @param _return
     *     the value for the _return property
     */
    public void setReturn(java.lang.Integer _return) {
        this._return = _return;
    }

}
