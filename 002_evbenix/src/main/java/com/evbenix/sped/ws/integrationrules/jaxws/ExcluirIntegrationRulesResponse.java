/*
 * Binds the excluirIntegrationRulesResponse element, whose single Boolean outcome travels as a
 * child named return.
 */
package com.evbenix.sped.ws.integrationrules.jaxws;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

@XmlRootElement(
        name = "excluirIntegrationRulesResponse",
        namespace = "http://integrationrules.ws.sped.example/"
)
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(
        name = "excluirIntegrationRulesResponse",
        namespace = "http://integrationrules.ws.sped.example/"
)
public class ExcluirIntegrationRulesResponse {

    /**
     * Field access means JAXB works on _return directly. The underscore avoids the reserved word,
     * and the annotation writes the value as an unqualified return element, which is dropped when
     * the value is null.
     */
    @XmlElement(
            name = "return",
            namespace = ""
    )
    private Boolean _return;

    /**
     * Needed by JAXB to instantiate the response.
     */
    public ExcluirIntegrationRulesResponse() {
    }

    public Boolean getReturn() {
        return this._return;
    }

    public void setReturn(Boolean _return) {
        this._return = _return;
    }

}
