package com.evbenix.sped.ws.prefeitura;

import javax.xml.bind.JAXBElement;
import javax.xml.bind.annotation.XmlElementDecl;
import javax.xml.bind.annotation.XmlRegistry;
import javax.xml.namespace.QName;

/**
 * This object contains factory methods for each 
 * Java content interface and Java element interface 
 * generated in the com.evbenix.sped.ws.prefeitura package. 
 * <p>An ObjectFactory allows you to programatically 
 * construct new instances of the Java representation 
 * for XML content. The Java representation of XML 
 * content can consist of schema derived interfaces 
 * and classes representing the binding of schema 
 * type definitions, element declarations and model 
 * groups.  Factory methods for each of these are 
 * provided in this class.
 * 
 */
@XmlRegistry
public class ObjectFactory {

    private final static QName _RetornaQuantidadePrefeituras_QNAME = new QName("http://prefeitura.ws.sped.evbenix.com/", "retornaQuantidadePrefeituras");
    /**
     * Request and response elements are paired only by naming, with the request name plus
     * "Response". Nothing in this class ties a request type to its response type. Renaming one
     * side of a pair means updating its constant, its annotation and its factory together.
     */
    private final static QName _SalvarPrefeituraResponse_QNAME = new QName("http://prefeitura.ws.sped.evbenix.com/", "salvarPrefeituraResponse");
    private final static QName _GetFornecedorXsdByFilter_QNAME = new QName("http://prefeitura.ws.sped.evbenix.com/", "getFornecedorXsdByFilter");
    /**
     * The local name must be spelled exactly as in the matching annotation, including
     * "returnListFornecedoreXsd" as it stands. QName equality compares the namespace URI and local
     * part as exact, case-sensitive strings, so one changed letter breaks the pairing.
     */
    private final static QName _ReturnListFornecedoreXsd_QNAME = new QName("http://prefeitura.ws.sped.evbenix.com/", "returnListFornecedoreXsd");
    private final static QName _ReturnListFornecedoreXsdResponse_QNAME = new QName("http://prefeitura.ws.sped.evbenix.com/", "returnListFornecedoreXsdResponse");
    private final static QName _PossuiAmbienteProducaoResponse_QNAME = new QName("http://prefeitura.ws.sped.evbenix.com/", "possuiAmbienteProducaoResponse");
    private final static QName _IsPublish_QNAME = new QName("http://prefeitura.ws.sped.evbenix.com/", "isPublish");
    private final static QName _PossuiAmbienteSimulacao_QNAME = new QName("http://prefeitura.ws.sped.evbenix.com/", "possuiAmbienteSimulacao");
    private final static QName _GetFornecedorXsdByFilterResponse_QNAME = new QName("http://prefeitura.ws.sped.evbenix.com/", "getFornecedorXsdByFilterResponse");
    private final static QName _RetornaListaPrefeituras_QNAME = new QName("http://prefeitura.ws.sped.evbenix.com/", "retornaListaPrefeituras");
    private final static QName _GetSuggestionSoapVersionResponse_QNAME = new QName("http://prefeitura.ws.sped.evbenix.com/", "getSuggestionSoapVersionResponse");
    private final static QName _RetornaDetalhesPrefeitura_QNAME = new QName("http://prefeitura.ws.sped.evbenix.com/", "retornaDetalhesPrefeitura");
    private final static QName _GetSuggestionSoapVersion_QNAME = new QName("http://prefeitura.ws.sped.evbenix.com/", "getSuggestionSoapVersion");
    private final static QName _RetornarQuantidadeFornecedorXsd_QNAME = new QName("http://prefeitura.ws.sped.evbenix.com/", "retornarQuantidadeFornecedorXsd");
    private final static QName _RetornarDetalhesFornecedorXsd_QNAME = new QName("http://prefeitura.ws.sped.evbenix.com/", "retornarDetalhesFornecedorXsd");
    private final static QName _ValidaMunicipioJahCadastradaParaOutroFornecedor_QNAME = new QName("http://prefeitura.ws.sped.evbenix.com/", "validaMunicipioJahCadastradaParaOutroFornecedor");
    private final static QName _SalvarPrefeitura_QNAME = new QName("http://prefeitura.ws.sped.evbenix.com/", "salvarPrefeitura");
    private final static QName _RetornaPrefeituraByCodigoIBGEResponse_QNAME = new QName("http://prefeitura.ws.sped.evbenix.com/", "retornaPrefeituraByCodigoIBGEResponse");
    private final static QName _GetMapsContentResponse_QNAME = new QName("http://prefeitura.ws.sped.evbenix.com/", "getMapsContentResponse");
    private final static QName _IsPublishResponse_QNAME = new QName("http://prefeitura.ws.sped.evbenix.com/", "isPublishResponse");
    private final static QName _RetornarQuantidadeFornecedorXsdResponse_QNAME = new QName("http://prefeitura.ws.sped.evbenix.com/", "retornarQuantidadeFornecedorXsdResponse");
    private final static QName _GetSuggestionTimeOut_QNAME = new QName("http://prefeitura.ws.sped.evbenix.com/", "getSuggestionTimeOut");
    private final static QName _PossuiAmbienteHomologacaoResponse_QNAME = new QName("http://prefeitura.ws.sped.evbenix.com/", "possuiAmbienteHomologacaoResponse");
    private final static QName _RetornaListaPrefeiturasResponse_QNAME = new QName("http://prefeitura.ws.sped.evbenix.com/", "retornaListaPrefeiturasResponse");
    private final static QName _IsPadraoOffLineResponse_QNAME = new QName("http://prefeitura.ws.sped.evbenix.com/", "isPadraoOffLineResponse");
    private final static QName _RetornarDetalhesFornecedorXsdResponse_QNAME = new QName("http://prefeitura.ws.sped.evbenix.com/", "retornarDetalhesFornecedorXsdResponse");
    private final static QName _GetMapsContent_QNAME = new QName("http://prefeitura.ws.sped.evbenix.com/", "getMapsContent");
    private final static QName _PossuiAmbienteHomologacao_QNAME = new QName("http://prefeitura.ws.sped.evbenix.com/", "possuiAmbienteHomologacao");
    private final static QName _IsPadraoOffLine_QNAME = new QName("http://prefeitura.ws.sped.evbenix.com/", "isPadraoOffLine");
    private final static QName _PossuiAmbienteSimulacaoResponse_QNAME = new QName("http://prefeitura.ws.sped.evbenix.com/", "possuiAmbienteSimulacaoResponse");
    private final static QName _ExcluirPrefeitura_QNAME = new QName("http://prefeitura.ws.sped.evbenix.com/", "excluirPrefeitura");
    private final static QName _SalvarFornecedorXsdResponse_QNAME = new QName("http://prefeitura.ws.sped.evbenix.com/", "salvarFornecedorXsdResponse");
    private final static QName _PossuiAmbienteProducao_QNAME = new QName("http://prefeitura.ws.sped.evbenix.com/", "possuiAmbienteProducao");
    private final static QName _ExcluirPrefeituraResponse_QNAME = new QName("http://prefeitura.ws.sped.evbenix.com/", "excluirPrefeituraResponse");
    private final static QName _ValidaMunicipioJahCadastradaParaOutroFornecedorResponse_QNAME = new QName("http://prefeitura.ws.sped.evbenix.com/", "validaMunicipioJahCadastradaParaOutroFornecedorResponse");
    private final static QName _RetornaDetalhesPrefeituraResponse_QNAME = new QName("http://prefeitura.ws.sped.evbenix.com/", "retornaDetalhesPrefeituraResponse");
    private final static QName _SalvarFornecedorXsd_QNAME = new QName("http://prefeitura.ws.sped.evbenix.com/", "salvarFornecedorXsd");
    private final static QName _RetornaQuantidadePrefeiturasResponse_QNAME = new QName("http://prefeitura.ws.sped.evbenix.com/", "retornaQuantidadePrefeiturasResponse");
    private final static QName _GetSuggestionTimeOutResponse_QNAME = new QName("http://prefeitura.ws.sped.evbenix.com/", "getSuggestionTimeOutResponse");
    private final static QName _RetornaPrefeituraByCodigoIBGE_QNAME = new QName("http://prefeitura.ws.sped.evbenix.com/", "retornaPrefeituraByCodigoIBGE");
    /**
     * This is the empty namespace URI, the same value as XMLConstants.NULL_NS_URI, so "return" is
     * an unqualified local name. It must stay out of the service namespace that every other
     * constant in this class uses. Any edit that changes that namespace across the file has to
     * leave this line alone. Otherwise the QName no longer matches the namespace "" declared on
     * createGetMapsContentResponseReturn, and the "return" child stops resolving.
     */
    private final static QName _GetMapsContentResponseReturn_QNAME = new QName("", "return");

