/*
 * Binds retornarParametrosDoEmitenteResponse in the parametroemitente namespace to an object that
 * carries a single ParametroEmitente, not a list, under an unqualified child named return.
 */
package com.evbenix.sped.ws.parametroemitente.jaxws;

import com.evbenix.sped.model.ParametroEmitente;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

@XmlRootElement(name = "retornarParametrosDoEmitenteResponse", namespace = "http://parametroemitente.ws.sped.evbenix.com/")
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "retornarParametrosDoEmitenteResponse", namespace = "http://parametroemitente.ws.sped.evbenix.com/")
public class RetornarParametrosDoEmitenteResponse {

    /**
     * The field is named _return because return is a reserved word, and XmlElement restores the
     * wire name. JAXB uses this field directly, so renaming the field alone does not change the
     * XML.
     */
    @XmlElement(name = "return", namespace = "")
    private ParametroEmitente _return;

    /**
     * @return the emitente
     */
    public ParametroEmitente getReturn() {
        return _return;
    }

    /**
     * @param emitente the emitente to set
     */
    public void setReturn(ParametroEmitente emitente) {
        this._return = emitente;
    }
}
