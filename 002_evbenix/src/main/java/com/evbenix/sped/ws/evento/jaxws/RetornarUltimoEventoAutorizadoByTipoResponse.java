/*
 * JAXB response bean wrapping one DadosResumidosEvento under the root element
 * retornarUltimoEventoAutorizadoByTipoResponse in the evento namespace. JAXB accesses the field
 * directly and skips the getter and setter.
 */
package com.evbenix.sped.ws.evento.jaxws;

import com.evbenix.sped.ws.evento.DadosResumidosEvento;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "retornarUltimoEventoAutorizadoByTipoResponse", namespace = "http://evento.ws.sped.evbenix.com/")
@XmlRootElement(name = "retornarUltimoEventoAutorizadoByTipoResponse", namespace = "http://evento.ws.sped.evbenix.com/")
public class RetornarUltimoEventoAutorizadoByTipoResponse {
    
    /**
     * The underscore avoids the keyword return. Because nillable is not set, a null value is left
     * out of the XML rather than written as an empty or nil element.
     */
    @XmlElement(name = "return", namespace = "")
    private DadosResumidosEvento _return;

    public DadosResumidosEvento getReturn() {
        return _return;
    }

    public void setReturn(DadosResumidosEvento _return) {
        this._return = _return;
    }

}
