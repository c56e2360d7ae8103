/*
 * Binds the cadastrarIntegrationRulesResponse XML type to one Long value read and written directly
 * through the field.
 */
package com.evbenix.sped.ws.integrationrules;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "cadastrarIntegrationRulesResponse", propOrder = {
    "_return"
})
public class CadastrarIntegrationRulesResponse {

    // The boxed Long stays null when the return element is absent, where a primitive long would
    // read as zero.
    @XmlElement(name = "return")
    protected Long _return;

    public Long getReturn() {
        return _return;
    }

    public void setReturn(Long value) {
        this._return = value;
    }

}
