/*
 * Response wrapper whose single field becomes the boolean that EmailWS.excluirAnexo returns.
 */
package com.evbenix.email.ws;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "excluirAnexoResponse", propOrder = {
    "_return"
})
public class ExcluirAnexoResponse {

    // Mapped to the element return, which cannot be a Java field name. Being primitive, it stays
    // false when that element is absent.
    @XmlElement(name = "return")
    protected boolean _return;

    public boolean isReturn() {
        return _return;
    }

    public void setReturn(boolean value) {
        this._return = value;
    }

}
