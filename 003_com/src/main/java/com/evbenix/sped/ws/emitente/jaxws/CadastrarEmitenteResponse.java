/*
 * Binds cadastrarEmitenteResponse, which, unlike the other Response classes alongside it, carries
 * a value: a single Integer in a child element named return.
 */
package com.evbenix.sped.ws.emitente.jaxws;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

@XmlRootElement(name = "cadastrarEmitenteResponse", namespace = "http://emitente.ws.sped.evbenix.com/")
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "cadastrarEmitenteResponse", namespace = "http://emitente.ws.sped.evbenix.com/")
public class CadastrarEmitenteResponse {

    /**
     * The field is named _return because return is a Java keyword, and the annotation restores the
     * XML name. A null value means the element was absent.
     */
    @XmlElement(name = "return", namespace = "")
    private Integer _return;

    /**
     * 
     * @return
     *     returns Integer
     */
    public Integer getReturn() {
        return this._return;
    }

    /**
     * 
     * @param _return
     *     the value for the _return property
     */
    public void setReturn(Integer _return) {
        this._return = _return;
    }

}
