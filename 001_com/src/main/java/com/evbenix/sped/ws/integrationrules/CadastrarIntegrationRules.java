/*
 * Request wrapper for cadastrarIntegrationRules: the single IntegrationRules argument of that
 * interface call is carried here and marshalled as the integrationRulesWS element, with all of its
 * fields nested inside.
 */
package com.evbenix.sped.ws.integrationrules;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "cadastrarIntegrationRules", propOrder = {
    "integrationRulesWS"
})
public class CadastrarIntegrationRules {

    protected IntegrationRules integrationRulesWS;

    public IntegrationRules getIntegrationRulesWS() {
        return integrationRulesWS;
    }

    public void setIntegrationRulesWS(IntegrationRules value) {
        this.integrationRulesWS = value;
    }

}
