/*
 * Response wrapper for excluirIntegrationRules; the Boolean outcome sits in _return, since return
 * is reserved in Java, and @XmlElement restores the element name return.
 */
package com.evbenix.sped.ws.integrationrules;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "excluirIntegrationRulesResponse", propOrder = {
    "_return"
})
public class ExcluirIntegrationRulesResponse {

    @XmlElement(name = "return")
    protected Boolean _return;

    // The is prefix is kept although the type is boxed, so null means the element was missing.
    public Boolean isReturn() {
        return _return;
    }

    public void setReturn(Boolean value) {
        this._return = value;
    }

}
