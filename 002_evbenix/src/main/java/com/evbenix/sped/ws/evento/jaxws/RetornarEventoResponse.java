/*
 * Maps the retornarEventoResponse element to a single DadosResumidosEvento result. JAXB binds the
 * _return field directly through FIELD access, and the getter and setter serve Java code only.
 */
package com.evbenix.sped.ws.evento.jaxws;

import com.evbenix.sped.ws.evento.DadosResumidosEvento;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

@XmlRootElement(
    name = "retornarEventoResponse",
    namespace = "http://evento.ws.sped.evbenix.com/"
)
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "retornarEventoResponse", namespace = "http://evento.ws.sped.evbenix.com/")
public class RetornarEventoResponse {

    /**
     * The annotation maps the field to an unqualified return element, since return is a Java
     * keyword. A null result writes no return child.
     */
    @XmlElement(name = "return", namespace = "")
    private DadosResumidosEvento _return;

    /**
     *
     * @return
     *     returns DadosResumidosEvento
     */
    public DadosResumidosEvento getReturn() {
        return this._return;
    }

    /**
     *
     * @param _return
     *     the value for the _return property
     */
    public void setReturn(DadosResumidosEvento _return) {
        this._return = _return;
    }

}
