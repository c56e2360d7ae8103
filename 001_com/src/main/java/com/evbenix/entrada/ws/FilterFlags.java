package com.evbenix.entrada.ws;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlType;

/**
 * Every chk flag is a Boolean, so each has three states: true, false and null. A null flag is left
 * out of the XML entirely. For example, a FilterFlags with only chkNFe set to true sends one
 * element. The other fourteen flags and eventFilter are absent rather than false.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "filterFlags", propOrder = {
    "chkCTe",
    "chkDestCTe",
    "chkDestNFe",
    "chkEmitenteCTe",
    "chkEmitenteNFe",
    "chkEnvCTe",
    "chkExpedCTe",
    "chkNFSe",
    "chkNFe",
    "chkOutTomCTe",
    "chkPrestNFSe",
    "chkRecebCTe",
    "chkRemCTe",
    "chkTomNFSe",
    "chkTranspNFe",
    "eventFilter"
})
public class FilterFlags {

    // Callers must not unbox these directly: if (flags.isChkCTe()) throws NullPointerException
    // while the flag is null. Boolean.TRUE.equals(flags.isChkCTe()) treats null as false.
    protected Boolean chkCTe;
    // chkCTe and the other flags ending in CTe are separate fields, and setting one does not
    // change the others. Nothing here keeps them consistent, and the same holds for the NFe and
    // NFSe groups.
    protected Boolean chkDestCTe;
    protected Boolean chkDestNFe;
    protected Boolean chkEmitenteCTe;
    protected Boolean chkEmitenteNFe;
    protected Boolean chkEnvCTe;
    protected Boolean chkExpedCTe;
    protected Boolean chkNFSe;
    protected Boolean chkNFe;
    protected Boolean chkOutTomCTe;
    protected Boolean chkPrestNFSe;
    protected Boolean chkRecebCTe;
    protected Boolean chkRemCTe;
    protected Boolean chkTomNFSe;
    protected Boolean chkTranspNFe;
    // eventFilter is free text with no format or length check here. An empty string is still
    // written as an empty element, unlike null.
    protected String eventFilter;

    /**
     * Obtém o valor da propriedade chkCTe.
     * 
     * @return
     *     possible object is
     *     {@link Boolean }
     *     
     */
    public Boolean isChkCTe() {
        // JAXB reads the field, not this getter, so the is prefix on a Boolean return type has no
        // effect on the XML. JavaBeans introspection treats is-getters as properties only for
        // primitive boolean, so bean-based tools may not list these flags.
        return chkCTe;
    }

    /**
     * Define o valor da propriedade chkCTe.
     * 
     * @param value
     *     allowed object is
     *     {@link Boolean }
     *     
     */
    public void setChkCTe(Boolean value) {
        // Setters store the value as given. Passing null returns the flag to "not sent" rather
        // than setting it to false.
        this.chkCTe = value;
    }

    /**
     * Obtém o valor da propriedade chkDestCTe.
     * 
     * @return
     *     possible object is
     *     {@link Boolean }
     *     
     */
    public Boolean isChkDestCTe() {
        return chkDestCTe;
    }

    /**
     * Define o valor da propriedade chkDestCTe.
     * 
     * @param value
     *     allowed object is
     *     {@link Boolean }
     *     
     */
    public void setChkDestCTe(Boolean value) {
        this.chkDestCTe = value;
    }

    /**
     * Obtém o valor da propriedade chkDestNFe.
     * 
     * @return
     *     possible object is
     *     {@link Boolean }
     *     
     */
    public Boolean isChkDestNFe() {
        return chkDestNFe;
    }

    /**
     * Define o valor da propriedade chkDestNFe.
     * 
     * @param value
     *     allowed object is
     *     {@link Boolean }
     *     
     */
    public void setChkDestNFe(Boolean value) {
        this.chkDestNFe = value;
    }

    /**
     * Obtém o valor da propriedade chkEmitenteCTe.
     * 
     * @return
     *     possible object is
     *     {@link Boolean }
     *     
     */
    public Boolean isChkEmitenteCTe() {
        return chkEmitenteCTe;
    }

    /**
     * Define o valor da propriedade chkEmitenteCTe.
     * 
     * @param value
     *     allowed object is
     *     {@link Boolean }
     *     
     */
    public void setChkEmitenteCTe(Boolean value) {
        this.chkEmitenteCTe = value;
    }

    /**
     * Obtém o valor da propriedade chkEmitenteNFe.
     * 
     * @return
     *     possible object is
     *     {@link Boolean }
     *     
     */
    public Boolean isChkEmitenteNFe() {
        return chkEmitenteNFe;
    }

    /**
     * Define o valor da propriedade chkEmitenteNFe.
     * 
     * @param value
     *     allowed object is
     *     {@link Boolean }
     *     
     */
    public void setChkEmitenteNFe(Boolean value) {
        this.chkEmitenteNFe = value;
    }

    /**
     * Obtém o valor da propriedade chkEnvCTe.
     * 
     * @return
     *     possible object is
     *     {@link Boolean }
     *     
     */
    public Boolean isChkEnvCTe() {
        return chkEnvCTe;
    }

    /**
     * Define o valor da propriedade chkEnvCTe.
     * 
     * @param value
     *     allowed object is
     *     {@link Boolean }
     *     
     */
    public void setChkEnvCTe(Boolean value) {
        this.chkEnvCTe = value;
    }

    /**
     * Obtém o valor da propriedade chkExpedCTe.
     * 
     * @return
     *     possible object is
     *     {@link Boolean }
     *     
     */
    public Boolean isChkExpedCTe() {
        return chkExpedCTe;
    }

    /**
     * Define o valor da propriedade chkExpedCTe.
     * 
     * @param value
     *     allowed object is
     *     {@link Boolean }
     *     
     */
    public void setChkExpedCTe(Boolean value) {
        this.chkExpedCTe = value;
    }

    /**
     * Obtém o valor da propriedade chkNFSe.
     * 
     * @return
     *     possible object is
     *     {@link Boolean }
     *     
     */
    public Boolean isChkNFSe() {
        return chkNFSe;
    }

    /**
     * Define o valor da propriedade chkNFSe.
     * 
     * @param value
     *     allowed object is
     *     {@link Boolean }
     *     
     */
    public void setChkNFSe(Boolean value) {
        this.chkNFSe = value;
    }

    /**
     * Obtém o valor da propriedade chkNFe.
     * 
     * @return
     *     possible object is
     *     {@link Boolean }
     *     
     */
    public Boolean isChkNFe() {
        return chkNFe;
    }

    /**
     * Define o valor da propriedade chkNFe.
     * 
     * @param value
     *     allowed object is
     *     {@link Boolean }
     *     
     */
    public void setChkNFe(Boolean value) {
        this.chkNFe = value;
    }

    /**
     * Obtém o valor da propriedade chkOutTomCTe.
     * 
     * @return
     *     possible object is
     *     {@link Boolean }
     *     
     */
    public Boolean isChkOutTomCTe() {
        return chkOutTomCTe;
    }

    /**
     * Define o valor da propriedade chkOutTomCTe.
     * 
     * @param value
     *     allowed object is
     *     {@link Boolean }
     *     
     */
    public void setChkOutTomCTe(Boolean value) {
        this.chkOutTomCTe = value;
    }

    /**
     * Obtém o valor da propriedade chkPrestNFSe.
     * 
     * @return
     *     possible object is
     *     {@link Boolean }
     *     
     */
    public Boolean isChkPrestNFSe() {
        return chkPrestNFSe;
    }

    /**
     * Define o valor da propriedade chkPrestNFSe.
     * 
     * @param value
     *     allowed object is
     *     {@link Boolean }
     *     
     */
    public void setChkPrestNFSe(Boolean value) {
        this.chkPrestNFSe = value;
    }

    /**
     * Obtém o valor da propriedade chkRecebCTe.
     * 
     * @return
     *     possible object is
     *     {@link Boolean }
     *     
     */
    public Boolean isChkRecebCTe() {
        return chkRecebCTe;
    }

    /**
     * Define o valor da propriedade chkRecebCTe.
     * 
     * @param value
     *     allowed object is
     *     {@link Boolean }
     *     
     */
    public void setChkRecebCTe(Boolean value) {
        this.chkRecebCTe = value;
    }

    /**
     * Obtém o valor da propriedade chkRemCTe.
     * 
     * @return
     *     possible object is
     *     {@link Boolean }
     *     
     */
    public Boolean isChkRemCTe() {
        return chkRemCTe;
    }

    /**
     * Define o valor da propriedade chkRemCTe.
     * 
     * @param value
     *     allowed object is
     *     {@link Boolean }
     *     
     */
    public void setChkRemCTe(Boolean value) {
        this.chkRemCTe = value;
    }

    /**
     * Obtém o valor da propriedade chkTomNFSe.
     * 
     * @return
     *     possible object is
     *     {@link Boolean }
     *     
     */
    public Boolean isChkTomNFSe() {
        return chkTomNFSe;
    }

    /**
     * Define o valor da propriedade chkTomNFSe.
     * 
     * @param value
     *     allowed object is
     *     {@link Boolean }
     *     
     */
    public void setChkTomNFSe(Boolean value) {
        this.chkTomNFSe = value;
    }

    /**
     * Obtém o valor da propriedade chkTranspNFe.
     * 
     * @return
     *     possible object is
     *     {@link Boolean }
     *     
     */
    public Boolean isChkTranspNFe() {
        return chkTranspNFe;
    }

    /**
     * Define o valor da propriedade chkTranspNFe.
     * 
     * @param value
     *     allowed object is
     *     {@link Boolean }
     *     
     */
    public void setChkTranspNFe(Boolean value) {
        this.chkTranspNFe = value;
    }

    /**
     * Obtém o valor da propriedade eventFilter.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getEventFilter() {
        return eventFilter;
    }

    /**
     * Define o valor da propriedade eventFilter.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setEventFilter(String value) {
        this.eventFilter = value;
    }

}
