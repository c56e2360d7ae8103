/*
 * Holds the ativarDesativarIntegrationRulesResponse element, whose single Boolean result JAXB
 * reads and writes as a child named return.
 */
package com.evbenix.sped.ws.integrationrules.jaxws;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

@XmlRootElement(
        name = "ativarDesativarIntegrationRulesResponse",
        namespace = "http://integrationrules.ws.sped.example/"
)
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(
        name = "ativarDesativarIntegrationRulesResponse",
        namespace = "http://integrationrules.ws.sped.example/"
)
public class AtivarDesativarIntegrationRulesResponse {

    /**
     * The Java field is named _return because return is a reserved word, and the annotation maps
     * it back to the XML name return in no namespace. A null Boolean is left out of the marshalled
     * XML.
     */
    @XmlElement(
            name = "return",
            namespace = ""
    )
    private Boolean _return;

    /**
     * Called by JAXB to instantiate the response.
     */
    public AtivarDesativarIntegrationRulesResponse() {
    }

    public Boolean getReturn() {
        return this._return;
    }

    public void setReturn(Boolean _return) {
        this._return = _return;
    }

}
