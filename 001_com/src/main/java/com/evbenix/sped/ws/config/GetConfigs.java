package com.evbenix.sped.ws.config;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlType;

/**
 * primeiroRegistro and limite are boxed, so null leaves them out of the request instead of sending
 * zero.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "getConfigs", propOrder = {
    "configFilter",
    "primeiroRegistro",
    "limite"
})
public class GetConfigs {

    // A null filter is omitted from the request, just as each Integer below is.
    protected ConfigFilter configFilter;
    protected Integer primeiroRegistro;
    protected Integer limite;

    /**
     * Gets the value of the configFilter property.
     * 
     * @return
     *     possible object is
     *     {@link ConfigFilter }
     *     
     */
    public ConfigFilter getConfigFilter() {
        return configFilter;
    }

    /**
     * Sets the value of the configFilter property.
     * 
     * @param value
     *     allowed object is
     *     {@link ConfigFilter }
     *     
     */
    public void setConfigFilter(ConfigFilter value) {
        this.configFilter = value;
    }

    /**
     * Gets the value of the primeiroRegistro property.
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
     * Sets the value of the primeiroRegistro property.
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
     * Gets the value of the limite property.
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
     * Sets the value of the limite property.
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
