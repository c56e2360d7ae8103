/*
 * Binds the namespaced element retornarParametroEmitente to an object that carries one Integer
 * codigo. Under FIELD access JAXB reads and writes the field directly.
 */
package com.evbenix.sped.ws.parametroemitente.jaxws;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

@XmlRootElement(name = "retornarParametroEmitente", namespace = "http://parametroemitente.ws.sped.evbenix.com/")
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "retornarParametroEmitente", namespace = "http://parametroemitente.ws.sped.evbenix.com/")
public class RetornarParametroEmitente {

    /**
     * The child codigo is unqualified. Because it is an Integer, it stays null when the element is
     * missing.
     */
    @XmlElement(name = "codigo", namespace = "")
    private Integer codigo;

    public Integer getCodigo() {
        return codigo;
    }

    public void setCodigo(Integer codigo) {
        this.codigo = codigo;
    }

}
