package com.evbenix.sped.ws.emitente;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

/**
 * <p>Clase Java de definirCertificadoA3 complex type.
 * 
 * <p>El siguiente fragmento de esquema especifica el contenido que se espera que haya en esta clase.
 * 
 * <pre>
 * &lt;complexType name="definirCertificadoA3">
 *   &lt;complexContent>
 *     &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType">
 *       &lt;sequence>
 *         &lt;element name="CNPJ" type="{http://www.w3.org/2001/XMLSchema}long" minOccurs="0"/>
 *         &lt;element name="PIN" type="{http://www.w3.org/2001/XMLSchema}string" minOccurs="0"/>
 *         &lt;element name="providerConfig" type="{http://www.w3.org/2001/XMLSchema}string" minOccurs="0"/>
 *         &lt;element name="providerConfigAdicional" type="{http://www.w3.org/2001/XMLSchema}string" minOccurs="0"/>
 *         &lt;element name="alias" type="{http://www.w3.org/2001/XMLSchema}string" minOccurs="0"/>
 *         &lt;element name="modeloDispositivo" type="{http://www.w3.org/2001/XMLSchema}string" minOccurs="0"/>
 *       &lt;/sequence>
 *     &lt;/restriction>
 *   &lt;/complexContent>
 * &lt;/complexType>
 * </pre>
 * 
 * 
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "definirCertificadoA3", propOrder = {
    "cnpj",
    "pin",
    "providerConfig",
    "providerConfigAdicional",
    "alias",
    "modeloDispositivo"
})
public class DefinirCertificadoA3 {

    // The emitente is identified by CNPJ here. DefinirCertificadoA3ByCodigo carries the same
    // fields but identifies it by codigo. A null CNPJ omits the element.
    @XmlElement(name = "CNPJ")
    protected Long cnpj;
    // The field pin maps to the element PIN, and its accessors are getPIN and setPIN. A null value
    // omits the element.
    @XmlElement(name = "PIN")
    protected String pin;
    // providerConfig and providerConfigAdicional are carried as plain strings. Nothing in this
    // class parses or validates them.
    protected String providerConfig;
    protected String providerConfigAdicional;
    // alias and modeloDispositivo follow providerConfigAdicional in propOrder. Each is omitted
    // when null.
    protected String alias;
    protected String modeloDispositivo;

    /**
     * Obtiene el valor de la propiedad cnpj.
     * 
     * @return
     *     possible object is
     *     {@link Long }
     *     
     */
    public Long getCNPJ() {
        return cnpj;
    }

    /**
     * Define el valor de la propiedad cnpj.
     * 
     * @param value
     *     allowed object is
     *     {@link Long }
     *     
     */
    public void setCNPJ(Long value) {
        this.cnpj = value;
    }

    /**
     * Obtiene el valor de la propiedad pin.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getPIN() {
        // The PIN is returned exactly as stored, with no trimming.
        return pin;
    }

    /**
     * Define el valor de la propiedad pin.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setPIN(String value) {
        this.pin = value;
    }

    /**
     * Obtiene el valor de la propiedad providerConfig.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getProviderConfig() {
        return providerConfig;
    }

    /**
     * Define el valor de la propiedad providerConfig.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setProviderConfig(String value) {
        this.providerConfig = value;
    }

    /**
     * Obtiene el valor de la propiedad providerConfigAdicional.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getProviderConfigAdicional() {
        return providerConfigAdicional;
    }

    /**
     * Define el valor de la propiedad providerConfigAdicional.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setProviderConfigAdicional(String value) {
        this.providerConfigAdicional = value;
    }

    /**
     * Obtiene el valor de la propiedad alias.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getAlias() {
        return alias;
    }

    /**
     * Define el valor de la propiedad alias.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setAlias(String value) {
        this.alias = value;
    }

    /**
     * Obtiene el valor de la propiedad modeloDispositivo.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getModeloDispositivo() {
        return modeloDispositivo;
    }

    /**
     * Define el valor de la propiedad modeloDispositivo.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setModeloDispositivo(String value) {
        this.modeloDispositivo = value;
    }

}