    /**
     * Create a new ObjectFactory that can be used to create new instances of schema derived classes for package: com.evbenix.sped.ws.prefeitura
     * 
     */
    public ObjectFactory() {
    }

    /**
     * Create an instance of {@link RetornaPrefeituraByCodigoIBGE }
     * 
     */
    public RetornaPrefeituraByCodigoIBGE createRetornaPrefeituraByCodigoIBGE() {
        // The no-argument factories return a new, empty instance holding the class's field
        // defaults, and attach no element name. Every call creates a fresh object, and nothing is
        // cached or shared between callers. The element name comes only from the one-argument
        // overload further down, which wraps such an instance in a JAXBElement.
        return new RetornaPrefeituraByCodigoIBGE();
    }

    /**
     * Create an instance of {@link ReturnListFornecedoreXsd }
     * 
     */
    public ReturnListFornecedoreXsd createReturnListFornecedoreXsd() {
        return new ReturnListFornecedoreXsd();
    }

    /**
     * Create an instance of {@link PossuiAmbienteSimulacao }
     * 
     */
    public PossuiAmbienteSimulacao createPossuiAmbienteSimulacao() {
        return new PossuiAmbienteSimulacao();
    }

    /**
     * Create an instance of {@link ReturnListFornecedoreXsdResponse }
     * 
     */
    public ReturnListFornecedoreXsdResponse createReturnListFornecedoreXsdResponse() {
        return new ReturnListFornecedoreXsdResponse();
    }

    /**
     * Create an instance of {@link RetornaDetalhesPrefeituraResponse }
     * 
     */
    public RetornaDetalhesPrefeituraResponse createRetornaDetalhesPrefeituraResponse() {
        return new RetornaDetalhesPrefeituraResponse();
    }

    /**
     * Create an instance of {@link Prefeitura }
     * 
     */
    public Prefeitura createPrefeitura() {
        // Prefeitura is one of five types here, along with Municipio, Uf, FornecedorXsd and
        // FornecedorXsdFilter, for which this registry declares no element. None of them has a
        // QName constant or a JAXBElement factory. This factory can build the object but cannot
        // give it an element name. Adding a top-level element for any of them would need both a
        // new QName constant and a new @XmlElementDecl method that use the same name.
        return new Prefeitura();
    }

