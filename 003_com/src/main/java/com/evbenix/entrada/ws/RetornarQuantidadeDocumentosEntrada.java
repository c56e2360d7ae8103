package com.evbenix.entrada.ws;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlType;
import javax.xml.datatype.XMLGregorianCalendar;

/**
 * <p>
 * Classe Java de retornarQuantidadeDocumentosEntrada complex type.
 *
 * <p>
 * O seguinte fragmento do esquema especifica o conteúdo esperado contido dentro
 * desta classe.
 *
 * <pre>
 * &lt;complexType name="retornarQuantidadeDocumentosEntrada"&gt;
 *   &lt;complexContent&gt;
 *     &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType"&gt;
 *       &lt;sequence&gt;
 *         &lt;element name="codigoEmitente" type="{http://www.w3.org/2001/XMLSchema}int" minOccurs="0"/&gt;
 *         &lt;element name="cnpjEmitente" type="{http://www.w3.org/2001/XMLSchema}long" minOccurs="0"/&gt;
 *         &lt;element name="nfeInicial" type="{http://www.w3.org/2001/XMLSchema}long" minOccurs="0"/&gt;
 *         &lt;element name="nfeFinal" type="{http://www.w3.org/2001/XMLSchema}long" minOccurs="0"/&gt;
 *         &lt;element name="dataEmissaoInicial" type="{http://www.w3.org/2001/XMLSchema}dateTime" minOccurs="0"/&gt;
 *         &lt;element name="dataEmissaoFinal" type="{http://www.w3.org/2001/XMLSchema}dateTime" minOccurs="0"/&gt;
 *         &lt;element name="status" type="{http://www.w3.org/2001/XMLSchema}int" minOccurs="0"/&gt;
 *         &lt;element name="serie" type="{http://www.w3.org/2001/XMLSchema}string" minOccurs="0"/&gt;
 *         &lt;element name="dataRecebimentoInicial" type="{http://www.w3.org/2001/XMLSchema}dateTime" minOccurs="0"/&gt;
 *         &lt;element name="dataRecebimentoFinal" type="{http://www.w3.org/2001/XMLSchema}dateTime" minOccurs="0"/&gt;
 *         &lt;element name="dataRecebimentoErpInicial" type="{http://www.w3.org/2001/XMLSchema}dateTime" minOccurs="0"/&gt;
 *         &lt;element name="dataRecebimentoErpFinal" type="{http://www.w3.org/2001/XMLSchema}dateTime" minOccurs="0"/&gt;
 *         &lt;element name="campoOrdenacao" type="{http://www.w3.org/2001/XMLSchema}string" minOccurs="0"/&gt;
 *         &lt;element name="chkNFe" type="{http://www.w3.org/2001/XMLSchema}boolean" minOccurs="0"/&gt;
 *         &lt;element name="chkCTe" type="{http://www.w3.org/2001/XMLSchema}boolean" minOccurs="0"/&gt;
 *         &lt;element name="chkDestNFe" type="{http://www.w3.org/2001/XMLSchema}boolean" minOccurs="0"/&gt;
 *         &lt;element name="chkTranspNFe" type="{http://www.w3.org/2001/XMLSchema}boolean" minOccurs="0"/&gt;
 *         &lt;element name="chkRemCTe" type="{http://www.w3.org/2001/XMLSchema}boolean" minOccurs="0"/&gt;
 *         &lt;element name="chkDestCTe" type="{http://www.w3.org/2001/XMLSchema}boolean" minOccurs="0"/&gt;
 *         &lt;element name="chkExpedCTe" type="{http://www.w3.org/2001/XMLSchema}boolean" minOccurs="0"/&gt;
 *         &lt;element name="chkRecebCTe" type="{http://www.w3.org/2001/XMLSchema}boolean" minOccurs="0"/&gt;
 *         &lt;element name="chkOutTomCTe" type="{http://www.w3.org/2001/XMLSchema}boolean" minOccurs="0"/&gt;
 *         &lt;element name="chkEnvCTe" type="{http://www.w3.org/2001/XMLSchema}boolean" minOccurs="0"/&gt;
 *         &lt;element name="cnpjEmissor" type="{http://www.w3.org/2001/XMLSchema}long" minOccurs="0"/&gt;
 *       &lt;/sequence&gt;
 *     &lt;/restriction&gt;
 *   &lt;/complexContent&gt;
 * &lt;/complexType&gt;
 * </pre>
 *
 *
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "retornarQuantidadeDocumentosEntrada", propOrder = {
    "codigoEmitente",
    "cnpjEmitente",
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
    "cnpjEmissor"
})
public class RetornarQuantidadeDocumentosEntrada {

    // JAXB reads these fields directly because access is by field. Each one must stay listed in
    // propOrder, or the context fails to build with an annotation error.
    protected Integer codigoEmitente;
    // Numeric, so leading zeros in the digits are dropped; the digits 00123 are sent as 123.
    protected Long cnpjEmitente;
    // nfeInicial and nfeFinal are passed through as set. Nothing checks that both are given or
    // that the first does not exceed the second.
    protected Long nfeInicial;
    protected Long nfeFinal;
    // Emission dates come first in this type, while RetornarNotasFiscaisPDF has no emission pair.
    // A calendar with an undefined timezone is written without an offset.
    protected XMLGregorianCalendar dataEmissaoInicial;
    protected XMLGregorianCalendar dataEmissaoFinal;
    // Here status precedes serie in propOrder, the reverse of RetornarNotasFiscaisPDF. The wire
    // order follows propOrder, so copying fields between the two types does not copy the order.
    protected Integer status;
    // Null omits serie, while an empty string still sends an empty element.
    protected String serie;
    protected XMLGregorianCalendar dataRecebimentoInicial;
    protected XMLGregorianCalendar dataRecebimentoFinal;
    protected XMLGregorianCalendar dataRecebimentoErpInicial;
    protected XMLGregorianCalendar dataRecebimentoErpFinal;
    // This type has no asc field, so only the field name travels, with no direction.
    protected String campoOrdenacao;
    // Each chk flag is three-state: null omits it, which is distinct from an explicit false.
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
    // The last element in the sequence. Unlike RetornarNotasFiscaisPDF, this type has no usuario,
    // asc or NFSe flags.
    protected Long cnpjEmissor;

    /**
     * Obtém o valor da propriedade codigoEmitente.
     *
     * @return possible object is {@link Integer }
     *
     */
    public Integer getCodigoEmitente() {
        // Null when unset; unboxing to int then throws NullPointerException.
        return codigoEmitente;
    }

    /**
     * Define o valor da propriedade codigoEmitente.
     *
     * @param value allowed object is {@link Integer }
     *
     */
    public void setCodigoEmitente(Integer value) {
        this.codigoEmitente = value;
    }

    /**
     * Obtém o valor da propriedade cnpjEmitente.
     *
     * @return possible object is {@link Long }
     *
     */
    public Long getCnpjEmitente() {
        return cnpjEmitente;
    }

    /**
     * Define o valor da propriedade cnpjEmitente.
     *
     * @param value allowed object is {@link Long }
     *
     */
    public void setCnpjEmitente(Long value) {
        this.cnpjEmitente = value;
    }

    /**
     * Obtém o valor da propriedade nfeInicial.
     *
     * @return possible object is {@link Long }
     *
     */
    public Long getNfeInicial() {
        return nfeInicial;
    }

    /**
     * Define o valor da propriedade nfeInicial.
     *
     * @param value allowed object is {@link Long }
     *
     */
    public void setNfeInicial(Long value) {
        this.nfeInicial = value;
    }

    /**
     * Obtém o valor da propriedade nfeFinal.
     *
     * @return possible object is {@link Long }
     *
     */
    public Long getNfeFinal() {
        return nfeFinal;
    }

    /**
     * Define o valor da propriedade nfeFinal.
     *
     * @param value allowed object is {@link Long }
     *
     */
    public void setNfeFinal(Long value) {
        this.nfeFinal = value;
    }

    /**
     * Obtém o valor da propriedade dataEmissaoInicial.
     *
     * @return possible object is {@link XMLGregorianCalendar }
     *
     */
    public XMLGregorianCalendar getDataEmissaoInicial() {
        return dataEmissaoInicial;
    }

    /**
     * Define o valor da propriedade dataEmissaoInicial.
     *
     * @param value allowed object is {@link XMLGregorianCalendar }
     *
     */
    public void setDataEmissaoInicial(XMLGregorianCalendar value) {
        // Keeps the caller's mutable calendar by reference, so changing that object afterwards
        // changes this request.
        this.dataEmissaoInicial = value;
    }

    /**
     * Obtém o valor da propriedade dataEmissaoFinal.
     *
     * @return possible object is {@link XMLGregorianCalendar }
     *
     */
    public XMLGregorianCalendar getDataEmissaoFinal() {
        return dataEmissaoFinal;
    }

    /**
     * Define o valor da propriedade dataEmissaoFinal.
     *
     * @param value allowed object is {@link XMLGregorianCalendar }
     *
     */
    public void setDataEmissaoFinal(XMLGregorianCalendar value) {
        this.dataEmissaoFinal = value;
    }

    /**
     * Obtém o valor da propriedade status.
     *
     * @return possible object is {@link Integer }
     *
     */
    public Integer getStatus() {
        return status;
    }

    /**
     * Define o valor da propriedade status.
     *
     * @param value allowed object is {@link Integer }
     *
     */
    public void setStatus(Integer value) {
        this.status = value;
    }

    /**
     * Obtém o valor da propriedade serie.
     *
     * @return possible object is {@link String }
     *
     */
    public String getSerie() {
        return serie;
    }

    /**
     * Define o valor da propriedade serie.
     *
     * @param value allowed object is {@link String }
     *
     */
    public void setSerie(String value) {
        this.serie = value;
    }

    /**
     * Obtém o valor da propriedade dataRecebimentoInicial.
     *
     * @return possible object is {@link XMLGregorianCalendar }
     *
     */
    public XMLGregorianCalendar getDataRecebimentoInicial() {
        return dataRecebimentoInicial;
    }

    /**
     * Define o valor da propriedade dataRecebimentoInicial.
     *
     * @param value allowed object is {@link XMLGregorianCalendar }
     *
     */
    public void setDataRecebimentoInicial(XMLGregorianCalendar value) {
        this.dataRecebimentoInicial = value;
    }

    /**
     * Obtém o valor da propriedade dataRecebimentoFinal.
     *
     * @return possible object is {@link XMLGregorianCalendar }
     *
     */
    public XMLGregorianCalendar getDataRecebimentoFinal() {
        return dataRecebimentoFinal;
    }

    /**
     * Define o valor da propriedade dataRecebimentoFinal.
     *
     * @param value allowed object is {@link XMLGregorianCalendar }
     *
     */
    public void setDataRecebimentoFinal(XMLGregorianCalendar value) {
        this.dataRecebimentoFinal = value;
    }

    /**
     * Obtém o valor da propriedade dataRecebimentoErpInicial.
     *
     * @return possible object is {@link XMLGregorianCalendar }
     *
     */
    public XMLGregorianCalendar getDataRecebimentoErpInicial() {
        return dataRecebimentoErpInicial;
    }

    /**
     * Define o valor da propriedade dataRecebimentoErpInicial.
     *
     * @param value allowed object is {@link XMLGregorianCalendar }
     *
     */
    public void setDataRecebimentoErpInicial(XMLGregorianCalendar value) {
        this.dataRecebimentoErpInicial = value;
    }

    /**
     * Obtém o valor da propriedade dataRecebimentoErpFinal.
     *
     * @return possible object is {@link XMLGregorianCalendar }
     *
     */
    public XMLGregorianCalendar getDataRecebimentoErpFinal() {
        return dataRecebimentoErpFinal;
    }

    /**
     * Define o valor da propriedade dataRecebimentoErpFinal.
     *
     * @param value allowed object is {@link XMLGregorianCalendar }
     *
     */
    public void setDataRecebimentoErpFinal(XMLGregorianCalendar value) {
        this.dataRecebimentoErpFinal = value;
    }

    /**
     * Obtém o valor da propriedade campoOrdenacao.
     *
     * @return possible object is {@link String }
     *
     */
    public String getCampoOrdenacao() {
        return campoOrdenacao;
    }

    /**
     * Define o valor da propriedade campoOrdenacao.
     *
     * @param value allowed object is {@link String }
     *
     */
    public void setCampoOrdenacao(String value) {
        this.campoOrdenacao = value;
    }

    /**
     * Obtém o valor da propriedade chkNFe.
     *
     * @return possible object is {@link Boolean }
     *
     */
    public Boolean isChkNFe() {
        // Returns the wrapper unchanged, so callers must test for null before treating it as a
        // boolean.
        return chkNFe;
    }

    /**
     * Define o valor da propriedade chkNFe.
     *
     * @param value allowed object is {@link Boolean }
     *
     */
    public void setChkNFe(Boolean value) {
        // Passing null drops chkNFe from the request instead of sending false.
        this.chkNFe = value;
    }

    /**
     * Obtém o valor da propriedade chkCTe.
     *
     * @return possible object is {@link Boolean }
     *
     */
    public Boolean isChkCTe() {
        return chkCTe;
    }

    /**
     * Define o valor da propriedade chkCTe.
     *
     * @param value allowed object is {@link Boolean }
     *
     */
    public void setChkCTe(Boolean value) {
        this.chkCTe = value;
    }

    /**
     * Obtém o valor da propriedade chkDestNFe.
     *
     * @return possible object is {@link Boolean }
     *
     */
    public Boolean isChkDestNFe() {
        return chkDestNFe;
    }

    /**
     * Define o valor da propriedade chkDestNFe.
     *
     * @param value allowed object is {@link Boolean }
     *
     */
    public void setChkDestNFe(Boolean value) {
        this.chkDestNFe = value;
    }

    /**
     * Obtém o valor da propriedade chkTranspNFe.
     *
     * @return possible object is {@link Boolean }
     *
     */
    public Boolean isChkTranspNFe() {
        return chkTranspNFe;
    }

    /**
     * Define o valor da propriedade chkTranspNFe.
     *
     * @param value allowed object is {@link Boolean }
     *
     */
    public void setChkTranspNFe(Boolean value) {
        this.chkTranspNFe = value;
    }

    /**
     * Obtém o valor da propriedade chkRemCTe.
     *
     * @return possible object is {@link Boolean }
     *
     */
    public Boolean isChkRemCTe() {
        return chkRemCTe;
    }

    /**
     * Define o valor da propriedade chkRemCTe.
     *
     * @param value allowed object is {@link Boolean }
     *
     */
    public void setChkRemCTe(Boolean value) {
        this.chkRemCTe = value;
    }

    /**
     * Obtém o valor da propriedade chkDestCTe.
     *
     * @return possible object is {@link Boolean }
     *
     */
    public Boolean isChkDestCTe() {
        return chkDestCTe;
    }

    /**
     * Define o valor da propriedade chkDestCTe.
     *
     * @param value allowed object is {@link Boolean }
     *
     */
    public void setChkDestCTe(Boolean value) {
        this.chkDestCTe = value;
    }

    /**
     * Obtém o valor da propriedade chkExpedCTe.
     *
     * @return possible object is {@link Boolean }
     *
     */
    public Boolean isChkExpedCTe() {
        return chkExpedCTe;
    }

    /**
     * Define o valor da propriedade chkExpedCTe.
     *
     * @param value allowed object is {@link Boolean }
     *
     */
    public void setChkExpedCTe(Boolean value) {
        this.chkExpedCTe = value;
    }

    /**
     * Obtém o valor da propriedade chkRecebCTe.
     *
     * @return possible object is {@link Boolean }
     *
     */
    public Boolean isChkRecebCTe() {
        return chkRecebCTe;
    }

    /**
     * Define o valor da propriedade chkRecebCTe.
     *
     * @param value allowed object is {@link Boolean }
     *
     */
    public void setChkRecebCTe(Boolean value) {
        this.chkRecebCTe = value;
    }

    /**
     * Obtém o valor da propriedade chkOutTomCTe.
     *
     * @return possible object is {@link Boolean }
     *
     */
    public Boolean isChkOutTomCTe() {
        return chkOutTomCTe;
    }

    /**
     * Define o valor da propriedade chkOutTomCTe.
     *
     * @param value allowed object is {@link Boolean }
     *
     */
    public void setChkOutTomCTe(Boolean value) {
        this.chkOutTomCTe = value;
    }

    /**
     * Obtém o valor da propriedade chkEnvCTe.
     *
     * @return possible object is {@link Boolean }
     *
     */
    public Boolean isChkEnvCTe() {
        return chkEnvCTe;
    }

    /**
     * Define o valor da propriedade chkEnvCTe.
     *
     * @param value allowed object is {@link Boolean }
     *
     */
    public void setChkEnvCTe(Boolean value) {
        this.chkEnvCTe = value;
    }

    /**
     * Obtém o valor da propriedade cnpjEmissor.
     *
     * @return possible object is {@link Long }
     *
     */
    public Long getCnpjEmissor() {
        return cnpjEmissor;
    }

    /**
     * Define o valor da propriedade cnpjEmissor.
     *
     * @param value allowed object is {@link Long }
     *
     */
    public void setCnpjEmissor(Long value) {
        this.cnpjEmissor = value;
    }

}
