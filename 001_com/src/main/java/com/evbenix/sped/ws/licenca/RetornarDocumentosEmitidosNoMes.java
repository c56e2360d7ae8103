/*
 * Request body JAXB binds to the XML type retornarDocumentosEmitidosNoMes, holding a single
 * element, arg0, which JAXB accesses through the field.
 */
package com.evbenix.sped.ws.licenca;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "retornarDocumentosEmitidosNoMes", propOrder = {
    "arg0"
})
public class RetornarDocumentosEmitidosNoMes {

    // Boxed, so a missing element leaves it null instead of 0.
    protected Integer arg0;

    public Integer getArg0() {
        return arg0;
    }

    public void setArg0(Integer value) {
        this.arg0 = value;
    }

}
