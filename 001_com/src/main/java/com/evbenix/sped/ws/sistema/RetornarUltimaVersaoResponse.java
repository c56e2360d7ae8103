/*
 * JAXB class for retornarUltimaVersaoResponse, wrapping one string in an optional return element.
 */
package com.evbenix.sped.ws.sistema;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "retornarUltimaVersaoResponse", propOrder = {
    "_return"
})
public class RetornarUltimaVersaoResponse {

    @XmlElement(name = "return")
    protected String _return;

    // Returns null when the return element was absent from the received XML, since nothing gives
    // this field a default.
    public String getReturn() {
        return _return;
    }

    public void setReturn(String value) {
        this._return = value;
    }

}
