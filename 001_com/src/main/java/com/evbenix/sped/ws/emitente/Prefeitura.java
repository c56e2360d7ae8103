package com.evbenix.sped.ws.emitente;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlType;

/**
 * <p>Classe Java de prefeitura complex type.
 * 
 * <p>O seguinte fragmento do esquema especifica o conteúdo esperado contido dentro desta classe.
 * 
 * <pre>
 * &lt;complexType name="prefeitura">
 *   &lt;complexContent>
 *     &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType">
 *       &lt;sequence>
 *         &lt;element name="fornecedorXsd" type="fornecedorXsd" minOccurs="0"/>
 *         &lt;element name="id" type="{http://www.w3.org/2001/XMLSchema}int" minOccurs="0"/>
 *         &lt;element name="municipio" type="municipio" minOccurs="0"/>
 *         &lt;element name="namespace" type="{http://www.w3.org/2001/XMLSchema}string" minOccurs="0"/>
 *         &lt;element name="soapFactory" type="tipoSoapFactory" minOccurs="0"/>
 *         &lt;element name="tempoConsultaLote" type="{http://www.w3.org/2001/XMLSchema}int" minOccurs="0"/>
 *         &lt;element name="tempoCriacaoLote" type="{http://www.w3.org/2001/XMLSchema}int" minOccurs="0"/>
 *         &lt;element name="tempoTimeOut" type="{http://www.w3.org/2001/XMLSchema}int" minOccurs="0"/>
 *         &lt;element name="urlHomologacaoCancelamentoDocumentos" type="{http://www.w3.org/2001/XMLSchema}string" minOccurs="0"/>
 *         &lt;element name="urlHomologacaoConsultaLote" type="{http://www.w3.org/2001/XMLSchema}string" minOccurs="0"/>
 *         &lt;element name="urlHomologacaoConsultaSituacaoLote" type="{http://www.w3.org/2001/XMLSchema}string" minOccurs="0"/>
 *         &lt;element name="urlHomologacaoRecepcao" type="{http://www.w3.org/2001/XMLSchema}string" minOccurs="0"/>
 *         &lt;element name="urlHomologacaoSincronismoDocumentos" type="{http://www.w3.org/2001/XMLSchema}string" minOccurs="0"/>
 *         &lt;element name="urlHomologacaoStatus" type="{http://www.w3.org/2001/XMLSchema}string" minOccurs="0"/>
 *         &lt;element name="urlProducaoCancelamentoDocumentos" type="{http://www.w3.org/2001/XMLSchema}string" minOccurs="0"/>
 *         &lt;element name="urlProducaoConsultaLote" type="{http://www.w3.org/2001/XMLSchema}string" minOccurs="0"/>
 *         &lt;element name="urlProducaoConsultaSituacaoLote" type="{http://www.w3.org/2001/XMLSchema}string" minOccurs="0"/>
 *         &lt;element name="urlProducaoRecepcao" type="{http://www.w3.org/2001/XMLSchema}string" minOccurs="0"/>
 *         &lt;element name="urlProducaoSincronismoDocumentos" type="{http://www.w3.org/2001/XMLSchema}string" minOccurs="0"/>
 *         &lt;element name="urlProducaoStatus" type="{http://www.w3.org/2001/XMLSchema}string" minOccurs="0"/>
 *         &lt;element name="urlTemplate" type="{http://www.w3.org/2001/XMLSchema}string" minOccurs="0"/>
 *         &lt;element name="urlTesteInternoCancelamentoDocumentos" type="{http://www.w3.org/2001/XMLSchema}string" minOccurs="0"/>
 *         &lt;element name="urlTesteInternoConsultaLote" type="{http://www.w3.org/2001/XMLSchema}string" minOccurs="0"/>
 *         &lt;element name="urlTesteInternoConsultaSituacaoLote" type="{http://www.w3.org/2001/XMLSchema}string" minOccurs="0"/>
 *         &lt;element name="urlTesteInternoRecepcao" type="{http://www.w3.org/2001/XMLSchema}string" minOccurs="0"/>
 *         &lt;element name="urlTesteInternoSincronismoDocumentos" type="{http://www.w3.org/2001/XMLSchema}string" minOccurs="0"/>
 *         &lt;element name="urlTesteInternoStatus" type="{http://www.w3.org/2001/XMLSchema}string" minOccurs="0"/>
 *       &lt;/sequence>
 *     &lt;/restriction>
 *   &lt;/complexContent>
 * &lt;/complexType>
 * </pre>
 * 
 * 
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "prefeitura", propOrder = {
    "fornecedorXsd",
    "id",
    "municipio",
    "namespace",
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

    // FIELD access binds these members directly, so marshalling reads and writes the fields and
    // bypasses the accessors below. Each field name is also its element name, and every field must
    // stay listed in propOrder or the JAXB context fails to build.
    protected FornecedorXsd fornecedorXsd;
    // Wrapper types rather than int because every element is minOccurs="0". An absent element
    // leaves null, whereas a primitive would turn absence into 0 and could not be told apart from
    // a real zero.
    protected Integer id;
    protected Municipio municipio;
    protected String namespace;
    protected TipoSoapFactory soapFactory;
    // The three tempo values carry no unit in this class, and any of them may be null when its
    // element was omitted.
    protected Integer tempoConsultaLote;
    protected Integer tempoCriacaoLote;
    protected Integer tempoTimeOut;
    // The URL fields come in three sets of six: Homologacao, Producao and TesteInterno, each with
    // the same six suffixes. Keeping the sets aligned means adding a new suffix to each set, both
    // here and in propOrder.
    protected String urlHomologacaoCancelamentoDocumentos;
    protected String urlHomologacaoConsultaLote;
    protected String urlHomologacaoConsultaSituacaoLote;
    protected String urlHomologacaoRecepcao;
    protected String urlHomologacaoSincronismoDocumentos;
    protected String urlHomologacaoStatus;
    protected String urlProducaoCancelamentoDocumentos;
    protected String urlProducaoConsultaLote;
    protected String urlProducaoConsultaSituacaoLote;
    protected String urlProducaoRecepcao;
    protected String urlProducaoSincronismoDocumentos;
    protected String urlProducaoStatus;
    // urlTemplate sits between the Producao and TesteInterno sets in both lists. Its propOrder
    // position, not its field position, decides where it appears in the XML sequence.
    protected String urlTemplate;
    protected String urlTesteInternoCancelamentoDocumentos;
    protected String urlTesteInternoConsultaLote;
    protected String urlTesteInternoConsultaSituacaoLote;
    protected String urlTesteInternoRecepcao;
    protected String urlTesteInternoSincronismoDocumentos;
    protected String urlTesteInternoStatus;

    /**
     * Obtém o valor da propriedade fornecedorXsd.
     * 
     * @return
     *     possible object is
     *     {@link FornecedorXsd }
     *     
     */
    public FornecedorXsd getFornecedorXsd() {
        // May return null, since unmarshalling leaves the field unset when fornecedorXsd is
        // missing from the message.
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
        this.fornecedorXsd = value;
    }

    /**
     * Obtém o valor da propriedade id.
     * 
     * @return
     *     possible object is
     *     {@link Integer }
     *     
     */
    public Integer getId() {
        // Returns null when the id element was absent. Unboxing it into an int without a check
        // throws NullPointerException.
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
        // Passing null makes the marshaller omit the id element entirely rather than write an
        // empty one.
        this.id = value;
    }

    /**
     * Obtém o valor da propriedade municipio.
     * 
     * @return
     *     possible object is
     *     {@link Municipio }
     *     
     */
    public Municipio getMunicipio() {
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
     * Obtém o valor da propriedade namespace.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getNamespace() {
        return namespace;
    }

    /**
     * Define o valor da propriedade namespace.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setNamespace(String value) {
        // Stored as given, with no check that the string is a well-formed namespace.
        this.namespace = value;
    }

    /**
     * Obtém o valor da propriedade soapFactory.
     * 
     * @return
     *     possible object is
     *     {@link TipoSoapFactory }
     *     
     */
    public TipoSoapFactory getSoapFactory() {
        // Null when the soapFactory element was absent.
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
        this.soapFactory = value;
    }

    /**
     * Obtém o valor da propriedade tempoConsultaLote.
     * 
     * @return
     *     possible object is
     *     {@link Integer }
     *     
     */
    public Integer getTempoConsultaLote() {
        // Each tempo getter can return null independently of the others, so a caller needing a
        // number has to supply its own default.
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
        this.tempoConsultaLote = value;
    }

    /**
     * Obtém o valor da propriedade tempoCriacaoLote.
     * 
     * @return
     *     possible object is
     *     {@link Integer }
     *     
     */
    public Integer getTempoCriacaoLote() {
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
     * Obtém o valor da propriedade tempoTimeOut.
     * 
     * @return
     *     possible object is
     *     {@link Integer }
     *     
     */
    public Integer getTempoTimeOut() {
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
        // No range check, so zero or negative values are stored and marshalled as given.
        this.tempoTimeOut = value;
    }

    /**
     * Obtém o valor da propriedade urlHomologacaoCancelamentoDocumentos.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getUrlHomologacaoCancelamentoDocumentos() {
        // Null when the element was absent. No fallback to another set's URL is made here.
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
        // URL setters store the string as given, with no format check. A null removes the element
        // from the marshalled output.
        this.urlHomologacaoCancelamentoDocumentos = value;
    }

    /**
     * Obtém o valor da propriedade urlHomologacaoConsultaLote.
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
     * Obtém o valor da propriedade urlHomologacaoConsultaSituacaoLote.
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
     * Obtém o valor da propriedade urlHomologacaoRecepcao.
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
     * Obtém o valor da propriedade urlHomologacaoSincronismoDocumentos.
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
     * Obtém o valor da propriedade urlHomologacaoStatus.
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
     * Obtém o valor da propriedade urlProducaoCancelamentoDocumentos.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getUrlProducaoCancelamentoDocumentos() {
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
        this.urlProducaoCancelamentoDocumentos = value;
    }

    /**
     * Obtém o valor da propriedade urlProducaoConsultaLote.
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
     * Obtém o valor da propriedade urlProducaoConsultaSituacaoLote.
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
     * Obtém o valor da propriedade urlProducaoRecepcao.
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
     * Obtém o valor da propriedade urlProducaoSincronismoDocumentos.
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
     * Obtém o valor da propriedade urlProducaoStatus.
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

    /**
     * Obtém o valor da propriedade urlTemplate.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getUrlTemplate() {
        // Returned unchanged; nothing in this class fills in or expands the template.
        return urlTemplate;
    }

    /**
     * Define o valor da propriedade urlTemplate.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setUrlTemplate(String value) {
        this.urlTemplate = value;
    }

    /**
     * Obtém o valor da propriedade urlTesteInternoCancelamentoDocumentos.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getUrlTesteInternoCancelamentoDocumentos() {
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
        this.urlTesteInternoCancelamentoDocumentos = value;
    }

    /**
     * Obtém o valor da propriedade urlTesteInternoConsultaLote.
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
     * Obtém o valor da propriedade urlTesteInternoConsultaSituacaoLote.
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
     * Obtém o valor da propriedade urlTesteInternoRecepcao.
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
     * Obtém o valor da propriedade urlTesteInternoSincronismoDocumentos.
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
     * Obtém o valor da propriedade urlTesteInternoStatus.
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
