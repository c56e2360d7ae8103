package com.evbenix.entrada.ws;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlType;
import javax.xml.datatype.XMLGregorianCalendar;

/**
 * <p>Classe Java de retornarNotasFiscaisPDF complex type.
 * 
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "retornarNotasFiscaisPDF", propOrder = {
    "dataRegistroEntradaInicio",
    "dataRegistroEntradaFinal",
    "usuarioRegistroEntrada",
    "statusRegistroEntrada",
    "codigoPerfil",
    "cnpjEmpresa",
    "cnpjRazaoSocialEnvolvido",
    "numeroInicial",
    "numeroFinal",
    "vlrMinimo",
    "vlrMaximo",
    "serie",
    "dataInicial",
    "dataFinal",
    "dataRecebimentoInicial",
    "dataRecebimentoFinal",
    "dataRecebimentoErpInicial",
    "dataRecebimentoErpFinal",
    "status",
    "campoOrdenacao",
    "usuario",
    "asc",
    "chkNaoRetornadasERP",
    "enviadaERP",
    "isCnpj",
    "comEventos",
    "filterFlags",
    "filterFlagsCnpj"
})
public class RetornarNotasFiscaisPDF {

    // JAXB binds these fields directly because access type is FIELD and no field has its own
    // annotation. Each element is therefore named after its field, so renaming a field renames the
    // element in the XML. Every field must also appear in propOrder, or the JAXB context cannot be
    // created. Element order in the XML follows propOrder, not the order of these declarations.
    protected XMLGregorianCalendar dataRegistroEntradaInicio;
    // The class has no @XmlRootElement, so it cannot be marshalled on its own without a
    // JAXBElement around it. JAXB also needs the implicit no-argument constructor. Adding a
    // constructor with arguments removes it unless a no-argument one is declared too.
    protected XMLGregorianCalendar dataRegistroEntradaFinal;
    protected String usuarioRegistroEntrada;
    // All fields use wrapper types. A null field is left out when marshalled, and an absent
    // element leaves the field null on unmarshal. Unboxing an unset filter throws
    // NullPointerException, so check for null first.
    protected Integer statusRegistroEntrada;
    protected Integer codigoPerfil;
    // A Long holds at most 19 digits. As a number, any leading zeros of the value are not kept.
    protected Long cnpjEmpresa;
    protected String cnpjRazaoSocialEnvolvido;
    // Both ends of this range are optional and independent. Nothing here checks that numeroInicial
    // is not above numeroFinal.
    protected Long numeroInicial;
    protected Long numeroFinal;
    // Double is binary floating point. A decimal bound such as 0.10 travels as the nearest double,
    // not the exact decimal.
    protected Double vlrMinimo;
    protected Double vlrMaximo;
    protected String serie;
    // Calendars are written through toXMLFormat, so the text depends on which calendar fields are
    // set. A value with no time fields goes out as a date only, and one with no timezone goes out
    // with no offset.
    protected XMLGregorianCalendar dataInicial;
    protected XMLGregorianCalendar dataFinal;
    protected XMLGregorianCalendar dataRecebimentoInicial;
    protected XMLGregorianCalendar dataRecebimentoFinal;
    protected XMLGregorianCalendar dataRecebimentoErpInicial;
    protected XMLGregorianCalendar dataRecebimentoErpFinal;
    // status and statusRegistroEntrada are separate elements. Setting one does not set the other.
    protected Integer status;
    // Any string is accepted here. This class does not check it against a list of sortable fields.
    protected String campoOrdenacao;
    protected String usuario;
    // Unset, asc is left out of the message. This class gives it no default direction.
    protected Boolean asc;
    // This element is plural here but singular in RetornarQuantidadeDocumentosEntrada. The two
    // requests do not share the name.
    protected Boolean chkNaoRetornadasERP;
    protected Boolean enviadaERP;
    // The element name comes from this field and is isCnpj. It is not derived from the isIsCnpj
    // getter.
    protected Boolean isCnpj;
    protected Boolean comEventos;
    // filterFlags and filterFlagsCnpj are separate elements of the same type. Setting one leaves
    // the other untouched.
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
        // Returns the stored calendar itself. XMLGregorianCalendar is mutable, so changing the
        // returned object changes this request.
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
        // Keeps the caller's instance without a copy. Later changes made through the caller's
        // reference show up in this request.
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
     * Obtém o valor da propriedade codigoPerfil.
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
     * Define o valor da propriedade codigoPerfil.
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
     * Obtém o valor da propriedade numeroInicial.
     * 
     * @return
     *     possible object is
     *     {@link Long }
     *     
     */
    public Long getNumeroInicial() {
        return numeroInicial;
    }

    /**
     * Define o valor da propriedade numeroInicial.
     * 
     * @param value
     *     allowed object is
     *     {@link Long }
     *     
     */
    public void setNumeroInicial(Long value) {
        this.numeroInicial = value;
    }

    /**
     * Obtém o valor da propriedade numeroFinal.
     * 
     * @return
     *     possible object is
     *     {@link Long }
     *     
     */
    public Long getNumeroFinal() {
        return numeroFinal;
    }

    /**
     * Define o valor da propriedade numeroFinal.
     * 
     * @param value
     *     allowed object is
     *     {@link Long }
     *     
     */
    public void setNumeroFinal(Long value) {
        this.numeroFinal = value;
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
     * Obtém o valor da propriedade dataInicial.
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
     * Define o valor da propriedade dataInicial.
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

    /**
     * Obtém o valor da propriedade asc.
     * 
     * @return
     *     possible object is
     *     {@link Boolean }
     *     
     */
    public Boolean isAsc() {
        // Returns the wrapper, which is null when unset. Using it directly in a condition unboxes
        // it and throws NullPointerException.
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
     * Obtém o valor da propriedade chkNaoRetornadasERP.
     * 
     * @return
     *     possible object is
     *     {@link Boolean }
     *     
     */
    public Boolean isChkNaoRetornadasERP() {
        return chkNaoRetornadasERP;
    }

    /**
     * Define o valor da propriedade chkNaoRetornadasERP.
     * 
     * @param value
     *     allowed object is
     *     {@link Boolean }
     *     
     */
    public void setChkNaoRetornadasERP(Boolean value) {
        this.chkNaoRetornadasERP = value;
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
     * Obtém o valor da propriedade isCnpj.
     * 
     * @return
     *     possible object is
     *     {@link Boolean }
     *     
     */
    public Boolean isIsCnpj() {
        // Binding goes through the field, so this getter's name has no effect on the XML.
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
     * Obtém o valor da propriedade comEventos.
     * 
     * @return
     *     possible object is
     *     {@link Boolean }
     *     
     */
    public Boolean isComEventos() {
        return comEventos;
    }

    /**
     * Define o valor da propriedade comEventos.
     * 
     * @param value
     *     allowed object is
     *     {@link Boolean }
     *     
     */
    public void setComEventos(Boolean value) {
        this.comEventos = value;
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
        // Returns the same FilterFlags object that was set, not a copy.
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
