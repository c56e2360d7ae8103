package com.evbenix.sped.ws.documento;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlSchemaType;
import javax.xml.bind.annotation.XmlType;
import javax.xml.datatype.XMLGregorianCalendar;

/**
 * <p>Classe Java de nfseLoteFilter complex type.
 * 
 * <p>O seguinte fragmento do esquema especifica o conteúdo esperado contido dentro desta classe.
 * 
 * <pre>
 * &lt;complexType name="nfseLoteFilter">
 *   &lt;complexContent>
 *     &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType">
 *       &lt;sequence>
 *         &lt;element name="codigoEmitente" type="{http://www.w3.org/2001/XMLSchema}string" minOccurs="0"/>
 *         &lt;element name="dataFinalEnvioLote" type="{http://www.w3.org/2001/XMLSchema}dateTime" minOccurs="0"/>
 *         &lt;element name="dataInicialEnvioLote" type="{http://www.w3.org/2001/XMLSchema}dateTime" minOccurs="0"/>
 *         &lt;element name="numeroLote" type="{http://www.w3.org/2001/XMLSchema}int" minOccurs="0"/>
 *         &lt;element name="numeroLoteFinal" type="{http://www.w3.org/2001/XMLSchema}int" minOccurs="0"/>
 *         &lt;element name="numeroLoteInicial" type="{http://www.w3.org/2001/XMLSchema}int" minOccurs="0"/>
 *         &lt;element name="numeroRecibo" type="{http://www.w3.org/2001/XMLSchema}string" minOccurs="0"/>
 *         &lt;element name="numeroRpsFinal" type="{http://www.w3.org/2001/XMLSchema}string" minOccurs="0"/>
 *         &lt;element name="numeroRpsInicial" type="{http://www.w3.org/2001/XMLSchema}string" minOccurs="0"/>
 *         &lt;element name="order" type="{http://www.w3.org/2001/XMLSchema}string" minOccurs="0"/>
 *         &lt;element name="status" type="{http://www.w3.org/2001/XMLSchema}string" minOccurs="0"/>
 *       &lt;/sequence>
 *     &lt;/restriction>
 *   &lt;/complexContent>
 * &lt;/complexType>
 * </pre>
 * 
 * 
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "nfseLoteFilter", propOrder = {
    "codigoEmitente",
    "dataFinalEnvioLote",
    "dataInicialEnvioLote",
    "numeroLote",
    "numeroLoteFinal",
    "numeroLoteInicial",
    "numeroRecibo",
    "numeroRpsFinal",
    "numeroRpsInicial",
    "order",
    "status"
})
public class NfseLoteFilter {

    // codigoEmitente is a String here, while the other request types carry it as an Integer.
    // Values must be converted when copied between them.
    protected String codigoEmitente;
    // Both bounds marshal as xs:dateTime, and null omits them. Nothing here checks that
    // dataInicialEnvioLote is not after dataFinalEnvioLote.
    @XmlSchemaType(name = "dateTime")
    protected XMLGregorianCalendar dataFinalEnvioLote;
    @XmlSchemaType(name = "dateTime")
    protected XMLGregorianCalendar dataInicialEnvioLote;
    // numeroLote and the Inicial/Final pair are independent optional fields. No rule here stops
    // both forms being set, or keeps inicial at or below final.
    protected Integer numeroLote;
    protected Integer numeroLoteFinal;
    protected Integer numeroLoteInicial;
    protected String numeroRecibo;
    // The RPS bounds are text, not numbers, so no format or range check happens when they are set.
    protected String numeroRpsFinal;
    protected String numeroRpsInicial;
    // order and status are free text. status is not typed as LoteStatus, so a value outside its
    // constants is not rejected here.
    protected String order;
    protected String status;

    /**
     * Obtém o valor da propriedade codigoEmitente.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getCodigoEmitente() {
        // This returns null when the filter carries no codigoEmitente.
        return codigoEmitente;
    }

    /**
     * Define o valor da propriedade codigoEmitente.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setCodigoEmitente(String value) {
        this.codigoEmitente = value;
    }

    /**
     * Obtém o valor da propriedade dataFinalEnvioLote.
     * 
     * @return
     *     possible object is
     *     {@link XMLGregorianCalendar }
     *     
     */
    public XMLGregorianCalendar getDataFinalEnvioLote() {
        // The mutable calendar is returned itself. Changes made by the caller alter the filter.
        return dataFinalEnvioLote;
    }

    /**
     * Define o valor da propriedade dataFinalEnvioLote.
     * 
     * @param value
     *     allowed object is
     *     {@link XMLGregorianCalendar }
     *     
     */
    public void setDataFinalEnvioLote(XMLGregorianCalendar value) {
        this.dataFinalEnvioLote = value;
    }

    /**
     * Obtém o valor da propriedade dataInicialEnvioLote.
     * 
     * @return
     *     possible object is
     *     {@link XMLGregorianCalendar }
     *     
     */
    public XMLGregorianCalendar getDataInicialEnvioLote() {
        return dataInicialEnvioLote;
    }

    /**
     * Define o valor da propriedade dataInicialEnvioLote.
     * 
     * @param value
     *     allowed object is
     *     {@link XMLGregorianCalendar }
     *     
     */
    public void setDataInicialEnvioLote(XMLGregorianCalendar value) {
        this.dataInicialEnvioLote = value;
    }

    /**
     * Obtém o valor da propriedade numeroLote.
     * 
     * @return
     *     possible object is
     *     {@link Integer }
     *     
     */
    public Integer getNumeroLote() {
        // Null means the element is omitted from the filter, which is distinct from lote 0.
        return numeroLote;
    }

    /**
     * Define o valor da propriedade numeroLote.
     * 
     * @param value
     *     allowed object is
     *     {@link Integer }
     *     
     */
    public void setNumeroLote(Integer value) {
        this.numeroLote = value;
    }

    /**
     * Obtém o valor da propriedade numeroLoteFinal.
     * 
     * @return
     *     possible object is
     *     {@link Integer }
     *     
     */
    public Integer getNumeroLoteFinal() {
        return numeroLoteFinal;
    }

    /**
     * Define o valor da propriedade numeroLoteFinal.
     * 
     * @param value
     *     allowed object is
     *     {@link Integer }
     *     
     */
    public void setNumeroLoteFinal(Integer value) {
        this.numeroLoteFinal = value;
    }

    /**
     * Obtém o valor da propriedade numeroLoteInicial.
     * 
     * @return
     *     possible object is
     *     {@link Integer }
     *     
     */
    public Integer getNumeroLoteInicial() {
        return numeroLoteInicial;
    }

    /**
     * Define o valor da propriedade numeroLoteInicial.
     * 
     * @param value
     *     allowed object is
     *     {@link Integer }
     *     
     */
    public void setNumeroLoteInicial(Integer value) {
        this.numeroLoteInicial = value;
    }

    /**
     * Obtém o valor da propriedade numeroRecibo.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getNumeroRecibo() {
        return numeroRecibo;
    }

    /**
     * Define o valor da propriedade numeroRecibo.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setNumeroRecibo(String value) {
        this.numeroRecibo = value;
    }

    /**
     * Obtém o valor da propriedade numeroRpsFinal.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getNumeroRpsFinal() {
        return numeroRpsFinal;
    }

    /**
     * Define o valor da propriedade numeroRpsFinal.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setNumeroRpsFinal(String value) {
        this.numeroRpsFinal = value;
    }

    /**
     * Obtém o valor da propriedade numeroRpsInicial.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getNumeroRpsInicial() {
        return numeroRpsInicial;
    }

    /**
     * Define o valor da propriedade numeroRpsInicial.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setNumeroRpsInicial(String value) {
        this.numeroRpsInicial = value;
    }

    /**
     * Obtém o valor da propriedade order.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getOrder() {
        return order;
    }

    /**
     * Define o valor da propriedade order.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setOrder(String value) {
        this.order = value;
    }

    /**
     * Obtém o valor da propriedade status.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getStatus() {
        return status;
    }

    /**
     * Define o valor da propriedade status.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setStatus(String value) {
        this.status = value;
    }

}
