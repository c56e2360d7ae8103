package com.evbenix.portal.ws;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlType;

/**
 * Request wrapper whose propOrder makes usuario its only child element. With FIELD access, JAXB
 * reads and writes the field directly and does not call the accessors.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "cadastrarUsuario", propOrder = {
    "usuario"
})
public class CadastrarUsuario {

    protected DadosResumidosUsuario usuario;

    /**
     * Gets the value of the usuario property.
     * 
     * @return
     *     possible object is
     *     {@link DadosResumidosUsuario }
     *     
     */
    public DadosResumidosUsuario getUsuario() {
        return usuario;
    }

    /**
     * Sets the value of the usuario property.
     * 
     * @param value
     *     allowed object is
     *     {@link DadosResumidosUsuario }
     *     
     */
    public void setUsuario(DadosResumidosUsuario value) {
        this.usuario = value;
    }

}
