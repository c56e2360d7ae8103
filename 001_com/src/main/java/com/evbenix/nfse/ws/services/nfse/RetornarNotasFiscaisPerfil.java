package com.evbenix.nfse.ws.services.nfse;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlSchemaType;
import javax.xml.bind.annotation.XmlType;
import javax.xml.datatype.XMLGregorianCalendar;

/**
 * Field access means JAXB binds the fields directly, so the setters below never run during
 * unmarshalling and any check added to them would be bypassed. The propOrder list fixes the
 * element order on the wire and must name every bound field exactly. Adding a field without
 * listing it makes the JAXB context fail to build.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "retornarNotasFiscaisPerfil", propOrder = {
    "codigoPerfil",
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
    "primeiroRegistro",
    "quantidadeRegistros",
    "campoOrdenacao",
    "asc",
    "tipoIntegracao"
})
public class RetornarNotasFiscaisPerfil {

    // Every property uses a wrapper type, so an unset value stays null and its element is left out
    // of the marshalled XML instead of being sent as 0 or false.
    protected Integer codigoPerfil;
    protected Integer codigoEmitente;
    // Nothing here checks that nnfInicial is not greater than nnfFinal, or that both are given.
    // Either bound may be null on its own.
    protected Long nnfInicial;
    protected Long nnfFinal;
    protected String serie;
    // As with the nnf pair, these bounds are independent and unchecked.
    protected Long nnfseInicial;
    protected Long nnfseFinal;
    // Marshalled as xs:dateTime, so the time of day goes along with the date. A calendar with no
    // timezone set is written without an offset.
    @XmlSchemaType(name = "dateTime")
    protected XMLGregorianCalendar dataInicial;
    @XmlSchemaType(name = "dateTime")
    protected XMLGregorianCalendar dataFinal;
    protected Integer codigoFila;
    protected Integer status;
    // The schema type limits tipoEnvio to 0..65535, but the Integer field accepts any value. JAXB
    // validates only when a schema is set on the marshaller, so 70000 would be written unchanged.
    @XmlSchemaType(name = "unsignedShort")
    protected Integer tipoEnvio;
    // primeiroRegistro and quantidadeRegistros are not checked here. Null, zero or negative values
    // are sent exactly as set.
    protected Integer primeiroRegistro;
    protected Integer quantidadeRegistros;
    protected String campoOrdenacao;
    // Boolean rather than boolean, so null is a third state meaning absent. Unboxing isAsc()
    // directly, as in if (isAsc()), throws NullPointerException when it was never set.
    protected Boolean asc;
    // Unlike the PDF request types, this one carries tipoIntegracao and no usuario. It is last in
    // propOrder, so it is the final element written.
    protected Integer tipoIntegracao;

    /**
     * Ruft den Wert der codigoPerfil-Eigenschaft ab.
     * 
     * @return
     *     possible object is
     *     {@link Integer }
     *     
     */
    public Integer getCodigoPerfil() {
        return codigoPerfil;
    }

    /**
     * Legt den Wert der codigoPerfil-Eigenschaft fest.
     * 
     * @param value
     *     allowed object is
     *     {@link Integer }
     *     
     */
    public void setCodigoPerfil(Integer value) {
        this.codigoPerfil = value;
    }

    /**
     * Ruft den Wert der codigoEmitente-Eigenschaft ab.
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
     * Legt den Wert der codigoEmitente-Eigenschaft fest.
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
     * Ruft den Wert der nnfInicial-Eigenschaft ab.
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
     * Legt den Wert der nnfInicial-Eigenschaft fest.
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
     * Ruft den Wert der nnfFinal-Eigenschaft ab.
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
     * Legt den Wert der nnfFinal-Eigenschaft fest.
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
     * Ruft den Wert der serie-Eigenschaft ab.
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
     * Legt den Wert der serie-Eigenschaft fest.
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
     * Ruft den Wert der nnfseInicial-Eigenschaft ab.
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
     * Legt den Wert der nnfseInicial-Eigenschaft fest.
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
     * Ruft den Wert der nnfseFinal-Eigenschaft ab.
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
     * Legt den Wert der nnfseFinal-Eigenschaft fest.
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
     * Ruft den Wert der dataInicial-Eigenschaft ab.
     * 
     * @return
     *     possible object is
     *     {@link XMLGregorianCalendar }
     *     
     */
    public XMLGregorianCalendar getDataInicial() {
        return dataInicial;
    }

    /**
     * Legt den Wert der dataInicial-Eigenschaft fest.
     * 
     * @param value
     *     allowed object is
     *     {@link XMLGregorianCalendar }
     *     
     */
    public void setDataInicial(XMLGregorianCalendar value) {
        this.dataInicial = value;
    }

    /**
     * Ruft den Wert der dataFinal-Eigenschaft ab.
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
     * Legt den Wert der dataFinal-Eigenschaft fest.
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
     * Ruft den Wert der codigoFila-Eigenschaft ab.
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
     * Legt den Wert der codigoFila-Eigenschaft fest.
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
     * Ruft den Wert der status-Eigenschaft ab.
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
     * Legt den Wert der status-Eigenschaft fest.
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
     * Ruft den Wert der tipoEnvio-Eigenschaft ab.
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
     * Legt den Wert der tipoEnvio-Eigenschaft fest.
     * 
     * @param value
     *     allowed object is
     *     {@link Integer }
     *     
     */
    public void setTipoEnvio(Integer value) {
        this.tipoEnvio = value;
    }

    /**
     * Ruft den Wert der primeiroRegistro-Eigenschaft ab.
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
     * Legt den Wert der primeiroRegistro-Eigenschaft fest.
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
     * Ruft den Wert der quantidadeRegistros-Eigenschaft ab.
     * 
     * @return
     *     possible object is
     *     {@link Integer }
     *     
     */
    public Integer getQuantidadeRegistros() {
        return quantidadeRegistros;
    }

    /**
     * Legt den Wert der quantidadeRegistros-Eigenschaft fest.
     * 
     * @param value
     *     allowed object is
     *     {@link Integer }
     *     
     */
    public void setQuantidadeRegistros(Integer value) {
        this.quantidadeRegistros = value;
    }

    /**
     * Ruft den Wert der campoOrdenacao-Eigenschaft ab.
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
     * Legt den Wert der campoOrdenacao-Eigenschaft fest.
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
     * Ruft den Wert der asc-Eigenschaft ab.
     * 
     * @return
     *     possible object is
     *     {@link Boolean }
     *     
     */
    public Boolean isAsc() {
        return asc;
    }

    /**
     * Legt den Wert der asc-Eigenschaft fest.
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
     * Ruft den Wert der tipoIntegracao-Eigenschaft ab.
     * 
     * @return
     *     possible object is
     *     {@link Integer }
     *     
     */
    public Integer getTipoIntegracao() {
        return tipoIntegracao;
    }

    /**
     * Legt den Wert der tipoIntegracao-Eigenschaft fest.
     * 
     * @param value
     *     allowed object is
     *     {@link Integer }
     *     
     */
    public void setTipoIntegracao(Integer value) {
        this.tipoIntegracao = value;
    }

}
