/*
 * Response body JAXB binds to retornarLicencaModuloResponse, wrapping a single Licenca that JAXB
 * reads and writes through the field.
 */
package com.evbenix.sped.ws.licenca;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "retornarLicencaModuloResponse", propOrder = {
    "_return"
})
public class RetornarLicencaModuloResponse {

    // Maps the XML element return, a Java reserved word, onto this underscore-prefixed field.
    @XmlElement(name = "return")
    protected Licenca _return;

    public Licenca getReturn() {
        return _return;
    }

    public void setReturn(Licenca value) {
        this._return = value;
    }

}
