/*
 * Carries one string as the content of a retornarVersaoJVMResponse element. JAXB reads and writes
 * the field directly rather than through getReturn and setReturn.
 */
package com.evbenix.sped.ws.parametrosistema.jaxws;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

@XmlRootElement(name = "retornarVersaoJVMResponse", namespace = "http://parametrosistema.ws.sped.evbenix.com/")
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "retornarVersaoJVMResponse", namespace = "http://parametrosistema.ws.sped.evbenix.com/")
public class RetornarVersaoJVMResponse {

    /**
     * The string goes into an unqualified "return" element. A null string omits the element, while
     * an empty string writes an empty one.
     */
    @XmlElement(name = "return", namespace = "")
    private String _return;

    /**
     *
     * @return
     *     returns String
     */
    public String getReturn() {
        return this._return;
    }

    /**
     *
     * @param _return
     *     the value for the _return property
     */
    public void setReturn(String _return) {
        this._return = _return;
    }

}
