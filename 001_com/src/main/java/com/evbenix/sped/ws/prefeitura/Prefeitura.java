package com.evbenix.sped.ws.prefeitura;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlType;

/**
 * <p>Classe Java de prefeitura complex type.
 * 
 * <p>O seguinte fragmento do esquema especifica o conteúdo esperado contido dentro desta classe.
 * 
 * <pre>
 * &lt;complexType name="prefeitura"&gt;.
 *   &lt;complexContent&gt;.
 *     &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType"&gt;.
 *       &lt;sequence&gt;.
 *         &lt;element name="fornecedorXsd" type="tns:fornecedorXsd" minOccurs="0"/&gt;.
 *         &lt;element name="id" type="{http://www.w3.org/2001/XMLSchema}int" minOccurs="0"/&gt;.
 *         &lt;element name="municipio" type="tns:municipio" minOccurs="0"/&gt;.
 *         &lt;element name="soapFactory" type="tns:tipoSoapFactory" minOccurs="0"/&gt;.
 *         &lt;element name="tempoConsultaLote" type="{http://www.w3.org/2001/XMLSchema}int" minOccurs="0"/&gt;.
 *         &lt;element name="tempoCriacaoLote" type="{http://www.w3.org/2001/XMLSchema}int" minOccurs="0"/&gt;.
 *         &lt;element name="tempoTimeOut" type="{http://www.w3.org/2001/XMLSchema}int" minOccurs="0"/&gt;.
 *         &lt;element name="urlHomologacaoCancelamentoDocumentos" type="{http://www.w3.org/2001/XMLSchema}string" minOccurs="0"/&gt;.
 *         &lt;element name="urlHomologacaoConsultaLote" type="{http://www.w3.org/2001/XMLSchema}string" minOccurs="0"/&gt;.
 *         &lt;element name="urlHomologacaoConsultaSituacaoLote" type="{http://www.w3.org/2001/XMLSchema}string" minOccurs="0"/&gt;.
 *         &lt;element name="urlHomologacaoRecepcao" type="{http://www.w3.org/2001/XMLSchema}string" minOccurs="0"/&gt;.
 *         &lt;element name="urlHomologacaoSincronismoDocumentos" type="{http://www.w3.org/2001/XMLSchema}string" minOccurs="0"/&gt;.
 *         &lt;element name="urlHomologacaoStatus" type="{http://www.w3.org/2001/XMLSchema}string" minOccurs="0"/&gt;.
 *         &lt;element name="urlProducaoCancelamentoDocumentos" type="{http://www.w3.org/2001/XMLSchema}string" minOccurs="0"/&gt;.
 *         &lt;element name="urlProducaoConsultaLote" type="{http://www.w3.org/2001/XMLSchema}string" minOccurs="0"/&gt;.
 *         &lt;element name="urlProducaoConsultaSituacaoLote" type="{http://www.w3.org/2001/XMLSchema}string" minOccurs="0"/&gt;.
 *         &lt;element name="urlProducaoRecepcao" type="{http://www.w3.org/2001/XMLSchema}string" minOccurs="0"/&gt;.
 *         &lt;element name="urlProducaoSincronismoDocumentos" type="{http://www.w3.org/2001/XMLSchema}string" minOccurs="0"/&gt;.
 *         &lt;element name="urlProducaoStatus" type="{http://www.w3.org/2001/XMLSchema}string" minOccurs="0"/&gt;.
 *         &lt;element name="urlTesteInternoCancelamentoDocumentos" type="{http://www.w3.org/2001/XMLSchema}string" minOccurs="0"/&gt;.
 *         &lt;element name="urlTesteInternoConsultaLote" type="{http://www.w3.org/2001/XMLSchema}string" minOccurs="0"/&gt;.
 *         &lt;element name="urlTesteInternoConsultaSituacaoLote" type="{http://www.w3.org/2001/XMLSchema}string" minOccurs="0"/&gt;.
 *         &lt;element name="urlTesteInternoRecepcao" type="{http://www.w3.org/2001/XMLSchema}string" minOccurs="0"/&gt;.
 *         &lt;element name="urlTesteInternoSincronismoDocumentos" type="{http://www.w3.org/2001/XMLSchema}string" minOccurs="0"/&gt;.
 *         &lt;element name="urlTesteInternoStatus" type="{http://www.w3.org/2001/XMLSchema}string" minOccurs="0"/&gt;.
 *       &lt;/sequence&gt;.
 *     &lt;/restriction&gt;.
 *   &lt;/complexContent&gt;.
 * &lt;/complexType&gt;.
 * </pre>
 * 
 * 
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "prefeitura", propOrder = {
    "fornecedorXsd",
    "id",
    "municipio",
    "soapFactory",
    "tempoConsultaLote",
    "tempoCriacaoLote",
    "tempoTimeOut",
    "urlHomologacaoCancelamentoDocumentos",
    "urlHomologacaoConsultaLote",
    "urlHomologacaoConsultaSituacaoLote",
    "urlHomologacaoRecepcao",
    "urlHomologacaoSincronismoDocumentos",
    "urlHomologacaoStatus",
    "urlProducaoCancelamentoDocumentos",
    "urlProducaoConsultaLote",
    "urlProducaoConsultaSituacaoLote",
    "urlProducaoRecepcao",
    "urlProducaoSincronismoDocumentos",
    "urlProducaoStatus",
    "urlTemplate",
    "urlTesteInternoCancelamentoDocumentos",
    "urlTesteInternoConsultaLote",
    "urlTesteInternoConsultaSituacaoLote",
    "urlTesteInternoRecepcao",
    "urlTesteInternoSincronismoDocumentos",
    "urlTesteInternoStatus"
})
public class Prefeitura {

    // propOrder, not the order of these declarations, fixes element order on the wire, and it
    // follows the schema sequence, which is alphabetical. With FIELD access every field must be
    // listed in propOrder, or building the JAXB context fails. A new field therefore needs a
    // declaration and a propOrder entry. Every element is minOccurs="0", so any field may be null
    // after unmarshalling, and null fields are omitted when marshalling.
    protected FornecedorXsd fornecedorXsd;
    // Integer rather than int, so an absent id is null, not 0.
    protected Integer id;
    protected Municipio municipio;
    // Marshalled by enum constant name. Only SOAP_1_1 and SOAP_1_2 map to a value.
    protected TipoSoapFactory soapFactory;
    // The three tempo fields are plain Integers with no unit stated in this type. Null means the
    // element was absent.
    protected Integer tempoConsultaLote;
    protected Integer tempoCriacaoLote;
    protected Integer tempoTimeOut;
    // The URLs form three groups of six: Homologacao, Producao and TesteInterno. Each group has
    // the same operations: CancelamentoDocumentos, ConsultaLote, ConsultaSituacaoLote, Recepcao,
    // SincronismoDocumentos and Status. A new operation needs one field per group, plus its
    // getter, setter and propOrder entry in each.
    protected String urlHomologacaoCancelamentoDocumentos;
    protected String urlHomologacaoConsultaLote;
    protected String urlHomologacaoConsultaSituacaoLote;
    protected String urlHomologacaoRecepcao;
    protected String urlHomologacaoSincronismoDocumentos;
    protected String urlHomologacaoStatus;
    // Producao group: the same six operations in the same order as the Homologacao group.
    protected String urlProducaoCancelamentoDocumentos;
    protected String urlProducaoConsultaLote;
    protected String urlProducaoConsultaSituacaoLote;
    protected String urlProducaoRecepcao;
    protected String urlProducaoSincronismoDocumentos;
    protected String urlProducaoStatus;
    protected String urlTemplate;
    // TesteInterno group: the same six operations once more.
    protected String urlTesteInternoCancelamentoDocumentos;
    protected String urlTesteInternoConsultaLote;
    protected String urlTesteInternoConsultaSituacaoLote;
    protected String urlTesteInternoRecepcao;
    protected String urlTesteInternoSincronismoDocumentos;
    protected String urlTesteInternoStatus;

    /**
     * Obtem o valor da propriedade fornecedorXsd.
     * 
     * @return
     *     possible object is
     *     {@link FornecedorXsd }
     *     
     */
    public FornecedorXsd getFornecedorXsd() {
        // May return null, since the element is optional. The object held here is returned, not a
        // copy, so changes to it show in this Prefeitura.
        return fornecedorXsd;
    }

    /**
     * Define o valor da propriedade fornecedorXsd.
     * 
     * @param value
     *     allowed object is
     *     {@link FornecedorXsd }
     *     
     */
    public void setFornecedorXsd(FornecedorXsd value) {
        // Stores the reference as given, with no copy or check. Null drops the element from
        // marshalled output.
        this.fornecedorXsd = value;
    }

    /**
     * Obtem o valor da propriedade id.
     * 
     * @return
     *     possible object is
     *     {@link Integer }
     *     
     */
    public Integer getId() {
        // Null when the element was absent. Unboxing into int then throws NullPointerException.
        return id;
    }

    /**
     * Define o valor da propriedade id.
     * 
     * @param value
     *     allowed object is
     *     {@link Integer }
     *     
     */
    public void setId(Integer value) {
        // No range check: zero or negative ids are stored as given.
        this.id = value;
    }

    /**
     * Obtem o valor da propriedade municipio.
     * 
     * @return
     *     possible object is
     *     {@link Municipio }
     *     
     */
    public Municipio getMunicipio() {
        // Returns the held Municipio itself or null. Changes to it affect this object.
        return municipio;
    }

    /**
     * Define o valor da propriedade municipio.
     * 
     * @param value
     *     allowed object is
     *     {@link Municipio }
     *     
     */
    public void setMunicipio(Municipio value) {
        this.municipio = value;
    }

    /**
     * Obtem o valor da propriedade soapFactory.
     * 
     * @return
     *     possible object is
     *     {@link TipoSoapFactory }
     *     
     */
    public TipoSoapFactory getSoapFactory() {
        // Null when the element was absent. Callers switching on the result need a null case.
        return soapFactory;
    }

    /**
     * Define o valor da propriedade soapFactory.
     * 
     * @param value
     *     allowed object is
     *     {@link TipoSoapFactory }
     *     
     */
    public void setSoapFactory(TipoSoapFactory value) {
        // Only the two enum constants or null can be set. Null leaves the element out.
        this.soapFactory = value;
    }

    /**
     * Obtem o valor da propriedade tempoConsultaLote.
     * 
     * @return
     *     possible object is
     *     {@link Integer }
     *     
     */
    public Integer getTempoConsultaLote() {
        // Unboxing into int throws NullPointerException when the element was absent.
        return tempoConsultaLote;
    }

    /**
     * Define o valor da propriedade tempoConsultaLote.
     * 
     * @param value
     *     allowed object is
     *     {@link Integer }
     *     
     */
    public void setTempoConsultaLote(Integer value) {
        // No range check: zero or negative values are kept and sent unchanged.
        this.tempoConsultaLote = value;
    }

    /**
     * Obtem o valor da propriedade tempoCriacaoLote.
     * 
     * @return
     *     possible object is
     *     {@link Integer }
     *     
     */
    public Integer getTempoCriacaoLote() {
        // Null when the element was absent. Unboxing then throws.
        return tempoCriacaoLote;
    }

    /**
     * Define o valor da propriedade tempoCriacaoLote.
     * 
     * @param value
     *     allowed object is
     *     {@link Integer }
     *     
     */
    public void setTempoCriacaoLote(Integer value) {
        this.tempoCriacaoLote = value;
    }

    /**
     * Obtem o valor da propriedade tempoTimeOut.
     * 
     * @return
     *     possible object is
     *     {@link Integer }
     *     
     */
    public Integer getTempoTimeOut() {
        // Null when the element was absent. A caller needs its own fallback before using it.
        return tempoTimeOut;
    }

    /**
     * Define o valor da propriedade tempoTimeOut.
     * 
     * @param value
     *     allowed object is
     *     {@link Integer }
     *     
     */
    public void setTempoTimeOut(Integer value) {
        // No range check: zero or negative values are stored and sent as given.
        this.tempoTimeOut = value;
    }

    /**
     * Obtem o valor da propriedade urlHomologacaoCancelamentoDocumentos.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getUrlHomologacaoCancelamentoDocumentos() {
        // Null when absent. No format check is made on any of these URL strings.
        return urlHomologacaoCancelamentoDocumentos;
    }

    /**
     * Define o valor da propriedade urlHomologacaoCancelamentoDocumentos.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setUrlHomologacaoCancelamentoDocumentos(String value) {
        // Any string is stored, including an empty one. An empty string marshals as an empty
        // element, while null marshals as none.
        this.urlHomologacaoCancelamentoDocumentos = value;
    }

    /**
     * Obtem o valor da propriedade urlHomologacaoConsultaLote.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getUrlHomologacaoConsultaLote() {
        return urlHomologacaoConsultaLote;
    }

    /**
     * Define o valor da propriedade urlHomologacaoConsultaLote.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setUrlHomologacaoConsultaLote(String value) {
        this.urlHomologacaoConsultaLote = value;
    }

    /**
     * Obtem o valor da propriedade urlHomologacaoConsultaSituacaoLote.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getUrlHomologacaoConsultaSituacaoLote() {
        return urlHomologacaoConsultaSituacaoLote;
    }

    /**
     * Define o valor da propriedade urlHomologacaoConsultaSituacaoLote.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setUrlHomologacaoConsultaSituacaoLote(String value) {
        this.urlHomologacaoConsultaSituacaoLote = value;
    }

    /**
     * Obtem o valor da propriedade urlHomologacaoRecepcao.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getUrlHomologacaoRecepcao() {
        return urlHomologacaoRecepcao;
    }

    /**
     * Define o valor da propriedade urlHomologacaoRecepcao.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setUrlHomologacaoRecepcao(String value) {
        this.urlHomologacaoRecepcao = value;
    }

    /**
     * Obtem o valor da propriedade urlHomologacaoSincronismoDocumentos.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getUrlHomologacaoSincronismoDocumentos() {
        return urlHomologacaoSincronismoDocumentos;
    }

    /**
     * Define o valor da propriedade urlHomologacaoSincronismoDocumentos.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setUrlHomologacaoSincronismoDocumentos(String value) {
        this.urlHomologacaoSincronismoDocumentos = value;
    }

    /**
     * Obtem o valor da propriedade urlHomologacaoStatus.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getUrlHomologacaoStatus() {
        return urlHomologacaoStatus;
    }

    /**
     * Define o valor da propriedade urlHomologacaoStatus.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setUrlHomologacaoStatus(String value) {
        this.urlHomologacaoStatus = value;
    }

    /**
     * Obtem o valor da propriedade urlProducaoCancelamentoDocumentos.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getUrlProducaoCancelamentoDocumentos() {
        // Null when absent. Picking a URL for an environment needs a null check on each field,
        // since any of the eighteen may be missing.
        return urlProducaoCancelamentoDocumentos;
    }

    /**
     * Define o valor da propriedade urlProducaoCancelamentoDocumentos.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setUrlProducaoCancelamentoDocumentos(String value) {
        // Stored as given. Setting a Producao URL does not touch the matching Homologacao or
        // TesteInterno field.
        this.urlProducaoCancelamentoDocumentos = value;
    }

    /**
     * Obtem o valor da propriedade urlProducaoConsultaLote.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getUrlProducaoConsultaLote() {
        return urlProducaoConsultaLote;
    }

    /**
     * Define o valor da propriedade urlProducaoConsultaLote.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setUrlProducaoConsultaLote(String value) {
        this.urlProducaoConsultaLote = value;
    }

    /**
     * Obtem o valor da propriedade urlProducaoConsultaSituacaoLote.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getUrlProducaoConsultaSituacaoLote() {
        return urlProducaoConsultaSituacaoLote;
    }

    /**
     * Define o valor da propriedade urlProducaoConsultaSituacaoLote.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setUrlProducaoConsultaSituacaoLote(String value) {
        this.urlProducaoConsultaSituacaoLote = value;
    }

    /**
     * Obtem o valor da propriedade urlProducaoRecepcao.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getUrlProducaoRecepcao() {
        return urlProducaoRecepcao;
    }

    /**
     * Define o valor da propriedade urlProducaoRecepcao.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setUrlProducaoRecepcao(String value) {
        this.urlProducaoRecepcao = value;
    }

    /**
     * Obtem o valor da propriedade urlProducaoSincronismoDocumentos.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getUrlProducaoSincronismoDocumentos() {
        return urlProducaoSincronismoDocumentos;
    }

    /**
     * Define o valor da propriedade urlProducaoSincronismoDocumentos.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setUrlProducaoSincronismoDocumentos(String value) {
        this.urlProducaoSincronismoDocumentos = value;
    }

    /**
     * Obtem o valor da propriedade urlProducaoStatus.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getUrlProducaoStatus() {
        return urlProducaoStatus;
    }

    /**
     * Define o valor da propriedade urlProducaoStatus.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setUrlProducaoStatus(String value) {
        this.urlProducaoStatus = value;
    }

    public String getUrlTemplate() {
        return urlTemplate;
    }

    public void setUrlTemplate(String value) {
        this.urlTemplate = value;
    }

    /**
     * Obtem o valor da propriedade urlTesteInternoCancelamentoDocumentos.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getUrlTesteInternoCancelamentoDocumentos() {
        // Null when absent, like every other URL field here.
        return urlTesteInternoCancelamentoDocumentos;
    }

    /**
     * Define o valor da propriedade urlTesteInternoCancelamentoDocumentos.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setUrlTesteInternoCancelamentoDocumentos(String value) {
        // Stored as given, with no format check. Null leaves the element out.
        this.urlTesteInternoCancelamentoDocumentos = value;
    }

    /**
     * Obtem o valor da propriedade urlTesteInternoConsultaLote.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getUrlTesteInternoConsultaLote() {
        return urlTesteInternoConsultaLote;
    }

    /**
     * Define o valor da propriedade urlTesteInternoConsultaLote.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setUrlTesteInternoConsultaLote(String value) {
        this.urlTesteInternoConsultaLote = value;
    }

    /**
     * Obtem o valor da propriedade urlTesteInternoConsultaSituacaoLote.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getUrlTesteInternoConsultaSituacaoLote() {
        return urlTesteInternoConsultaSituacaoLote;
    }

    /**
     * Define o valor da propriedade urlTesteInternoConsultaSituacaoLote.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setUrlTesteInternoConsultaSituacaoLote(String value) {
        this.urlTesteInternoConsultaSituacaoLote = value;
    }

    /**
     * Obtem o valor da propriedade urlTesteInternoRecepcao.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getUrlTesteInternoRecepcao() {
        return urlTesteInternoRecepcao;
    }

    /**
     * Define o valor da propriedade urlTesteInternoRecepcao.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setUrlTesteInternoRecepcao(String value) {
        this.urlTesteInternoRecepcao = value;
    }

    /**
     * Obtem o valor da propriedade urlTesteInternoSincronismoDocumentos.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getUrlTesteInternoSincronismoDocumentos() {
        return urlTesteInternoSincronismoDocumentos;
    }

    /**
     * Define o valor da propriedade urlTesteInternoSincronismoDocumentos.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setUrlTesteInternoSincronismoDocumentos(String value) {
        this.urlTesteInternoSincronismoDocumentos = value;
    }

    /**
     * Obtem o valor da propriedade urlTesteInternoStatus.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getUrlTesteInternoStatus() {
        return urlTesteInternoStatus;
    }

    /**
     * Define o valor da propriedade urlTesteInternoStatus.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setUrlTesteInternoStatus(String value) {
        this.urlTesteInternoStatus = value;
    }

}
