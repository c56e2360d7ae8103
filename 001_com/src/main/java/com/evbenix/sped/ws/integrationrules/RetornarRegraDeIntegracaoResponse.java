package com.evbenix.sped.ws.integrationrules;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "retornarRegraDeIntegracaoResponse", propOrder = {"_return"})
public class RetornarRegraDeIntegracaoResponse {

    // The field is named _return because return is a Java keyword, and @XmlElement maps it back to
    // the element name return. Null when the response carried no result.
    @XmlElement(name = "return")
    protected IntegrationRules _return;

    /**
     * Obtém o valor da propriedade return.
     * 
     * @return
     *     possible object is
     *     {@link IntegrationRules }
     *     
     */
    public IntegrationRules getReturn() {
        return _return;
    }

    /**
     * Define o valor da propriedade return.
     * 
     * @param value
     *     allowed object is
     *     {@link IntegrationRules }
     *     
     */
    public void setReturn(IntegrationRules value) {
        this._return = value;
    }

}
