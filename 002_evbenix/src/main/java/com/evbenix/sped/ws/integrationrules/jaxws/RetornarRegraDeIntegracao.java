/*
 * Binds the retornarRegraDeIntegracao request element, which carries one Integer in an unqualified
 * arg0 child.
 */
package com.evbenix.sped.ws.integrationrules.jaxws;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

@XmlRootElement(
        name = "retornarRegraDeIntegracao",
        namespace = "http://integrationrules.ws.sped.example/"
)
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(
        name = "retornarRegraDeIntegracao",
        namespace = "http://integrationrules.ws.sped.example/"
)
public class RetornarRegraDeIntegracao {

    /**
     * JAXB fills this field directly under field access. If arg0 is missing from the request the
     * field stays null, so unboxing it to int without a check would throw NullPointerException.
     */
    @XmlElement(
            name = "arg0",
            namespace = ""
    )
    private Integer arg0;

    public RetornarRegraDeIntegracao() {
    }

    public Integer getArg0() {
        return this.arg0;
    }

    public void setArg0(Integer arg0) {
        this.arg0 = arg0;
    }

}
