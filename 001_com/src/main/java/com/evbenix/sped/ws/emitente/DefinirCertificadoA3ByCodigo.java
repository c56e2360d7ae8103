package com.evbenix.sped.ws.emitente;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

/**
 * <p>Clase Java de definirCertificadoA3ByCodigo complex type.
 * 
 * <p>El siguiente fragmento de esquema especifica el contenido que se espera que haya en esta clase.
 * 
 * <pre>
 * &lt;complexType name="definirCertificadoA3ByCodigo">
 *   &lt;complexContent>
 *     &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType">
 *       &lt;sequence>
 *         &lt;element name="codigo" type="{http://www.w3.org/2001/XMLSchema}int" minOccurs="0"/>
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
@XmlType(name = "definirCertificadoA3ByCodigo", propOrder = {
    "codigo",
    "pin",
    "providerConfig",
    "providerConfigAdicional",
    "alias",
    "modeloDispositivo"
})
public class DefinirCertificadoA3ByCodigo {

    // This is an Integer, unlike the int codigo in AnexoEmitente, so a null value omits the
    // element and the request names no emitente. The other fields match DefinirCertificadoA3.
    protected Integer codigo;
    // The field pin maps to the element PIN, and a null value omits it.
    @XmlElement(name = "PIN")
    protected String pin;
    // Both provider strings are passed through unparsed. Each is left out of the XML when null.
    protected String providerConfig;
    protected String providerConfigAdicional;
    protected String alias;
    protected String modeloDispositivo;

    /**
     * Obtiene el valor de la propiedad codigo.
     * 
     * @return
     *     possible object is
     *     {@link Integer }
     *     
     */
    public Integer getCodigo() {
        return codigo;
    }

    /**
     * Define el valor de la propiedad codigo.
     * 
     * @param value
     *     allowed object is
     *     {@link Integer }
     *     
     */
    public void setCodigo(Integer value) {
        // Nothing checks the range, so zero and negative codes are sent as given.
        this.codigo = value;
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
