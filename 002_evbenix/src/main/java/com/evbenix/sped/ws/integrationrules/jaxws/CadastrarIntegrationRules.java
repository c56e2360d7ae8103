/*
 * Wraps the cadastrarIntegrationRules request so JAXB can carry a whole IntegrationRules object as
 * its only child element.
 */
package com.evbenix.sped.ws.integrationrules.jaxws;

import com.evbenix.sped.model.IntegrationRules;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

@XmlRootElement(
        name = "cadastrarIntegrationRules",
        namespace = "http://integrationrules.ws.sped.example/"
)
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(
        name = "cadastrarIntegrationRules",
        namespace = "http://integrationrules.ws.sped.example/"
)
public class CadastrarIntegrationRules {

    /**
     * JAXB marshals the nested IntegrationRules with that class's own mapping and writes it as an
     * unqualified integrationRulesWS element. With field access, JAXB sets this field directly
     * rather than through setIntegrationRulesWS.
     */
    @XmlElement(
            name = "integrationRulesWS",
            namespace = ""
    )
    private IntegrationRules integrationRulesWS;

    /**
     * No-argument constructor that JAXB calls before it fills the field.
     */
    public CadastrarIntegrationRules() {
    }

    public IntegrationRules getIntegrationRulesWS() {
        return this.integrationRulesWS;
    }

    public void setIntegrationRulesWS(IntegrationRules integrationRulesWS) {
        this.integrationRulesWS = integrationRulesWS;
    }

}
