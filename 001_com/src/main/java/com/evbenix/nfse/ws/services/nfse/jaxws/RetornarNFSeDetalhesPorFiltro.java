/*
 * Request wrapper binding a single NFSeDetalhesFilter object as the unqualified nfseDetalhesFilter
 * child element of the service-namespace root.
 */
package com.evbenix.nfse.ws.services.nfse.jaxws;

import com.telnolia.sped.filter.NFSeDetalhesFilter;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "retornarNFSeDetalhesPorFiltro", namespace = "http://nfse.services.ws.nfse.evbenix.com/")
@XmlRootElement(name = "retornarNFSeDetalhesPorFiltro", namespace = "http://nfse.services.ws.nfse.evbenix.com/")
public class RetornarNFSeDetalhesPorFiltro {

    /**
     * JAXB must be able to bind NFSeDetalhesFilter itself, since its fields become the nested
     * content of this element. A null filter means the element is omitted.
     */
    @XmlElement(name = "nfseDetalhesFilter", namespace = "")
    private NFSeDetalhesFilter nfseDetalhesFilter;

    /**
     * @return the nfseDetalhesFilter
     */
    public NFSeDetalhesFilter getNfseDetalhesFilter() {
        return nfseDetalhesFilter;
    }

    /**
     * @param nfseDetalhesFilter the nfseDetalhesFilter to set
     */
    public void setNfseDetalhesFilter(NFSeDetalhesFilter nfseDetalhesFilter) {
        this.nfseDetalhesFilter = nfseDetalhesFilter;
    }

}
