/*
 * Reply wrapper for retornarAnexoEmitentePeloCnpj: JAXB unmarshals the one child element into an
 * AnexoEmitente, and the accessors just hand that reference in and out.
 */
package com.evbenix.sped.ws.emitente;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "retornarAnexoEmitentePeloCnpjResponse", propOrder = {
    "_return"
})
public class RetornarAnexoEmitentePeloCnpjResponse {

    // return is a Java keyword, so the field is named _return and this annotation restores the XML
    // element name return.
    @XmlElement(name = "return")
    protected AnexoEmitente _return;

    public AnexoEmitente getReturn() {
        return _return;
    }

    public void setReturn(AnexoEmitente value) {
        this._return = value;
    }

}
