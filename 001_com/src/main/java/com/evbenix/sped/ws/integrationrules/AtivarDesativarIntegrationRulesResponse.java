/*
 * Response wrapper for ativarDesativarIntegrationRules; the result is kept in _return because
 * return is a Java keyword, and @XmlElement maps it back to the element name return.
 */
package com.evbenix.sped.ws.integrationrules;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "ativarDesativarIntegrationRulesResponse", propOrder = {
    "_return"
})
public class AtivarDesativarIntegrationRulesResponse {

    @XmlElement(name = "return")
    protected Boolean _return;

    // Uses the is prefix on a boxed Boolean, so it can return null when the element is absent.
    public Boolean isReturn() {
        return _return;
    }

    public void setReturn(Boolean value) {
        this._return = value;
    }

}
