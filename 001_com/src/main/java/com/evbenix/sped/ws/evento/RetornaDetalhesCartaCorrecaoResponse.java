/*
 * Response wrapper whose return element carries the DetalheCartaCorrecao items for
 * retornaDetalhesCartaCorrecao.
 */
package com.evbenix.sped.ws.evento;

import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

/**
 *  detalhes da carta de correcao []
 *              
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "retornaDetalhesCartaCorrecaoResponse", propOrder = {
    "_return"
})
public class RetornaDetalhesCartaCorrecaoResponse {

    @XmlElement(name = "return", required = true)
    protected List<DetalheCartaCorrecao> _return;

    /**
     * 
     * @return
     *     returns List<DetalheCartaCorrecao>
     */
    public List<DetalheCartaCorrecao> getReturn() {
        // The list is created on first access, so a response with no items gives an empty list,
        // not null. There is no setter: callers change the content by adding to or clearing this
        // same live list.
        if (_return == null) {
            _return = new ArrayList<DetalheCartaCorrecao>();
        }
        return this._return;
    }

}
