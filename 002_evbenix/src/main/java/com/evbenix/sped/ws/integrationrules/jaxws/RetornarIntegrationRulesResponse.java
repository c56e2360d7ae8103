/*
 * Maps the retornarIntegrationRulesResponse element, whose result is a list of IntegrationRules
 * objects.
 */
package com.evbenix.sped.ws.integrationrules.jaxws;

import com.evbenix.sped.model.IntegrationRules;

import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

@XmlRootElement(
        name = "retornarIntegrationRulesResponse",
        namespace = "http://integrationrules.ws.sped.example/"
)
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(
        name = "retornarIntegrationRulesResponse",
        namespace = "http://integrationrules.ws.sped.example/"
)
public class RetornarIntegrationRulesResponse {

    /**
     * Every IntegrationRules entry is written as its own return element using that class's JAXB
     * mapping, side by side with no wrapper. An absent list and an empty one produce the same XML,
     * and reading that XML back yields null.
     */
    @XmlElement(
            name = "return",
            namespace = ""
    )
    private List<IntegrationRules> _return;

    /**
     * No-argument constructor used by JAXB.
     */
    public RetornarIntegrationRulesResponse() {
    }

    public List<IntegrationRules> getReturn() {
        return this._return;
    }

    public void setReturn(List<IntegrationRules> _return) {
        this._return = _return;
    }

}
