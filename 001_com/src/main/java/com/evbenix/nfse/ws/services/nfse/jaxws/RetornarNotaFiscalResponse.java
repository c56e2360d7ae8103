/*
 * Wraps one DadosResumidosNFSe object as the child of the root element retornarNotaFiscalResponse;
 * JAXB marshals that object with its own mapping inside the return element.
 */
package com.evbenix.nfse.ws.services.nfse.jaxws;

import com.evbenix.nfse.ws.services.model.DadosResumidosNFSe;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

@XmlRootElement(name = "retornarNotaFiscalResponse", namespace = "http://nfse.services.ws.nfse.evbenix.com/")
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "retornarNotaFiscalResponse", namespace = "http://nfse.services.ws.nfse.evbenix.com/")
public class RetornarNotaFiscalResponse {

    /**
     * Named result because return is reserved; the getter hands back this same instance, not a
     * copy, so edits through it change the response.
     */
    @XmlElement(name = "return", namespace = "")
    private DadosResumidosNFSe result;

    public DadosResumidosNFSe getReturn() {
        return this.result;
    }

    public void setReturn(DadosResumidosNFSe newReturn)  {
        this.result = newReturn;
    }

}
