package com.evbenix.entrada.ws;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlType;
import javax.xml.datatype.XMLGregorianCalendar;

/**
 * <p>Classe Java de retornarQuantidadeDocumentosEntrada complex type.
 * 
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "retornarQuantidadeDocumentosEntrada", propOrder = {
    "dataRegistroEntradaInicio",
    "dataRegistroEntradaFinal",
    "usuarioRegistroEntrada",
    "statusRegistroEntrada",
    "codigoEmitente",
    "cnpjEmpresa",
    "cnpjRazaoSocialEnvolvido",
    "nfeInicial",
    "nfeFinal",
    "vlrMinimo",
    "vlrMaximo",
    "dataEmissaoInicial",
    "dataEmissaoFinal",
    "status",
    "serie",
    "dataRecebimentoInicial",
    "dataRecebimentoFinal",
    "dataRecebimentoErpInicial",
    "dataRecebimentoErpFinal",
    "campoOrdenacao",
    "enviadaERP",
    "chkNaoRetornadaERP",
    "isCnpj",
    "filterFlags",
    "filterFlagsCnpj"
})
public class RetornarQuantidadeDocumentosEntrada {

    // The binding rules are the same as in RetornarNotasFiscaisPDF: field access, element names
    // from field names, and element order from propOrder. Every field must be listed there, or
    // creating the JAXB context fails.
    protected XMLGregorianCalendar dataRegistroEntradaInicio;
    // There is no @XmlRootElement, so marshalling this class alone needs a JAXBElement around it.
    // JAXB relies on the implicit no-argument constructor, which disappears if a constructor with
    // arguments is added without one.
    protected XMLGregorianCalendar dataRegistroEntradaFinal;
    // Every field is a wrapper type. Null means the element is omitted when marshalled, and a
    // missing element leaves the field null after unmarshal. Unboxing an unset value throws
    // NullPointerException.
    protected String usuarioRegistroEntrada;
    protected Integer statusRegistroEntrada;
    // This request carries codigoEmitente where the PDF request carries codigoPerfil. They are
    // different elements, and copying by name will not map one to the other.
    protected Integer codigoEmitente;
    // As a Long the value holds up to 19 digits, and any leading zeros are not kept.
    protected Long cnpjEmpresa;
    protected String cnpjRazaoSocialEnvolvido;
    // These fill the role of numeroInicial and numeroFinal in the PDF request under different
    // element names. Both bounds are optional, and nothing here checks their order.
    protected Long nfeInicial;
    protected Long nfeFinal;
    // The bounds are binary doubles. A decimal such as 0.10 is carried as the nearest double
    // rather than exactly.
    protected Double vlrMinimo;
    protected Double vlrMaximo;
    // These take the place of dataInicial and dataFinal in the PDF request. The XML text comes
    // from toXMLFormat, so a calendar with no time fields is sent as a date only, and one with no
    // timezone has no offset.
    protected XMLGregorianCalendar dataEmissaoInicial;
    protected XMLGregorianCalendar dataEmissaoFinal;
    // Here status comes before serie in propOrder, while the PDF request puts serie first. Each
    // class must keep its own order.
    protected Integer status;
    protected String serie;
    protected XMLGregorianCalendar dataRecebimentoInicial;
    protected XMLGregorianCalendar dataRecebimentoFinal;
    protected XMLGregorianCalendar dataRecebimentoErpInicial;
    protected XMLGregorianCalendar dataRecebimentoErpFinal;
    protected String campoOrdenacao;
    protected Boolean enviadaERP;
    // Singular here, plural in RetornarNotasFiscaisPDF. The element names differ between the two
    // requests.
    protected Boolean chkNaoRetornadaERP;
    protected Boolean isCnpj;
    // filterFlags and filterFlagsCnpj are independent elements. A value set on one is not applied
    // to the other.
    protected FilterFlags filterFlags;
    protected FilterFlags filterFlagsCnpj;

    /**
     * Obtém o valor da propriedade dataRegistroEntradaInicio.
     * 
     * @return
     *     possible object is
     *     {@link XMLGregorianCalendar }
     *     
     */
    public XMLGregorianCalendar getDataRegistroEntradaInicio() {
        // Returns the stored mutable calendar. Changes made to it through the returned reference
        // alter this request.
        return dataRegistroEntradaInicio;
    }

    /**
     * Define o valor da propriedade dataRegistroEntradaInicio.
     * 
     * @param value
     *     allowed object is
     *     {@link XMLGregorianCalendar }
     *     
     */
    public void setDataRegistroEntradaInicio(XMLGregorianCalendar value) {
        // Stores the caller's calendar without copying it. Later changes to that object are
        // reflected here.
        this.dataRegistroEntradaInicio = value;
    }

    /**
     * Obtém o valor da propriedade dataRegistroEntradaFinal.
     * 
     * @return
     *     possible object is
     *     {@link XMLGregorianCalendar }
     *     
     */
    public XMLGregorianCalendar getDataRegistroEntradaFinal() {
        return dataRegistroEntradaFinal;
    }

    /**
     * Define o valor da propriedade dataRegistroEntradaFinal.
     * 
     * @param value
     *     allowed object is
     *     {@link XMLGregorianCalendar }
     *     
     */
    public void setDataRegistroEntradaFinal(XMLGregorianCalendar value) {
        this.dataRegistroEntradaFinal = value;
    }

    /**
     * Obtém o valor da propriedade usuarioRegistroEntrada.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getUsuarioRegistroEntrada() {
        return usuarioRegistroEntrada;
    }

    /**
     * Define o valor da propriedade usuarioRegistroEntrada.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setUsuarioRegistroEntrada(String value) {
        this.usuarioRegistroEntrada = value;
    }

    /**
     * Obtém o valor da propriedade statusRegistroEntrada.
     * 
     * @return
     *     possible object is
     *     {@link Integer }
     *     
     */
    public Integer getStatusRegistroEntrada() {
        return statusRegistroEntrada;
    }

    /**
     * Define o valor da propriedade statusRegistroEntrada.
     * 
     * @param value
     *     allowed object is
     *     {@link Integer }
     *     
     */
    public void setStatusRegistroEntrada(Integer value) {
        this.statusRegistroEntrada = value;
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
     * Obtém o valor da propriedade cnpjEmpresa.
     * 
     * @return
     *     possible object is
     *     {@link Long }
     *     
     */
    public Long getCnpjEmpresa() {
        return cnpjEmpresa;
    }

    /**
     * Define o valor da propriedade cnpjEmpresa.
     * 
     * @param value
     *     allowed object is
     *     {@link Long }
     *     
     */
    public void setCnpjEmpresa(Long value) {
        this.cnpjEmpresa = value;
    }

    /**
     * Obtém o valor da propriedade cnpjRazaoSocialEnvolvido.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getCnpjRazaoSocialEnvolvido() {
        return cnpjRazaoSocialEnvolvido;
    }

    /**
     * Define o valor da propriedade cnpjRazaoSocialEnvolvido.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setCnpjRazaoSocialEnvolvido(String value) {
        this.cnpjRazaoSocialEnvolvido = value;
    }

    /**
     * Obtém o valor da propriedade nfeInicial.
     * 
     * @return
     *     possible object is
     *     {@link Long }
     *     
     */
    public Long getNfeInicial() {
        return nfeInicial;
    }

    /**
     * Define o valor da propriedade nfeInicial.
     * 
     * @param value
     *     allowed object is
     *     {@link Long }
     *     
     */
    public void setNfeInicial(Long value) {
        this.nfeInicial = value;
    }

    /**
     * Obtém o valor da propriedade nfeFinal.
     * 
     * @return
     *     possible object is
     *     {@link Long }
     *     
     */
    public Long getNfeFinal() {
        return nfeFinal;
    }

    /**
     * Define o valor da propriedade nfeFinal.
     * 
     * @param value
     *     allowed object is
     *     {@link Long }
     *     
     */
    public void setNfeFinal(Long value) {
        this.nfeFinal = value;
    }

    /**
     * Obtém o valor da propriedade vlrMinimo.
     * 
     * @return
     *     possible object is
     *     {@link Double }
     *     
     */
    public Double getVlrMinimo() {
        return vlrMinimo;
    }

    /**
     * Define o valor da propriedade vlrMinimo.
     * 
     * @param value
     *     allowed object is
     *     {@link Double }
     *     
     */
    public void setVlrMinimo(Double value) {
        this.vlrMinimo = value;
    }

    /**
     * Obtém o valor da propriedade vlrMaximo.
     * 
     * @return
     *     possible object is
     *     {@link Double }
     *     
     */
    public Double getVlrMaximo() {
        return vlrMaximo;
    }

    /**
     * Define o valor da propriedade vlrMaximo.
     * 
     * @param value
     *     allowed object is
     *     {@link Double }
     *     
     */
    public void setVlrMaximo(Double value) {
        this.vlrMaximo = value;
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
     * Obtém o valor da propriedade dataRecebimentoErpInicial.
     * 
     * @return
     *     possible object is
     *     {@link XMLGregorianCalendar }
     *     
     */
    public XMLGregorianCalendar getDataRecebimentoErpInicial() {
        return dataRecebimentoErpInicial;
    }

    /**
     * Define o valor da propriedade dataRecebimentoErpInicial.
     * 
     * @param value
     *     allowed object is
     *     {@link XMLGregorianCalendar }
     *     
     */
    public void setDataRecebimentoErpInicial(XMLGregorianCalendar value) {
        this.dataRecebimentoErpInicial = value;
    }

    /**
     * Obtém o valor da propriedade dataRecebimentoErpFinal.
     * 
     * @return
     *     possible object is
     *     {@link XMLGregorianCalendar }
     *     
     */
    public XMLGregorianCalendar getDataRecebimentoErpFinal() {
        return dataRecebimentoErpFinal;
    }

    /**
     * Define o valor da propriedade dataRecebimentoErpFinal.
     * 
     * @param value
     *     allowed object is
     *     {@link XMLGregorianCalendar }
     *     
     */
    public void setDataRecebimentoErpFinal(XMLGregorianCalendar value) {
        this.dataRecebimentoErpFinal = value;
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
     * Obtém o valor da propriedade enviadaERP.
     * 
     * @return
     *     possible object is
     *     {@link Boolean }
     *     
     */
    public Boolean isEnviadaERP() {
        // The result may be null when the element was absent. Unboxing it without a check throws
        // NullPointerException.
        return enviadaERP;
    }

    /**
     * Define o valor da propriedade enviadaERP.
     * 
     * @param value
     *     allowed object is
     *     {@link Boolean }
     *     
     */
    public void setEnviadaERP(Boolean value) {
        this.enviadaERP = value;
    }

    /**
     * Obtém o valor da propriedade chkNaoRetornadaERP.
     * 
     * @return
     *     possible object is
     *     {@link Boolean }
     *     
     */
    public Boolean isChkNaoRetornadaERP() {
        return chkNaoRetornadaERP;
    }

    /**
     * Define o valor da propriedade chkNaoRetornadaERP.
     * 
     * @param value
     *     allowed object is
     *     {@link Boolean }
     *     
     */
    public void setChkNaoRetornadaERP(Boolean value) {
        this.chkNaoRetornadaERP = value;
    }

    /**
     * Obtém o valor da propriedade isCnpj.
     * 
     * @return
     *     possible object is
     *     {@link Boolean }
     *     
     */
    public Boolean isIsCnpj() {
        // The element is named after the field isCnpj. This getter's name does not take part in
        // binding.
        return isCnpj;
    }

    /**
     * Define o valor da propriedade isCnpj.
     * 
     * @param value
     *     allowed object is
     *     {@link Boolean }
     *     
     */
    public void setIsCnpj(Boolean value) {
        this.isCnpj = value;
    }

    /**
     * Obtém o valor da propriedade filterFlags.
     * 
     * @return
     *     possible object is
     *     {@link FilterFlags }
     *     
     */
    public FilterFlags getFilterFlags() {
        return filterFlags;
    }

    /**
     * Define o valor da propriedade filterFlags.
     * 
     * @param value
     *     allowed object is
     *     {@link FilterFlags }
     *     
     */
    public void setFilterFlags(FilterFlags value) {
        this.filterFlags = value;
    }

    /**
     * Obtém o valor da propriedade filterFlagsCnpj.
     * 
     * @return
     *     possible object is
     *     {@link FilterFlags }
     *     
     */
    public FilterFlags getFilterFlagsCnpj() {
        return filterFlagsCnpj;
    }

    /**
     * Define o valor da propriedade filterFlagsCnpj.
     * 
     * @param value
     *     allowed object is
     *     {@link FilterFlags }
     *     
     */
    public void setFilterFlagsCnpj(FilterFlags value) {
        this.filterFlagsCnpj = value;
    }

}
