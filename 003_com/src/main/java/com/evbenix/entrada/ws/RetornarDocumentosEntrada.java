package com.evbenix.entrada.ws;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlType;
import javax.xml.datatype.XMLGregorianCalendar;

/**
 * <p>
 * Java class for retornarDocumentosEntrada complex type.
 * 
 * <p>
 * The following schema fragment specifies the expected content contained within
 * this class.
 * 
 * <pre>
 * &lt;complexType name="retornarDocumentosEntrada">
 *   &lt;complexContent>
 *     &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType">
 *       &lt;sequence>
 *         &lt;element name="cnpjEnvolvido" type="{http://www.w3.org/2001/XMLSchema}long" minOccurs="0"/>
 *         &lt;element name="nfeInicial" type="{http://www.w3.org/2001/XMLSchema}long" minOccurs="0"/>
 *         &lt;element name="nfeFinal" type="{http://www.w3.org/2001/XMLSchema}long" minOccurs="0"/>
 *         &lt;element name="dataEmissaoInicial" type="{http://www.w3.org/2001/XMLSchema}dateTime" minOccurs="0"/>
 *         &lt;element name="dataEmissaoFinal" type="{http://www.w3.org/2001/XMLSchema}dateTime" minOccurs="0"/>
 *         &lt;element name="status" type="{http://www.w3.org/2001/XMLSchema}int" minOccurs="0"/>
 *         &lt;element name="registroInicial" type="{http://www.w3.org/2001/XMLSchema}int" minOccurs="0"/>
 *         &lt;element name="quantidadeRegistros" type="{http://www.w3.org/2001/XMLSchema}int" minOccurs="0"/>
 *         &lt;element name="serie" type="{http://www.w3.org/2001/XMLSchema}string" minOccurs="0"/>
 *         &lt;element name="dataRecebimentoInicial" type="{http://www.w3.org/2001/XMLSchema}dateTime" minOccurs="0"/>
 *         &lt;element name="dataRecebimentoFinal" type="{http://www.w3.org/2001/XMLSchema}dateTime" minOccurs="0"/>
 *         &lt;element name="dataRecebimentoErpInicial" type="{http://www.w3.org/2001/XMLSchema}dateTime" minOccurs="0"/>
 *         &lt;element name="dataRecebimentoErpFinal" type="{http://www.w3.org/2001/XMLSchema}dateTime" minOccurs="0"/>
 *         &lt;element name="campoOrdenacao" type="{http://www.w3.org/2001/XMLSchema}string" minOccurs="0"/>
 *         &lt;element name="chkNFe" type="{http://www.w3.org/2001/XMLSchema}boolean" minOccurs="0"/>
 *         &lt;element name="chkCTe" type="{http://www.w3.org/2001/XMLSchema}boolean" minOccurs="0"/>
 *         &lt;element name="chkDestNFe" type="{http://www.w3.org/2001/XMLSchema}boolean" minOccurs="0"/>
 *         &lt;element name="chkTranspNFe" type="{http://www.w3.org/2001/XMLSchema}boolean" minOccurs="0"/>
 *         &lt;element name="chkRemCTe" type="{http://www.w3.org/2001/XMLSchema}boolean" minOccurs="0"/>
 *         &lt;element name="chkDestCTe" type="{http://www.w3.org/2001/XMLSchema}boolean" minOccurs="0"/>
 *         &lt;element name="chkExpedCTe" type="{http://www.w3.org/2001/XMLSchema}boolean" minOccurs="0"/>
 *         &lt;element name="chkRecebCTe" type="{http://www.w3.org/2001/XMLSchema}boolean" minOccurs="0"/>
 *         &lt;element name="chkOutTomCTe" type="{http://www.w3.org/2001/XMLSchema}boolean" minOccurs="0"/>
 *         &lt;element name="chkEnvCTe" type="{http://www.w3.org/2001/XMLSchema}boolean" minOccurs="0"/>
 *         &lt;element name="cnpjEmissor" type="{http://www.w3.org/2001/XMLSchema}long" minOccurs="0"/>
 *         &lt;element name="asc" type="{http://www.w3.org/2001/XMLSchema}boolean" minOccurs="0"/>
 *         &lt;element name="chkNFSe" type="{http://www.w3.org/2001/XMLSchema}boolean" minOccurs="0"/>
 *         &lt;element name="chkPrestNFSe" type="{http://www.w3.org/2001/XMLSchema}boolean" minOccurs="0"/>
 *         &lt;element name="chkTomNFSe" type="{http://www.w3.org/2001/XMLSchema}boolean" minOccurs="0"/>
 *       &lt;/sequence>
 *     &lt;/restriction>
 *   &lt;/complexContent>
 * &lt;/complexType>
 * </pre>
 * 
 * 
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "retornarDocumentosEntrada", propOrder = {
        "cnpjEnvolvido",
        "nfeInicial",
        "nfeFinal",
        "dataEmissaoInicial",
        "dataEmissaoFinal",
        "status",
        "registroInicial",
        "quantidadeRegistros",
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
public class RetornarDocumentosEntrada {

    // With FIELD access JAXB reads and writes these fields directly, so getter and setter names
    // play no part in the XML. Every field must be named in propOrder, and that list, not the
    // declaration order, fixes the element order. All elements are minOccurs 0, so every field is
    // a wrapper type: null means the element is absent and is left out when marshalling.
    protected Long cnpjEnvolvido;
    // nfeInicial and nfeFinal are set independently; nothing here checks that the first is not
    // above the second, and either may be null alone.
    protected Long nfeInicial;
    protected Long nfeFinal;
    // XMLGregorianCalendar is mutable and kept by reference, so reusing one instance across
    // requests changes all of them. A value with an undefined timezone marshals with no offset.
    protected XMLGregorianCalendar dataEmissaoInicial;
    protected XMLGregorianCalendar dataEmissaoFinal;
    // Integer rather than int, so an unset status differs from 0: 0 is sent as an element with
    // value 0, while null sends no element.
    protected Integer status;
    // registroInicial and quantidadeRegistros are not range-checked here; zero or negative values
    // are marshalled as given.
    protected Integer registroInicial;
    protected Integer quantidadeRegistros;
    // An empty serie marshals as an empty element, while null omits the element, so the two are
    // not interchangeable.
    protected String serie;
    protected XMLGregorianCalendar dataRecebimentoInicial;
    protected XMLGregorianCalendar dataRecebimentoFinal;
    protected XMLGregorianCalendar dataRecebimentoErpInicial;
    protected XMLGregorianCalendar dataRecebimentoErpFinal;
    // Free text with no check against the field names of this class.
    protected String campoOrdenacao;
    // Each chk flag has three states: TRUE, FALSE and null, where null leaves the element out
    // rather than sending false.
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
    // A Long keeps no leading zeros, so 000123 and 123 both marshal as 123. The same holds for
    // cnpjEnvolvido.
    protected Long cnpjEmissor;
    // A null asc is not the same as false; the element is simply not written.
    protected Boolean asc;
    // These three flags follow asc in propOrder, so they marshal after asc and cnpjEmissor, not
    // beside the other chk flags.
    protected Boolean chkNFSe;
    protected Boolean chkPrestNFSe;
    protected Boolean chkTomNFSe;

    /**
     * Gets the value of the cnpjEnvolvido property.
     * 
     * @return
     *     possible object is
     *     {@link Long }
     *     
     */
    public Long getCnpjEnvolvido() {
        // Null when the element was absent from parsed XML or never set.
        return cnpjEnvolvido;
    }

    /**
     * Sets the value of the cnpjEnvolvido property.
     * 
     * @param value
     *     allowed object is
     *     {@link Long }
     *     
     */
    public void setCnpjEnvolvido(Long value) {
        // Passing null removes the element from the next marshal.
        this.cnpjEnvolvido = value;
    }

    /**
     * Gets the value of the nfeInicial property.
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
     * Sets the value of the nfeInicial property.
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
     * Gets the value of the nfeFinal property.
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
     * Sets the value of the nfeFinal property.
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
     * Gets the value of the dataEmissaoInicial property.
     * 
     * @return
     *     possible object is
     *     {@link XMLGregorianCalendar }
     *     
     */
    public XMLGregorianCalendar getDataEmissaoInicial() {
        // Returns the stored instance itself; changing it changes this request.
        return dataEmissaoInicial;
    }

    /**
     * Sets the value of the dataEmissaoInicial property.
     * 
     * @param value
     *     allowed object is
     *     {@link XMLGregorianCalendar }
     *     
     */
    public void setDataEmissaoInicial(XMLGregorianCalendar value) {
        // Keeps the caller's reference without copying, so later changes to that calendar show up
        // here.
        this.dataEmissaoInicial = value;
    }

    /**
     * Gets the value of the dataEmissaoFinal property.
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
     * Sets the value of the dataEmissaoFinal property.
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
     * Gets the value of the status property.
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
     * Sets the value of the status property.
     * 
     * @param value
     *     allowed object is
     *     {@link Integer }
     *     
     */
    public void setStatus(Integer value) {
        // Any int is accepted, including negatives.
        this.status = value;
    }

    /**
     * Gets the value of the registroInicial property.
     * 
     * @return
     *     possible object is
     *     {@link Integer }
     *     
     */
    public Integer getRegistroInicial() {
        return registroInicial;
    }

    /**
     * Sets the value of the registroInicial property.
     * 
     * @param value
     *     allowed object is
     *     {@link Integer }
     *     
     */
    public void setRegistroInicial(Integer value) {
        this.registroInicial = value;
    }

    /**
     * Gets the value of the quantidadeRegistros property.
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
     * Sets the value of the quantidadeRegistros property.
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
     * Gets the value of the serie property.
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
     * Sets the value of the serie property.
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
     * Gets the value of the dataRecebimentoInicial property.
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
     * Sets the value of the dataRecebimentoInicial property.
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
     * Gets the value of the dataRecebimentoFinal property.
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
     * Sets the value of the dataRecebimentoFinal property.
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
     * Gets the value of the dataRecebimentoErpInicial property.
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
     * Sets the value of the dataRecebimentoErpInicial property.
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
     * Gets the value of the dataRecebimentoErpFinal property.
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
     * Sets the value of the dataRecebimentoErpFinal property.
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
     * Gets the value of the campoOrdenacao property.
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
     * Sets the value of the campoOrdenacao property.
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
     * Gets the value of the chkNFe property.
     * 
     * @return
     *     possible object is
     *     {@link Boolean }
     *     
     */
    public Boolean isChkNFe() {
        // Unboxing this into boolean, as in if (isChkNFe()), throws NullPointerException when the
        // flag is unset. Boolean.TRUE.equals(isChkNFe()) treats null as false.
        return chkNFe;
    }

    /**
     * Sets the value of the chkNFe property.
     * 
     * @param value
     *     allowed object is
     *     {@link Boolean }
     *     
     */
    public void setChkNFe(Boolean value) {
        // Passing null clears the flag so the element is omitted.
        this.chkNFe = value;
    }

    /**
     * Gets the value of the chkCTe property.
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
     * Sets the value of the chkCTe property.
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
     * Gets the value of the chkDestNFe property.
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
     * Sets the value of the chkDestNFe property.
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
     * Gets the value of the chkTranspNFe property.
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
     * Sets the value of the chkTranspNFe property.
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
     * Gets the value of the chkRemCTe property.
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
     * Sets the value of the chkRemCTe property.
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
     * Gets the value of the chkDestCTe property.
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
     * Sets the value of the chkDestCTe property.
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
     * Gets the value of the chkExpedCTe property.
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
     * Sets the value of the chkExpedCTe property.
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
     * Gets the value of the chkRecebCTe property.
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
     * Sets the value of the chkRecebCTe property.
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
     * Gets the value of the chkOutTomCTe property.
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
     * Sets the value of the chkOutTomCTe property.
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
     * Gets the value of the chkEnvCTe property.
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
     * Sets the value of the chkEnvCTe property.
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
     * Gets the value of the cnpjEmissor property.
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
     * Sets the value of the cnpjEmissor property.
     * 
     * @param value
     *     allowed object is
     *     {@link Long }
     *     
     */
    public void setCnpjEmissor(Long value) {
        this.cnpjEmissor = value;
    }

    /**
     * Gets the value of the asc property.
     * 
     * @return
     *     possible object is
     *     {@link Boolean }
     *     
     */
    public Boolean isAsc() {
        // Returns Boolean, not boolean. Bean tools that accept is-getters only for primitive
        // boolean may not list asc as a property. JAXB is unaffected because it binds the field.
        return asc;
    }

    /**
     * Sets the value of the asc property.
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
     * Gets the value of the chkNFSe property.
     * 
     * @return
     *     possible object is
     *     {@link Boolean }
     *     
     */
    public Boolean isChkNFSe() {
        // May be null like every other flag here; unbox with care.
        return chkNFSe;
    }

    /**
     * Sets the value of the chkNFSe property.
     * 
     * @param value
     *     allowed object is
     *     {@link Boolean }
     *     
     */
    public void setChkNFSe(Boolean value) {
        this.chkNFSe = value;
    }

    /**
     * Gets the value of the chkPrestNFSe property.
     * 
     * @return
     *     possible object is
     *     {@link Boolean }
     *     
     */
    public Boolean isChkPrestNFSe() {
        return chkPrestNFSe;
    }

    /**
     * Sets the value of the chkPrestNFSe property.
     * 
     * @param value
     *     allowed object is
     *     {@link Boolean }
     *     
     */
    public void setChkPrestNFSe(Boolean value) {
        this.chkPrestNFSe = value;
    }

    /**
     * Gets the value of the chkTomNFSe property.
     * 
     * @return
     *     possible object is
     *     {@link Boolean }
     *     
     */
    public Boolean isChkTomNFSe() {
        return chkTomNFSe;
    }

    /**
     * Sets the value of the chkTomNFSe property.
     * 
     * @param value
     *     allowed object is
     *     {@link Boolean }
     *     
     */
    public void setChkTomNFSe(Boolean value) {
        this.chkTomNFSe = value;
    }

}
