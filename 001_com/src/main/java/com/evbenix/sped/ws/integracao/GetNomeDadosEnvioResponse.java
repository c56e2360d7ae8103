/*
 * Holds the string answer to getNomeDadosEnvio in one element.
 */
package com.evbenix.sped.ws.integracao;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "getNomeDadosEnvioResponse", propOrder = {
    "_return"
})
public class GetNomeDadosEnvioResponse {

    // Renamed to return in XML since return is a Java keyword; under FIELD access JAXB reads this
    // field directly.
    @XmlElement(name = "return")
    protected String _return;

    public String getReturn() {
        return _return;
    }

    public void setReturn(String value) {
        this._return = value;
    }

}
