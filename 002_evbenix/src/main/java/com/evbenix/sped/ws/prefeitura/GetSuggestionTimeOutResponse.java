/*
 * JAXB-bound answer to GetSuggestionTimeOut, holding one string that stays null when the return
 * element is absent.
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

    // return is a Java keyword, so the field is called _return and this annotation restores the
    // element name.
    @XmlElement(name = "return")
    protected String _return;

    public String getReturn() {
        return _return;
    }

    public void setReturn(String value) {
        this._return = value;
    }

}
