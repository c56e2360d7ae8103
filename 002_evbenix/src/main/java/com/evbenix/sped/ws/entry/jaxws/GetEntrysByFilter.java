package com.evbenix.sped.ws.entry.jaxws;

import com.evbenix.sped.filter.EntryFilter;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

/**
 * <p>Classe Java de getEntrysByFilter complex type.
 * 
 * <p>O seguinte fragmento do esquema especifica o conteúdo esperado contido dentro desta classe.
 * 
 * <pre>
 * &lt;complexType name="getEntrysByFilter"&gt;
 *   &lt;complexContent&gt;
 *     &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType"&gt;
 *       &lt;sequence&gt;
 *         &lt;element name="entryFilter" type="{}entryFilter" minOccurs="0"/&gt;
 *         &lt;element name="primeiroRegistro" type="{http://www.w3.org/2001/XMLSchema}int" minOccurs="0"/&gt;
 *         &lt;element name="limite" type="{http://www.w3.org/2001/XMLSchema}int" minOccurs="0"/&gt;
 *       &lt;/sequence&gt;
 *     &lt;/restriction&gt;
 *   &lt;/complexContent&gt;
 * &lt;/complexType&gt;
 * </pre>
 * 
 * 
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "getEntrysByFilter", namespace = "http://entry.ws.sped.evbenix.com/", propOrder = {
    "entryFilter",
    "primeiroRegistro",
    "limite"
})
@XmlRootElement(name = "getEntrysByFilter", namespace = "http://entry.ws.sped.evbenix.com/")
public class GetEntrysByFilter {

    // propOrder fixes the XML sequence as entryFilter, primeiroRegistro, limite. Reordering these
    // fields leaves the wire order unchanged, but editing propOrder changes it, and every name
    // listed there must match a field. The filter is optional and null when absent.
    @XmlElement(name = "entryFilter", namespace = "")
    private EntryFilter entryFilter;
    // Integer rather than int, so an omitted element stays null instead of reading as 0. Code
    // using this value must handle null before unboxing.
    @XmlElement(name = "primeiroRegistro", namespace = "")
    private Integer primeiroRegistro;
    // Same rule as primeiroRegistro: null when omitted, and unboxing to int without a check throws
    // NullPointerException.
    @XmlElement(name = "limite", namespace = "")
    private Integer limite;

    /**
     * Obtém o valor da propriedade entryFilter.
     * 
     * @return
     *     possible object is
     *     {@link EntryFilter }
     *     
     */
    public EntryFilter getEntryFilter() {
        return entryFilter;
    }

    /**
     * Define o valor da propriedade entryFilter.
     * 
     * @param value
     *     allowed object is
     *     {@link EntryFilter }
     *     
     */
    public void setEntryFilter(EntryFilter value) {
        this.entryFilter = value;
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
