package com.evbenix.sped.ws.parametroemail;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "retornarParametroByCodigoResponse", propOrder = {
    "_return"
})
public class RetornarParametroByCodigoResponse {

    // The field is named _return because return is a Java keyword. The element name "return" must
    // stay equal to the @WebResult name in ParametroEmailWS, or the result is lost on
    // unmarshalling.
    @XmlElement(name = "return")
    protected ParametroEmail _return;

    /**
     * Obtém o valor da propriedade return.
     * 
     * @return
     *     possible object is
     *     {@link ParametroEmail }
     *     
     */
    public ParametroEmail getReturn() {
        return _return;
    }

    /**
     * Define o valor da propriedade return.
     * 
     * @param value
     *     allowed object is
     *     {@link ParametroEmail }
     *     
     */
    public void setReturn(ParametroEmail value) {
        this._return = value;
    }

}
