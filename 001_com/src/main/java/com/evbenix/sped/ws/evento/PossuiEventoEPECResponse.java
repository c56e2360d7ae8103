/*
 * Holds the boolean answer of possuiEventoEPEC. JAXB binds it straight to the field under the
 * element name return, which is a Java keyword and so cannot be the field name.
 */
package com.evbenix.sped.ws.evento;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "possuiEventoEPECResponse", propOrder = {
    "_return"
})
public class PossuiEventoEPECResponse {

    @XmlElement(name = "return")
    protected boolean _return;

    public boolean isReturn() {
        return _return;
    }

    public void setReturn(boolean value) {
        this._return = value;
    }

}
