package com.evbenix.nfse.ws.services.nfse;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlSchemaType;
import javax.xml.bind.annotation.XmlType;
import javax.xml.datatype.XMLGregorianCalendar;

/**
 * <p>Classe Java de retornarQuantidadeNotasFiscais complex type.
 * 
 * <p>O seguinte fragmento do esquema especifica o conteúdo esperado contido dentro desta classe.
 * 
 * <pre>
 * &lt;complexType name="retornarQuantidadeNotasFiscais">
 *   &lt;complexContent>
 *     &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType">
 *       &lt;sequence>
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
 *         &lt;element name="tipoIntegracao" type="{http://www.w3.org/2001/XMLSchema}int" minOccurs="0"/>
 *       &lt;/sequence>
 *     &lt;/restriction>
 *   &lt;/complexContent>
 * &lt;/complexType>
 * </pre>
 * 
 * 
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "retornarQuantidadeNotasFiscais", propOrder = {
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
    "tipoIntegracao"
})
public class RetornarQuantidadeNotasFiscais {

    // Twelve optional elements, so each field is a reference type, and null means omitted or not
    // received. JAXB binds the fields directly and names elements after them. Renaming a field
    // renames the element, and propOrder must list each field once for the context to build.
    // Unlike the XLS request types, there is no campoOrdenacao, asc or usuario, and tipoIntegracao
    // ends the sequence.
    protected Integer codigoEmitente;
    // Long for xs:long; any value, negatives included, is stored without comparison to nnfFinal.
    protected Long nnfInicial;
    protected Long nnfFinal;
    protected String serie;
    protected Long nnfseInicial;
    protected Long nnfseFinal;
    // Written as xs:dateTime, as the schema declares.
    @XmlSchemaType(name = "dateTime")
    protected XMLGregorianCalendar dataInicial;
    // dataFinal is bound likewise and is not checked against dataInicial here.
    @XmlSchemaType(name = "dateTime")
    protected XMLGregorianCalendar dataFinal;
    protected Integer codigoFila;
    // Integer separates 0 from absence: 0 is sent, null leaves status out.
    protected Integer status;
    // unsignedShort covers 0 to 65535, beyond short's 32767, so Integer is used; a short would
    // hold 65535 as -1.
    @XmlSchemaType(name = "unsignedShort")
    protected Integer tipoEnvio;
    // tipoIntegracao is a plain xs:int, signed, unlike tipoEnvio; it is last in propOrder and so
    // the final element written.
    protected Integer tipoIntegracao;

    /**
     * Obtém o valor da propriedade codigoEmitente.
     * 
     * @return
     *     possible object is
     *     {@link Integer }
     *     
     */
    public Integer getCodigoEmitente() {
        // Null when codigoEmitente was not sent; unboxing without a check throws
        // NullPointerException.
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
        // Returns the stored mutable calendar, not a copy, so changes made through it alter this
        // request.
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
        // Keeps the caller's instance by reference; modifying it later changes the marshalled
        // value.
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
        // May be null, or outside 0 to 65535 if it was set that way.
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
        // Stored without a range check, so values outside 0 to 65535 are kept.
        this.tipoEnvio = value;
    }

    /**
     * Obtém o valor da propriedade tipoIntegracao.
     * 
     * @return
     *     possible object is
     *     {@link Integer }
     *     
     */
    public Integer getTipoIntegracao() {
        // May be null when tipoIntegracao was not sent.
        return tipoIntegracao;
    }

    /**
     * Define o valor da propriedade tipoIntegracao.
     * 
     * @param value
     *     allowed object is
     *     {@link Integer }
     *     
     */
    public void setTipoIntegracao(Integer value) {
        // Passing null drops tipoIntegracao from the marshalled request.
        this.tipoIntegracao = value;
    }

}
