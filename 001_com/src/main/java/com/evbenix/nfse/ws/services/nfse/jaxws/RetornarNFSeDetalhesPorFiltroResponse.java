/*
 * Response wrapper that returns a list of NFSeDetalhes objects, each written as its own return
 * element.
 */
package com.evbenix.nfse.ws.services.nfse.jaxws;

import com.telnolia.sped.model.NFSeDetalhes;

import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "retornarNFSeDetalhesPorFiltroResponse", namespace = "http://nfse.services.ws.nfse.evbenix.com/")
@XmlRootElement(name = "retornarNFSeDetalhesPorFiltroResponse", namespace = "http://nfse.services.ws.nfse.evbenix.com/")
public class RetornarNFSeDetalhesPorFiltroResponse {

    /**
     * A null list and an empty list both yield no return elements, so the XML is the same for the
     * two. The nested content of each item comes from the binding of NFSeDetalhes.
     */
    @XmlElement(name = "return", namespace = "")
    private List<NFSeDetalhes> _return;

    /**
     * @return the _return
     */
    public List<NFSeDetalhes> getReturn() {
        return _return;
    }

    /**
     * @param _return the _return to set
     */
    public void setReturn(List<NFSeDetalhes> _return) {
        this._return = _return;
    }

}
