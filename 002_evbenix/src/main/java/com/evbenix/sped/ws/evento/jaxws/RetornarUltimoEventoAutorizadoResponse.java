/*
 * JAXB response bean carrying a single DadosResumidosEvento under the root element
 * retornarUltimoEventoAutorizadoResponse. Field access binds the private field directly, so the
 * accessors serve only Java callers.
 */
package com.evbenix.sped.ws.evento.jaxws;

import com.evbenix.sped.ws.evento.DadosResumidosEvento;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "retornarUltimoEventoAutorizadoResponse", namespace = "http://evento.ws.sped.evbenix.com/")
@XmlRootElement(name = "retornarUltimoEventoAutorizadoResponse", namespace = "http://evento.ws.sped.evbenix.com/")
public class RetornarUltimoEventoAutorizadoResponse {
    
    /**
     * The child element keeps the name return through the _return field and is unqualified. When
     * the value is null and nillable is not set, the element is simply omitted.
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
