package com.evbenix.nfse.ws.services.nfse;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

/**
 * <p>Classe Java de isIntegracaoEspecialIndaiatubaResponse complex type.
 * 
 * <p>O seguinte fragmento do schema especifica o conte√∫do esperado contido dentro desta classe.
 * 
 * <pre>
 * &lt;complexType name="isIntegracaoEspecialIndaiatubaResponse">
 *   &lt;complexContent>
 *     &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType">
 *       &lt;sequence>
 *         &lt;element name="return" type="{http://www.w3.org/2001/XMLSchema}boolean"/>
 *       &lt;/sequence>
 *     &lt;/restriction>
 *   &lt;/complexContent>
 * &lt;/complexType>
 * </pre>
 * 
 * 
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "isIntegracaoEspecialIndaiatubaResponse", propOrder = {
    "_return"
})
public class IsIntegracaoEspecialIndaiatubaResponse {

    // This is a primitive boolean because the schema element is required. The value is always
    // written, and a missing element reads back as false, so "absent" and "false" cannot be told
    // apart.
    @XmlElement(name = "return")
    protected boolean _return;

    /**
     * Obt√©m o valor da propriedade return.
     * 
     */
    public boolean isReturn() {
        return _return;
    }

    /**
     * Define o valor da propriedade return.
     * 
     */
    public void setReturn(boolean value) {
        this._return = value;
    }

}
