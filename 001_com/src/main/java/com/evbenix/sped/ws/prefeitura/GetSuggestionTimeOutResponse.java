/*
 * Carries one string result as a JAXB type; with field access, the field is bound, not getReturn
 * or setReturn.
 */
package com.evbenix.sped.ws.prefeitura;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "getSuggestionTimeOutResponse", propOrder = {
    "_return"
})
public class GetSuggestionTimeOutResponse {

    // The element name return is a Java keyword, hence the underscore on the field.
    @XmlElement(name = "return")
    protected String _return;

    public String getReturn() {
        return _return;
    }

    public void setReturn(String value) {
        this._return = value;
    }

}
