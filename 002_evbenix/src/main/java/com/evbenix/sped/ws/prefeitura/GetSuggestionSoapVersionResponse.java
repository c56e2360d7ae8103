/*
 * JAXB-bound response body carrying a single string result, read and written through getReturn and
 * setReturn.
 */
package com.evbenix.sped.ws.prefeitura;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "getSuggestionSoapVersionResponse", propOrder = {
    "_return"
})
public class GetSuggestionSoapVersionResponse {

    // Named _return because return is a Java keyword; this annotation maps it back to the XML
    // element called return.
    @XmlElement(name = "return")
    protected String _return;

    public String getReturn() {
        return _return;
    }

    public void setReturn(String value) {
        this._return = value;
    }

}
