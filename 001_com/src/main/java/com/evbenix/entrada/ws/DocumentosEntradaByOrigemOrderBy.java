package com.evbenix.entrada.ws;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlType;

/**
 * Sort options for document queries by origin. Both fields are optional wrapper or text values.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "documentosEntradaByOrigemOrderBy", propOrder = {
    "asc",
    "campoOrdenacao"
})
public class DocumentosEntradaByOrigemOrderBy {

    protected Boolean asc;
    // Free text; this class does not check it against any set of fields.
    protected String campoOrdenacao;

    /**
     * Obtém o valor da propriedade asc.
     * 
     * @return
     *     possible object is
     *     {@link Boolean }
     *     
     */
    public Boolean isAsc() {
        // Returns a Boolean that is null when the element was absent. Writing if (o.isAsc()) then
        // throws NullPointerException through unboxing.
        return asc;
    }

    /**
     * Define o valor da propriedade asc.
     * 
     * @param value
     *     allowed object is
     *     {@link Boolean }
     *     
     */
    public void setAsc(Boolean value) {
        this.asc = value;
    }

    /**
     * Obtém o valor da propriedade campoOrdenacao.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getCampoOrdenacao() {
        return campoOrdenacao;
    }

    /**
     * Define o valor da propriedade campoOrdenacao.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setCampoOrdenacao(String value) {
        this.campoOrdenacao = value;
    }

}
