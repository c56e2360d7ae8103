package com.evbenix.nfse.ws.services.nfse;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlSchemaType;
import javax.xml.bind.annotation.XmlType;
import javax.xml.datatype.XMLGregorianCalendar;

/**
 * <p>Classe Java de retornarNotasFiscaisXLS complex type.
 * 
 * <p>O seguinte fragmento do esquema especifica o conteúdo esperado contido dentro desta classe.
 * 
 * <pre>
 * &lt;complexType name="retornarNotasFiscaisXLS">
 *   &lt;complexContent>
 *     &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType">
 *       &lt;sequence>
 *         &lt;element name="nomeRelatorio" type="{http://www.w3.org/2001/XMLSchema}string" minOccurs="0"/>
 *         &lt;element name="codigoEmitente" type="{http://www.w3.org/2001/XMLSchema}int" minOccurs="0"/>
 *         &lt;element name="nnfInicial" type="{http://www.w3.org/2001/XMLSchema}long" minOccurs="0"/>
 *         &lt;element name="nnfFinal" type="{http://www.w3.org/2001/XMLSchema}long" minOccurs="0"/>
 *         &lt;element name="serie" type="{http://www.w3.org/2001/XMLSchema}string" minOccurs="0"/>
 *         &lt;element name="nnfseInicial" type="{http://www.w3.org/2001/XMLSchema}long" minOccurs="0"/>
 *         &lt;element name="nnfseFinal" type="{http://www.w3.org/2001/XMLSchema}long" minOccurs="0"/>
 *         &lt;element name="dataInicial" type="{http://www.w3.org/2001/XMLSchema}dateTime" minOccurs="0"/>
 *         &lt;element name="dataFinal" type="{http://www.w3.org/2001/XMLSchema}dateTime" minOccurs="0"/>
 *         &lt;element name="codigoFila" type="{http://www.w3.org/2001/XMLSchema}int" minOccurs="0"/>
 *         &lt;element name="status" type="{http://www.w3.org/2001/XMLSchema}int" minOccurs="0"/>
 *         &lt;element name="tipoEnvio" type="{http://www.w3.org/2001/XMLSchema}unsignedShort" minOccurs="0"/>
 *         &lt;element name="campoOrdenacao" type="{http://www.w3.org/2001/XMLSchema}string" minOccurs="0"/>
 *         &lt;element name="asc" type="{http://www.w3.org/2001/XMLSchema}boolean" minOccurs="0"/>
 *         &lt;element name="usuario" type="{http://www.w3.org/2001/XMLSchema}string" minOccurs="0"/>
 *       &lt;/sequence>
 *     &lt;/restriction>
 *   &lt;/complexContent>
 * &lt;/complexType>
 * </pre>
 * 
 * 
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "retornarNotasFiscaisXLS", propOrder = {
    "nomeRelatorio",
    "codigoEmitente",
    "nnfInicial",
    "nnfFinal",
    "serie",
    "nnfseInicial",
    "nnfseFinal",
    "dataInicial",
    "dataFinal",
    "codigoFila",
    "status",
    "tipoEnvio",
    "campoOrdenacao",
    "asc",
    "usuario"
})
public class RetornarNotasFiscaisXLS {

    // Every element in this type is optional, so each field is a wrapper or reference type, and
    // null means the element is omitted when marshalled or was absent when unmarshalled. JAXB
    // binds through these fields directly and takes element names from the field names. Renaming a
    // field therefore renames its XML element, and every field must appear exactly once in
    // propOrder or the JAXB context fails to build.
    protected String nomeRelatorio;
    // Null leaves codigoEmitente out of the request; callers that unbox it to int must check for
    // null first, or they get a NullPointerException.
    protected Integer codigoEmitente;
    // xs:long binds to Long; any value is stored unchecked, including negatives, and no check ties
    // it to nnfFinal.
    protected Long nnfInicial;
    protected Long nnfFinal;
    protected String serie;
    protected Long nnfseInicial;
    protected Long nnfseFinal;
    // Keeps the value written as an xs:dateTime, matching the schema; removing it lets the written
    // form depend on which calendar fields are set.
    @XmlSchemaType(name = "dateTime")
    protected XMLGregorianCalendar dataInicial;
    @XmlSchemaType(name = "dateTime")
    protected XMLGregorianCalendar dataFinal;
    protected Integer codigoFila;
    protected Integer status;
    // xs:unsignedShort spans 0 to 65535, past Java short's maximum of 32767, so the field is
    // Integer: 40000 would wrap to -25536 in a short.
    @XmlSchemaType(name = "unsignedShort")
    protected Integer tipoEnvio;
    protected String campoOrdenacao;
    // Boolean, not boolean, so an omitted asc stays null rather than turning into false.
    protected Boolean asc;
    // usuario is last in propOrder, so it is the final element written.
    protected String usuario;

    /**
     * Obtém o valor da propriedade nomeRelatorio.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getNomeRelatorio() {
        return nomeRelatorio;
    }

    /**
     * Define o valor da propriedade nomeRelatorio.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setNomeRelatorio(String value) {
        this.nomeRelatorio = value;
    }

    /**
     * Obtém o valor da propriedade codigoEmitente.
     * 
     * @return
     *     possible object is
     *     {@link Integer }
     *     
     */
    public Integer getCodigoEmitente() {
        return codigoEmitente;
    }

    /**
     * Define o valor da propriedade codigoEmitente.
     * 
     * @param value
     *     allowed object is
     *     {@link Integer }
     *     
     */
    public void setCodigoEmitente(Integer value) {
        this.codigoEmitente = value;
    }

    /**
     * Obtém o valor da propriedade nnfInicial.
     * 
     * @return
     *     possible object is
     *     {@link Long }
     *     
     */
    public Long getNnfInicial() {
        return nnfInicial;
    }

    /**
     * Define o valor da propriedade nnfInicial.
     * 
     * @param value
     *     allowed object is
     *     {@link Long }
     *     
     */
    public void setNnfInicial(Long value) {
        this.nnfInicial = value;
    }

    /**
     * Obtém o valor da propriedade nnfFinal.
     * 
     * @return
     *     possible object is
     *     {@link Long }
     *     
     */
    public Long getNnfFinal() {
        return nnfFinal;
    }

    /**
     * Define o valor da propriedade nnfFinal.
     * 
     * @param value
     *     allowed object is
     *     {@link Long }
     *     
     */
    public void setNnfFinal(Long value) {
        this.nnfFinal = value;
    }

    /**
     * Obtém o valor da propriedade serie.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getSerie() {
        return serie;
    }

    /**
     * Define o valor da propriedade serie.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setSerie(String value) {
        this.serie = value;
    }

    /**
     * Obtém o valor da propriedade nnfseInicial.
     * 
     * @return
     *     possible object is
     *     {@link Long }
     *     
     */
    public Long getNnfseInicial() {
        return nnfseInicial;
    }

    /**
     * Define o valor da propriedade nnfseInicial.
     * 
     * @param value
     *     allowed object is
     *     {@link Long }
     *     
     */
    public void setNnfseInicial(Long value) {
        this.nnfseInicial = value;
    }

    /**
     * Obtém o valor da propriedade nnfseFinal.
     * 
     * @return
     *     possible object is
     *     {@link Long }
     *     
     */
    public Long getNnfseFinal() {
        return nnfseFinal;
    }

    /**
     * Define o valor da propriedade nnfseFinal.
     * 
     * @param value
     *     allowed object is
     *     {@link Long }
     *     
     */
    public void setNnfseFinal(Long value) {
        this.nnfseFinal = value;
    }

    /**
     * Obtém o valor da propriedade dataInicial.
     * 
     * @return
     *     possible object is
     *     {@link XMLGregorianCalendar }
     *     
     */
    public XMLGregorianCalendar getDataInicial() {
        // The stored calendar is returned itself, not a copy; XMLGregorianCalendar is mutable, so
        // changes to the returned object alter this request.
        return dataInicial;
    }

    /**
     * Define o valor da propriedade dataInicial.
     * 
     * @param value
     *     allowed object is
     *     {@link XMLGregorianCalendar }
     *     
     */
    public void setDataInicial(XMLGregorianCalendar value) {
        // The caller's calendar is kept by reference; modifying it after this call changes what
        // gets marshalled.
        this.dataInicial = value;
    }

    /**
     * Obtém o valor da propriedade dataFinal.
     * 
     * @return
     *     possible object is
     *     {@link XMLGregorianCalendar }
     *     
     */
    public XMLGregorianCalendar getDataFinal() {
        return dataFinal;
    }

    /**
     * Define o valor da propriedade dataFinal.
     * 
     * @param value
     *     allowed object is
     *     {@link XMLGregorianCalendar }
     *     
     */
    public void setDataFinal(XMLGregorianCalendar value) {
        this.dataFinal = value;
    }

    /**
     * Obtém o valor da propriedade codigoFila.
     * 
     * @return
     *     possible object is
     *     {@link Integer }
     *     
     */
    public Integer getCodigoFila() {
        return codigoFila;
    }

    /**
     * Define o valor da propriedade codigoFila.
     * 
     * @param value
     *     allowed object is
     *     {@link Integer }
     *     
     */
    public void setCodigoFila(Integer value) {
        this.codigoFila = value;
    }

    /**
     * Obtém o valor da propriedade status.
     * 
     * @return
     *     possible object is
     *     {@link Integer }
     *     
     */
    public Integer getStatus() {
        return status;
    }

    /**
     * Define o valor da propriedade status.
     * 
     * @param value
     *     allowed object is
     *     {@link Integer }
     *     
     */
    public void setStatus(Integer value) {
        this.status = value;
    }

    /**
     * Obtém o valor da propriedade tipoEnvio.
     * 
     * @return
     *     possible object is
     *     {@link Integer }
     *     
     */
    public Integer getTipoEnvio() {
        return tipoEnvio;
    }

    /**
     * Define o valor da propriedade tipoEnvio.
     * 
     * @param value
     *     allowed object is
     *     {@link Integer }
     *     
     */
    public void setTipoEnvio(Integer value) {
        // Stored as given: this class does not reject values below 0 or above 65535, even though
        // the schema type does not allow them.
        this.tipoEnvio = value;
    }

    /**
     * Obtém o valor da propriedade campoOrdenacao.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getCampoOrdenacao() {
        return campoOrdenacao;
    }

    /**
     * Define o valor da propriedade campoOrdenacao.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setCampoOrdenacao(String value) {
        this.campoOrdenacao = value;
    }

    /**
     * Obtém o valor da propriedade asc.
     * 
     * @return
     *     possible object is
     *     {@link Boolean }
     *     
     */
    public Boolean isAsc() {
        // Returns the wrapper, so an absent asc yields null, and using the result directly as a
        // condition throws NullPointerException on unboxing. The is-prefix on a Boolean getter is
        // irrelevant to JAXB here because binding goes through the field.
        return asc;
    }

    /**
     * Define o valor da propriedade asc.
     * 
     * @param value
     *     allowed object is
     *     {@link Boolean }
     *     
     */
    public void setAsc(Boolean value) {
        this.asc = value;
    }

    /**
     * Obtém o valor da propriedade usuario.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getUsuario() {
        return usuario;
    }

    /**
     * Define o valor da propriedade usuario.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setUsuario(String value) {
        this.usuario = value;
    }

}
