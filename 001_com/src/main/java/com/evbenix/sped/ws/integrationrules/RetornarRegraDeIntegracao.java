package com.evbenix.sped.ws.integrationrules;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlType;

/**
 * Request wrapper with a single Integer parameter. A null arg0 omits the element, so the service
 * receives no value rather than 0.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "retornarRegraDeIntegracao", propOrder = {"arg0"})
public class RetornarRegraDeIntegracao {

    protected Integer arg0;

    /**
     * Obtém o valor da propriedade arg0.
     * 
     * @return
     *     possible object is
     *     {@link Integer }
     *     
     */
    public Integer getArg0() {
        return arg0;
    }

    /**
     * Define o valor da propriedade arg0.
     * 
     * @param value
     *     allowed object is
     *     {@link Integer }
     *     
     */
    public void setArg0(Integer value) {
        this.arg0 = value;
    }

}
