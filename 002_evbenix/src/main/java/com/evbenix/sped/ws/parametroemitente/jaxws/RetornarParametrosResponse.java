/*
 * Carries a list of ParametroEmitente as the content of a retornarParametrosResponse element. JAXB
 * writes and reads the private list field directly, so the getter and setter play no part in XML
 * binding.
 */
package com.evbenix.sped.ws.parametroemitente.jaxws;

import com.evbenix.sped.model.ParametroEmitente;

import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

@XmlRootElement(name = "retornarParametrosResponse", namespace = "http://parametroemitente.ws.sped.evbenix.com/")
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "retornarParametrosResponse", namespace = "http://parametroemitente.ws.sped.evbenix.com/")
public class RetornarParametrosResponse {

    /**
     * Each list entry becomes its own repeated unqualified "return" element with no wrapping
     * element. A null list and an empty list both produce no children.
     */
    @XmlElement(name = "return", namespace = "")
    private List<ParametroEmitente> _return;

    /**
     *
     * @return
     *     returns List<ParametroEmitente>
     */
    public List<ParametroEmitente> getReturn() {
        return this._return;
    }

    /**
     *
     * @param _return
     *     the value for the _return property
     */
    public void setReturn(List<ParametroEmitente> _return) {
        this._return = _return;
    }

}
