/*
 * Carries one string as the content of a getSuggestionTimeOutResponse element. JAXB binds the
 * field directly, not through the getter and setter.
 */
package com.evbenix.sped.ws.prefeitura.jaxws;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

@XmlRootElement(name = "getSuggestionTimeOutResponse", namespace = "http://prefeitura.ws.sped.evbenix.com/")
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "getSuggestionTimeOutResponse", namespace = "http://prefeitura.ws.sped.evbenix.com/")
public class GetSuggestionTimeOutResponse {

    /**
     * This is the unqualified "return" element. A null string omits it, while an empty string
     * still writes the element.
     */
    @XmlElement(name = "return", namespace = "")
    private String _return;

    /**
     * 
     * @return
     *     returns String
     */
    public String getReturn() {
        return this._return;
    }

    /**
     * 
     * @param _return
     *     the value for the _return property
     */
    public void setReturn(String _return) {
        this._return = _return;
    }

}
