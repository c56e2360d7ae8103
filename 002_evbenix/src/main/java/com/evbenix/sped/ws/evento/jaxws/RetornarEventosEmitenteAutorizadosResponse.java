/*
 * JAXB wrapper for a web-service response whose result is a list of DadosResumidosEvento, written
 * under the root element retornarEventosEmitenteAutorizadosResponse in the evento namespace. Field
 * access means JAXB reads and writes _return directly rather than through the accessors.
 */
package com.evbenix.sped.ws.evento.jaxws;

import com.evbenix.sped.ws.evento.DadosResumidosEvento;

import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "retornarEventosEmitenteAutorizadosResponse", namespace = "http://evento.ws.sped.evbenix.com/")
@XmlRootElement(name = "retornarEventosEmitenteAutorizadosResponse", namespace = "http://evento.ws.sped.evbenix.com/")
public class RetornarEventosEmitenteAutorizadosResponse {
    
    /**
     * The field is named _return because return is a Java keyword. The empty namespace leaves the
     * child element unqualified beneath the qualified root, and each list item is written as its
     * own repeated return element.
     */
    @XmlElement(name = "return", namespace = "")
    private List<DadosResumidosEvento> _return;

    public List<DadosResumidosEvento> getReturn() {
        return _return;
    }

    public void setReturn(List<DadosResumidosEvento> _return) {
        this._return = _return;
    }
 
}
