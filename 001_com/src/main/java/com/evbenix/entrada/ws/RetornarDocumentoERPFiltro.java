package com.evbenix.entrada.ws;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlType;
import javax.xml.datatype.XMLGregorianCalendar;

/**
 * Same fields and order as ReprocessarFiltro but a separate XML type, so a change to one does not
 * reach the other. Names in propOrder must match the fields exactly or the JAXBContext fails to
 * build.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "retornarDocumentoERPFiltro", propOrder = {
    "dataRegistroEntradaInicio",
    "dataRegistroEntradaFinal",
    "usuarioRegistroEntrada",
    "statusRegistroEntrada",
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
    "asc",
    "chkNaoRetornadasERP",
    "enviadaERP",
    "isCnpj",
    "filterFlags",
    "filterFlagsCnpj"
})
public class RetornarDocumentoERPFiltro {

    // Every field is an object type, so each criterion can be null, which omits its element.
    // Nothing here requires a value or checks that a start precedes its end.
    protected XMLGregorianCalendar dataRegistroEntradaInicio;
    protected XMLGregorianCalendar dataRegistroEntradaFinal;
    protected String usuarioRegistroEntrada;
    protected Integer statusRegistroEntrada;
    // A Long keeps no leading zeros: 00123 is held as 123.
    protected Long cnpjEmpresa;
    // Unlike cnpjEmpresa this is a String, so any text, including leading zeros, is kept as given.
    protected String cnpjRazaoSocialEnvolvido;
    protected Long nfeInicial;
    protected Long nfeFinal;
    // Double holds values in binary floating point, so 0.1 is only approximate.
    protected Double vlrMinimo;
    protected Double vlrMaximo;
    // An XMLGregorianCalendar may lack a timezone, and compare() between a zoned and an unzoned
    // value can then return DatatypeConstants.INDETERMINATE.
    protected XMLGregorianCalendar dataEmissaoInicial;
    protected XMLGregorianCalendar dataEmissaoFinal;
    protected Integer status;
    protected String serie;
    protected XMLGregorianCalendar dataRecebimentoInicial;
    protected XMLGregorianCalendar dataRecebimentoFinal;
    protected XMLGregorianCalendar dataRecebimentoErpInicial;
    protected XMLGregorianCalendar dataRecebimentoErpFinal;
    protected String campoOrdenacao;
    // Boolean wrappers: unboxing a null one to boolean throws NullPointerException.
    protected Boolean asc;
    protected Boolean chkNaoRetornadasERP;
    protected Boolean enviadaERP;
    protected Boolean isCnpj;
    // filterFlags and filterFlagsCnpj share the type FilterFlags but are separate elements, set
    // independently.
    protected FilterFlags filterFlags;
    protected FilterFlags filterFlagsCnpj;

    /**
     * Gets the value of the dataRegistroEntradaInicio property.
     *
     * @return possible object is {@link XMLGregorianCalendar }
     *
     */
    public XMLGregorianCalendar getDataRegistroEntradaInicio() {
        // Returns the stored calendar itself, not a copy, so changing it changes this filter.
        return dataRegistroEntradaInicio;
    }

    /**
     * Sets the value of the dataRegistroEntradaInicio property.
     *
     * @param value allowed object is {@link XMLGregorianCalendar }
     *
     */
    public void setDataRegistroEntradaInicio(XMLGregorianCalendar value) {
        // Keeps the caller's reference, so later changes to that calendar reach this filter too.
        this.dataRegistroEntradaInicio = value;
    }

    /**
     * Gets the value of the dataRegistroEntradaFinal property.
     *
     * @return possible object is {@link XMLGregorianCalendar }
     *
     */
    public XMLGregorianCalendar getDataRegistroEntradaFinal() {
        return dataRegistroEntradaFinal;
    }

    /**
     * Sets the value of the dataRegistroEntradaFinal property.
     *
     * @param value allowed object is {@link XMLGregorianCalendar }
     *
     */
    public void setDataRegistroEntradaFinal(XMLGregorianCalendar value) {
        this.dataRegistroEntradaFinal = value;
    }

    /**
     * Gets the value of the usuarioRegistroEntrada property.
     *
     * @return possible object is {@link String }
     *
     */
    public String getUsuarioRegistroEntrada() {
        return usuarioRegistroEntrada;
    }

    /**
     * Sets the value of the usuarioRegistroEntrada property.
     *
     * @param value allowed object is {@link String }
     *
     */
    public void setUsuarioRegistroEntrada(String value) {
        this.usuarioRegistroEntrada = value;
    }

    /**
     * Gets the value of the statusRegistroEntrada property.
     *
     * @return possible object is {@link Integer }
     *
     */
    public Integer getStatusRegistroEntrada() {
        return statusRegistroEntrada;
    }

    /**
     * Sets the value of the statusRegistroEntrada property.
     *
     * @param value allowed object is {@link Integer }
     *
     */
    public void setStatusRegistroEntrada(Integer value) {
        this.statusRegistroEntrada = value;
    }

    /**
     * Gets the value of the cnpjEmpresa property.
     *
     * @return possible object is {@link Long }
     *
     */
    public Long getCnpjEmpresa() {
        return cnpjEmpresa;
    }

    /**
     * Sets the value of the cnpjEmpresa property.
     *
     * @param value allowed object is {@link Long }
     *
     */
    public void setCnpjEmpresa(Long value) {
        this.cnpjEmpresa = value;
    }

    /**
     * Gets the value of the cnpjRazaoSocialEnvolvido property.
     *
     * @return possible object is {@link String }
     *
     */
    public String getCnpjRazaoSocialEnvolvido() {
        return cnpjRazaoSocialEnvolvido;
    }

    /**
     * Sets the value of the cnpjRazaoSocialEnvolvido property.
     *
     * @param value allowed object is {@link String }
     *
     */
    public void setCnpjRazaoSocialEnvolvido(String value) {
        this.cnpjRazaoSocialEnvolvido = value;
    }

    /**
     * Gets the value of the nfeInicial property.
     *
     * @return possible object is {@link Long }
     *
     */
    public Long getNfeInicial() {
        return nfeInicial;
    }

    /**
     * Sets the value of the nfeInicial property.
     *
     * @param value allowed object is {@link Long }
     *
     */
    public void setNfeInicial(Long value) {
        this.nfeInicial = value;
    }

    /**
     * Gets the value of the nfeFinal property.
     *
     * @return possible object is {@link Long }
     *
     */
    public Long getNfeFinal() {
        return nfeFinal;
    }

    /**
     * Sets the value of the nfeFinal property.
     *
     * @param value allowed object is {@link Long }
     *
     */
    public void setNfeFinal(Long value) {
        this.nfeFinal = value;
    }

    /**
     * Gets the value of the vlrMinimo property.
     *
     * @return possible object is {@link Double }
     *
     */
    public Double getVlrMinimo() {
        return vlrMinimo;
    }

    /**
     * Sets the value of the vlrMinimo property.
     *
     * @param value allowed object is {@link Double }
     *
     */
    public void setVlrMinimo(Double value) {
        this.vlrMinimo = value;
    }

    /**
     * Gets the value of the vlrMaximo property.
     *
     * @return possible object is {@link Double }
     *
     */
    public Double getVlrMaximo() {
        return vlrMaximo;
    }

    /**
     * Sets the value of the vlrMaximo property.
     *
     * @param value allowed object is {@link Double }
     *
     */
    public void setVlrMaximo(Double value) {
        this.vlrMaximo = value;
    }

    /**
     * Gets the value of the dataEmissaoInicial property.
     *
     * @return possible object is {@link XMLGregorianCalendar }
     *
     */
    public XMLGregorianCalendar getDataEmissaoInicial() {
        return dataEmissaoInicial;
    }

    /**
     * Sets the value of the dataEmissaoInicial property.
     *
     * @param value allowed object is {@link XMLGregorianCalendar }
     *
     */
    public void setDataEmissaoInicial(XMLGregorianCalendar value) {
        this.dataEmissaoInicial = value;
    }

    /**
     * Gets the value of the dataEmissaoFinal property.
     *
     * @return possible object is {@link XMLGregorianCalendar }
     *
     */
    public XMLGregorianCalendar getDataEmissaoFinal() {
        return dataEmissaoFinal;
    }

    /**
     * Sets the value of the dataEmissaoFinal property.
     *
     * @param value allowed object is {@link XMLGregorianCalendar }
     *
     */
    public void setDataEmissaoFinal(XMLGregorianCalendar value) {
        this.dataEmissaoFinal = value;
    }

    /**
     * Gets the value of the status property.
     *
     * @return possible object is {@link Integer }
     *
     */
    public Integer getStatus() {
        return status;
    }

    /**
     * Sets the value of the status property.
     *
     * @param value allowed object is {@link Integer }
     *
     */
    public void setStatus(Integer value) {
        this.status = value;
    }

    /**
     * Gets the value of the serie property.
     *
     * @return possible object is {@link String }
     *
     */
    public String getSerie() {
        return serie;
    }

    /**
     * Sets the value of the serie property.
     *
     * @param value allowed object is {@link String }
     *
     */
    public void setSerie(String value) {
        this.serie = value;
    }

    /**
     * Gets the value of the dataRecebimentoInicial property.
     *
     * @return possible object is {@link XMLGregorianCalendar }
     *
     */
    public XMLGregorianCalendar getDataRecebimentoInicial() {
        return dataRecebimentoInicial;
    }

    /**
     * Sets the value of the dataRecebimentoInicial property.
     *
     * @param value allowed object is {@link XMLGregorianCalendar }
     *
     */
    public void setDataRecebimentoInicial(XMLGregorianCalendar value) {
        this.dataRecebimentoInicial = value;
    }

    /**
     * Gets the value of the dataRecebimentoFinal property.
     *
     * @return possible object is {@link XMLGregorianCalendar }
     *
     */
    public XMLGregorianCalendar getDataRecebimentoFinal() {
        return dataRecebimentoFinal;
    }

    /**
     * Sets the value of the dataRecebimentoFinal property.
     *
     * @param value allowed object is {@link XMLGregorianCalendar }
     *
     */
    public void setDataRecebimentoFinal(XMLGregorianCalendar value) {
        this.dataRecebimentoFinal = value;
    }

    /**
     * Gets the value of the dataRecebimentoErpInicial property.
     *
     * @return possible object is {@link XMLGregorianCalendar }
     *
     */
    public XMLGregorianCalendar getDataRecebimentoErpInicial() {
        return dataRecebimentoErpInicial;
    }

    /**
     * Sets the value of the dataRecebimentoErpInicial property.
     *
     * @param value allowed object is {@link XMLGregorianCalendar }
     *
     */
    public void setDataRecebimentoErpInicial(XMLGregorianCalendar value) {
        this.dataRecebimentoErpInicial = value;
    }

    /**
     * Gets the value of the dataRecebimentoErpFinal property.
     *
     * @return possible object is {@link XMLGregorianCalendar }
     *
     */
    public XMLGregorianCalendar getDataRecebimentoErpFinal() {
        return dataRecebimentoErpFinal;
    }

    /**
     * Sets the value of the dataRecebimentoErpFinal property.
     *
     * @param value allowed object is {@link XMLGregorianCalendar }
     *
     */
    public void setDataRecebimentoErpFinal(XMLGregorianCalendar value) {
        this.dataRecebimentoErpFinal = value;
    }

    /**
     * Gets the value of the campoOrdenacao property.
     *
     * @return possible object is {@link String }
     *
     */
    public String getCampoOrdenacao() {
        return campoOrdenacao;
    }

    /**
     * Sets the value of the campoOrdenacao property.
     *
     * @param value allowed object is {@link String }
     *
     */
    public void setCampoOrdenacao(String value) {
        this.campoOrdenacao = value;
    }

    /**
     * Gets the value of the asc property.
     *
     * @return possible object is {@link Boolean }
     *
     */
    public Boolean isAsc() {
        // Only is-getters of primitive boolean count as JavaBeans properties, so bean tools may
        // not find this one. JAXB is unaffected since it binds the field.
        return asc;
    }

    /**
     * Sets the value of the asc property.
     *
     * @param value allowed object is {@link Boolean }
     *
     */
    public void setAsc(Boolean value) {
        this.asc = value;
    }

    /**
     * Gets the value of the chkNaoRetornadasERP property.
     *
     * @return possible object is {@link Boolean }
     *
     */
    public Boolean isChkNaoRetornadasERP() {
        return chkNaoRetornadasERP;
    }

    /**
     * Sets the value of the chkNaoRetornadasERP property.
     *
     * @param value allowed object is {@link Boolean }
     *
     */
    public void setChkNaoRetornadasERP(Boolean value) {
        this.chkNaoRetornadasERP = value;
    }

    /**
     * Gets the value of the enviadaERP property.
     *
     * @return possible object is {@link Boolean }
     *
     */
    public Boolean isEnviadaERP() {
        return enviadaERP;
    }

    /**
     * Sets the value of the enviadaERP property.
     *
     * @param value allowed object is {@link Boolean }
     *
     */
    public void setEnviadaERP(Boolean value) {
        this.enviadaERP = value;
    }

    /**
     * Gets the value of the isCnpj property.
     *
     * @return possible object is {@link Boolean }
     *
     */
    public Boolean isIsCnpj() {
        // The doubled prefix comes from the field name isCnpj.
        return isCnpj;
    }

    /**
     * Sets the value of the isCnpj property.
     *
     * @param value allowed object is {@link Boolean }
     *
     */
    public void setIsCnpj(Boolean value) {
        this.isCnpj = value;
    }

    /**
     * Gets the value of the filterFlags property.
     *
     * @return possible object is {@link FilterFlags }
     *
     */
    public FilterFlags getFilterFlags() {
        return filterFlags;
    }

    /**
     * Sets the value of the filterFlags property.
     *
     * @param value allowed object is {@link FilterFlags }
     *
     */
    public void setFilterFlags(FilterFlags value) {
        this.filterFlags = value;
    }

    /**
     * Gets the value of the filterFlagsCnpj property.
     *
     * @return possible object is {@link FilterFlags }
     *
     */
    public FilterFlags getFilterFlagsCnpj() {
        return filterFlagsCnpj;
    }

    /**
     * Sets the value of the filterFlagsCnpj property.
     *
     * @param value allowed object is {@link FilterFlags }
     *
     */
    public void setFilterFlagsCnpj(FilterFlags value) {
        this.filterFlagsCnpj = value;
    }

}
