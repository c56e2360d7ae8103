/*
 * Wraps one ParametroSistema as the content of a retornarParametroSistemaResponse element in the
 * parametrosistema namespace. Because of field access, JAXB binds _return itself, and the
 * accessors serve only Java code.
 */
package com.evbenix.sped.ws.parametrosistema.jaxws;

import com.evbenix.sped.model.ParametroSistema;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

@XmlRootElement(name = "retornarParametroSistemaResponse", namespace = "http://parametrosistema.ws.sped.evbenix.com/")
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "retornarParametroSistemaResponse", namespace = "http://parametrosistema.ws.sped.evbenix.com/")
public class RetornarParametroSistemaResponse {

    /**
     * This is an unqualified "return" child, named _return on the Java side because return is
     * reserved. A null value omits the element.
     */
    @XmlElement(name = "return", namespace = "")
    private ParametroSistema _return;

    /**
     *
     * @return
     *     returns ParametroSistema
     */
    public ParametroSistema getReturn() {
        return this._return;
    }

    /**
     *
     * @param _return
     *     the value for the _return property
     */
    public void setReturn(ParametroSistema _return) {
        this._return = _return;
    }

}
