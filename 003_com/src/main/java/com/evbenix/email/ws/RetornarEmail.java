/*
 * JAXB-bound wrapper with type name retornarEmail, holding one nullable Long element, arg0, that
 * JAXB reads and writes directly through the field.
 */
package com.evbenix.email.ws;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "retornarEmail", propOrder = {
    "arg0"
})
public class RetornarEmail {

    protected Long arg0;

    public Long getArg0() {
        return arg0;
    }

    public void setArg0(Long value) {
        this.arg0 = value;
    }

}
