/*
 * Holds the list returned by the retornarIntegrationRules operation for JAXB binding.
 */
package com.evbenix.sped.ws.integrationrules;

import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "retornarIntegrationRulesResponse", propOrder = {"_return"})
public class RetornarIntegrationRulesResponse {

    @XmlElement(name = "return")
    protected List<IntegrationRules> _return;

    public List<IntegrationRules> getReturn() {
        // Creates the list on first access, so callers never see null and can add results directly
        // to the returned live list.
        if (_return == null) {
            _return = new ArrayList<IntegrationRules>();
        }
        return this._return;
    }

}
