/*
 * Binds the validarEnvioDocumentoFormatoXMLResponse XML type to one string. The field is read
 * directly by JAXB and written as the return element, a name Java reserves as a keyword.
 */
package com.evbenix.sped.ws.integracao;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "validarEnvioDocumentoFormatoXMLResponse", propOrder = {
    "_return"
})
public class ValidarEnvioDocumentoFormatoXMLResponse {

    @XmlElement(name = "return")
    protected String _return;

    public String getReturn() {
        return _return;
    }

    public void setReturn(String value) {
        this._return = value;
    }

}
