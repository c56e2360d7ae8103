/*
 * Carries a set of optional search criteria as a JAXB-bound object of XML type reprocessarFiltro,
 * and has no logic beyond storing and returning values. Every field is a wrapper or reference
 * type, so null stands for a criterion that was never set or whose element was absent on
 * unmarshalling. Most criteria come as start and end pairs over dates, note numbers and amounts,
 * and nothing here checks that a start comes before its end.
 */
package com.evbenix.entrada.ws;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlType;
import javax.xml.datatype.XMLGregorianCalendar;

/**
 * Field access lets JAXB bind the protected fields directly, and propOrder fixes the element
 * sequence in the XML. JAXB expects every mapped field to be named in propOrder, so a new field
 * needs its name added to this list.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "reprocessarFiltro", propOrder = {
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
public class ReprocessarFiltro {

    // XMLGregorianCalendar keeps date, time and timezone as separately optional parts, so a bound
    // may arrive with only a date or without an offset.
    protected XMLGregorianCalendar dataRegistroEntradaInicio;
    protected XMLGregorianCalendar dataRegistroEntradaFinal;
    protected String usuarioRegistroEntrada;
    // Integer rather than int, so an absent status is null rather than 0.
    protected Integer statusRegistroEntrada;
    // Held as a Long, so a value written with leading zeros loses them once it is bound.
    protected Long cnpjEmpresa;
    protected String cnpjRazaoSocialEnvolvido;
    protected Long nfeInicial;
    protected Long nfeFinal;
    // Double amounts are binary floating point, so a decimal bound such as 0.1 is held only
    // approximately.
    protected Double vlrMinimo;
    protected Double vlrMaximo;
    protected XMLGregorianCalendar dataEmissaoInicial;
    protected XMLGregorianCalendar dataEmissaoFinal;
    protected Integer status;
    protected String serie;
    protected XMLGregorianCalendar dataRecebimentoInicial;
    protected XMLGregorianCalendar dataRecebimentoFinal;
    protected XMLGregorianCalendar dataRecebimentoErpInicial;
    protected XMLGregorianCalendar dataRecebimentoErpFinal;
    // Free text; this class places no limit on which names it may hold.
    protected String campoOrdenacao;
    // A wrapper Boolean, so null is distinct from false here, as it is in the three flags that
    // follow.
    protected Boolean asc;
    protected Boolean chkNaoRetornadasERP;
    protected Boolean enviadaERP;
    protected Boolean isCnpj;
    // Both filter-flag fields share the FilterFlags type and are independent, so setting one
    // leaves the other untouched.
    protected FilterFlags filterFlags;
    protected FilterFlags filterFlagsCnpj;

    public XMLGregorianCalendar getDataRegistroEntradaInicio() {
        return dataRegistroEntradaInicio;
    }

    // Stores the caller's reference without copying it, so later changes to that mutable calendar
    // show through this object.
    public void setDataRegistroEntradaInicio(XMLGregorianCalendar value) {
        this.dataRegistroEntradaInicio = value;
    }

    public XMLGregorianCalendar getDataRegistroEntradaFinal() {
        return dataRegistroEntradaFinal;
    }

    public void setDataRegistroEntradaFinal(XMLGregorianCalendar value) {
        this.dataRegistroEntradaFinal = value;
    }

    public String getUsuarioRegistroEntrada() {
        return usuarioRegistroEntrada;
    }

    public void setUsuarioRegistroEntrada(String value) {
        this.usuarioRegistroEntrada = value;
    }

    public Integer getStatusRegistroEntrada() {
        return statusRegistroEntrada;
    }

    public void setStatusRegistroEntrada(Integer value) {
        this.statusRegistroEntrada = value;
    }

    public Long getCnpjEmpresa() {
        return cnpjEmpresa;
    }

    public void setCnpjEmpresa(Long value) {
        this.cnpjEmpresa = value;
    }

    public String getCnpjRazaoSocialEnvolvido() {
        return cnpjRazaoSocialEnvolvido;
    }

    public void setCnpjRazaoSocialEnvolvido(String value) {
        this.cnpjRazaoSocialEnvolvido = value;
    }

    public Long getNfeInicial() {
        return nfeInicial;
    }

    public void setNfeInicial(Long value) {
        this.nfeInicial = value;
    }

    public Long getNfeFinal() {
        return nfeFinal;
    }

    public void setNfeFinal(Long value) {
        this.nfeFinal = value;
    }

    public Double getVlrMinimo() {
        return vlrMinimo;
    }

    public void setVlrMinimo(Double value) {
        this.vlrMinimo = value;
    }

    public Double getVlrMaximo() {
        return vlrMaximo;
    }

    public void setVlrMaximo(Double value) {
        this.vlrMaximo = value;
    }

    public XMLGregorianCalendar getDataEmissaoInicial() {
        return dataEmissaoInicial;
    }

    public void setDataEmissaoInicial(XMLGregorianCalendar value) {
        this.dataEmissaoInicial = value;
    }

    public XMLGregorianCalendar getDataEmissaoFinal() {
        return dataEmissaoFinal;
    }

    public void setDataEmissaoFinal(XMLGregorianCalendar value) {
        this.dataEmissaoFinal = value;
    }

    public Integer getStatus() {
        return status;
    }

    public void setStatus(Integer value) {
        this.status = value;
    }

    public String getSerie() {
        return serie;
    }

    public void setSerie(String value) {
        this.serie = value;
    }

    public XMLGregorianCalendar getDataRecebimentoInicial() {
        return dataRecebimentoInicial;
    }

    public void setDataRecebimentoInicial(XMLGregorianCalendar value) {
        this.dataRecebimentoInicial = value;
    }

    public XMLGregorianCalendar getDataRecebimentoFinal() {
        return dataRecebimentoFinal;
    }

    public void setDataRecebimentoFinal(XMLGregorianCalendar value) {
        this.dataRecebimentoFinal = value;
    }

    public XMLGregorianCalendar getDataRecebimentoErpInicial() {
        return dataRecebimentoErpInicial;
    }

    public void setDataRecebimentoErpInicial(XMLGregorianCalendar value) {
        this.dataRecebimentoErpInicial = value;
    }

    public XMLGregorianCalendar getDataRecebimentoErpFinal() {
        return dataRecebimentoErpFinal;
    }

    public void setDataRecebimentoErpFinal(XMLGregorianCalendar value) {
        this.dataRecebimentoErpFinal = value;
    }

    public String getCampoOrdenacao() {
        return campoOrdenacao;
    }

    public void setCampoOrdenacao(String value) {
        this.campoOrdenacao = value;
    }

    // Returns a Boolean, not a boolean. A caller that unboxes it, for example in an if, gets a
    // NullPointerException when the value was never set.
    public Boolean isAsc() {
        return asc;
    }

    public void setAsc(Boolean value) {
        this.asc = value;
    }

    public Boolean isChkNaoRetornadasERP() {
        return chkNaoRetornadasERP;
    }

    public void setChkNaoRetornadasERP(Boolean value) {
        this.chkNaoRetornadasERP = value;
    }

    public Boolean isEnviadaERP() {
        return enviadaERP;
    }

    public void setEnviadaERP(Boolean value) {
        this.enviadaERP = value;
    }

    // The name adds is to a field already called isCnpj, while the XML element stays isCnpj as
    // listed in propOrder.
    public Boolean isIsCnpj() {
        return isCnpj;
    }

    public void setIsCnpj(Boolean value) {
        this.isCnpj = value;
    }

    public FilterFlags getFilterFlags() {
        return filterFlags;
    }

    public void setFilterFlags(FilterFlags value) {
        this.filterFlags = value;
    }

    public FilterFlags getFilterFlagsCnpj() {
        return filterFlagsCnpj;
    }

    public void setFilterFlagsCnpj(FilterFlags value) {
        this.filterFlagsCnpj = value;
    }

}
