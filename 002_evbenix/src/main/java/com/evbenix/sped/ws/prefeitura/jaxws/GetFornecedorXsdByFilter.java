/*
 * Binds a getFornecedorXsdByFilter element made of a FornecedorXsdFilter and two integers,
 * primeiroRegistro and limite. JAXB reads and writes the three private fields directly, in the
 * order propOrder fixes, and bypasses the getters and setters. Each field is a nullable reference,
 * so any one of them can be absent from the XML.
 */
package com.evbenix.sped.ws.prefeitura.jaxws;

import com.evbenix.sped.filter.FornecedorXsdFilter;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

/**
 * propOrder fixes the child sequence as filter, then primeiroRegistro, then limite. A new field
 * must be added to this list or JAXB rejects the class, and reordering it changes the XML that
 * clients must send.
 */
@XmlRootElement(name = "getFornecedorXsdByFilter", namespace = "http://prefeitura.ws.sped.evbenix.com/")
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "getFornecedorXsdByFilter", namespace = "http://prefeitura.ws.sped.evbenix.com/", propOrder = {
    "fornecedorXsdFilter",
    "primeiroRegistro",
    "limite"
})
public class GetFornecedorXsdByFilter {

    // This is the unqualified "fornecedorXsdFilter" child. Its content follows the JAXB mapping of
    // FornecedorXsdFilter, and a null filter omits the element.
    @XmlElement(name = "fornecedorXsdFilter", namespace = "")
    private FornecedorXsdFilter fornecedorXsdFilter;
    // The boxed Integer can be null, in which case the element is omitted rather than written as
    // 0.
    @XmlElement(name = "primeiroRegistro", namespace = "")
    private Integer primeiroRegistro;
    // Like primeiroRegistro, this is a boxed Integer. Null omits the element, so a reader must
    // handle a missing limit.
    @XmlElement(name = "limite", namespace = "")
    private Integer limite;

    /**
     * 
     * @return
     *     returns FornecedorXsdFilter
     */
    public FornecedorXsdFilter getFornecedorXsdFilter() {
        return this.fornecedorXsdFilter;
    }

    /**
     * 
     * @param fornecedorXsdFilter
     *     the value for the fornecedorXsdFilter property
     */
    public void setFornecedorXsdFilter(FornecedorXsdFilter fornecedorXsdFilter) {
        this.fornecedorXsdFilter = fornecedorXsdFilter;
    }

    /**
     * 
     * @return
     *     returns Integer
     */
    public Integer getPrimeiroRegistro() {
        return this.primeiroRegistro;
    }

    /**
     * 
     * @param primeiroRegistro
     *     the value for the primeiroRegistro property
     */
    public void setPrimeiroRegistro(Integer primeiroRegistro) {
        this.primeiroRegistro = primeiroRegistro;
    }

    /**
     * 
     * @return
     *     returns Integer
     */
    public Integer getLimite() {
        return this.limite;
    }

    /**
     * 
     * @param limite
     *     the value for the limite property
     */
    public void setLimite(Integer limite) {
        this.limite = limite;
    }

}
