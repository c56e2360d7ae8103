/*
 * JAXB bean for the retornarNFSeDetalhesPorFiltroResponse element in the telnolia workflow
 * namespace, carrying a list of NFSeDetalhes objects.
 */
package com.telnolia.sped.ws.workflow.jaxws;

import com.telnolia.sped.model.NFSeDetalhes;

import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "retornarNFSeDetalhesPorFiltroResponse", namespace = "http://workflow.ws.sped.telnolia.com/")
@XmlRootElement(name = "retornarNFSeDetalhesPorFiltroResponse", namespace = "http://workflow.ws.sped.telnolia.com/")
public class RetornarNFSeDetalhesPorFiltroResponse {

    /**
     * Each NFSeDetalhes becomes its own repeated, unqualified return element. The list is held by
     * reference, and a reply with no return elements leaves it null rather than empty.
     */
    @XmlElement(name = "return", namespace = "")
    private List<NFSeDetalhes> _return;

    /**
     * 
     * @return
     *     returns List<NFSeDetalhes>
     */
    public List<NFSeDetalhes> getReturn() {
        return this._return;
    }

    /**
     * 
     * @param _return
     *     the value for the _return property
     */
    public void setReturn(List<NFSeDetalhes> _return) {
        this._return = _return;
    }

}
