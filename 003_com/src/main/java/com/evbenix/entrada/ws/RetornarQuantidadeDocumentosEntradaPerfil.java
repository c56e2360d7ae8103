package com.evbenix.entrada.ws;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlType;
import javax.xml.datatype.XMLGregorianCalendar;

/**
 * <p>Classe Java de retornarQuantidadeDocumentosEntradaPerfil complex type.
 * 
 * <p>O seguinte fragmento do esquema especifica o conteúdo esperado contido dentro desta classe.
 * 
 * <pre>
 * &lt;complexType name="retornarQuantidadeDocumentosEntradaPerfil"&gt;
 *   &lt;complexContent&gt;
 *     &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType"&gt;
 *       &lt;sequence&gt;
 *         &lt;element name="codigoPerfil" type="{http://www.w3.org/2001/XMLSchema}int" minOccurs="0"/&gt;
 *         &lt;element name="cnpjEnvolvido" type="{http://www.w3.org/2001/XMLSchema}long" minOccurs="0"/&gt;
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
@XmlType(name = "retornarQuantidadeDocumentosEntradaPerfil", propOrder = {
    "codigoPerfil",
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
    "cnpjEmissor"
})
public class RetornarQuantidadeDocumentosEntradaPerfil {

    // JAXB binds these fields directly because access is FIELD, so each field name must stay equal
    // to its entry in propOrder. Renaming one without the other makes JAXB reject the class when
    // the context is built. propOrder also fixes the order of elements in the schema sequence.
    protected Integer codigoPerfil;
    // The CNPJ fields are Long to match xs:long, so leading zeros are not kept. For example,
    // 01234567000189 is held and sent as 1234567000189.
    protected Long cnpjEnvolvido;
    // nfeInicial and nfeFinal travel as two separate elements. Nothing here checks that the first
    // is not greater than the second, or that both are given.
    protected Long nfeInicial;
    protected Long nfeFinal;
    // Each date pair (emission, receipt, ERP receipt) is sent as set. This class does not check
    // that the start precedes the end, or that both ends are present.
    protected XMLGregorianCalendar dataEmissaoInicial;
    protected XMLGregorianCalendar dataEmissaoFinal;
    protected Integer status;
    // serie has no restriction in the schema fragment. Null omits the element, while an empty
    // string still sends an empty element.
    protected String serie;
    protected XMLGregorianCalendar dataRecebimentoInicial;
    protected XMLGregorianCalendar dataRecebimentoFinal;
    protected XMLGregorianCalendar dataRecebimentoErpInicial;
    protected XMLGregorianCalendar dataRecebimentoErpFinal;
    // campoOrdenacao is free text here. Any value accepted or refused is up to the receiving side,
    // not this class.
    protected String campoOrdenacao;
    // Each chk flag has three states: true, false, or null, and null leaves the element out.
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
    // cnpjEmissor comes last in propOrder. Moving it changes where it is written in the sequence.
    protected Long cnpjEmissor;

    /**
     * Obtém o valor da propriedade codigoPerfil.
     * 
     * @return
     *     possible object is
     *     {@link Integer }
     *     
     */
    public Integer getCodigoPerfil() {
        // Returns null when the element was absent. Unboxing the result straight into an int
        // throws NullPointerException.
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
     * Obtém o valor da propriedade cnpjEnvolvido.
     * 
     * @return
     *     possible object is
     *     {@link Long }
     *     
     */
    public Long getCnpjEnvolvido() {
        return cnpjEnvolvido;
    }

    /**
     * Define o valor da propriedade cnpjEnvolvido.
     * 
     * @param value
     *     allowed object is
     *     {@link Long }
     *     
     */
    public void setCnpjEnvolvido(Long value) {
        this.cnpjEnvolvido = value;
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
     * Obtém o valor da propriedade dataEmissaoInicial.
     * 
     * @return
     *     possible object is
     *     {@link XMLGregorianCalendar }
     *     
     */
    public XMLGregorianCalendar getDataEmissaoInicial() {
        // Returns the stored calendar object itself, not a copy, so changing it changes this
        // request.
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
        // Stores the caller's calendar by reference. Later changes to that object show up when the
        // request is marshalled.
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
     * Obtém o valor da propriedade chkNFe.
     * 
     * @return
     *     possible object is
     *     {@link Boolean }
     *     
     */
    public Boolean isChkNFe() {
        // Uses the is prefix while returning Boolean. Binding does not depend on it, since JAXB
        // reads the field. JavaBeans-based tools only treat is-getters as properties for primitive
        // boolean, so they may not list this one.
        return chkNFe;
    }

    /**
     * Define o valor da propriedade chkNFe.
     * 
     * @param value
     *     allowed object is
     *     {@link Boolean }
     *     
     */
    public void setChkNFe(Boolean value) {
        // Passing null removes the element from the next marshalled request, rather than sending
        // false.
        this.chkNFe = value;
    }

    /**
     * Obtém o valor da propriedade chkCTe.
     * 
     * @return
     *     possible object is
     *     {@link Boolean }
     *     
     */
    public Boolean isChkCTe() {
        return chkCTe;
    }

    /**
     * Define o valor da propriedade chkCTe.
     * 
     * @param value
     *     allowed object is
     *     {@link Boolean }
     *     
     */
    public void setChkCTe(Boolean value) {
        this.chkCTe = value;
    }

    /**
     * Obtém o valor da propriedade chkDestNFe.
     * 
     * @return
     *     possible object is
     *     {@link Boolean }
     *     
     */
    public Boolean isChkDestNFe() {
        return chkDestNFe;
    }

    /**
     * Define o valor da propriedade chkDestNFe.
     * 
     * @param value
     *     allowed object is
     *     {@link Boolean }
     *     
     */
    public void setChkDestNFe(Boolean value) {
        this.chkDestNFe = value;
    }

    /**
     * Obtém o valor da propriedade chkTranspNFe.
     * 
     * @return
     *     possible object is
     *     {@link Boolean }
     *     
     */
    public Boolean isChkTranspNFe() {
        return chkTranspNFe;
    }

    /**
     * Define o valor da propriedade chkTranspNFe.
     * 
     * @param value
     *     allowed object is
     *     {@link Boolean }
     *     
     */
    public void setChkTranspNFe(Boolean value) {
        this.chkTranspNFe = value;
    }

    /**
     * Obtém o valor da propriedade chkRemCTe.
     * 
     * @return
     *     possible object is
     *     {@link Boolean }
     *     
     */
    public Boolean isChkRemCTe() {
        return chkRemCTe;
    }

    /**
     * Define o valor da propriedade chkRemCTe.
     * 
     * @param value
     *     allowed object is
     *     {@link Boolean }
     *     
     */
    public void setChkRemCTe(Boolean value) {
        this.chkRemCTe = value;
    }

    /**
     * Obtém o valor da propriedade chkDestCTe.
     * 
     * @return
     *     possible object is
     *     {@link Boolean }
     *     
     */
    public Boolean isChkDestCTe() {
        return chkDestCTe;
    }

    /**
     * Define o valor da propriedade chkDestCTe.
     * 
     * @param value
     *     allowed object is
     *     {@link Boolean }
     *     
     */
    public void setChkDestCTe(Boolean value) {
        this.chkDestCTe = value;
    }

    /**
     * Obtém o valor da propriedade chkExpedCTe.
     * 
     * @return
     *     possible object is
     *     {@link Boolean }
     *     
     */
    public Boolean isChkExpedCTe() {
        return chkExpedCTe;
    }

    /**
     * Define o valor da propriedade chkExpedCTe.
     * 
     * @param value
     *     allowed object is
     *     {@link Boolean }
     *     
     */
    public void setChkExpedCTe(Boolean value) {
        this.chkExpedCTe = value;
    }

    /**
     * Obtém o valor da propriedade chkRecebCTe.
     * 
     * @return
     *     possible object is
     *     {@link Boolean }
     *     
     */
    public Boolean isChkRecebCTe() {
        return chkRecebCTe;
    }

    /**
     * Define o valor da propriedade chkRecebCTe.
     * 
     * @param value
     *     allowed object is
     *     {@link Boolean }
     *     
     */
    public void setChkRecebCTe(Boolean value) {
        this.chkRecebCTe = value;
    }

    /**
     * Obtém o valor da propriedade chkOutTomCTe.
     * 
     * @return
     *     possible object is
     *     {@link Boolean }
     *     
     */
    public Boolean isChkOutTomCTe() {
        return chkOutTomCTe;
    }

    /**
     * Define o valor da propriedade chkOutTomCTe.
     * 
     * @param value
     *     allowed object is
     *     {@link Boolean }
     *     
     */
    public void setChkOutTomCTe(Boolean value) {
        this.chkOutTomCTe = value;
    }

    /**
     * Obtém o valor da propriedade chkEnvCTe.
     * 
     * @return
     *     possible object is
     *     {@link Boolean }
     *     
     */
    public Boolean isChkEnvCTe() {
        return chkEnvCTe;
    }

    /**
     * Define o valor da propriedade chkEnvCTe.
     * 
     * @param value
     *     allowed object is
     *     {@link Boolean }
     *     
     */
    public void setChkEnvCTe(Boolean value) {
        this.chkEnvCTe = value;
    }

    /**
     * Obtém o valor da propriedade cnpjEmissor.
     * 
     * @return
     *     possible object is
     *     {@link Long }
     *     
     */
    public Long getCnpjEmissor() {
        return cnpjEmissor;
    }

    /**
     * Define o valor da propriedade cnpjEmissor.
     * 
     * @param value
     *     allowed object is
     *     {@link Long }
     *     
     */
    public void setCnpjEmissor(Long value) {
        this.cnpjEmissor = value;
    }

}
