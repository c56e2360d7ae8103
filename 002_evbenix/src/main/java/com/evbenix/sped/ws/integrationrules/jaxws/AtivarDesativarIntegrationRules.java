/*
 * Maps the ativarDesativarIntegrationRules XML request element to and from a Java object through
 * JAXB, carrying one Integer argument.
 */
package com.evbenix.sped.ws.integrationrules.jaxws;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

@XmlRootElement(
        name = "ativarDesativarIntegrationRules",
        namespace = "http://integrationrules.ws.sped.example/"
)
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(
        name = "ativarDesativarIntegrationRules",
        namespace = "http://integrationrules.ws.sped.example/"
)
public class AtivarDesativarIntegrationRules {

    /**
     * XmlAccessType.FIELD makes JAXB read and write this field directly, so the getter and setter
     * play no part in binding. The empty namespace keeps arg0 unqualified, and a null value leaves
     * the element out.
     */
    @XmlElement(
            name = "arg0",
            namespace = ""
    )
    private Integer arg0;

    /**
     * JAXB needs this no-argument constructor to create the object when unmarshalling.
     */
    public AtivarDesativarIntegrationRules() {
    }

    public Integer getArg0() {
        return this.arg0;
    }

    public void setArg0(Integer arg0) {
        this.arg0 = arg0;
    }

}
