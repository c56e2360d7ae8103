/*
 * Request body JAXB binds to the XML type retornarLicencaServer, holding one element, arg0,
 * accessed through the field.
 */
package com.evbenix.sped.ws.licenca;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "retornarLicencaServer", propOrder = {
    "arg0"
})
public class RetornarLicencaServer {

    // Boxed, so an absent element stays null.
    protected Integer arg0;

    public Integer getArg0() {
        return arg0;
    }

    public void setArg0(Integer value) {
        this.arg0 = value;
    }

}
