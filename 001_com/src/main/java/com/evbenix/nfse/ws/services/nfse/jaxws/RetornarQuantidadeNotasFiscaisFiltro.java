package com.evbenix.nfse.ws.services.nfse.jaxws;

import com.evbenix.nfse.filter.FiltroNFSe;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

/**
 * Fields are bound directly; the only parameter is the filter object.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "retornarQuantidadeNotasFiscaisFiltro", namespace = "http://nfse.services.ws.nfse.evbenix.com/")
@XmlRootElement(name = "retornarQuantidadeNotasFiscaisFiltro", namespace = "http://nfse.services.ws.nfse.evbenix.com/")
public class RetornarQuantidadeNotasFiscaisFiltro {

    /**
     * FiltroNFSe is bound as a nested element under an unqualified name; its own annotations
     * decide the shape of its children.
     */
    @XmlElement(namespace = "")
    private FiltroNFSe filtro;

    /**
     * Obtém o valor da propriedade filtro.
     * 
     * @return
     *     possible object is
     *     {@link FiltroNFSe }
     *     
     */
    public FiltroNFSe getFiltro() {
        return filtro;
    }

    /**
     * Define o valor da propriedade filtro.
     * 
     * @param value
     *     allowed object is
     *     {@link FiltroNFSe }
     *     
     */
    public void setFiltro(FiltroNFSe value) {
        this.filtro = value;
    }

}
