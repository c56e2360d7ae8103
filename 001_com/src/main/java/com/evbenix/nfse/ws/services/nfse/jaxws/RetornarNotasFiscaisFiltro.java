/*
 * Binds the root element retornarNotasFiscaisFiltro to a FiltroNFSe object plus four optional
 * values, with JAXB reading and writing the fields directly. The nested filter is marshalled with
 * its own mapping inside the filtro element.
 */
package com.evbenix.nfse.ws.services.nfse.jaxws;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

/**
 * propOrder puts filtro first and asc last; the list must match the five bound field names
 * exactly, or JAXB rejects the class.
 */
@XmlRootElement(name = "retornarNotasFiscaisFiltro", namespace = "http://nfse.services.ws.nfse.evbenix.com/")
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "retornarNotasFiscaisFiltro", namespace = "http://nfse.services.ws.nfse.evbenix.com/", propOrder = {"filtro", "primeiroRegistro", "quantidadeRegistros", "campoOrdenacao", "asc"})
public class RetornarNotasFiscaisFiltro {

    // JAXB needs FiltroNFSe itself to be bindable for this field to marshal, and a null filter
    // simply omits the element.
    @XmlElement(name = "filtro", namespace = "")
    private com.evbenix.nfse.filter.FiltroNFSe filtro;
    @XmlElement(name = "primeiroRegistro", namespace = "")
    private java.lang.Integer primeiroRegistro;
    @XmlElement(name = "quantidadeRegistros", namespace = "")
    private java.lang.Integer quantidadeRegistros;
    @XmlElement(name = "campoOrdenacao", namespace = "")
    private java.lang.String campoOrdenacao;
    // Boxed Boolean, so an absent element leaves null, and unboxing that to boolean throws.
    @XmlElement(name = "asc", namespace = "")
    private java.lang.Boolean asc;

    // Returns the same FiltroNFSe instance, so changes made through it affect this request.
    public com.evbenix.nfse.filter.FiltroNFSe getFiltro() {
        return this.filtro;
    }

    public void setFiltro(com.evbenix.nfse.filter.FiltroNFSe newFiltro)  {
        this.filtro = newFiltro;
    }

    public java.lang.Integer getPrimeiroRegistro() {
        return this.primeiroRegistro;
    }

    public void setPrimeiroRegistro(java.lang.Integer newPrimeiroRegistro)  {
        this.primeiroRegistro = newPrimeiroRegistro;
    }

    public java.lang.Integer getQuantidadeRegistros() {
        return this.quantidadeRegistros;
    }

    public void setQuantidadeRegistros(java.lang.Integer newQuantidadeRegistros)  {
        this.quantidadeRegistros = newQuantidadeRegistros;
    }

    public java.lang.String getCampoOrdenacao() {
        return this.campoOrdenacao;
    }

    public void setCampoOrdenacao(java.lang.String newCampoOrdenacao)  {
        this.campoOrdenacao = newCampoOrdenacao;
    }

    public java.lang.Boolean getAsc() {
        return this.asc;
    }

    public void setAsc(java.lang.Boolean newAsc)  {
        this.asc = newAsc;
    }

}
