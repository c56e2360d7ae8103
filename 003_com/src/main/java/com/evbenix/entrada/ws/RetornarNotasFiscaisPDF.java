package com.evbenix.entrada.ws;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlType;
import javax.xml.datatype.XMLGregorianCalendar;

/**
 * <p>
 * Classe Java de retornarNotasFiscaisPDF complex type.
 *
 * <p>
 * O seguinte fragmento do esquema especifica o conteúdo esperado contido dentro
 * desta classe.
 *
 * <pre>
 * &lt;complexType name="retornarNotasFiscaisPDF"&gt;
 *   &lt;complexContent&gt;
 *     &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType"&gt;
 *       &lt;sequence&gt;
 *         &lt;element name="codigoPerfil" type="{http://www.w3.org/2001/XMLSchema}int" minOccurs="0"/&gt;
 *         &lt;element name="cnpjEnvolvido" type="{http://www.w3.org/2001/XMLSchema}long" minOccurs="0"/&gt;
 *         &lt;element name="numeroInicial" type="{http://www.w3.org/2001/XMLSchema}long" minOccurs="0"/&gt;
 *         &lt;element name="numeroFinal" type="{http://www.w3.org/2001/XMLSchema}long" minOccurs="0"/&gt;
 *         &lt;element name="serie" type="{http://www.w3.org/2001/XMLSchema}string" minOccurs="0"/&gt;
 *         &lt;element name="dataInicial" type="{http://www.w3.org/2001/XMLSchema}dateTime" minOccurs="0"/&gt;
 *         &lt;element name="dataFinal" type="{http://www.w3.org/2001/XMLSchema}dateTime" minOccurs="0"/&gt;
 *         &lt;element name="dataRecebimentoInicial" type="{http://www.w3.org/2001/XMLSchema}dateTime" minOccurs="0"/&gt;
 *         &lt;element name="dataRecebimentoFinal" type="{http://www.w3.org/2001/XMLSchema}dateTime" minOccurs="0"/&gt;
 *         &lt;element name="dataRecebimentoErpInicial" type="{http://www.w3.org/2001/XMLSchema}dateTime" minOccurs="0"/&gt;
 *         &lt;element name="dataRecebimentoErpFinal" type="{http://www.w3.org/2001/XMLSchema}dateTime" minOccurs="0"/&gt;
 *         &lt;element name="status" type="{http://www.w3.org/2001/XMLSchema}int" minOccurs="0"/&gt;
 *         &lt;element name="campoOrdenacao" type="{http://www.w3.org/2001/XMLSchema}string" minOccurs="0"/&gt;
 *         &lt;element name="usuario" type="{http://www.w3.org/2001/XMLSchema}string" minOccurs="0"/&gt;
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
 *         &lt;element name="asc" type="{http://www.w3.org/2001/XMLSchema}boolean" minOccurs="0"/&gt;
 *         &lt;element name="chkNFSe" type="{http://www.w3.org/2001/XMLSchema}boolean" minOccurs="0"/&gt;
 *         &lt;element name="chkPrestNFSe" type="{http://www.w3.org/2001/XMLSchema}boolean" minOccurs="0"/&gt;
 *         &lt;element name="chkTomNFSe" type="{http://www.w3.org/2001/XMLSchema}boolean" minOccurs="0"/&gt;
 *       &lt;/sequence&gt;
 *     &lt;/restriction&gt;
 *   &lt;/complexContent&gt;
 * &lt;/complexType&gt;
 * </pre>
 *
 *
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "retornarNotasFiscaisPDF", propOrder = {
    "codigoPerfil",
    "cnpjEnvolvido",
    "numeroInicial",
    "numeroFinal",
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
public class RetornarNotasFiscaisPDF {

    // With FIELD access JAXB reads and writes these fields directly, so the accessors below take
    // no part in marshalling. Every field must also be named in propOrder; a field added here
    // without being listed there makes the JAXB context fail to build.
    protected Integer codigoPerfil;
    // Held as a number, so leading zeros in the digits are not carried; the digits 00123 travel as
    // 123.
    protected Long cnpjEnvolvido;
    // numeroInicial and numeroFinal are sent exactly as set. Nothing here checks that both are
    // present or that the first is not above the second.
    protected Long numeroInicial;
    protected Long numeroFinal;
    // A null serie omits the element, while an empty string is sent as an empty serie element, so
    // the two reach the service differently.
    protected String serie;
    // The six calendar fields below are written in xs:dateTime form. A calendar whose timezone is
    // left undefined is written with no offset, so the text carries no zone.
    protected XMLGregorianCalendar dataInicial;
    protected XMLGregorianCalendar dataFinal;
    protected XMLGregorianCalendar dataRecebimentoInicial;
    protected XMLGregorianCalendar dataRecebimentoFinal;
    protected XMLGregorianCalendar dataRecebimentoErpInicial;
    protected XMLGregorianCalendar dataRecebimentoErpFinal;
    // Sent as a bare int. Its meaning is not defined in this class, and any Integer passes.
    protected Integer status;
    // Only names the field; the direction travels separately in asc, and either can be sent
    // without the other.
    protected String campoOrdenacao;
    protected String usuario;
    // Each chk flag has three states: null leaves the element out, which is not the same as
    // sending false.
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
    // The element order on the wire follows propOrder, not the order of these declarations.
    // Reordering fields is harmless, but reordering propOrder changes the sequence the schema
    // fixes.
    protected Long cnpjEmissor;
    // Three states, like the chk flags: null omits asc rather than sending false.
    protected Boolean asc;
    // These three NFSe flags appear in this request type only, not in
    // RetornarQuantidadeDocumentosEntrada.
    protected Boolean chkNFSe;
    protected Boolean chkPrestNFSe;
    protected Boolean chkTomNFSe;

    /**
     * Obtém o valor da propriedade codigoPerfil.
     *
     * @return possible object is {@link Integer }
     *
     */
    public Integer getCodigoPerfil() {
        // Returns null when codigoPerfil was never set. Unboxing the result into an int then
        // throws NullPointerException.
        return codigoPerfil;
    }

    /**
     * Define o valor da propriedade codigoPerfil.
     *
     * @param value allowed object is {@link Integer }
     *
     */
    public void setCodigoPerfil(Integer value) {
        this.codigoPerfil = value;
    }

    /**
     * Obtém o valor da propriedade cnpjEnvolvido.
     *
     * @return possible object is {@link Long }
     *
     */
    public Long getCnpjEnvolvido() {
        return cnpjEnvolvido;
    }

    /**
     * Define o valor da propriedade cnpjEnvolvido.
     *
     * @param value allowed object is {@link Long }
     *
     */
    public void setCnpjEnvolvido(Long value) {
        this.cnpjEnvolvido = value;
    }

    /**
     * Obtém o valor da propriedade numeroInicial.
     *
     * @return possible object is {@link Long }
     *
     */
    public Long getNumeroInicial() {
        return numeroInicial;
    }

    /**
     * Define o valor da propriedade numeroInicial.
     *
     * @param value allowed object is {@link Long }
     *
     */
    public void setNumeroInicial(Long value) {
        this.numeroInicial = value;
    }

    /**
     * Obtém o valor da propriedade numeroFinal.
     *
     * @return possible object is {@link Long }
     *
     */
    public Long getNumeroFinal() {
        return numeroFinal;
    }

    /**
     * Define o valor da propriedade numeroFinal.
     *
     * @param value allowed object is {@link Long }
     *
     */
    public void setNumeroFinal(Long value) {
        this.numeroFinal = value;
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
        // An empty string is stored as is and not turned into null, so it still produces an
        // element.
        this.serie = value;
    }

    /**
     * Obtém o valor da propriedade dataInicial.
     *
     * @return possible object is {@link XMLGregorianCalendar }
     *
     */
    public XMLGregorianCalendar getDataInicial() {
        return dataInicial;
    }

    /**
     * Define o valor da propriedade dataInicial.
     *
     * @param value allowed object is {@link XMLGregorianCalendar }
     *
     */
    public void setDataInicial(XMLGregorianCalendar value) {
        // Stores the caller's calendar by reference. XMLGregorianCalendar is mutable, so later
        // changes to that object alter this request.
        this.dataInicial = value;
    }

    /**
     * Obtém o valor da propriedade dataFinal.
     *
     * @return possible object is {@link XMLGregorianCalendar }
     *
     */
    public XMLGregorianCalendar getDataFinal() {
        return dataFinal;
    }

    /**
     * Define o valor da propriedade dataFinal.
     *
     * @param value allowed object is {@link XMLGregorianCalendar }
     *
     */
    public void setDataFinal(XMLGregorianCalendar value) {
        this.dataFinal = value;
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
     * Obtém o valor da propriedade usuario.
     *
     * @return possible object is {@link String }
     *
     */
    public String getUsuario() {
        return usuario;
    }

    /**
     * Define o valor da propriedade usuario.
     *
     * @param value allowed object is {@link String }
     *
     */
    public void setUsuario(String value) {
        this.usuario = value;
    }

    /**
     * Obtém o valor da propriedade chkNFe.
     *
     * @return possible object is {@link Boolean }
     *
     */
    public Boolean isChkNFe() {
        // Returns the wrapper, so assigning it to a boolean throws NullPointerException when the
        // flag was never set. The is prefix on a Boolean does not matter to JAXB here, because
        // access is by field.
        return chkNFe;
    }

    /**
     * Define o valor da propriedade chkNFe.
     *
     * @param value allowed object is {@link Boolean }
     *
     */
    public void setChkNFe(Boolean value) {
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

    /**
     * Obtém o valor da propriedade asc.
     *
     * @return possible object is {@link Boolean }
     *
     */
    public Boolean isAsc() {
        // Null when no direction was set; callers must handle that before unboxing.
        return asc;
    }

    /**
     * Define o valor da propriedade asc.
     *
     * @param value allowed object is {@link Boolean }
     *
     */
    public void setAsc(Boolean value) {
        // Passing null removes asc from the request rather than sending false.
        this.asc = value;
    }

    /**
     * Obtém o valor da propriedade chkNFSe.
     *
     * @return possible object is {@link Boolean }
     *
     */
    public Boolean isChkNFSe() {
        return chkNFSe;
    }

    /**
     * Define o valor da propriedade chkNFSe.
     *
     * @param value allowed object is {@link Boolean }
     *
     */
    public void setChkNFSe(Boolean value) {
        this.chkNFSe = value;
    }

    /**
     * Obtém o valor da propriedade chkPrestNFSe.
     *
     * @return possible object is {@link Boolean }
     *
     */
    public Boolean isChkPrestNFSe() {
        return chkPrestNFSe;
    }

    /**
     * Define o valor da propriedade chkPrestNFSe.
     *
     * @param value allowed object is {@link Boolean }
     *
     */
    public void setChkPrestNFSe(Boolean value) {
        this.chkPrestNFSe = value;
    }

    /**
     * Obtém o valor da propriedade chkTomNFSe.
     *
     * @return possible object is {@link Boolean }
     *
     */
    public Boolean isChkTomNFSe() {
        return chkTomNFSe;
    }

    /**
     * Define o valor da propriedade chkTomNFSe.
     *
     * @param value allowed object is {@link Boolean }
     *
     */
    public void setChkTomNFSe(Boolean value) {
        // Null removes the element, the same as never calling this setter.
        this.chkTomNFSe = value;
    }

}
