package com.evbenix.sped.ws.sefazmessage;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlType;

/**
 * Bound to XML by its fields (XmlAccessType.FIELD), so the getters and setters below play no part
 * in marshalling. Each element takes the name of its field. propOrder fixes the order of the child
 * elements and must name every bound field exactly once. If a field is added, removed or renamed
 * without updating this list, creating the JAXBContext fails.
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

    // Every field is a reference type, so an element missing from the XML unmarshals to null
    // rather than to zero. Null fields are left out when marshalled.
    protected FornecedorXsd fornecedorXsd;
    // Unboxing a null id, or any of the Integer tempo fields, throws NullPointerException. Callers
    // must check for null first.
    protected Integer id;
    protected Municipio municipio;
    protected String namespace;
    // Only the constant names SOAP_1_1 and SOAP_1_2 unmarshal to a value. An absent element leaves
    // this null.
    protected TipoSoapFactory soapFactory;
    // The three tempo values carry no unit or range check here. Zero, negative or null values pass
    // through unchanged to whatever reads them.
    protected Integer tempoConsultaLote;
    protected Integer tempoCriacaoLote;
    protected Integer tempoTimeOut;
    // The URLs come in three groups of six, prefixed Homologacao, Producao and TesteInterno. Each
    // group names the same six operations, so a new operation needs a field in every group and an
    // entry in propOrder.
    protected String urlHomologacaoCancelamentoDocumentos;
    protected String urlHomologacaoConsultaLote;
    protected String urlHomologacaoConsultaSituacaoLote;
    protected String urlHomologacaoRecepcao;
    protected String urlHomologacaoSincronismoDocumentos;
    protected String urlHomologacaoStatus;
    // The Producao group is kept apart from the others by name only. Nothing here stops the same
    // address being set in several groups.
    protected String urlProducaoCancelamentoDocumentos;
    protected String urlProducaoConsultaLote;
    protected String urlProducaoConsultaSituacaoLote;
    protected String urlProducaoRecepcao;
    protected String urlProducaoSincronismoDocumentos;
    protected String urlProducaoStatus;
    // urlTemplate stands outside the three groups and is stored as given, with no check of its
    // form.
    protected String urlTemplate;
    // The TesteInterno group follows the same six operations as the groups above. A malformed
    // address fails only where it is used, never here.
    protected String urlTesteInternoCancelamentoDocumentos;
    protected String urlTesteInternoConsultaLote;
    protected String urlTesteInternoConsultaSituacaoLote;
    protected String urlTesteInternoRecepcao;
    protected String urlTesteInternoSincronismoDocumentos;
    protected String urlTesteInternoStatus;

    /**
     * Gets the value of the fornecedorXsd property.
     * 
     * @return
     *     possible object is
     *     {@link FornecedorXsd }
     *     
     */
    public FornecedorXsd getFornecedorXsd() {
        // Returns the stored reference itself, so changes made through it show up in this
        // Prefeitura.
        return fornecedorXsd;
    }

    /**
     * Sets the value of the fornecedorXsd property.
     * 
     * @param value
     *     allowed object is
     *     {@link FornecedorXsd }
     *     
     */
    public void setFornecedorXsd(FornecedorXsd value) {
        // Stores the reference without a copy or check. Passing null drops the element from the
        // marshalled output.
        this.fornecedorXsd = value;
    }

    /**
     * Gets the value of the id property.
     * 
     * @return
     *     possible object is
     *     {@link Integer }
     *     
     */
    public Integer getId() {
        // Null when the XML carried no id element.
        return id;
    }

    /**
     * Sets the value of the id property.
     * 
     * @param value
     *     allowed object is
     *     {@link Integer }
     *     
     */
    public void setId(Integer value) {
        // Any Integer is accepted, including null, zero and negatives.
        this.id = value;
    }

    /**
     * Gets the value of the municipio property.
     * 
     * @return
     *     possible object is
     *     {@link Municipio }
     *     
     */
    public Municipio getMunicipio() {
        // Returns the shared Municipio instance, not a copy.
        return municipio;
    }

    /**
     * Sets the value of the municipio property.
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
     * Gets the value of the namespace property.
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
     * Sets the value of the namespace property.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setNamespace(String value) {
        // Stored as given. An empty string is kept as an empty element rather than treated as
        // absent.
        this.namespace = value;
    }

    /**
     * Gets the value of the soapFactory property.
     * 
     * @return
     *     possible object is
     *     {@link TipoSoapFactory }
     *     
     */
    public TipoSoapFactory getSoapFactory() {
        return soapFactory;
    }

    /**
     * Sets the value of the soapFactory property.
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
     * Gets the value of the tempoConsultaLote property.
     * 
     * @return
     *     possible object is
     *     {@link Integer }
     *     
     */
    public Integer getTempoConsultaLote() {
        return tempoConsultaLote;
    }

    /**
     * Sets the value of the tempoConsultaLote property.
     * 
     * @param value
     *     allowed object is
     *     {@link Integer }
     *     
     */
    public void setTempoConsultaLote(Integer value) {
        // No bounds are enforced, so callers must reject unusable values themselves.
        this.tempoConsultaLote = value;
    }

    /**
     * Gets the value of the tempoCriacaoLote property.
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
     * Sets the value of the tempoCriacaoLote property.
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
     * Gets the value of the tempoTimeOut property.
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
     * Sets the value of the tempoTimeOut property.
     * 
     * @param value
     *     allowed object is
     *     {@link Integer }
     *     
     */
    public void setTempoTimeOut(Integer value) {
        // The value is not validated here. Null is stored as absent.
        this.tempoTimeOut = value;
    }

    /**
     * Gets the value of the urlHomologacaoCancelamentoDocumentos property.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getUrlHomologacaoCancelamentoDocumentos() {
        return urlHomologacaoCancelamentoDocumentos;
    }

    /**
     * Sets the value of the urlHomologacaoCancelamentoDocumentos property.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setUrlHomologacaoCancelamentoDocumentos(String value) {
        // Any string, including null, is accepted. The address is not parsed until used.
        this.urlHomologacaoCancelamentoDocumentos = value;
    }

    /**
     * Gets the value of the urlHomologacaoConsultaLote property.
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
     * Sets the value of the urlHomologacaoConsultaLote property.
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
     * Gets the value of the urlHomologacaoConsultaSituacaoLote property.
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
     * Sets the value of the urlHomologacaoConsultaSituacaoLote property.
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
     * Gets the value of the urlHomologacaoRecepcao property.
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
     * Sets the value of the urlHomologacaoRecepcao property.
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
     * Gets the value of the urlHomologacaoSincronismoDocumentos property.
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
     * Sets the value of the urlHomologacaoSincronismoDocumentos property.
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
     * Gets the value of the urlHomologacaoStatus property.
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
     * Sets the value of the urlHomologacaoStatus property.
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
     * Gets the value of the urlProducaoCancelamentoDocumentos property.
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
     * Sets the value of the urlProducaoCancelamentoDocumentos property.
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
     * Gets the value of the urlProducaoConsultaLote property.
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
     * Sets the value of the urlProducaoConsultaLote property.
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
     * Gets the value of the urlProducaoConsultaSituacaoLote property.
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
     * Sets the value of the urlProducaoConsultaSituacaoLote property.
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
     * Gets the value of the urlProducaoRecepcao property.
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
     * Sets the value of the urlProducaoRecepcao property.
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
     * Gets the value of the urlProducaoSincronismoDocumentos property.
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
     * Sets the value of the urlProducaoSincronismoDocumentos property.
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
     * Gets the value of the urlProducaoStatus property.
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
     * Sets the value of the urlProducaoStatus property.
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
     * Gets the value of the urlTemplate property.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getUrlTemplate() {
        return urlTemplate;
    }

    /**
     * Sets the value of the urlTemplate property.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setUrlTemplate(String value) {
        // Stored verbatim. Nothing here substitutes into the template.
        this.urlTemplate = value;
    }

    /**
     * Gets the value of the urlTesteInternoCancelamentoDocumentos property.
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
     * Sets the value of the urlTesteInternoCancelamentoDocumentos property.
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
     * Gets the value of the urlTesteInternoConsultaLote property.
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
     * Sets the value of the urlTesteInternoConsultaLote property.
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
     * Gets the value of the urlTesteInternoConsultaSituacaoLote property.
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
     * Sets the value of the urlTesteInternoConsultaSituacaoLote property.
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
     * Gets the value of the urlTesteInternoRecepcao property.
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
     * Sets the value of the urlTesteInternoRecepcao property.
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
     * Gets the value of the urlTesteInternoSincronismoDocumentos property.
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
     * Sets the value of the urlTesteInternoSincronismoDocumentos property.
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
     * Gets the value of the urlTesteInternoStatus property.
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
     * Sets the value of the urlTesteInternoStatus property.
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
