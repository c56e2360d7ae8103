package com.evbenix.sped.ws.sefazmessage;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlType;

/**
 * <p>Classe Java de getMensagensSefazByFilter complex type.
 * 
 * <p>O seguinte fragmento do esquema especifica o conteúdo esperado contido dentro desta classe.
 * 
 * <pre>
 * &lt;complexType name="getMensagensSefazByFilter"&gt;
 *   &lt;complexContent&gt;
 *     &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType"&gt;
 *       &lt;sequence&gt;
 *         &lt;element name="sefazMessageFilter" type="sefazMessageFilter" minOccurs="0"/&gt;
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
@XmlType(name = "getMensagensSefazByFilter", propOrder = {
    "sefazMessageFilter",
    "primeiroRegistro",
    "limite"
})
public class GetMensagensSefazByFilter {

    // All three elements are optional. A null field is left out of the request rather than sent as
    // zero or empty.
    protected SefazMessageFilter sefazMessageFilter;
    // Integer rather than int, so an unset value is distinct from 0. No range check is made here,
    // so negative numbers are sent as given.
    protected Integer primeiroRegistro;
    // Elements are always written in the order filter, primeiroRegistro, limite, as fixed by
    // propOrder. Renaming a field requires the same change there.
    protected Integer limite;

    /**
     * Obtém o valor da propriedade sefazMessageFilter.
     * 
     * @return
     *     possible object is
     *     {@link SefazMessageFilter }
     *     
     */
    public SefazMessageFilter getSefazMessageFilter() {
        return sefazMessageFilter;
    }

    /**
     * Define o valor da propriedade sefazMessageFilter.
     * 
     * @param value
     *     allowed object is
     *     {@link SefazMessageFilter }
     *     
     */
    public void setSefazMessageFilter(SefazMessageFilter value) {
        this.sefazMessageFilter = value;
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
