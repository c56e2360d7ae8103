/*
 * JAXB-bound search criteria for the reprocessarFiltro operation. Each criterion is an independent
 * nullable field, and JAXB reads and writes the fields directly in the propOrder sequence rather
 * than going through the accessors. The accessors only get or set their field, with no checks
 * between fields. The class holds the same fields in the same order as RetornarDocumentoERPFiltro,
 * but the two are separate XML types and cannot be passed in place of each other. A new field must
 * also be added to propOrder, or JAXB rejects the class when the context is built.
 */
package com.evbenix.entrada.ws;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlType;
import javax.xml.datatype.XMLGregorianCalendar;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "reprocessarFiltro", propOrder = {
    "cnpjEnvolvido",
    "nfeInicial",
    "nfeFinal",
    "dataEmissaoInicial",
    "dataEmissaoFinal",
    "status",
    "serie",
    "dataRecebimentoInicial",
    "dataRecebimentoFinal",
    "dataRecebimentoErpInicial",
    "dataRecebimentoErpFinal",
    "campoOrdenacao",
    "chkNFe",
    "chkCTe",
    "chkDestNFe",
    "chkTranspNFe",
    "chkRemCTe",
    "chkDestCTe",
    "chkExpedCTe",
    "chkRecebCTe",
    "chkOutTomCTe",
    "chkEnvCTe",
    "cnpjEmissor",
    "asc",
    "chkNFSe",
    "chkPrestNFSe",
    "chkTomNFSe"
})
public class ReprocessarFiltro {

    // Every field is a wrapper type, so null stands for an element that was not sent and is left
    // out when marshalling, rather than a zero or false default.
    protected Long cnpjEnvolvido;
    // nfeInicial and nfeFinal are set on their own; nothing here requires both, or requires the
    // first to be no greater than the second, so a range check must happen wherever the filter is
    // used.
    protected Long nfeInicial;
    protected Long nfeFinal;
    // Date bounds use XMLGregorianCalendar, which keeps the lexical xsd value and may or may not
    // carry a timezone, so compare values only after deciding how to treat a missing zone.
    protected XMLGregorianCalendar dataEmissaoInicial;
    protected XMLGregorianCalendar dataEmissaoFinal;
    protected Integer status;
    protected String serie;
    protected XMLGregorianCalendar dataRecebimentoInicial;
    protected XMLGregorianCalendar dataRecebimentoFinal;
    // The Erp pair is held apart from the dataRecebimento pair, so each of the two receipt-date
    // ranges can be set without the other.
    protected XMLGregorianCalendar dataRecebimentoErpInicial;
    protected XMLGregorianCalendar dataRecebimentoErpFinal;
    // Sort field and direction are plain values: any string is accepted, and asc stays null unless
    // set, so a default order has to come from the code that reads the filter.
    protected String campoOrdenacao;
    // The chk flags are tri-state Booleans: true, false, or null when the element was absent.
    protected Boolean chkNFe;
    protected Boolean chkCTe;
    protected Boolean chkDestNFe;
    protected Boolean chkTranspNFe;
    protected Boolean chkRemCTe;
    protected Boolean chkDestCTe;
    protected Boolean chkExpedCTe;
    protected Boolean chkRecebCTe;
    protected Boolean chkOutTomCTe;
    protected Boolean chkEnvCTe;
    // Held as a Long, so any leading zeros in the number are not kept through binding.
    protected Long cnpjEmissor;
    protected Boolean asc;
    protected Boolean chkNFSe;
    protected Boolean chkPrestNFSe;
    protected Boolean chkTomNFSe;

    public Long getCnpjEnvolvido() {
        return cnpjEnvolvido;
    }

    public void setCnpjEnvolvido(Long value) {
        this.cnpjEnvolvido = value;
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

    // Returns the boxed value, so a test such as if (f.isChkNFe()) throws NullPointerException
    // when the flag was never set; compare with Boolean.TRUE.equals instead. The other is-prefixed
    // getters behave the same way.
    public Boolean isChkNFe() {
        return chkNFe;
    }

    public void setChkNFe(Boolean value) {
        this.chkNFe = value;
    }

    public Boolean isChkCTe() {
        return chkCTe;
    }

    public void setChkCTe(Boolean value) {
        this.chkCTe = value;
    }

    public Boolean isChkDestNFe() {
        return chkDestNFe;
    }

    public void setChkDestNFe(Boolean value) {
        this.chkDestNFe = value;
    }

    public Boolean isChkTranspNFe() {
        return chkTranspNFe;
    }

    public void setChkTranspNFe(Boolean value) {
        this.chkTranspNFe = value;
    }

    public Boolean isChkRemCTe() {
        return chkRemCTe;
    }

    public void setChkRemCTe(Boolean value) {
        this.chkRemCTe = value;
    }

    public Boolean isChkDestCTe() {
        return chkDestCTe;
    }

    public void setChkDestCTe(Boolean value) {
        this.chkDestCTe = value;
    }

    public Boolean isChkExpedCTe() {
        return chkExpedCTe;
    }

    public void setChkExpedCTe(Boolean value) {
        this.chkExpedCTe = value;
    }

    public Boolean isChkRecebCTe() {
        return chkRecebCTe;
    }

    public void setChkRecebCTe(Boolean value) {
        this.chkRecebCTe = value;
    }

    public Boolean isChkOutTomCTe() {
        return chkOutTomCTe;
    }

    public void setChkOutTomCTe(Boolean value) {
        this.chkOutTomCTe = value;
    }

    public Boolean isChkEnvCTe() {
        return chkEnvCTe;
    }

    public void setChkEnvCTe(Boolean value) {
        this.chkEnvCTe = value;
    }

    public Long getCnpjEmissor() {
        return cnpjEmissor;
    }

    public void setCnpjEmissor(Long value) {
        this.cnpjEmissor = value;
    }

    public Boolean isAsc() {
        return asc;
    }

    public void setAsc(Boolean value) {
        this.asc = value;
    }

    public Boolean isChkNFSe() {
        return chkNFSe;
    }

    public void setChkNFSe(Boolean value) {
        this.chkNFSe = value;
    }

    public Boolean isChkPrestNFSe() {
        return chkPrestNFSe;
    }

    public void setChkPrestNFSe(Boolean value) {
        this.chkPrestNFSe = value;
    }

    public Boolean isChkTomNFSe() {
        return chkTomNFSe;
    }

    public void setChkTomNFSe(Boolean value) {
        this.chkTomNFSe = value;
    }

}
