package com.evbenix.sped.ws.entry;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlType;

/**
 * <p>
 * Classe Java de getEntrysByFilter complex type.
 * 
 * <p>
 * O seguinte fragmento do esquema especifica o conte√∫do esperado contido dentro
 * desta classe.
 * 
 * <pre>
 * &lt;complexType name="getEntrysByFilter">
 *   &lt;complexContent>
 *     &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType">
 *       &lt;sequence>
 *         &lt;element name="entryFilter" type="entryFilter" minOccurs="0"/>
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
@XmlType(name = "getEntrysByFilter", propOrder = {
    "entryFilter",
    "primeiroRegistro",
    "limite"
})
public class GetEntrysByFilter {

    // All three elements are optional. A null entryFilter omits the element from the request.
    protected EntryFilter entryFilter;
    // primeiroRegistro and limite are passed as given. Nothing here checks for null, zero or
    // negative values.
    protected Integer primeiroRegistro;
    protected Integer limite;

    /**
     * Obtm o valor da propriedade entryFilter.
     * 
     * @return possible object is {@link EntryFilter }
     * 
     */
    public EntryFilter getEntryFilter() {
        return entryFilter;
    }

    /**
     * Define o valor da propriedade entryFilter.
     * 
     * @param value allowed object is {@link EntryFilter }
     * 
     */
    public void setEntryFilter(EntryFilter value) {
        // Stores the filter by reference, so later changes to it appear when the request is
        // marshalled.
        this.entryFilter = value;
    }

    /**
     * Obtm o valor da propriedade primeiroRegistro.
     * 
     * @return possible object is {@link Integer }
     * 
     */
    public Integer getPrimeiroRegistro() {
        // Null when the element was absent. Unboxing it throws NullPointerException.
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
     * Obtm o valor da propriedade limite.
     * 
     * @return possible object is {@link Integer }
     * 
     */
    public Integer getLimite() {
        // Null when limite was absent. Unboxing it to int throws.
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
