package com.evbenix.sped.ws.evento;

import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

/**
 * Response wrapper whose return element repeats, one DadosResumidosEvento per occurrence, kept in
 * document order in the list.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "retornarEventosEmitenteAutorizadosResponse", propOrder = {
	"_return"
})
public class RetornarEventosEmitenteAutorizadosResponse {

    @XmlElement(name = "return", required = true)
    protected List<DadosResumidosEvento> _return;

    /**
     * Gets the value of the return property.
     * 
     * This accessor method returns a reference to the live list,
     * not a snapshot. Therefore any modification you make to the
     * returned list will be present inside the JAXB object.
     * This is why there is not a <CODE>set</CODE> method for the return property.
     * 
     * For example, to add a new item, do as follows:
     * <pre>
     *    getReturn().add(newItem);
     * </pre>
     * 
     * 
     * Objects of the following type(s) are allowed in the list
     * {@link DadosResumidosEvento }
     * 
     * 
     */
    public List<DadosResumidosEvento> getReturn() {
        // Created on first access so callers never see null; a reply with no return elements
        // yields an empty list.
        if (_return == null) {
            _return = new ArrayList<DadosResumidosEvento>();
        }
        return this._return;
    }

}