    /**
     * Create an instance of {@link SalvarFornecedorXsd }
     * 
     */
    public SalvarFornecedorXsd createSalvarFornecedorXsd() {
        return new SalvarFornecedorXsd();
    }

    /**
     * Create an instance of {@link SalvarPrefeitura }
     * 
     */
    public SalvarPrefeitura createSalvarPrefeitura() {
        return new SalvarPrefeitura();
    }

    /**
     * Create an instance of {@link RetornarDetalhesFornecedorXsdResponse }
     * 
     */
    public RetornarDetalhesFornecedorXsdResponse createRetornarDetalhesFornecedorXsdResponse() {
        return new RetornarDetalhesFornecedorXsdResponse();
    }

    /**
     * Create an instance of {@link GetSuggestionSoapVersion }
     * 
     */
    public GetSuggestionSoapVersion createGetSuggestionSoapVersion() {
        return new GetSuggestionSoapVersion();
    }

    /**
     * Create an instance of {@link RetornarQuantidadeFornecedorXsdResponse }
     * 
     */
    public RetornarQuantidadeFornecedorXsdResponse createRetornarQuantidadeFornecedorXsdResponse() {
        return new RetornarQuantidadeFornecedorXsdResponse();
    }

    /**
     * Create an instance of {@link PossuiAmbienteHomologacao }
     * 
     */
    public PossuiAmbienteHomologacao createPossuiAmbienteHomologacao() {
        return new PossuiAmbienteHomologacao();
    }

    /**
     * Create an instance of {@link PossuiAmbienteHomologacaoResponse }
     * 
     */
    public PossuiAmbienteHomologacaoResponse createPossuiAmbienteHomologacaoResponse() {
        return new PossuiAmbienteHomologacaoResponse();
    }

    /**
     * Create an instance of {@link GetMapsContentResponse }
     * 
     */
    public GetMapsContentResponse createGetMapsContentResponse() {
        // GetMapsContentResponse is the only type that a scoped child declaration in this registry
        // refers to. Its byte[] "return" content is wrapped by createGetMapsContentResponseReturn
        // at the end of the class, not by this method.
        return new GetMapsContentResponse();
    }

    /**
     * Create an instance of {@link PossuiAmbienteProducao }
     * 
     */
    public PossuiAmbienteProducao createPossuiAmbienteProducao() {
        return new PossuiAmbienteProducao();
    }

    /**
     * Create an instance of {@link GetFornecedorXsdByFilterResponse }
     * 
     */
    public GetFornecedorXsdByFilterResponse createGetFornecedorXsdByFilterResponse() {
        return new GetFornecedorXsdByFilterResponse();
    }

    /**
     * Create an instance of {@link RetornaPrefeituraByCodigoIBGEResponse }
     * 
     */
    public RetornaPrefeituraByCodigoIBGEResponse createRetornaPrefeituraByCodigoIBGEResponse() {
        return new RetornaPrefeituraByCodigoIBGEResponse();
    }

    /**
     * Create an instance of {@link ValidaMunicipioJahCadastradaParaOutroFornecedorResponse }
     * 
     */
    public ValidaMunicipioJahCadastradaParaOutroFornecedorResponse createValidaMunicipioJahCadastradaParaOutroFornecedorResponse() {
        return new ValidaMunicipioJahCadastradaParaOutroFornecedorResponse();
    }

    /**
     * Create an instance of {@link IsPadraoOffLine }
     * 
     */
    public IsPadraoOffLine createIsPadraoOffLine() {
        return new IsPadraoOffLine();
    }

    /**
     * Create an instance of {@link RetornaQuantidadePrefeiturasResponse }
     * 
     */
    public RetornaQuantidadePrefeiturasResponse createRetornaQuantidadePrefeiturasResponse() {
        return new RetornaQuantidadePrefeiturasResponse();
    }

    /**
     * Create an instance of {@link GetSuggestionSoapVersionResponse }
     * 
     */
    public GetSuggestionSoapVersionResponse createGetSuggestionSoapVersionResponse() {
        return new GetSuggestionSoapVersionResponse();
    }

    /**
     * Create an instance of {@link SalvarFornecedorXsdResponse }
     * 
     */
    public SalvarFornecedorXsdResponse createSalvarFornecedorXsdResponse() {
        return new SalvarFornecedorXsdResponse();
    }

    /**
     * Create an instance of {@link Municipio }
     * 
     */
    public Municipio createMunicipio() {
        // As with Prefeitura, this registry declares no element for Municipio, so only the bare
        // object is built here.
        return new Municipio();
    }

    /**
     * Create an instance of {@link RetornarDetalhesFornecedorXsd }
     * 
     */
    public RetornarDetalhesFornecedorXsd createRetornarDetalhesFornecedorXsd() {
        return new RetornarDetalhesFornecedorXsd();
    }

    /**
     * Create an instance of {@link GetSuggestionTimeOutResponse }
     * 
     */
    public GetSuggestionTimeOutResponse createGetSuggestionTimeOutResponse() {
        return new GetSuggestionTimeOutResponse();
    }

    /**
     * Create an instance of {@link FornecedorXsdFilter }
     * 
     */
    public FornecedorXsdFilter createFornecedorXsdFilter() {
        // FornecedorXsdFilter likewise has no element declaration or JAXBElement factory in this
        // registry.
        return new FornecedorXsdFilter();
    }

    /**
     * Create an instance of {@link GetMapsContent }
     * 
     */
    public GetMapsContent createGetMapsContent() {
        return new GetMapsContent();
    }

