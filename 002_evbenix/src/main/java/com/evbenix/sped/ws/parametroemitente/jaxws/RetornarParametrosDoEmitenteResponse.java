/*
 * Wraps one ParametroEmitente as the content of a retornarParametrosDoEmitenteResponse element.
 * JAXB binds the private field directly and ignores the accessors, so validation or conversion
 * placed in them has no effect on the XML that is written or read.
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
     * The "return" child has no namespace, unlike the root. It is omitted when the field is null,
     * so a reader cannot tell that apart from a missing response value.
     */
    @XmlElement(name = "return", namespace = "")
    private ParametroEmitente _return;

    /**
     *
     * @return
     *     returns ParametroEmitente
     */
    public ParametroEmitente getReturn() {
        return this._return;
    }

    /**
     *
     * @param _return
     *     the value for the _return property
     */
    public void setReturn(ParametroEmitente _return) {
        this._return = _return;
    }

}
