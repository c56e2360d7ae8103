package com.evbenix.entrada.ws;

import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;
import javax.xml.datatype.XMLGregorianCalendar;

/**
 * Filter for document queries by origin. Fields are bound under their own names. propOrder,
 * alphabetical here, fixes the element order and must name every field, or the JAXB context fails
 * to build.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "documentosEntradaByOrigemFilterBy", propOrder = {
    "codigoEmpresa",
    "dataEmissaoFinal",
    "dataEmissaoInicial",
    "dataRecebimentoFinal",
    "dataRecebimentoInicial",
    "dataRegistroFinal",
    "dataRegistroInicial",
    "origens",
    "status"
})
public class DocumentosEntradaByOrigemFilterBy {

    // Every scalar here is a wrapper type. Null leaves the element out of the request entirely,
    // which is not the same as sending 0.
    protected Integer codigoEmpresa;
    // Each Inicial/Final pair travels as two independent optional elements. This class neither
    // requires both ends nor checks that Inicial comes before Final. Each value keeps the sender's
    // timezone, or has none.
    protected XMLGregorianCalendar dataEmissaoFinal;
    protected XMLGregorianCalendar dataEmissaoInicial;
    protected XMLGregorianCalendar dataRecebimentoFinal;
    protected XMLGregorianCalendar dataRecebimentoInicial;
    protected XMLGregorianCalendar dataRegistroFinal;
    protected XMLGregorianCalendar dataRegistroInicial;
    // The schema marks this element as required but nillable. It is held as a list with no setter
    // and is filled through getOrigens().
    @XmlElement(required = true, nillable = true)
    protected List<OrigemEmailDocumentoStatus> origens;
    // An Integer here, unlike the DocumentoEntradaStatus enum on DadosResumidosDocumentoEntrada,
    // so enum constants cannot be passed in directly.
    protected Integer status;

    /**
     * Obtém o valor da propriedade codigoEmpresa.
     * 
     * @return
     *     possible object is
     *     {@link Integer }
     *     
     */
    public Integer getCodigoEmpresa() {
        return codigoEmpresa;
    }

    /**
     * Define o valor da propriedade codigoEmpresa.
     * 
     * @param value
     *     allowed object is
     *     {@link Integer }
     *     
     */
    public void setCodigoEmpresa(Integer value) {
        this.codigoEmpresa = value;
    }

    /**
     * Obtém o valor da propriedade dataEmissaoFinal.
     * 
     * @return
     *     possible object is
     *     {@link XMLGregorianCalendar }
     *     
     */
    public XMLGregorianCalendar getDataEmissaoFinal() {
        return dataEmissaoFinal;
    }

    /**
     * Define o valor da propriedade dataEmissaoFinal.
     * 
     * @param value
     *     allowed object is
     *     {@link XMLGregorianCalendar }
     *     
     */
    public void setDataEmissaoFinal(XMLGregorianCalendar value) {
        this.dataEmissaoFinal = value;
    }

    /**
     * Obtém o valor da propriedade dataEmissaoInicial.
     * 
     * @return
     *     possible object is
     *     {@link XMLGregorianCalendar }
     *     
     */
    public XMLGregorianCalendar getDataEmissaoInicial() {
        return dataEmissaoInicial;
    }

    /**
     * Define o valor da propriedade dataEmissaoInicial.
     * 
     * @param value
     *     allowed object is
     *     {@link XMLGregorianCalendar }
     *     
     */
    public void setDataEmissaoInicial(XMLGregorianCalendar value) {
        this.dataEmissaoInicial = value;
    }

    /**
     * Obtém o valor da propriedade dataRecebimentoFinal.
     * 
     * @return
     *     possible object is
     *     {@link XMLGregorianCalendar }
     *     
     */
    public XMLGregorianCalendar getDataRecebimentoFinal() {
        return dataRecebimentoFinal;
    }

    /**
     * Define o valor da propriedade dataRecebimentoFinal.
     * 
     * @param value
     *     allowed object is
     *     {@link XMLGregorianCalendar }
     *     
     */
    public void setDataRecebimentoFinal(XMLGregorianCalendar value) {
        this.dataRecebimentoFinal = value;
    }

    /**
     * Obtém o valor da propriedade dataRecebimentoInicial.
     * 
     * @return
     *     possible object is
     *     {@link XMLGregorianCalendar }
     *     
     */
    public XMLGregorianCalendar getDataRecebimentoInicial() {
        return dataRecebimentoInicial;
    }

    /**
     * Define o valor da propriedade dataRecebimentoInicial.
     * 
     * @param value
     *     allowed object is
     *     {@link XMLGregorianCalendar }
     *     
     */
    public void setDataRecebimentoInicial(XMLGregorianCalendar value) {
        this.dataRecebimentoInicial = value;
    }

    /**
     * Obtém o valor da propriedade dataRegistroFinal.
     * 
     * @return
     *     possible object is
     *     {@link XMLGregorianCalendar }
     *     
     */
    public XMLGregorianCalendar getDataRegistroFinal() {
        return dataRegistroFinal;
    }

    /**
     * Define o valor da propriedade dataRegistroFinal.
     * 
     * @param value
     *     allowed object is
     *     {@link XMLGregorianCalendar }
     *     
     */
    public void setDataRegistroFinal(XMLGregorianCalendar value) {
        this.dataRegistroFinal = value;
    }

    /**
     * Obtém o valor da propriedade dataRegistroInicial.
     * 
     * @return
     *     possible object is
     *     {@link XMLGregorianCalendar }
     *     
     */
    public XMLGregorianCalendar getDataRegistroInicial() {
        return dataRegistroInicial;
    }

    /**
     * Define o valor da propriedade dataRegistroInicial.
     * 
     * @param value
     *     allowed object is
     *     {@link XMLGregorianCalendar }
     *     
     */
    public void setDataRegistroInicial(XMLGregorianCalendar value) {
        this.dataRegistroInicial = value;
    }

    /**
     * Gets the value of the origens property.
     * 
     * <p>
     * This accessor method returns a reference to the live list,
     * not a snapshot. Therefore any modification you make to the
     * returned list will be present inside the JAXB object.
     * This is why there is not a <CODE>set</CODE> method for the origens property.
     * 
     * <p>
     * For example, to add a new item, do as follows:
     * <pre>
     *    getOrigens().add(newItem);
     * </pre>
     * 
     * 
     * <p>
     * Objects of the following type(s) are allowed in the list
     * {@link OrigemEmailDocumentoStatus }
     * 
     * 
     */
    public List<OrigemEmailDocumentoStatus> getOrigens() {
        // Created lazily so the getter never returns null. The returned list is the live one, so
        // adding to it changes what gets marshalled.
        if (origens == null) {
            origens = new ArrayList<OrigemEmailDocumentoStatus>();
        }
        return this.origens;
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

}