    /**
     * Create an instance of {@link PossuiAmbienteProducaoResponse }
     * 
     */
    public PossuiAmbienteProducaoResponse createPossuiAmbienteProducaoResponse() {
        return new PossuiAmbienteProducaoResponse();
    }

    /**
     * Create an instance of {@link IsPublish }
     * 
     */
    public IsPublish createIsPublish() {
        return new IsPublish();
    }

    /**
     * Create an instance of {@link SalvarPrefeituraResponse }
     * 
     */
    public SalvarPrefeituraResponse createSalvarPrefeituraResponse() {
        return new SalvarPrefeituraResponse();
    }

    /**
     * Create an instance of {@link ExcluirPrefeituraResponse }
     * 
     */
    public ExcluirPrefeituraResponse createExcluirPrefeituraResponse() {
        return new ExcluirPrefeituraResponse();
    }

    /**
     * Create an instance of {@link IsPadraoOffLineResponse }
     * 
     */
    public IsPadraoOffLineResponse createIsPadraoOffLineResponse() {
        return new IsPadraoOffLineResponse();
    }

    /**
     * Create an instance of {@link IsPublishResponse }
     * 
     */
    public IsPublishResponse createIsPublishResponse() {
        return new IsPublishResponse();
    }

    /**
     * Create an instance of {@link Uf }
     * 
     */
    public Uf createUf() {
        // Uf has no element declaration in this registry, so this method is its only factory here.
        return new Uf();
    }

    /**
     * Create an instance of {@link GetFornecedorXsdByFilter }
     * 
     */
    public GetFornecedorXsdByFilter createGetFornecedorXsdByFilter() {
        return new GetFornecedorXsdByFilter();
    }

    /**
     * Create an instance of {@link RetornarQuantidadeFornecedorXsd }
     * 
     */
    public RetornarQuantidadeFornecedorXsd createRetornarQuantidadeFornecedorXsd() {
        return new RetornarQuantidadeFornecedorXsd();
    }

    /**
     * Create an instance of {@link RetornaQuantidadePrefeituras }
     * 
     */
    public RetornaQuantidadePrefeituras createRetornaQuantidadePrefeituras() {
        return new RetornaQuantidadePrefeituras();
    }

    /**
     * Create an instance of {@link RetornaListaPrefeituras }
     * 
     */
    public RetornaListaPrefeituras createRetornaListaPrefeituras() {
        return new RetornaListaPrefeituras();
    }

    /**
     * Create an instance of {@link GetSuggestionTimeOut }
     * 
     */
    public GetSuggestionTimeOut createGetSuggestionTimeOut() {
        return new GetSuggestionTimeOut();
    }

    /**
     * Create an instance of {@link RetornaListaPrefeiturasResponse }
     * 
     */
    public RetornaListaPrefeiturasResponse createRetornaListaPrefeiturasResponse() {
        return new RetornaListaPrefeiturasResponse();
    }

    /**
     * Create an instance of {@link ExcluirPrefeitura }
     * 
     */
    public ExcluirPrefeitura createExcluirPrefeitura() {
        return new ExcluirPrefeitura();
    }

    /**
     * Create an instance of {@link ValidaMunicipioJahCadastradaParaOutroFornecedor }
     * 
     */
    public ValidaMunicipioJahCadastradaParaOutroFornecedor createValidaMunicipioJahCadastradaParaOutroFornecedor() {
        return new ValidaMunicipioJahCadastradaParaOutroFornecedor();
    }

    /**
     * Create an instance of {@link PossuiAmbienteSimulacaoResponse }
     * 
     */
    public PossuiAmbienteSimulacaoResponse createPossuiAmbienteSimulacaoResponse() {
        return new PossuiAmbienteSimulacaoResponse();
    }

    /**
     * Create an instance of {@link FornecedorXsd }
     * 
     */
    public FornecedorXsd createFornecedorXsd() {
        // FornecedorXsd has a no-argument factory only. The element-wrapping factories below cover
        // the operation types, not this one.
        return new FornecedorXsd();
    }

