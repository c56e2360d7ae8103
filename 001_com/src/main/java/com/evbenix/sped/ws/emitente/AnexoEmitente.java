package com.evbenix.sped.ws.emitente;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlSchemaType;
import javax.xml.bind.annotation.XmlType;
import javax.xml.datatype.XMLGregorianCalendar;

/**
 * <p>Clase Java de anexoEmitente complex type.
 * 
 * <p>El siguiente fragmento de esquema especifica el contenido que se espera que haya en esta clase.
 * 
 * <pre>
 * &lt;complexType name="anexoEmitente">
 *   &lt;complexContent>
 *     &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType">
 *       &lt;sequence>
 *         &lt;element name="certificateAlias" type="{http://www.w3.org/2001/XMLSchema}string" minOccurs="0"/>
 *         &lt;element name="codigo" type="{http://www.w3.org/2001/XMLSchema}int"/>
 *         &lt;element name="deviceModel" type="{http://www.w3.org/2001/XMLSchema}string" minOccurs="0"/>
 *         &lt;element name="keystorePassword" type="{http://www.w3.org/2001/XMLSchema}string" minOccurs="0"/>
 *         &lt;element name="logo" type="{http://www.w3.org/2001/XMLSchema}base64Binary" minOccurs="0"/>
 *         &lt;element name="privateKeyName" type="{http://www.w3.org/2001/XMLSchema}string" minOccurs="0"/>
 *         &lt;element name="providerConfigAditional" type="{http://www.w3.org/2001/XMLSchema}string" minOccurs="0"/>
 *         &lt;element name="providerConfigGenarated" type="{http://www.w3.org/2001/XMLSchema}string" minOccurs="0"/>
 *         &lt;element name="publicKeyName" type="{http://www.w3.org/2001/XMLSchema}string" minOccurs="0"/>
 *         &lt;element name="tipoCertificado" type="{http://www.w3.org/2001/XMLSchema}string" minOccurs="0"/>
 *         &lt;element name="validadeCertificado" type="{http://www.w3.org/2001/XMLSchema}dateTime" minOccurs="0"/>
 *       &lt;/sequence>
 *     &lt;/restriction>
 *   &lt;/complexContent>
 * &lt;/complexType>
 * </pre>
 * 
 * 
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "anexoEmitente", propOrder = {
    "certificateAlias",
    "codigo",
    "deviceModel",
    "keystorePassword",
    "logo",
    "privateKeyName",
    "providerConfigAditional",
    "providerConfigGenarated",
    "publicKeyName",
    "tipoCertificado",
    "validadeCertificado"
})
public class AnexoEmitente {

    // With field access, JAXB reads and writes these fields directly, and the accessors below play
    // no part in marshalling. Each field must also be listed in propOrder, which fixes the element
    // order of the sequence. A String left null is omitted, matching minOccurs="0".
    protected String certificateAlias;
    // This field is primitive and required by the schema. It is always written, as 0 when never
    // set, and a missing element also unmarshals as 0.
    protected int codigo;
    protected String deviceModel;
    protected String keystorePassword;
    // This is marshalled as base64Binary text. A null array omits the element, while an empty
    // array writes an empty element.
    protected byte[] logo;
    protected String privateKeyName;
    protected String providerConfigAditional;
    protected String providerConfigGenarated;
    protected String publicKeyName;
    protected String tipoCertificado;
    // Kept as XMLGregorianCalendar so the dateTime fields, including an absent timezone, come back
    // as received.
    @XmlSchemaType(name = "dateTime")
    protected XMLGregorianCalendar validadeCertificado;

    /**
     * Obtiene el valor de la propiedad certificateAlias.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getCertificateAlias() {
        return certificateAlias;
    }

    /**
     * Define el valor de la propiedad certificateAlias.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setCertificateAlias(String value) {
        this.certificateAlias = value;
    }

    /**
     * Obtiene el valor de la propiedad codigo.
     * 
     */
    public int getCodigo() {
        return codigo;
    }

    /**
     * Define el valor de la propiedad codigo.
     * 
     */
    public void setCodigo(int value) {
        // Nothing checks the range, so 0 and negative values are accepted and sent as given.
        this.codigo = value;
    }

    /**
     * Obtiene el valor de la propiedad deviceModel.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getDeviceModel() {
        return deviceModel;
    }

    /**
     * Define el valor de la propiedad deviceModel.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setDeviceModel(String value) {
        this.deviceModel = value;
    }

    /**
     * Obtiene el valor de la propiedad keystorePassword.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getKeystorePassword() {
        return keystorePassword;
    }

    /**
     * Define el valor de la propiedad keystorePassword.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setKeystorePassword(String value) {
        this.keystorePassword = value;
    }

    /**
     * Obtiene el valor de la propiedad logo.
     * 
     * @return
     *     possible object is
     *     byte[]
     */
    public byte[] getLogo() {
        // This returns the stored array itself, so writing to it changes this object and what is
        // marshalled next.
        return logo;
    }

    /**
     * Define el valor de la propiedad logo.
     * 
     * @param value
     *     allowed object is
     *     byte[]
     */
    public void setLogo(byte[] value) {
        // The caller's array reference is stored without copying, and the cast has no effect.
        // Later changes to that array show up in this object.
        this.logo = ((byte[]) value);
    }

    /**
     * Obtiene el valor de la propiedad privateKeyName.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getPrivateKeyName() {
        return privateKeyName;
    }

    /**
     * Define el valor de la propiedad privateKeyName.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setPrivateKeyName(String value) {
        this.privateKeyName = value;
    }

    /**
     * Obtiene el valor de la propiedad providerConfigAditional.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getProviderConfigAditional() {
        return providerConfigAditional;
    }

    /**
     * Define el valor de la propiedad providerConfigAditional.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setProviderConfigAditional(String value) {
        this.providerConfigAditional = value;
    }

    /**
     * Obtiene el valor de la propiedad providerConfigGenarated.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getProviderConfigGenarated() {
        return providerConfigGenarated;
    }

    /**
     * Define el valor de la propiedad providerConfigGenarated.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setProviderConfigGenarated(String value) {
        this.providerConfigGenarated = value;
    }

    /**
     * Obtiene el valor de la propiedad publicKeyName.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getPublicKeyName() {
        return publicKeyName;
    }

    /**
     * Define el valor de la propiedad publicKeyName.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setPublicKeyName(String value) {
        this.publicKeyName = value;
    }

    /**
     * Obtiene el valor de la propiedad tipoCertificado.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getTipoCertificado() {
        return tipoCertificado;
    }

    /**
     * Define el valor de la propiedad tipoCertificado.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setTipoCertificado(String value) {
        this.tipoCertificado = value;
    }

    /**
     * Obtiene el valor de la propiedad validadeCertificado.
     * 
     * @return
     *     possible object is
     *     {@link XMLGregorianCalendar }
     *     
     */
    public XMLGregorianCalendar getValidadeCertificado() {
        // The calendar is mutable and returned by reference, so changes made through it alter this
        // object.
        return validadeCertificado;
    }

    /**
     * Define el valor de la propiedad validadeCertificado.
     * 
     * @param value
     *     allowed object is
     *     {@link XMLGregorianCalendar }
     *     
     */
    public void setValidadeCertificado(XMLGregorianCalendar value) {
        this.validadeCertificado = value;
    }

}
