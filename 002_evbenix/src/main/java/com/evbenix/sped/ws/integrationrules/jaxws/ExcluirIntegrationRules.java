/*
 * Maps the excluirIntegrationRules request element, which carries one Integer argument named arg0.
 */
package com.evbenix.sped.ws.integrationrules.jaxws;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

@XmlRootElement(
        name = "excluirIntegrationRules",
        namespace = "http://integrationrules.ws.sped.example/"
)
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(
        name = "excluirIntegrationRules",
        namespace = "http://integrationrules.ws.sped.example/"
)
public class ExcluirIntegrationRules {

    /**
     * The type is Integer and not int, so a request without arg0 leaves this field null. Code that
     * reads getArg0 must handle null before unboxing.
     */
    @XmlElement(
            name = "arg0",
            namespace = ""
    )
    private Integer arg0;

    public ExcluirIntegrationRules() {
    }

    public Integer getArg0() {
        return this.arg0;
    }

    public void setArg0(Integer arg0) {
        this.arg0 = arg0;
    }

}
