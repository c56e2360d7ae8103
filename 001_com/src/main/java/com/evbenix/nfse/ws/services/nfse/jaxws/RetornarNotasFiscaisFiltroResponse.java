/*
 * Carries a list of DadosResumidosNFSe bound to the root element
 * retornarNotasFiscaisFiltroResponse, written as repeated return children in list order.
 */
package com.evbenix.nfse.ws.services.nfse.jaxws;

import com.evbenix.nfse.ws.services.model.DadosResumidosNFSe;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

@XmlRootElement(name = "retornarNotasFiscaisFiltroResponse", namespace = "http://nfse.services.ws.nfse.evbenix.com/")
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "retornarNotasFiscaisFiltroResponse", namespace = "http://nfse.services.ws.nfse.evbenix.com/")
public class RetornarNotasFiscaisFiltroResponse {

    /**
     * Named result since return is a keyword; an empty or null list yields no return elements.
     */
    @XmlElement(name = "return", namespace = "")
    private java.util.List<DadosResumidosNFSe> result;

    public java.util.List<DadosResumidosNFSe> getReturn() {
        return this.result;
    }

    /**
     * Keeps the caller's list reference rather than copying it.
     */
    public void setReturn(java.util.List<DadosResumidosNFSe> newReturn)  {
        this.result = newReturn;
    }

}
