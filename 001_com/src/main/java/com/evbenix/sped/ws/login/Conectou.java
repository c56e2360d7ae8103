/*
 * Request body JAXB binds to the XML type conectou, carrying one string element,
 * identificadorUsuario, read and written through the field.
 */
package com.evbenix.sped.ws.login;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "conectou", propOrder = {
    "identificadorUsuario"
})
public class Conectou {

    // Null when the element is absent from the XML.
    protected String identificadorUsuario;

    public String getIdentificadorUsuario() {
        return identificadorUsuario;
    }

    public void setIdentificadorUsuario(String value) {
        this.identificadorUsuario = value;
    }

}