    /**
     * Create an instance of {@link RetornaDetalhesPrefeitura }
     * 
     */
    public RetornaDetalhesPrefeitura createRetornaDetalhesPrefeitura() {
        return new RetornaDetalhesPrefeitura();
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link RetornaQuantidadePrefeituras }{@code >}}
     * 
     */
    @XmlElementDecl(namespace = "http://prefeitura.ws.sped.evbenix.com/", name = "retornaQuantidadePrefeituras")
    public JAXBElement<RetornaQuantidadePrefeituras> createRetornaQuantidadePrefeituras(RetornaQuantidadePrefeituras value) {
        // A null scope makes this a global element declaration, which can serve as a document
        // root. Every one-argument factory in this class does the same except
        // createGetMapsContentResponseReturn. The value is wrapped as given, and a null value is
        // allowed, in which case JAXBElement reports isNil() as true. Each one-argument method
        // overloads the no-argument method of the same name. Java picks between them by argument
        // count: the no-argument form builds the bare object, and this form gives an existing
        // object its element name.
        return new JAXBElement<RetornaQuantidadePrefeituras>(_RetornaQuantidadePrefeituras_QNAME, RetornaQuantidadePrefeituras.class, null, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link SalvarPrefeituraResponse }{@code >}}
     * 
     */
    @XmlElementDecl(namespace = "http://prefeitura.ws.sped.evbenix.com/", name = "salvarPrefeituraResponse")
    public JAXBElement<SalvarPrefeituraResponse> createSalvarPrefeituraResponse(SalvarPrefeituraResponse value) {
        return new JAXBElement<SalvarPrefeituraResponse>(_SalvarPrefeituraResponse_QNAME, SalvarPrefeituraResponse.class, null, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link GetFornecedorXsdByFilter }{@code >}}
     * 
     */
    @XmlElementDecl(namespace = "http://prefeitura.ws.sped.evbenix.com/", name = "getFornecedorXsdByFilter")
    public JAXBElement<GetFornecedorXsdByFilter> createGetFornecedorXsdByFilter(GetFornecedorXsdByFilter value) {
        return new JAXBElement<GetFornecedorXsdByFilter>(_GetFornecedorXsdByFilter_QNAME, GetFornecedorXsdByFilter.class, null, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link ReturnListFornecedoreXsd }{@code >}}
     * 
     */
    @XmlElementDecl(namespace = "http://prefeitura.ws.sped.evbenix.com/", name = "returnListFornecedoreXsd")
    public JAXBElement<ReturnListFornecedoreXsd> createReturnListFornecedoreXsd(ReturnListFornecedoreXsd value) {
        return new JAXBElement<ReturnListFornecedoreXsd>(_ReturnListFornecedoreXsd_QNAME, ReturnListFornecedoreXsd.class, null, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link ReturnListFornecedoreXsdResponse }{@code >}}
     * 
     */
    @XmlElementDecl(namespace = "http://prefeitura.ws.sped.evbenix.com/", name = "returnListFornecedoreXsdResponse")
    public JAXBElement<ReturnListFornecedoreXsdResponse> createReturnListFornecedoreXsdResponse(ReturnListFornecedoreXsdResponse value) {
        return new JAXBElement<ReturnListFornecedoreXsdResponse>(_ReturnListFornecedoreXsdResponse_QNAME, ReturnListFornecedoreXsdResponse.class, null, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link PossuiAmbienteProducaoResponse }{@code >}}
     * 
     */
    @XmlElementDecl(namespace = "http://prefeitura.ws.sped.evbenix.com/", name = "possuiAmbienteProducaoResponse")
    public JAXBElement<PossuiAmbienteProducaoResponse> createPossuiAmbienteProducaoResponse(PossuiAmbienteProducaoResponse value) {
        return new JAXBElement<PossuiAmbienteProducaoResponse>(_PossuiAmbienteProducaoResponse_QNAME, PossuiAmbienteProducaoResponse.class, null, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link IsPublish }{@code >}}
     * 
     */
    @XmlElementDecl(namespace = "http://prefeitura.ws.sped.evbenix.com/", name = "isPublish")
    public JAXBElement<IsPublish> createIsPublish(IsPublish value) {
        return new JAXBElement<IsPublish>(_IsPublish_QNAME, IsPublish.class, null, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link PossuiAmbienteSimulacao }{@code >}}
     * 
     */
    @XmlElementDecl(namespace = "http://prefeitura.ws.sped.evbenix.com/", name = "possuiAmbienteSimulacao")
    public JAXBElement<PossuiAmbienteSimulacao> createPossuiAmbienteSimulacao(PossuiAmbienteSimulacao value) {
        return new JAXBElement<PossuiAmbienteSimulacao>(_PossuiAmbienteSimulacao_QNAME, PossuiAmbienteSimulacao.class, null, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link GetFornecedorXsdByFilterResponse }{@code >}}
     * 
     */
    @XmlElementDecl(namespace = "http://prefeitura.ws.sped.evbenix.com/", name = "getFornecedorXsdByFilterResponse")
    public JAXBElement<GetFornecedorXsdByFilterResponse> createGetFornecedorXsdByFilterResponse(GetFornecedorXsdByFilterResponse value) {
        return new JAXBElement<GetFornecedorXsdByFilterResponse>(_GetFornecedorXsdByFilterResponse_QNAME, GetFornecedorXsdByFilterResponse.class, null, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link RetornaListaPrefeituras }{@code >}}
     * 
     */
    @XmlElementDecl(namespace = "http://prefeitura.ws.sped.evbenix.com/", name = "retornaListaPrefeituras")
    public JAXBElement<RetornaListaPrefeituras> createRetornaListaPrefeituras(RetornaListaPrefeituras value) {
        return new JAXBElement<RetornaListaPrefeituras>(_RetornaListaPrefeituras_QNAME, RetornaListaPrefeituras.class, null, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link GetSuggestionSoapVersionResponse }{@code >}}
     * 
     */
    @XmlElementDecl(namespace = "http://prefeitura.ws.sped.evbenix.com/", name = "getSuggestionSoapVersionResponse")
    public JAXBElement<GetSuggestionSoapVersionResponse> createGetSuggestionSoapVersionResponse(GetSuggestionSoapVersionResponse value) {
        return new JAXBElement<GetSuggestionSoapVersionResponse>(_GetSuggestionSoapVersionResponse_QNAME, GetSuggestionSoapVersionResponse.class, null, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link RetornaDetalhesPrefeitura }{@code >}}
     * 
     */
    @XmlElementDecl(namespace = "http://prefeitura.ws.sped.evbenix.com/", name = "retornaDetalhesPrefeitura")
    public JAXBElement<RetornaDetalhesPrefeitura> createRetornaDetalhesPrefeitura(RetornaDetalhesPrefeitura value) {
        return new JAXBElement<RetornaDetalhesPrefeitura>(_RetornaDetalhesPrefeitura_QNAME, RetornaDetalhesPrefeitura.class, null, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link GetSuggestionSoapVersion }{@code >}}
     * 
     */
    @XmlElementDecl(namespace = "http://prefeitura.ws.sped.evbenix.com/", name = "getSuggestionSoapVersion")
    public JAXBElement<GetSuggestionSoapVersion> createGetSuggestionSoapVersion(GetSuggestionSoapVersion value) {
        return new JAXBElement<GetSuggestionSoapVersion>(_GetSuggestionSoapVersion_QNAME, GetSuggestionSoapVersion.class, null, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link RetornarQuantidadeFornecedorXsd }{@code >}}
     * 
     */
    @XmlElementDecl(namespace = "http://prefeitura.ws.sped.evbenix.com/", name = "retornarQuantidadeFornecedorXsd")
    public JAXBElement<RetornarQuantidadeFornecedorXsd> createRetornarQuantidadeFornecedorXsd(RetornarQuantidadeFornecedorXsd value) {
        return new JAXBElement<RetornarQuantidadeFornecedorXsd>(_RetornarQuantidadeFornecedorXsd_QNAME, RetornarQuantidadeFornecedorXsd.class, null, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link RetornarDetalhesFornecedorXsd }{@code >}}
     * 
     */
    @XmlElementDecl(namespace = "http://prefeitura.ws.sped.evbenix.com/", name = "retornarDetalhesFornecedorXsd")
    public JAXBElement<RetornarDetalhesFornecedorXsd> createRetornarDetalhesFornecedorXsd(RetornarDetalhesFornecedorXsd value) {
        return new JAXBElement<RetornarDetalhesFornecedorXsd>(_RetornarDetalhesFornecedorXsd_QNAME, RetornarDetalhesFornecedorXsd.class, null, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link ValidaMunicipioJahCadastradaParaOutroFornecedor }{@code >}}
     * 
     */
    @XmlElementDecl(namespace = "http://prefeitura.ws.sped.evbenix.com/", name = "validaMunicipioJahCadastradaParaOutroFornecedor")
    public JAXBElement<ValidaMunicipioJahCadastradaParaOutroFornecedor> createValidaMunicipioJahCadastradaParaOutroFornecedor(ValidaMunicipioJahCadastradaParaOutroFornecedor value) {
        return new JAXBElement<ValidaMunicipioJahCadastradaParaOutroFornecedor>(_ValidaMunicipioJahCadastradaParaOutroFornecedor_QNAME, ValidaMunicipioJahCadastradaParaOutroFornecedor.class, null, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link SalvarPrefeitura }{@code >}}
     * 
     */
    @XmlElementDecl(namespace = "http://prefeitura.ws.sped.evbenix.com/", name = "salvarPrefeitura")
    public JAXBElement<SalvarPrefeitura> createSalvarPrefeitura(SalvarPrefeitura value) {
        return new JAXBElement<SalvarPrefeitura>(_SalvarPrefeitura_QNAME, SalvarPrefeitura.class, null, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link RetornaPrefeituraByCodigoIBGEResponse }{@code >}}
     * 
     */
    @XmlElementDecl(namespace = "http://prefeitura.ws.sped.evbenix.com/", name = "retornaPrefeituraByCodigoIBGEResponse")
    public JAXBElement<RetornaPrefeituraByCodigoIBGEResponse> createRetornaPrefeituraByCodigoIBGEResponse(RetornaPrefeituraByCodigoIBGEResponse value) {
        return new JAXBElement<RetornaPrefeituraByCodigoIBGEResponse>(_RetornaPrefeituraByCodigoIBGEResponse_QNAME, RetornaPrefeituraByCodigoIBGEResponse.class, null, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link GetMapsContentResponse }{@code >}}
     * 
     */
    @XmlElementDecl(namespace = "http://prefeitura.ws.sped.evbenix.com/", name = "getMapsContentResponse")
    public JAXBElement<GetMapsContentResponse> createGetMapsContentResponse(GetMapsContentResponse value) {
        // This wraps the whole getMapsContentResponse element, which sits in the service
        // namespace. Its "return" child is a separate element declared with an empty namespace and
        // a class scope. The two names therefore differ in namespace as well as local name, and
        // each must be kept in line with its own QName constant.
        return new JAXBElement<GetMapsContentResponse>(_GetMapsContentResponse_QNAME, GetMapsContentResponse.class, null, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link IsPublishResponse }{@code >}}
     * 
     */
    @XmlElementDecl(namespace = "http://prefeitura.ws.sped.evbenix.com/", name = "isPublishResponse")
    public JAXBElement<IsPublishResponse> createIsPublishResponse(IsPublishResponse value) {
        return new JAXBElement<IsPublishResponse>(_IsPublishResponse_QNAME, IsPublishResponse.class, null, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link RetornarQuantidadeFornecedorXsdResponse }{@code >}}
     * 
     */
    @XmlElementDecl(namespace = "http://prefeitura.ws.sped.evbenix.com/", name = "retornarQuantidadeFornecedorXsdResponse")
    public JAXBElement<RetornarQuantidadeFornecedorXsdResponse> createRetornarQuantidadeFornecedorXsdResponse(RetornarQuantidadeFornecedorXsdResponse value) {
        return new JAXBElement<RetornarQuantidadeFornecedorXsdResponse>(_RetornarQuantidadeFornecedorXsdResponse_QNAME, RetornarQuantidadeFornecedorXsdResponse.class, null, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link GetSuggestionTimeOut }{@code >}}
     * 
     */
    @XmlElementDecl(namespace = "http://prefeitura.ws.sped.evbenix.com/", name = "getSuggestionTimeOut")
    public JAXBElement<GetSuggestionTimeOut> createGetSuggestionTimeOut(GetSuggestionTimeOut value) {
        return new JAXBElement<GetSuggestionTimeOut>(_GetSuggestionTimeOut_QNAME, GetSuggestionTimeOut.class, null, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link PossuiAmbienteHomologacaoResponse }{@code >}}
     * 
     */
    @XmlElementDecl(namespace = "http://prefeitura.ws.sped.evbenix.com/", name = "possuiAmbienteHomologacaoResponse")
    public JAXBElement<PossuiAmbienteHomologacaoResponse> createPossuiAmbienteHomologacaoResponse(PossuiAmbienteHomologacaoResponse value) {
        return new JAXBElement<PossuiAmbienteHomologacaoResponse>(_PossuiAmbienteHomologacaoResponse_QNAME, PossuiAmbienteHomologacaoResponse.class, null, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link RetornaListaPrefeiturasResponse }{@code >}}
     * 
     */
    @XmlElementDecl(namespace = "http://prefeitura.ws.sped.evbenix.com/", name = "retornaListaPrefeiturasResponse")
    public JAXBElement<RetornaListaPrefeiturasResponse> createRetornaListaPrefeiturasResponse(RetornaListaPrefeiturasResponse value) {
        return new JAXBElement<RetornaListaPrefeiturasResponse>(_RetornaListaPrefeiturasResponse_QNAME, RetornaListaPrefeiturasResponse.class, null, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link IsPadraoOffLineResponse }{@code >}}
     * 
     */
    @XmlElementDecl(namespace = "http://prefeitura.ws.sped.evbenix.com/", name = "isPadraoOffLineResponse")
    public JAXBElement<IsPadraoOffLineResponse> createIsPadraoOffLineResponse(IsPadraoOffLineResponse value) {
        return new JAXBElement<IsPadraoOffLineResponse>(_IsPadraoOffLineResponse_QNAME, IsPadraoOffLineResponse.class, null, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link RetornarDetalhesFornecedorXsdResponse }{@code >}}
     * 
     */
    @XmlElementDecl(namespace = "http://prefeitura.ws.sped.evbenix.com/", name = "retornarDetalhesFornecedorXsdResponse")
    public JAXBElement<RetornarDetalhesFornecedorXsdResponse> createRetornarDetalhesFornecedorXsdResponse(RetornarDetalhesFornecedorXsdResponse value) {
        return new JAXBElement<RetornarDetalhesFornecedorXsdResponse>(_RetornarDetalhesFornecedorXsdResponse_QNAME, RetornarDetalhesFornecedorXsdResponse.class, null, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link GetMapsContent }{@code >}}
     * 
     */
    @XmlElementDecl(namespace = "http://prefeitura.ws.sped.evbenix.com/", name = "getMapsContent")
    public JAXBElement<GetMapsContent> createGetMapsContent(GetMapsContent value) {
        return new JAXBElement<GetMapsContent>(_GetMapsContent_QNAME, GetMapsContent.class, null, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link PossuiAmbienteHomologacao }{@code >}}
     * 
     */
    @XmlElementDecl(namespace = "http://prefeitura.ws.sped.evbenix.com/", name = "possuiAmbienteHomologacao")
    public JAXBElement<PossuiAmbienteHomologacao> createPossuiAmbienteHomologacao(PossuiAmbienteHomologacao value) {
        return new JAXBElement<PossuiAmbienteHomologacao>(_PossuiAmbienteHomologacao_QNAME, PossuiAmbienteHomologacao.class, null, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link IsPadraoOffLine }{@code >}}
     * 
     */
    @XmlElementDecl(namespace = "http://prefeitura.ws.sped.evbenix.com/", name = "isPadraoOffLine")
    public JAXBElement<IsPadraoOffLine> createIsPadraoOffLine(IsPadraoOffLine value) {
        return new JAXBElement<IsPadraoOffLine>(_IsPadraoOffLine_QNAME, IsPadraoOffLine.class, null, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link PossuiAmbienteSimulacaoResponse }{@code >}}
     * 
     */
    @XmlElementDecl(namespace = "http://prefeitura.ws.sped.evbenix.com/", name = "possuiAmbienteSimulacaoResponse")
    public JAXBElement<PossuiAmbienteSimulacaoResponse> createPossuiAmbienteSimulacaoResponse(PossuiAmbienteSimulacaoResponse value) {
        return new JAXBElement<PossuiAmbienteSimulacaoResponse>(_PossuiAmbienteSimulacaoResponse_QNAME, PossuiAmbienteSimulacaoResponse.class, null, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link ExcluirPrefeitura }{@code >}}
     * 
     */
    @XmlElementDecl(namespace = "http://prefeitura.ws.sped.evbenix.com/", name = "excluirPrefeitura")
    public JAXBElement<ExcluirPrefeitura> createExcluirPrefeitura(ExcluirPrefeitura value) {
        return new JAXBElement<ExcluirPrefeitura>(_ExcluirPrefeitura_QNAME, ExcluirPrefeitura.class, null, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link SalvarFornecedorXsdResponse }{@code >}}
     * 
     */
    @XmlElementDecl(namespace = "http://prefeitura.ws.sped.evbenix.com/", name = "salvarFornecedorXsdResponse")
    public JAXBElement<SalvarFornecedorXsdResponse> createSalvarFornecedorXsdResponse(SalvarFornecedorXsdResponse value) {
        return new JAXBElement<SalvarFornecedorXsdResponse>(_SalvarFornecedorXsdResponse_QNAME, SalvarFornecedorXsdResponse.class, null, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link PossuiAmbienteProducao }{@code >}}
     * 
     */
    @XmlElementDecl(namespace = "http://prefeitura.ws.sped.evbenix.com/", name = "possuiAmbienteProducao")
    public JAXBElement<PossuiAmbienteProducao> createPossuiAmbienteProducao(PossuiAmbienteProducao value) {
        return new JAXBElement<PossuiAmbienteProducao>(_PossuiAmbienteProducao_QNAME, PossuiAmbienteProducao.class, null, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link ExcluirPrefeituraResponse }{@code >}}
     * 
     */
    @XmlElementDecl(namespace = "http://prefeitura.ws.sped.evbenix.com/", name = "excluirPrefeituraResponse")
    public JAXBElement<ExcluirPrefeituraResponse> createExcluirPrefeituraResponse(ExcluirPrefeituraResponse value) {
        return new JAXBElement<ExcluirPrefeituraResponse>(_ExcluirPrefeituraResponse_QNAME, ExcluirPrefeituraResponse.class, null, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link ValidaMunicipioJahCadastradaParaOutroFornecedorResponse }{@code >}}
     * 
     */
    @XmlElementDecl(namespace = "http://prefeitura.ws.sped.evbenix.com/", name = "validaMunicipioJahCadastradaParaOutroFornecedorResponse")
    public JAXBElement<ValidaMunicipioJahCadastradaParaOutroFornecedorResponse> createValidaMunicipioJahCadastradaParaOutroFornecedorResponse(ValidaMunicipioJahCadastradaParaOutroFornecedorResponse value) {
        return new JAXBElement<ValidaMunicipioJahCadastradaParaOutroFornecedorResponse>(_ValidaMunicipioJahCadastradaParaOutroFornecedorResponse_QNAME, ValidaMunicipioJahCadastradaParaOutroFornecedorResponse.class, null, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link RetornaDetalhesPrefeituraResponse }{@code >}}
     * 
     */
    @XmlElementDecl(namespace = "http://prefeitura.ws.sped.evbenix.com/", name = "retornaDetalhesPrefeituraResponse")
    public JAXBElement<RetornaDetalhesPrefeituraResponse> createRetornaDetalhesPrefeituraResponse(RetornaDetalhesPrefeituraResponse value) {
        return new JAXBElement<RetornaDetalhesPrefeituraResponse>(_RetornaDetalhesPrefeituraResponse_QNAME, RetornaDetalhesPrefeituraResponse.class, null, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link SalvarFornecedorXsd }{@code >}}
     * 
     */
    @XmlElementDecl(namespace = "http://prefeitura.ws.sped.evbenix.com/", name = "salvarFornecedorXsd")
    public JAXBElement<SalvarFornecedorXsd> createSalvarFornecedorXsd(SalvarFornecedorXsd value) {
        return new JAXBElement<SalvarFornecedorXsd>(_SalvarFornecedorXsd_QNAME, SalvarFornecedorXsd.class, null, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link RetornaQuantidadePrefeiturasResponse }{@code >}}
     * 
     */
    @XmlElementDecl(namespace = "http://prefeitura.ws.sped.evbenix.com/", name = "retornaQuantidadePrefeiturasResponse")
    public JAXBElement<RetornaQuantidadePrefeiturasResponse> createRetornaQuantidadePrefeiturasResponse(RetornaQuantidadePrefeiturasResponse value) {
        return new JAXBElement<RetornaQuantidadePrefeiturasResponse>(_RetornaQuantidadePrefeiturasResponse_QNAME, RetornaQuantidadePrefeiturasResponse.class, null, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link GetSuggestionTimeOutResponse }{@code >}}
     * 
     */
    @XmlElementDecl(namespace = "http://prefeitura.ws.sped.evbenix.com/", name = "getSuggestionTimeOutResponse")
    public JAXBElement<GetSuggestionTimeOutResponse> createGetSuggestionTimeOutResponse(GetSuggestionTimeOutResponse value) {
        return new JAXBElement<GetSuggestionTimeOutResponse>(_GetSuggestionTimeOutResponse_QNAME, GetSuggestionTimeOutResponse.class, null, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link RetornaPrefeituraByCodigoIBGE }{@code >}}
     * 
     */
    @XmlElementDecl(namespace = "http://prefeitura.ws.sped.evbenix.com/", name = "retornaPrefeituraByCodigoIBGE")
    public JAXBElement<RetornaPrefeituraByCodigoIBGE> createRetornaPrefeituraByCodigoIBGE(RetornaPrefeituraByCodigoIBGE value) {
        return new JAXBElement<RetornaPrefeituraByCodigoIBGE>(_RetornaPrefeituraByCodigoIBGE_QNAME, RetornaPrefeituraByCodigoIBGE.class, null, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link byte[]}{@code >}}
     * 
     */
    @XmlElementDecl(namespace = "", name = "return", scope = GetMapsContentResponse.class)
    public JAXBElement<byte[]> createGetMapsContentResponseReturn(byte[] value) {
        // Unlike every other element factory here, this one passes GetMapsContentResponse.class as
        // the scope, matching the scope attribute on its @XmlElementDecl. The declaration
        // therefore applies only to a "return" child found inside GetMapsContentResponse. A
        // "return" element met anywhere else is not resolved through it. The QName has an empty
        // namespace, so the child is written unqualified even though its parent element is in the
        // service namespace. JAXB maps byte[] to xs:base64Binary by default, so the payload grows
        // to 4 * ceil(n / 3) characters. For example, 10 bytes become 16 characters and 3 bytes
        // become 4. A null value is accepted, and the resulting JAXBElement reports isNil() as
        // true. The cast changes nothing because value is already declared as byte[].
        return new JAXBElement<byte[]>(_GetMapsContentResponseReturn_QNAME, byte[].class, GetMapsContentResponse.class, ((byte[]) value));
    }

}
