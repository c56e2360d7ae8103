/*
 * Carries the string result of getNomeDadosDocumento as one element.
 */
package com.evbenix.sped.ws.integracao;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "getNomeDadosDocumentoResponse", propOrder = {
    "_return"
})
public class GetNomeDadosDocumentoResponse {

    // The XML element is named return; the Java field needs the underscore because return is a
    // reserved word.
    @XmlElement(name = "return")
    protected String _return;

    public String getReturn() {
        return _return;
    }

    public void setReturn(String value) {
        this._return = value;
    }

}
