/*
 * Maps the retornarRegraDeIntegracaoResponse element, whose result is a single IntegrationRules
 * object.
 */
package com.evbenix.sped.ws.integrationrules.jaxws;

import com.evbenix.sped.model.IntegrationRules;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

@XmlRootElement(
        name = "retornarRegraDeIntegracaoResponse",
        namespace = "http://integrationrules.ws.sped.example/"
)
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(
        name = "retornarRegraDeIntegracaoResponse",
        namespace = "http://integrationrules.ws.sped.example/"
)
public class RetornarRegraDeIntegracaoResponse {

    /**
     * JAXB marshals the nested IntegrationRules with its own mapping inside an unqualified return
     * element. The underscore in the field name only avoids the reserved word, and a null value
     * omits the element.
     */
    @XmlElement(
            name = "return",
            namespace = ""
    )
    private IntegrationRules _return;

    /**
     * JAXB creates the response through this constructor.
     */
    public RetornarRegraDeIntegracaoResponse() {
    }

    public IntegrationRules getReturn() {
        return this._return;
    }

    public void setReturn(IntegrationRules _return) {
        this._return = _return;
    }

}
