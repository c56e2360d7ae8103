/*
 * Wraps a list of DadosResumidosNFSe for JAXB, writing each entry as a repeated unqualified return
 * element under the service-namespace root.
 */
package com.evbenix.nfse.ws.services.nfse.jaxws;

import com.evbenix.nfse.ws.services.model.DadosResumidosNFSe;

import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "retonarNotasFiscaisFiltroResponse", namespace = "http://nfse.services.ws.nfse.evbenix.com/")
@XmlRootElement(name = "retonarNotasFiscaisFiltroResponse", namespace = "http://nfse.services.ws.nfse.evbenix.com/")
public class RetonarNotasFiscaisFiltroResponse {

    /**
     * The leading underscore avoids the reserved word return, and the XML name comes from the
     * annotation. A null or empty list produces no return elements.
     */
    @XmlElement(name = "return", namespace = "")
    private List<DadosResumidosNFSe> _return;

    /**
     * @return the _return
     */
    public List<DadosResumidosNFSe> getReturn() {
        return _return;
    }

    /**
     * @param _return the _return to set
     */
    public void setReturn(List<DadosResumidosNFSe> _return) {
        this._return = _return;
    }

}
