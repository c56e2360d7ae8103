package com.evbenix.sped.ws.emitente;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlSchemaType;
import javax.xml.bind.annotation.XmlType;
import javax.xml.datatype.XMLGregorianCalendar;

/**
 * <p>Clase Java de emitenteStatusVO complex type.
 * 
 * <p>El siguiente fragmento de esquema especifica el contenido que se espera que haya en esta clase.
 * 
 * <pre>
 * &lt;complexType name="emitenteStatusVO">
 *   &lt;complexContent>
 *     &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType">
 *       &lt;sequence>
 *         &lt;element name="emitente" type="{http://emitente.ws.sped.evbenix.com/}emitente" minOccurs="0"/>
 *         &lt;element name="schemaXsd" type="{http://www.w3.org/2001/XMLSchema}string" minOccurs="0"/>
 *         &lt;element name="sistemaStatus" type="{http://emitente.ws.sped.evbenix.com/}sistemaStatus" minOccurs="0"/>
 *         &lt;element name="statusLicenca" type="{http://emitente.ws.sped.evbenix.com/}licencaStatusVO" minOccurs="0"/>
 *         &lt;element name="tipoAmbiente" type="{http://www.w3.org/2001/XMLSchema}int" minOccurs="0"/>
 *         &lt;element name="vencimentoCertificado" type="{http://www.w3.org/2001/XMLSchema}dateTime" minOccurs="0"/>
 *       &lt;/sequence>
 *     &lt;/restriction>
 *   &lt;/complexContent>
 * &lt;/complexType>
 * </pre>
 * 
 * 
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "emitenteStatusVO", propOrder = {
    "emitente",
    "schemaXsd",
    "sistemaStatus",
    "statusLicenca",
    "tipoAmbiente",
    "vencimentoCertificado"
})
public class EmitenteStatusVO {

    // Every field is an object reference, so any of them is null when its element is absent.
    // Callers must check each one before use.
    protected Emitente emitente;
    protected String schemaXsd;
    // sistemaStatus and statusLicenca are nested complex types, written as child elements in
    // propOrder position.
    protected SistemaStatus sistemaStatus;
    protected LicencaStatusVO statusLicenca;
    // This is an Integer code, not the Ambiente enum. Ambiente.fromValue does not apply to it,
    // since that method expects a constant name such as PRODUCAO. It is null when absent.
    protected Integer tipoAmbiente;
    // Held as XMLGregorianCalendar. Nothing here compares it with the current time.
    @XmlSchemaType(name = "dateTime")
    protected XMLGregorianCalendar vencimentoCertificado;

    /**
     * Obtiene el valor de la propiedad emitente.
     * 
     * @return
     *     possible object is
     *     {@link Emitente }
     *     
     */
    public Emitente getEmitente() {
        return emitente;
    }

    /**
     * Define el valor de la propiedad emitente.
     * 
     * @param value
     *     allowed object is
     *     {@link Emitente }
     *     
     */
    public void setEmitente(Emitente value) {
        this.emitente = value;
    }

    /**
     * Obtiene el valor de la propiedad schemaXsd.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getSchemaXsd() {
        return schemaXsd;
    }

    /**
     * Define el valor de la propiedad schemaXsd.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setSchemaXsd(String value) {
        this.schemaXsd = value;
    }

    /**
     * Obtiene el valor de la propiedad sistemaStatus.
     * 
     * @return
     *     possible object is
     *     {@link SistemaStatus }
     *     
     */
    public SistemaStatus getSistemaStatus() {
        return sistemaStatus;
    }

    /**
     * Define el valor de la propiedad sistemaStatus.
     * 
     * @param value
     *     allowed object is
     *     {@link SistemaStatus }
     *     
     */
    public void setSistemaStatus(SistemaStatus value) {
        this.sistemaStatus = value;
    }

    /**
     * Obtiene el valor de la propiedad statusLicenca.
     * 
     * @return
     *     possible object is
     *     {@link LicencaStatusVO }
     *     
     */
    public LicencaStatusVO getStatusLicenca() {
        return statusLicenca;
    }

    /**
     * Define el valor de la propiedad statusLicenca.
     * 
     * @param value
     *     allowed object is
     *     {@link LicencaStatusVO }
     *     
     */
    public void setStatusLicenca(LicencaStatusVO value) {
        this.statusLicenca = value;
    }

    /**
     * Obtiene el valor de la propiedad tipoAmbiente.
     * 
     * @return
     *     possible object is
     *     {@link Integer }
     *     
     */
    public Integer getTipoAmbiente() {
        return tipoAmbiente;
    }

    /**
     * Define el valor de la propiedad tipoAmbiente.
     * 
     * @param value
     *     allowed object is
     *     {@link Integer }
     *     
     */
    public void setTipoAmbiente(Integer value) {
        // The value is stored without checking it against any set of codes.
        this.tipoAmbiente = value;
    }

    /**
     * Obtiene el valor de la propiedad vencimentoCertificado.
     * 
     * @return
     *     possible object is
     *     {@link XMLGregorianCalendar }
     *     
     */
    public XMLGregorianCalendar getVencimentoCertificado() {
        return vencimentoCertificado;
    }

    /**
     * Define el valor de la propiedad vencimentoCertificado.
     * 
     * @param value
     *     allowed object is
     *     {@link XMLGregorianCalendar }
     *     
     */
    public void setVencimentoCertificado(XMLGregorianCalendar value) {
        this.vencimentoCertificado = value;
    }

}
