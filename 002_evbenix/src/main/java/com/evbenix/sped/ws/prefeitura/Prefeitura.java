/*
 * JAXB-bound record for the prefeitura type, carried by RetornaDetalhesPrefeituraResponse and
 * listed by RetornaListaPrefeiturasResponse. It holds an id, links to a FornecedorXsd and a
 * Municipio, a namespace, a soapFactory, three Integer tempo values, a urlTemplate and eighteen
 * endpoint URLs. The URLs fall into three groups, Homologacao, Producao and TesteInterno, each
 * with the same six suffixes, so a caller picks a group and then an operation. Every member is
 * plain state, and nothing in the class checks or derives values.
 */
package com.evbenix.sped.ws.prefeitura;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlType;

/**
 * propOrder names all 27 fields in alphabetical order and fixes their element order in the XML;
 * once propOrder is given, JAXB rejects the class if a bound field is missing from it, so a new
 * field must also be added to this list.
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

    // Nested objects such as this one are marshalled as child elements and are omitted when null.
    protected FornecedorXsd fornecedorXsd;
    // Boxed, so a record without an id keeps null rather than 0.
    protected Integer id;
    // Municipio has a prefeitura field; if two objects refer to each other, marshalling follows
    // the fields round the loop and stops with an error, so set only one side before sending.
    protected Municipio municipio;
    protected String namespace;
    protected TipoSoapFactory soapFactory;
    // The tempo values have no unit or range check here; each stays null when its element is
    // absent.
    protected Integer tempoConsultaLote;
    protected Integer tempoCriacaoLote;
    protected Integer tempoTimeOut;
    // First of the six Homologacao URLs; the Producao and TesteInterno groups below use the same
    // six suffixes in the same order: CancelamentoDocumentos, ConsultaLote, ConsultaSituacaoLote,
    // Recepcao, SincronismoDocumentos, Status.
    protected String urlHomologacaoCancelamentoDocumentos;
    protected String urlHomologacaoConsultaLote;
    protected String urlHomologacaoConsultaSituacaoLote;
    protected String urlHomologacaoRecepcao;
    protected String urlHomologacaoSincronismoDocumentos;
    protected String urlHomologacaoStatus;
    // Producao group, parallel to the Homologacao fields above; switching environments means
    // reading the matching field from this set.
    protected String urlProducaoCancelamentoDocumentos;
    protected String urlProducaoConsultaLote;
    protected String urlProducaoConsultaSituacaoLote;
    protected String urlProducaoRecepcao;
    protected String urlProducaoSincronismoDocumentos;
    protected String urlProducaoStatus;
    // urlTemplate falls between the Producao and TesteInterno groups only because of alphabetical
    // order; it is a single String, and this class does no substitution on it.
    protected String urlTemplate;
    // TesteInterno group, the third set of the same six endpoints.
    protected String urlTesteInternoCancelamentoDocumentos;
    protected String urlTesteInternoConsultaLote;
    protected String urlTesteInternoConsultaSituacaoLote;
    protected String urlTesteInternoRecepcao;
    protected String urlTesteInternoSincronismoDocumentos;
    protected String urlTesteInternoStatus;

    // Under FIELD access JAXB reads and writes the fields, not these accessors, so a check added
    // to any getter or setter runs only for application code and never during unmarshalling.
    public FornecedorXsd getFornecedorXsd() {
        return fornecedorXsd;
    }

    public void setFornecedorXsd(FornecedorXsd value) {
        this.fornecedorXsd = value;
    }

    public Integer getId() {
        return id;
    }

    public void setId(Integer value) {
        this.id = value;
    }

    // Returns the linked Municipio object itself, so changes made through it are seen by this
    // record.
    public Municipio getMunicipio() {
        return municipio;
    }

    public void setMunicipio(Municipio value) {
        this.municipio = value;
    }

    public String getNamespace() {
        return namespace;
    }

    public void setNamespace(String value) {
        this.namespace = value;
    }

    public TipoSoapFactory getSoapFactory() {
        return soapFactory;
    }

    public void setSoapFactory(TipoSoapFactory value) {
        this.soapFactory = value;
    }

    // Returns the boxed value as is; int t = getTempoConsultaLote() throws NullPointerException
    // when the element was absent, so test for null first. The same holds for the other two tempo
    // getters.
    public Integer getTempoConsultaLote() {
        return tempoConsultaLote;
    }

    public void setTempoConsultaLote(Integer value) {
        this.tempoConsultaLote = value;
    }

    public Integer getTempoCriacaoLote() {
        return tempoCriacaoLote;
    }

    public void setTempoCriacaoLote(Integer value) {
        this.tempoCriacaoLote = value;
    }

    public Integer getTempoTimeOut() {
        return tempoTimeOut;
    }

    public void setTempoTimeOut(Integer value) {
        this.tempoTimeOut = value;
    }

    public String getUrlHomologacaoCancelamentoDocumentos() {
        return urlHomologacaoCancelamentoDocumentos;
    }

    public void setUrlHomologacaoCancelamentoDocumentos(String value) {
        this.urlHomologacaoCancelamentoDocumentos = value;
    }

    public String getUrlHomologacaoConsultaLote() {
        return urlHomologacaoConsultaLote;
    }

    public void setUrlHomologacaoConsultaLote(String value) {
        this.urlHomologacaoConsultaLote = value;
    }

    public String getUrlHomologacaoConsultaSituacaoLote() {
        return urlHomologacaoConsultaSituacaoLote;
    }

    public void setUrlHomologacaoConsultaSituacaoLote(String value) {
        this.urlHomologacaoConsultaSituacaoLote = value;
    }

    public String getUrlHomologacaoRecepcao() {
        return urlHomologacaoRecepcao;
    }

    public void setUrlHomologacaoRecepcao(String value) {
        this.urlHomologacaoRecepcao = value;
    }

    public String getUrlHomologacaoSincronismoDocumentos() {
        return urlHomologacaoSincronismoDocumentos;
    }

    public void setUrlHomologacaoSincronismoDocumentos(String value) {
        this.urlHomologacaoSincronismoDocumentos = value;
    }

    public String getUrlHomologacaoStatus() {
        return urlHomologacaoStatus;
    }

    public void setUrlHomologacaoStatus(String value) {
        this.urlHomologacaoStatus = value;
    }

    public String getUrlProducaoCancelamentoDocumentos() {
        return urlProducaoCancelamentoDocumentos;
    }

    public void setUrlProducaoCancelamentoDocumentos(String value) {
        this.urlProducaoCancelamentoDocumentos = value;
    }

    public String getUrlProducaoConsultaLote() {
        return urlProducaoConsultaLote;
    }

    public void setUrlProducaoConsultaLote(String value) {
        this.urlProducaoConsultaLote = value;
    }

    public String getUrlProducaoConsultaSituacaoLote() {
        return urlProducaoConsultaSituacaoLote;
    }

    public void setUrlProducaoConsultaSituacaoLote(String value) {
        this.urlProducaoConsultaSituacaoLote = value;
    }

    public String getUrlProducaoRecepcao() {
        return urlProducaoRecepcao;
    }

    public void setUrlProducaoRecepcao(String value) {
        this.urlProducaoRecepcao = value;
    }

    public String getUrlProducaoSincronismoDocumentos() {
        return urlProducaoSincronismoDocumentos;
    }

    public void setUrlProducaoSincronismoDocumentos(String value) {
        this.urlProducaoSincronismoDocumentos = value;
    }

    public String getUrlProducaoStatus() {
        return urlProducaoStatus;
    }

    public void setUrlProducaoStatus(String value) {
        this.urlProducaoStatus = value;
    }

    public String getUrlTemplate() {
        return urlTemplate;
    }

    public void setUrlTemplate(String value) {
        this.urlTemplate = value;
    }

    public String getUrlTesteInternoCancelamentoDocumentos() {
        return urlTesteInternoCancelamentoDocumentos;
    }

    public void setUrlTesteInternoCancelamentoDocumentos(String value) {
        this.urlTesteInternoCancelamentoDocumentos = value;
    }

    public String getUrlTesteInternoConsultaLote() {
        return urlTesteInternoConsultaLote;
    }

    public void setUrlTesteInternoConsultaLote(String value) {
        this.urlTesteInternoConsultaLote = value;
    }

    public String getUrlTesteInternoConsultaSituacaoLote() {
        return urlTesteInternoConsultaSituacaoLote;
    }

    public void setUrlTesteInternoConsultaSituacaoLote(String value) {
        this.urlTesteInternoConsultaSituacaoLote = value;
    }

    public String getUrlTesteInternoRecepcao() {
        return urlTesteInternoRecepcao;
    }

    public void setUrlTesteInternoRecepcao(String value) {
        this.urlTesteInternoRecepcao = value;
    }

    public String getUrlTesteInternoSincronismoDocumentos() {
        return urlTesteInternoSincronismoDocumentos;
    }

    public void setUrlTesteInternoSincronismoDocumentos(String value) {
        this.urlTesteInternoSincronismoDocumentos = value;
    }

    public String getUrlTesteInternoStatus() {
        return urlTesteInternoStatus;
    }

    public void setUrlTesteInternoStatus(String value) {
        this.urlTesteInternoStatus = value;
    }

}
