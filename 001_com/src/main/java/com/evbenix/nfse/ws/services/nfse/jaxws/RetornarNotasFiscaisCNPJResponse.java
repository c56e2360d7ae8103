/*
 * Carries a list of DadosResumidosNFSe that JAXB binds to the root element
 * retornarNotasFiscaisCNPJResponse, one return child per list item.
 */
package com.evbenix.nfse.ws.services.nfse.jaxws;

import com.evbenix.nfse.ws.services.model.DadosResumidosNFSe;

import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

@XmlRootElement(name = "retornarNotasFiscaisCNPJResponse", namespace = "http://nfse.services.ws.nfse.evbenix.com/")
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "retornarNotasFiscaisCNPJResponse", namespace = "http://nfse.services.ws.nfse.evbenix.com/")
public class RetornarNotasFiscaisCNPJResponse {

    /**
     * Each item becomes its own return element; a null list produces no children at all.
     */
    @XmlElement(name = "return", namespace = "")
    private List<DadosResumidosNFSe> result;

    /**
     * Returns the stored list itself, so adding to it changes this response.
     */
    public List<DadosResumidosNFSe> getReturn() {
        return this.result;
    }

    public void setReturn(List<DadosResumidosNFSe> newReturn)  {
        this.result = newReturn;
    }

}
