/*
 * JAXB request wrapper for the ativarDesativarIntegrationRules operation; IntegrationRulesWS names
 * this class in its @RequestWrapper, so the Integer passed to that call travels here as arg0.
 */
package com.evbenix.sped.ws.integrationrules;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "ativarDesativarIntegrationRules", propOrder = {
    "arg0"
})
public class AtivarDesativarIntegrationRules {

    protected Integer arg0;

    public Integer getArg0() {
        return arg0;
    }

    public void setArg0(Integer value) {
        this.arg0 = value;
    }

}
