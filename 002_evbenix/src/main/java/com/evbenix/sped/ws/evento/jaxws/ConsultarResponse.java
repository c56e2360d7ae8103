/*
 * Maps the consultarResponse XML element of the evento service namespace to an object holding a
 * list of DadosResumidosEvento results. FIELD access makes JAXB read and write the _return field
 * directly, so the getter and setter serve only Java callers.
 */
package com.evbenix.sped.ws.evento.jaxws;

import com.evbenix.sped.ws.evento.DadosResumidosEvento;

import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

@XmlRootElement(
    name = "consultarResponse",
    namespace = "http://evento.ws.sped.evbenix.com/"
)
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "consultarResponse", namespace = "http://evento.ws.sped.evbenix.com/")
public class ConsultarResponse {

    /**
     * The field cannot be named return because that is a Java keyword, so the annotation maps it
     * to the return element. Each list item is written as its own unqualified return element, and
     * a null or empty list writes none.
     */
    @XmlElement(name = "return", namespace = "")
    private List<DadosResumidosEvento> _return;

    /**
     *
     * @return
     *     returns List<DadosResumidosEvento>
     */
    public List<DadosResumidosEvento> getReturn() {
        return this._return;
    }

    /**
     *
     * @param _return
     *     the value for the _return property
     */
    public void setReturn(List<DadosResumidosEvento> _return) {
        this._return = _return;
    }

}
