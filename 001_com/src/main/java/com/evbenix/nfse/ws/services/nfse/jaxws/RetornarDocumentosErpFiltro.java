/*
 * Request wrapper pairing a FiltroNFSe with a sort field name and a sort direction. The three
 * values are bound as unqualified child elements, in propOrder sequence, under a service-namespace
 * root.
 */
package com.evbenix.nfse.ws.services.nfse.jaxws;

import com.evbenix.nfse.filter.FiltroNFSe;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

/**
 * Field access binds the private fields directly, so the accessors below matter only to Java code.
 * propOrder must name every bound field.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "retornarDocumentosErpFiltro", namespace = "http://nfse.services.ws.nfse.evbenix.com/", propOrder = {
    "filtro",    
    "campoOrdenacao",
    "asc"
})
@XmlRootElement(name = "retornarDocumentosErpFiltro", namespace = "http://nfse.services.ws.nfse.evbenix.com/")
public class RetornarDocumentosErpFiltro {
  
    @XmlElement(name = "filtro", namespace = "")
    private FiltroNFSe filtro;
    
    @XmlElement(name = "campoOrdenacao", namespace = "")
    private String campoOrdenacao;
    
    // Boolean rather than boolean: an absent asc element yields null, and code reading it must
    // decide what null means.
    @XmlElement(name = "asc", namespace = "")
    private Boolean asc;

    public FiltroNFSe getFiltro() {
        return filtro;
    }

    public void setFiltro(FiltroNFSe filtro) {
        this.filtro = filtro;
    }

    public String getCampoOrdenacao() {
        return campoOrdenacao;
    }

    public void setCampoOrdenacao(String campoOrdenacao) {
        this.campoOrdenacao = campoOrdenacao;
    }

    public Boolean getAsc() {
        return asc;
    }

    public void setAsc(Boolean asc) {
        this.asc = asc;
    }
    
     
}
