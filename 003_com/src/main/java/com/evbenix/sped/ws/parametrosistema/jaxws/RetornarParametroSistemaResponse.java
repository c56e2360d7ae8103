/*
 * Binds retornarParametroSistemaResponse in the parametrosistema namespace to an object that
 * carries one ParametroSistema under an unqualified child named return.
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
     * The field is called _return because return is a Java keyword, and the XmlElement name sets
     * the wire element. A null value is left out of the marshalled XML.
     */
    @XmlElement(name = "return", namespace = "")
    private ParametroSistema _return;

    /**
     * @return the _return
     */
    public ParametroSistema getReturn() {
        return _return;
    }

    /**
     * @param _return
     *            the _return to set
     */
    public void setReturn(ParametroSistema _return) {
        this._return = _return;
    }

}
