package com.evbenix.sped.ws.prefeitura;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlType;

/**
 * Request wrapper for getFornecedorXsdByFilter; propOrder follows that operation's parameter
 * order, filter first, then paging.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "getFornecedorXsdByFilter", propOrder = {
    "fornecedorXsdFilter",
    "primeiroRegistro",
    "limite"
})
public class GetFornecedorXsdByFilter {

    // A null filter sends no filter element at all.
    protected FornecedorXsdFilter fornecedorXsdFilter;
    // Boxed so paging values can be omitted; a null field writes no element.
    protected Integer primeiroRegistro;
    protected Integer limite;

    /**
     * Obtem o valor da propriedade fornecedorXsdFilter.
     *
     * @return possible object is {@link FornecedorXsdFilter }
     *
     */
    public FornecedorXsdFilter getFornecedorXsdFilter() {
        return fornecedorXsdFilter;
    }

    /**
     * Define o valor da propriedade fornecedorXsdFilter.
     *
     * @param value allowed object is {@link FornecedorXsdFilter }
     *
     */
    public void setFornecedorXsdFilter(FornecedorXsdFilter value) {
        this.fornecedorXsdFilter = value;
    }

    /**
     * Obtem o valor da propriedade primeiroRegistro.
     *
     * @return possible object is {@link Integer }
     *
     */
    public Integer getPrimeiroRegistro() {
        return primeiroRegistro;
    }

    /**
     * Define o valor da propriedade primeiroRegistro.
     *
     * @param value allowed object is {@link Integer }
     *
     */
    public void setPrimeiroRegistro(Integer value) {
        this.primeiroRegistro = value;
    }

    /**
     * Obtem o valor da propriedade limite.
     *
     * @return possible object is {@link Integer }
     *
     */
    public Integer getLimite() {
        return limite;
    }

    /**
     * Define o valor da propriedade limite.
     *
     * @param value allowed object is {@link Integer }
     *
     */
    public void setLimite(Integer value) {
        this.limite = value;
    }

}
