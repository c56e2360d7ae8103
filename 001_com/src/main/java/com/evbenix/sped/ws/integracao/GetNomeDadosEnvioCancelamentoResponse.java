/*
 * Holds the single string reply for getNomeDadosEnvioCancelamento.
 */
package com.evbenix.sped.ws.integracao;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "getNomeDadosEnvioCancelamentoResponse", propOrder = {
    "_return"
})
public class GetNomeDadosEnvioCancelamentoResponse {

    // Mapped to the element name return, which Java cannot use as a field name; a null value
    // leaves the element out.
    @XmlElement(name = "return")
    protected String _return;

    public String getReturn() {
        return _return;
    }

    public void setReturn(String value) {
        this._return = value;
    }

}
