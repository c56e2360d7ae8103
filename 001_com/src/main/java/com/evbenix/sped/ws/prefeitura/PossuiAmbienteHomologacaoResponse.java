/*
 * JAXB reply for possuiAmbienteHomologacao, holding one boolean result that JAXB binds directly
 * through the field.
 */
package com.evbenix.sped.ws.prefeitura;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "possuiAmbienteHomologacaoResponse", propOrder = { "_return" })
public class PossuiAmbienteHomologacaoResponse {

    // The field cannot be named return because that is a Java keyword, so this annotation maps it
    // back to that element name. Being primitive, it stays false if the element is absent.
    @XmlElement(name = "return")
    protected boolean _return;

    public boolean isReturn() {
        return _return;
    }

    public void setReturn(boolean value) {
        this._return = value;
    }

}
