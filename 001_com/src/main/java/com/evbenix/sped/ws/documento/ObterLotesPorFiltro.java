package com.evbenix.sped.ws.documento;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlType;

/**
 * <p>Classe Java de obterLotesPorFiltro complex type.
 * 
 * <p>O seguinte fragmento do esquema especifica o conteúdo esperado contido dentro desta classe.
 * 
 * <pre>
 * &lt;complexType name="obterLotesPorFiltro">
 *   &lt;complexContent>
 *     &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType">
 *       &lt;sequence>
 *         &lt;element name="nfseLoteFilter" type="nfseLoteFilter" minOccurs="0"/>
 *         &lt;element name="primeiroRegistro" type="{http://www.w3.org/2001/XMLSchema}int" minOccurs="0"/>
 *         &lt;element name="limite" type="{http://www.w3.org/2001/XMLSchema}int" minOccurs="0"/>
 *       &lt;/sequence>
 *     &lt;/restriction>
 *   &lt;/complexContent>
 * &lt;/complexType>
 * </pre>
 * 
 * 
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "obterLotesPorFiltro", propOrder = {
    "nfseLoteFilter",
    "primeiroRegistro",
    "limite"
})
public class ObterLotesPorFiltro {

    // Null omits the filter element entirely. It is held by reference, not copied.
    protected NfseLoteFilter nfseLoteFilter;
    // primeiroRegistro and limite are optional paging values, and null omits them. No check here
    // rejects negative or zero values.
    protected Integer primeiroRegistro;
    protected Integer limite;

    /**
     * Obtém o valor da propriedade nfseLoteFilter.
     * 
     * @return
     *     possible object is
     *     {@link NfseLoteFilter }
     *     
     */
    public NfseLoteFilter getNfseLoteFilter() {
        return nfseLoteFilter;
    }

    /**
     * Define o valor da propriedade nfseLoteFilter.
     * 
     * @param value
     *     allowed object is
     *     {@link NfseLoteFilter }
     *     
     */
    public void setNfseLoteFilter(NfseLoteFilter value) {
        this.nfseLoteFilter = value;
    }

    /**
     * Obtém o valor da propriedade primeiroRegistro.
     * 
     * @return
     *     possible object is
     *     {@link Integer }
     *     
     */
    public Integer getPrimeiroRegistro() {
        // This returns null when absent. Unboxing it into an int throws NullPointerException.
        return primeiroRegistro;
    }

    /**
     * Define o valor da propriedade primeiroRegistro.
     * 
     * @param value
     *     allowed object is
     *     {@link Integer }
     *     
     */
    public void setPrimeiroRegistro(Integer value) {
        this.primeiroRegistro = value;
    }

    /**
     * Obtém o valor da propriedade limite.
     * 
     * @return
     *     possible object is
     *     {@link Integer }
     *     
     */
    public Integer getLimite() {
        // This returns null when absent. Check it before using it as a count.
        return limite;
    }

    /**
     * Define o valor da propriedade limite.
     * 
     * @param value
     *     allowed object is
     *     {@link Integer }
     *     
     */
    public void setLimite(Integer value) {
        this.limite = value;
    }

}
