/*
 * Binds the namespaced XML element cadastrarParametro to an object that carries one
 * ParametroEmitente. With FIELD access, JAXB reads and writes the field itself and does not go
 * through the accessors below.
 */
package com.evbenix.sped.ws.parametroemitente.jaxws;

import com.evbenix.sped.model.ParametroEmitente;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

@XmlRootElement(name = "cadastrarParametro", namespace = "http://parametroemitente.ws.sped.evbenix.com/")
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "cadastrarParametro", namespace = "http://parametroemitente.ws.sped.evbenix.com/")
public class CadastrarParametro {

    /**
     * The empty namespace leaves the child unqualified, so it is written as plain parametro. A
     * null field is left out when marshalled.
     */
    @XmlElement(name = "parametro", namespace = "")
    private ParametroEmitente parametro;

    /**
     * @return the parametro
     */
    public ParametroEmitente getParametro() {
        return parametro;
    }

    /**
     * @param parametro the parametro to set
     */
    public void setParametro(ParametroEmitente parametro) {
        this.parametro = parametro;
    }

}
