/*
 * JAXB bean for the retornarNFSeDetalhesPorFiltro element in the telnolia workflow namespace,
 * carrying one NFSeDetalhesFilter in an unqualified child element named nfseDetalhesFilter.
 */
package com.telnolia.sped.ws.workflow.jaxws;

import com.telnolia.sped.filter.NFSeDetalhesFilter;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "retornarNFSeDetalhesPorFiltro", namespace = "http://workflow.ws.sped.telnolia.com/")
@XmlRootElement(name = "retornarNFSeDetalhesPorFiltro", namespace = "http://workflow.ws.sped.telnolia.com/")
public class RetornarNFSeDetalhesPorFiltro {

    /**
     * The filter's own XML shape comes from the mapping of NFSeDetalhesFilter. A null filter is
     * omitted when marshalling, and an absent element unmarshals to null.
     */
    @XmlElement(name = "nfseDetalhesFilter", namespace = "")
    private NFSeDetalhesFilter nfseDetalhesFilter;

    /**
     * 
     * @return
     *     returns NFSeDetalhesFilter
     */
    public NFSeDetalhesFilter getNfseDetalhesFilter() {
        return this.nfseDetalhesFilter;
    }

    /**
     * 
     * @param nfseDetalhesFilter
     *     the value for the nfseDetalhesFilter property
     */
    public void setNfseDetalhesFilter(NFSeDetalhesFilter nfseDetalhesFilter) {
        this.nfseDetalhesFilter = nfseDetalhesFilter;
    }

}
