/*
 * Binds the cadastrarIntegrationRulesResponse element, whose one child carries a Long result.
 */
package com.evbenix.sped.ws.integrationrules.jaxws;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

@XmlRootElement(
        name = "cadastrarIntegrationRulesResponse",
        namespace = "http://integrationrules.ws.sped.example/"
)
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(
        name = "cadastrarIntegrationRulesResponse",
        namespace = "http://integrationrules.ws.sped.example/"
)
public class CadastrarIntegrationRulesResponse {

    /**
     * Using Long rather than long lets the value be null, in which case JAXB writes no return
     * element. The leading underscore avoids the reserved word return, while the annotation
     * restores the XML name.
     */
    @XmlElement(
            name = "return",
            namespace = ""
    )
    private Long _return;

    public CadastrarIntegrationRulesResponse() {
    }

    public Long getReturn() {
        return this._return;
    }

    public void setReturn(Long _return) {
        this._return = _return;
    }

}
