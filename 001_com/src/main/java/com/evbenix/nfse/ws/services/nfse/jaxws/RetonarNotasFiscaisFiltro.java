/*
 * Carries the parameters of one web-service request as JAXB-bound XML: a FiltroNFSe object plus a
 * first-record index, a record count, a sort field name and a sort direction. The root element
 * lives in the service namespace, while each child element is declared with an empty namespace and
 * so is unqualified. The getters and setters only copy references; the class holds no logic and
 * checks no values.
 */
package com.evbenix.nfse.ws.services.nfse.jaxws;

import com.evbenix.nfse.filter.FiltroNFSe;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

/**
 * Field access tells JAXB to bind the private fields directly, which is why the element
 * annotations sit on the fields. The propOrder entries are field names, and they fix the order in
 * which the child elements are written.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "retonarNotasFiscaisFiltro", namespace = "http://nfse.services.ws.nfse.evbenix.com/", propOrder = {
    "filtro",
    "primeiroRegistro",
    "quantidadeRegistros",
    "campoOrdenacao",
    "asc"
})
@XmlRootElement(name = "retonarNotasFiscaisFiltro", namespace = "http://nfse.services.ws.nfse.evbenix.com/")
public class RetonarNotasFiscaisFiltro {

    @XmlElement(name = "filtro", namespace = "")
    private FiltroNFSe filtro;
    // Boxed Integer types let an omitted element unmarshal to null rather than zero, so code
    // reading these paging values must handle null.
    @XmlElement(name = "primeiroRegistro", namespace = "")
    private Integer primeiroRegistro;
    @XmlElement(name = "quantidadeRegistros", namespace = "")
    private Integer quantidadeRegistros;
    @XmlElement(name = "campoOrdenacao", namespace = "")
    private String campoOrdenacao;
    @XmlElement(name = "asc", namespace = "")
    private Boolean asc;

    /**
     * @return the filtro
     */
    public FiltroNFSe getFiltro() {
        return filtro;
    }

    /**
     * @param filtro the filtro to set
     */
    public void setFiltro(FiltroNFSe filtro) {
        this.filtro = filtro;
    }

    /**
     * @return the primeiroRegistro
     */
    public Integer getPrimeiroRegistro() {
        return primeiroRegistro;
    }

    /**
     * @param primeiroRegistro the primeiroRegistro to set
     */
    public void setPrimeiroRegistro(Integer primeiroRegistro) {
        this.primeiroRegistro = primeiroRegistro;
    }

    /**
     * @return the quantidadeRegistros
     */
    public Integer getQuantidadeRegistros() {
        return quantidadeRegistros;
    }

    /**
     * @param quantidadeRegistros the quantidadeRegistros to set
     */
    public void setQuantidadeRegistros(Integer quantidadeRegistros) {
        this.quantidadeRegistros = quantidadeRegistros;
    }

    /**
     * @return the campoOrdenacao
     */
    public String getCampoOrdenacao() {
        return campoOrdenacao;
    }

    /**
     * @param campoOrdenacao the campoOrdenacao to set
     */
    public void setCampoOrdenacao(String campoOrdenacao) {
        this.campoOrdenacao = campoOrdenacao;
    }

    /**
     * @return the asc
     */
    public Boolean getAsc() {
        return asc;
    }

    /**
     * @param asc the asc to set
     */
    public void setAsc(Boolean asc) {
        this.asc = asc;
    }

}
