/*
 * Binds the element persistir in the parametrosistema namespace to an object that holds one
 * ParametroSistema under a child named arg0. JAXB accesses it through the field.
 */
package com.evbenix.sped.ws.parametrosistema.jaxws;

import com.evbenix.sped.model.ParametroSistema;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

@XmlRootElement(name = "persistir", namespace = "http://parametrosistema.ws.sped.evbenix.com/")
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "persistir", namespace = "http://parametrosistema.ws.sped.evbenix.com/")
public class Persistir {

    /**
     * arg0 is the unqualified wire name, so changing it changes the XML that every peer must send
     * and receive.
     */
    @XmlElement(name = "arg0", namespace = "")
    private ParametroSistema arg0;

    /**
     * @return the arg0
     */
    public ParametroSistema getArg0() {
        return arg0;
    }

    /**
     * @param arg0
     *            the arg0 to set
     */
    public void setArg0(ParametroSistema arg0) {
        this.arg0 = arg0;
    }
}
