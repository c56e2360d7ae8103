package com.evbenix.sped.ws.prefeitura;

import javax.xml.bind.JAXBElement;
import javax.xml.bind.annotation.XmlElementDecl;
import javax.xml.bind.annotation.XmlRegistry;
import javax.xml.namespace.QName;

/**
 * This object contains factory methods for each Java content interface and Java
 * element interface generated in the com.evbenix.sped.ws.prefeitura package.
 * <P>
 * An ObjectFactory allows you to programatically construct new instances of the
 * Java representation for XML content. The Java representation of XML content
 * can consist of schema derived interfaces and classes representing the binding
 * of schema type definitions, element declarations and model groups. Factory
 * methods for each of these are provided in this class.
 * 
 */
@XmlRegistry
public class ObjectFactory {

	/**
	 * Every QName in this service uses the same namespace string, trailing slash included. QName
	 * equality compares the namespace URI and local part as exact strings, so dropping the slash
	 * or changing case turns it into a different element.
	 */
	private final static QName _RetornaQuantidadePrefeituras_QNAME = new QName("http://prefeitura.ws.sped.evbenix.com/",
			"retornaQuantidadePrefeituras");
	/**
	 * Request and reply elements come in pairs, such as salvarPrefeitura and
	 * salvarPrefeituraResponse. Each half has its own QName and its own element method, so adding
	 * or renaming one half means changing the other as well. QName is immutable, so these static
	 * instances are shared by all calls and threads without copying.
	 */
	private final static QName _SalvarPrefeituraResponse_QNAME = new QName("http://prefeitura.ws.sped.evbenix.com/",
			"salvarPrefeituraResponse");
	private final static QName _GetFornecedorXsdByFilter_QNAME = new QName("http://prefeitura.ws.sped.evbenix.com/",
			"getFornecedorXsdByFilter");
	/**
	 * This local name must match the service character for character, in this exact spelling. Its
	 * Response counterpart below appends "Response" to the same stem.
	 */
	private final static QName _ReturnListFornecedoreXsd_QNAME = new QName("http://prefeitura.ws.sped.evbenix.com/",
			"returnListFornecedoreXsd");
	private final static QName _ReturnListFornecedoreXsdResponse_QNAME = new QName(
			"http://prefeitura.ws.sped.evbenix.com/", "returnListFornecedoreXsdResponse");
	private final static QName _PossuiAmbienteProducaoResponse_QNAME = new QName(
			"http://prefeitura.ws.sped.evbenix.com/", "possuiAmbienteProducaoResponse");
	/**
	 * Short local names such as isPublish still need their own QName. Two declarations in one
	 * namespace with the same name and no scope would collide when the context is built.
	 */
	private final static QName _IsPublish_QNAME = new QName("http://prefeitura.ws.sped.evbenix.com/", "isPublish");
	private final static QName _PossuiAmbienteSimulacao_QNAME = new QName("http://prefeitura.ws.sped.evbenix.com/",
			"possuiAmbienteSimulacao");
	private final static QName _GetFornecedorXsdByFilterResponse_QNAME = new QName(
			"http://prefeitura.ws.sped.evbenix.com/", "getFornecedorXsdByFilterResponse");
	private final static QName _RetornaListaPrefeituras_QNAME = new QName("http://prefeitura.ws.sped.evbenix.com/",
			"retornaListaPrefeituras");
	private final static QName _GetSuggestionSoapVersionResponse_QNAME = new QName(
			"http://prefeitura.ws.sped.evbenix.com/", "getSuggestionSoapVersionResponse");
	private final static QName _RetornaDetalhesPrefeitura_QNAME = new QName("http://prefeitura.ws.sped.evbenix.com/",
			"retornaDetalhesPrefeitura");
	private final static QName _GetSuggestionSoapVersion_QNAME = new QName("http://prefeitura.ws.sped.evbenix.com/",
			"getSuggestionSoapVersion");
	private final static QName _RetornarQuantidadeFornecedorXsd_QNAME = new QName("http://prefeitura.ws.sped.evbenix.com/",
			"retornarQuantidadeFornecedorXsd");
	private final static QName _RetornarDetalhesFornecedorXsd_QNAME = new QName("http://prefeitura.ws.sped.evbenix.com/",
			"retornarDetalhesFornecedorXsd");
	private final static QName _ValidaMunicipioJahCadastradaParaOutroFornecedor_QNAME = new QName(
			"http://prefeitura.ws.sped.evbenix.com/", "validaMunicipioJahCadastradaParaOutroFornecedor");
	private final static QName _RetornaPrefeituraByCodigoIBGEResponse_QNAME = new QName(
			"http://prefeitura.ws.sped.evbenix.com/", "retornaPrefeituraByCodigoIBGEResponse");
	private final static QName _SalvarPrefeitura_QNAME = new QName("http://prefeitura.ws.sped.evbenix.com/",
			"salvarPrefeitura");
	private final static QName _GetMapsContentResponse_QNAME = new QName("http://prefeitura.ws.sped.evbenix.com/",
			"getMapsContentResponse");
	private final static QName _GetSchemaMunicipio_QNAME = new QName("http://prefeitura.ws.sped.evbenix.com/",
			"getSchemaMunicipio");
	private final static QName _IsPublishResponse_QNAME = new QName("http://prefeitura.ws.sped.evbenix.com/",
			"isPublishResponse");
	private final static QName _RetornarQuantidadeFornecedorXsdResponse_QNAME = new QName(
			"http://prefeitura.ws.sped.evbenix.com/", "retornarQuantidadeFornecedorXsdResponse");
	private final static QName _GetSuggestionTimeOut_QNAME = new QName("http://prefeitura.ws.sped.evbenix.com/",
			"getSuggestionTimeOut");
	private final static QName _RetornaListaPrefeiturasResponse_QNAME = new QName(
			"http://prefeitura.ws.sped.evbenix.com/", "retornaListaPrefeiturasResponse");
	private final static QName _PossuiAmbienteHomologacaoResponse_QNAME = new QName(
			"http://prefeitura.ws.sped.evbenix.com/", "possuiAmbienteHomologacaoResponse");
	private final static QName _IsPadraoOffLineResponse_QNAME = new QName("http://prefeitura.ws.sped.evbenix.com/",
			"isPadraoOffLineResponse");
	private final static QName _RetornarDetalhesFornecedorXsdResponse_QNAME = new QName(
			"http://prefeitura.ws.sped.evbenix.com/", "retornarDetalhesFornecedorXsdResponse");
	private final static QName _GetMapsContent_QNAME = new QName("http://prefeitura.ws.sped.evbenix.com/", "getMapsContent");
	private final static QName _PossuiAmbienteHomologacao_QNAME = new QName("http://prefeitura.ws.sped.evbenix.com/",
			"possuiAmbienteHomologacao");
	private final static QName _IsPadraoOffLine_QNAME = new QName("http://prefeitura.ws.sped.evbenix.com/",
			"isPadraoOffLine");
	private final static QName _PossuiAmbienteSimulacaoResponse_QNAME = new QName("http://prefeitura.ws.sped.evbenix.com/",
			"possuiAmbienteSimulacaoResponse");
	private final static QName _ExcluirPrefeitura_QNAME = new QName("http://prefeitura.ws.sped.evbenix.com/",
			"excluirPrefeitura");
	private final static QName _SalvarFornecedorXsdResponse_QNAME = new QName("http://prefeitura.ws.sped.evbenix.com/",
			"salvarFornecedorXsdResponse");
	private final static QName _ExcluirPrefeituraResponse_QNAME = new QName("http://prefeitura.ws.sped.evbenix.com/",
			"excluirPrefeituraResponse");
	private final static QName _PossuiAmbienteProducao_QNAME = new QName("http://prefeitura.ws.sped.evbenix.com/",
			"possuiAmbienteProducao");
	private final static QName _ValidaMunicipioJahCadastradaParaOutroFornecedorResponse_QNAME = new QName(
			"http://prefeitura.ws.sped.evbenix.com/", "validaMunicipioJahCadastradaParaOutroFornecedorResponse");
	private final static QName _RetornaDetalhesPrefeituraResponse_QNAME = new QName(
			"http://prefeitura.ws.sped.evbenix.com/", "retornaDetalhesPrefeituraResponse");
	private final static QName _SalvarFornecedorXsd_QNAME = new QName("http://prefeitura.ws.sped.evbenix.com/",
			"salvarFornecedorXsd");
	private final static QName _GetSchemaMunicipioResponse_QNAME = new QName("http://prefeitura.ws.sped.evbenix.com/",
			"getSchemaMunicipioResponse");
	private final static QName _RetornaQuantidadePrefeiturasResponse_QNAME = new QName(
			"http://prefeitura.ws.sped.evbenix.com/", "retornaQuantidadePrefeiturasResponse");
	private final static QName _GetSuggestionTimeOutResponse_QNAME = new QName("http://prefeitura.ws.sped.evbenix.com/",
			"getSuggestionTimeOutResponse");
	private final static QName _RetornaPrefeituraByCodigoIBGE_QNAME = new QName("http://prefeitura.ws.sped.evbenix.com/",
			"retornaPrefeituraByCodigoIBGE");
	/**
	 * The empty namespace makes "return" an unqualified element, unlike every other name in this
	 * class. Giving it the service namespace would make the reader expect a qualified "return" and
	 * stop matching the unqualified child of the maps response. Only
	 * createGetMapsContentResponseReturn uses this constant.
	 */
	private final static QName _GetMapsContentResponseReturn_QNAME = new QName("", "return");

	/**
	 * Create a new ObjectFactory that can be used to create new instances of
	 * schema derived classes for package: com.evbenix.sped.ws.prefeitura
	 * 
	 */
	public ObjectFactory() {
	}

	/**
	 * Create an instance of {@link Municipio }
	 * 
	 */
	public Municipio createMunicipio() {
		// A JAXBContext built for this package finds its classes through the methods of this
		// registry. Removing a no-argument create method can therefore drop that class from the
		// context unless another bound class still references it. Each call returns a new,
		// separate instance.
		return new Municipio();
	}

	/**
	 * Create an instance of {@link PossuiAmbienteHomologacaoResponse }
	 * 
	 */
	public PossuiAmbienteHomologacaoResponse createPossuiAmbienteHomologacaoResponse() {
		// The order of methods and fields in this class carries no meaning, because the context
		// finds them by reflection and annotation. Reordering them changes nothing on the wire.
		return new PossuiAmbienteHomologacaoResponse();
	}

	/**
	 * Create an instance of {@link GetFornecedorXsdByFilter }
	 * 
	 */
	public GetFornecedorXsdByFilter createGetFornecedorXsdByFilter() {
		return new GetFornecedorXsdByFilter();
	}

	/**
	 * Create an instance of {@link IsPublish }
	 * 
	 */
	public IsPublish createIsPublish() {
		// The no-argument overloads build bare content objects, and the one-argument overloads of
		// the same name further down wrap an existing object in its element. Java chooses between
		// them by argument count, so both forms can share a name.
		return new IsPublish();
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
	 * Create an instance of {@link GetSuggestionSoapVersionResponse }
	 * 
	 */
	public GetSuggestionSoapVersionResponse createGetSuggestionSoapVersionResponse() {
		return new GetSuggestionSoapVersionResponse();
	}

	/**
	 * Create an instance of {@link RetornaDetalhesPrefeituraResponse }
	 * 
	 */
	public RetornaDetalhesPrefeituraResponse createRetornaDetalhesPrefeituraResponse() {
		return new RetornaDetalhesPrefeituraResponse();
	}

	/**
	 * Create an instance of {@link IsPadraoOffLineResponse }
	 * 
	 */
	public IsPadraoOffLineResponse createIsPadraoOffLineResponse() {
		return new IsPadraoOffLineResponse();
	}

	/**
	 * Create an instance of {@link SalvarFornecedorXsd }
	 * 
	 */
	public SalvarFornecedorXsd createSalvarFornecedorXsd() {
		return new SalvarFornecedorXsd();
	}

	/**
	 * Create an instance of {@link RetornaQuantidadePrefeiturasResponse }
	 * 
	 */
	public RetornaQuantidadePrefeiturasResponse createRetornaQuantidadePrefeiturasResponse() {
		return new RetornaQuantidadePrefeiturasResponse();
	}

	/**
	 * Create an instance of {@link GetMapsContentResponse }
	 * 
	 */
	public GetMapsContentResponse createGetMapsContentResponse() {
		return new GetMapsContentResponse();
	}

	/**
	 * Create an instance of {@link GetSchemaMunicipio }
	 * 
	 */
	public GetSchemaMunicipio createGetSchemaMunicipio() {
		return new GetSchemaMunicipio();
	}

	/**
	 * Create an instance of {@link ExcluirPrefeitura }
	 * 
	 */
	public ExcluirPrefeitura createExcluirPrefeitura() {
		return new ExcluirPrefeitura();
	}

	/**
	 * Create an instance of
	 * {@link ValidaMunicipioJahCadastradaParaOutroFornecedor }
	 * 
	 */
	public ValidaMunicipioJahCadastradaParaOutroFornecedor createValidaMunicipioJahCadastradaParaOutroFornecedor() {
		return new ValidaMunicipioJahCadastradaParaOutroFornecedor();
	}

	/**
	 * Create an instance of {@link GetFornecedorXsdByFilterResponse }
	 * 
	 */
	public GetFornecedorXsdByFilterResponse createGetFornecedorXsdByFilterResponse() {
		return new GetFornecedorXsdByFilterResponse();
	}

	/**
	 * Create an instance of {@link RetornaPrefeituraByCodigoIBGE }
	 * 
	 */
	public RetornaPrefeituraByCodigoIBGE createRetornaPrefeituraByCodigoIBGE() {
		return new RetornaPrefeituraByCodigoIBGE();
	}

	/**
	 * Create an instance of {@link RetornarQuantidadeFornecedorXsdResponse }
	 * 
	 */
	public RetornarQuantidadeFornecedorXsdResponse createRetornarQuantidadeFornecedorXsdResponse() {
		return new RetornarQuantidadeFornecedorXsdResponse();
	}

	/**
	 * Create an instance of {@link FornecedorXsdFilter }
	 * 
	 */
	public FornecedorXsdFilter createFornecedorXsdFilter() {
		return new FornecedorXsdFilter();
	}

	/**
	 * Create an instance of {@link RetornaPrefeituraByCodigoIBGEResponse }
	 * 
	 */
	public RetornaPrefeituraByCodigoIBGEResponse createRetornaPrefeituraByCodigoIBGEResponse() {
		return new RetornaPrefeituraByCodigoIBGEResponse();
	}

	/**
	 * Create an instance of {@link ReturnListFornecedoreXsd }
	 * 
	 */
	public ReturnListFornecedoreXsd createReturnListFornecedoreXsd() {
		return new ReturnListFornecedoreXsd();
	}

	/**
	 * Create an instance of {@link RetornarDetalhesFornecedorXsdResponse }
	 * 
	 */
	public RetornarDetalhesFornecedorXsdResponse createRetornarDetalhesFornecedorXsdResponse() {
		return new RetornarDetalhesFornecedorXsdResponse();
	}

	/**
	 * Create an instance of {@link Prefeitura }
	 * 
	 */
	public Prefeitura createPrefeitura() {
		// Prefeitura has no element method below, and neither do Municipio, FornecedorXsd or
		// FornecedorXsdFilter. This factory can therefore only produce them as content nested
		// inside another element. Sending one as a root element would need its own QName and
		// declaration.
		return new Prefeitura();
	}

	/**
	 * Create an instance of {@link GetSuggestionTimeOut }
	 * 
	 */
	public GetSuggestionTimeOut createGetSuggestionTimeOut() {
		return new GetSuggestionTimeOut();
	}

	/**
	 * Create an instance of {@link PossuiAmbienteSimulacao }
	 * 
	 */
	public PossuiAmbienteSimulacao createPossuiAmbienteSimulacao() {
		return new PossuiAmbienteSimulacao();
	}

	/**
	 * Create an instance of {@link SalvarPrefeitura }
	 * 
	 */
	public SalvarPrefeitura createSalvarPrefeitura() {
		return new SalvarPrefeitura();
	}

	/**
	 * Create an instance of {@link SalvarPrefeituraResponse }
	 * 
	 */
	public SalvarPrefeituraResponse createSalvarPrefeituraResponse() {
		return new SalvarPrefeituraResponse();
	}

	/**
	 * Create an instance of {@link RetornarDetalhesFornecedorXsd }
	 * 
	 */
	public RetornarDetalhesFornecedorXsd createRetornarDetalhesFornecedorXsd() {
		return new RetornarDetalhesFornecedorXsd();
	}

	/**
	 * Create an instance of {@link FornecedorXsd }
	 * 
	 */
	public FornecedorXsd createFornecedorXsd() {
		return new FornecedorXsd();
	}

	/**
	 * Create an instance of {@link ReturnListFornecedoreXsdResponse }
	 * 
	 */
	public ReturnListFornecedoreXsdResponse createReturnListFornecedoreXsdResponse() {
		return new ReturnListFornecedoreXsdResponse();
	}

	/**
	 * Create an instance of {@link ExcluirPrefeituraResponse }
	 * 
	 */
	public ExcluirPrefeituraResponse createExcluirPrefeituraResponse() {
		return new ExcluirPrefeituraResponse();
	}

	/**
	 * Create an instance of {@link RetornarQuantidadeFornecedorXsd }
	 * 
	 */
	public RetornarQuantidadeFornecedorXsd createRetornarQuantidadeFornecedorXsd() {
		// Counting requests such as this one still get a class and factory method even when they
		// carry few fields. The wrapper element has to exist for the request to be bound at all.
		return new RetornarQuantidadeFornecedorXsd();
	}

	/**
	 * Create an instance of {@link GetSuggestionSoapVersion }
	 * 
	 */
	public GetSuggestionSoapVersion createGetSuggestionSoapVersion() {
		return new GetSuggestionSoapVersion();
	}

	/**
	 * Create an instance of {@link PossuiAmbienteHomologacao }
	 * 
	 */
	public PossuiAmbienteHomologacao createPossuiAmbienteHomologacao() {
		return new PossuiAmbienteHomologacao();
	}

	/**
	 * Create an instance of {@link SalvarFornecedorXsdResponse }
	 * 
	 */
	public SalvarFornecedorXsdResponse createSalvarFornecedorXsdResponse() {
		return new SalvarFornecedorXsdResponse();
	}

	/**
	 * Create an instance of
	 * {@link ValidaMunicipioJahCadastradaParaOutroFornecedorResponse }
	 * 
	 */
	public ValidaMunicipioJahCadastradaParaOutroFornecedorResponse createValidaMunicipioJahCadastradaParaOutroFornecedorResponse() {
		return new ValidaMunicipioJahCadastradaParaOutroFornecedorResponse();
	}

	/**
	 * Create an instance of {@link PossuiAmbienteProducaoResponse }
	 * 
	 */
	public PossuiAmbienteProducaoResponse createPossuiAmbienteProducaoResponse() {
		return new PossuiAmbienteProducaoResponse();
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
		return new Uf();
	}

	/**
	 * Create an instance of {@link PossuiAmbienteProducao }
	 * 
	 */
	public PossuiAmbienteProducao createPossuiAmbienteProducao() {
		return new PossuiAmbienteProducao();
	}

	/**
	 * Create an instance of {@link GetSuggestionTimeOutResponse }
	 * 
	 */
	public GetSuggestionTimeOutResponse createGetSuggestionTimeOutResponse() {
		return new GetSuggestionTimeOutResponse();
	}

	/**
	 * Create an instance of {@link RetornaDetalhesPrefeitura }
	 * 
	 */
	public RetornaDetalhesPrefeitura createRetornaDetalhesPrefeitura() {
		return new RetornaDetalhesPrefeitura();
	}

	/**
	 * Create an instance of {@link RetornaListaPrefeiturasResponse }
	 * 
	 */
	public RetornaListaPrefeiturasResponse createRetornaListaPrefeiturasResponse() {
		return new RetornaListaPrefeiturasResponse();
	}

	/**
	 * Create an instance of {@link PossuiAmbienteSimulacaoResponse }
	 * 
	 */
	public PossuiAmbienteSimulacaoResponse createPossuiAmbienteSimulacaoResponse() {
		return new PossuiAmbienteSimulacaoResponse();
	}

	/**
	 * Create an instance of {@link IsPadraoOffLine }
	 * 
	 */
	public IsPadraoOffLine createIsPadraoOffLine() {
		return new IsPadraoOffLine();
	}

	/**
	 * Create an instance of {@link GetSchemaMunicipioResponse }
	 * 
	 */
	public GetSchemaMunicipioResponse createGetSchemaMunicipioResponse() {
		return new GetSchemaMunicipioResponse();
	}

	/**
	 * Create an instance of {@link GetMapsContent }
	 * 
	 */
	public GetMapsContent createGetMapsContent() {
		return new GetMapsContent();
	}

	/**
	 * Create an instance of {@link JAXBElement }{@code <}
	 * {@link RetornaQuantidadePrefeituras }{@code >}
	 * 
	 */
	@XmlElementDecl(namespace = "http://prefeitura.ws.sped.evbenix.com/", name = "retornaQuantidadePrefeituras")
	public JAXBElement<RetornaQuantidadePrefeituras> createRetornaQuantidadePrefeituras(RetornaQuantidadePrefeituras value) {
		// The null scope marks this as a global element that may appear anywhere, including as a
		// document root. The QName written here has to equal the namespace and name in the
		// annotation above. The annotation is what the context registers for reading, while the
		// QName is what gets written, so a mismatch produces output this factory cannot read back.
		return new JAXBElement(_RetornaQuantidadePrefeituras_QNAME, RetornaQuantidadePrefeituras.class, null, value);
	}

	/**
	 * Create an instance of {@link JAXBElement }{@code <}
	 * {@link SalvarPrefeituraResponse }{@code >}
	 * 
	 */
	@XmlElementDecl(namespace = "http://prefeitura.ws.sped.evbenix.com/", name = "salvarPrefeituraResponse")
	public JAXBElement<SalvarPrefeituraResponse> createSalvarPrefeituraResponse(SalvarPrefeituraResponse value) {
		// The declared type is the class itself. If the value is a subclass, the marshaller adds
		// an xsi:type attribute so the reader knows which class to build.
		return new JAXBElement(_SalvarPrefeituraResponse_QNAME, SalvarPrefeituraResponse.class, null, value);
	}

	/**
	 * Create an instance of {@link JAXBElement }{@code <}
	 * {@link GetFornecedorXsdByFilter }{@code >}
	 * 
	 */
	@XmlElementDecl(namespace = "http://prefeitura.ws.sped.evbenix.com/", name = "getFornecedorXsdByFilter")
	public JAXBElement<GetFornecedorXsdByFilter> createGetFornecedorXsdByFilter(GetFornecedorXsdByFilter value) {
		// The class token passed here and the method's type argument must name the same class. The
		// raw constructor call means the compiler does not compare them, so a wrong token only
		// shows up at marshalling time.
		return new JAXBElement(_GetFornecedorXsdByFilter_QNAME, GetFornecedorXsdByFilter.class, null, value);
	}

	/**
	 * Create an instance of {@link JAXBElement }{@code <}
	 * {@link ReturnListFornecedoreXsd }{@code >}
	 * 
	 */
	@XmlElementDecl(namespace = "http://prefeitura.ws.sped.evbenix.com/", name = "returnListFornecedoreXsd")
	public JAXBElement<ReturnListFornecedoreXsd> createReturnListFornecedoreXsd(ReturnListFornecedoreXsd value) {
		return new JAXBElement(_ReturnListFornecedoreXsd_QNAME, ReturnListFornecedoreXsd.class, null, value);
	}

	/**
	 * Create an instance of {@link JAXBElement }{@code <}
	 * {@link ReturnListFornecedoreXsdResponse }{@code >}
	 * 
	 */
	@XmlElementDecl(namespace = "http://prefeitura.ws.sped.evbenix.com/", name = "returnListFornecedoreXsdResponse")
	public JAXBElement<ReturnListFornecedoreXsdResponse> createReturnListFornecedoreXsdResponse(ReturnListFornecedoreXsdResponse value) {
		return new JAXBElement(_ReturnListFornecedoreXsdResponse_QNAME, ReturnListFornecedoreXsdResponse.class, null, value);
	}

	/**
	 * Create an instance of {@link JAXBElement }{@code <}
	 * {@link PossuiAmbienteProducaoResponse }{@code >}
	 * 
	 */
	@XmlElementDecl(namespace = "http://prefeitura.ws.sped.evbenix.com/", name = "possuiAmbienteProducaoResponse")
	public JAXBElement<PossuiAmbienteProducaoResponse> createPossuiAmbienteProducaoResponse(PossuiAmbienteProducaoResponse value) {
		return new JAXBElement(_PossuiAmbienteProducaoResponse_QNAME, PossuiAmbienteProducaoResponse.class, null, value);
	}

	/**
	 * Create an instance of {@link JAXBElement }{@code <}{@link IsPublish }
	 * {@code >}
	 * 
	 */
	@XmlElementDecl(namespace = "http://prefeitura.ws.sped.evbenix.com/", name = "isPublish")
	public JAXBElement<IsPublish> createIsPublish(IsPublish value) {
		// A null value is accepted. JAXBElement then reports isNil() as true, and the marshaller
		// writes the element with xsi:nil instead of leaving it out.
		return new JAXBElement(_IsPublish_QNAME, IsPublish.class, null, value);
	}

	/**
	 * Create an instance of {@link JAXBElement }{@code <}
	 * {@link PossuiAmbienteSimulacao }{@code >}
	 * 
	 */
	@XmlElementDecl(namespace = "http://prefeitura.ws.sped.evbenix.com/", name = "possuiAmbienteSimulacao")
	public JAXBElement<PossuiAmbienteSimulacao> createPossuiAmbienteSimulacao(PossuiAmbienteSimulacao value) {
		return new JAXBElement(_PossuiAmbienteSimulacao_QNAME, PossuiAmbienteSimulacao.class, null, value);
	}

	/**
	 * Create an instance of {@link JAXBElement }{@code <}
	 * {@link GetFornecedorXsdByFilterResponse }{@code >}
	 * 
	 */
	@XmlElementDecl(namespace = "http://prefeitura.ws.sped.evbenix.com/", name = "getFornecedorXsdByFilterResponse")
	public JAXBElement<GetFornecedorXsdByFilterResponse> createGetFornecedorXsdByFilterResponse(GetFornecedorXsdByFilterResponse value) {
		// No check of the value is made here, so an object missing required content is wrapped
		// just the same. Such problems only surface when it is marshalled, and only if a schema is
		// set on the marshaller.
		return new JAXBElement(_GetFornecedorXsdByFilterResponse_QNAME, GetFornecedorXsdByFilterResponse.class, null,
				value);
	}

	/**
	 * Create an instance of {@link JAXBElement }{@code <}
	 * {@link RetornaListaPrefeituras }{@code >}
	 * 
	 */
	@XmlElementDecl(namespace = "http://prefeitura.ws.sped.evbenix.com/", name = "retornaListaPrefeituras")
	public JAXBElement<RetornaListaPrefeituras> createRetornaListaPrefeituras(RetornaListaPrefeituras value) {
		return new JAXBElement(_RetornaListaPrefeituras_QNAME, RetornaListaPrefeituras.class, null, value);
	}

	/**
	 * Create an instance of {@link JAXBElement }{@code <}
	 * {@link GetSuggestionSoapVersionResponse }{@code >}
	 * 
	 */
	@XmlElementDecl(namespace = "http://prefeitura.ws.sped.evbenix.com/", name = "getSuggestionSoapVersionResponse")
	public JAXBElement<GetSuggestionSoapVersionResponse> createGetSuggestionSoapVersionResponse(GetSuggestionSoapVersionResponse value) {
		return new JAXBElement(_GetSuggestionSoapVersionResponse_QNAME, GetSuggestionSoapVersionResponse.class, null,
				value);
	}

	/**
	 * Create an instance of {@link JAXBElement }{@code <}
	 * {@link RetornaDetalhesPrefeitura }{@code >}
	 * 
	 */
	@XmlElementDecl(namespace = "http://prefeitura.ws.sped.evbenix.com/", name = "retornaDetalhesPrefeitura")
	public JAXBElement<RetornaDetalhesPrefeitura> createRetornaDetalhesPrefeitura(RetornaDetalhesPrefeitura value) {
		return new JAXBElement(_RetornaDetalhesPrefeitura_QNAME, RetornaDetalhesPrefeitura.class, null, value);
	}

	/**
	 * Create an instance of {@link JAXBElement }{@code <}
	 * {@link GetSuggestionSoapVersion }{@code >}
	 * 
	 */
	@XmlElementDecl(namespace = "http://prefeitura.ws.sped.evbenix.com/", name = "getSuggestionSoapVersion")
	public JAXBElement<GetSuggestionSoapVersion> createGetSuggestionSoapVersion(GetSuggestionSoapVersion value) {
		return new JAXBElement(_GetSuggestionSoapVersion_QNAME, GetSuggestionSoapVersion.class, null, value);
	}

	/**
	 * Create an instance of {@link JAXBElement }{@code <}
	 * {@link RetornarQuantidadeFornecedorXsd }{@code >}
	 * 
	 */
	@XmlElementDecl(namespace = "http://prefeitura.ws.sped.evbenix.com/", name = "retornarQuantidadeFornecedorXsd")
	public JAXBElement<RetornarQuantidadeFornecedorXsd> createRetornarQuantidadeFornecedorXsd(RetornarQuantidadeFornecedorXsd value) {
		return new JAXBElement(_RetornarQuantidadeFornecedorXsd_QNAME, RetornarQuantidadeFornecedorXsd.class, null,
				value);
	}

	/**
	 * Create an instance of {@link JAXBElement }{@code <}
	 * {@link RetornarDetalhesFornecedorXsd }{@code >}
	 * 
	 */
	@XmlElementDecl(namespace = "http://prefeitura.ws.sped.evbenix.com/", name = "retornarDetalhesFornecedorXsd")
	public JAXBElement<RetornarDetalhesFornecedorXsd> createRetornarDetalhesFornecedorXsd(RetornarDetalhesFornecedorXsd value) {
		return new JAXBElement(_RetornarDetalhesFornecedorXsd_QNAME, RetornarDetalhesFornecedorXsd.class, null,
				value);
	}

	/**
	 * Create an instance of {@link JAXBElement }{@code <}
	 * {@link ValidaMunicipioJahCadastradaParaOutroFornecedor }{@code >}
	 * 
	 */
	@XmlElementDecl(namespace = "http://prefeitura.ws.sped.evbenix.com/", name = "validaMunicipioJahCadastradaParaOutroFornecedor")
	public JAXBElement<ValidaMunicipioJahCadastradaParaOutroFornecedor> createValidaMunicipioJahCadastradaParaOutroFornecedor(ValidaMunicipioJahCadastradaParaOutroFornecedor value) {
		// The wire name comes from the annotation and the QName, not from the Java method or class
		// name. A Java-side rename leaves the element unchanged, but editing the string changes
		// what the service sees.
		return new JAXBElement(_ValidaMunicipioJahCadastradaParaOutroFornecedor_QNAME,
				ValidaMunicipioJahCadastradaParaOutroFornecedor.class, null, value);
	}

	/**
	 * Create an instance of {@link JAXBElement }{@code <}
	 * {@link RetornaPrefeituraByCodigoIBGEResponse }{@code >}
	 * 
	 */
	@XmlElementDecl(namespace = "http://prefeitura.ws.sped.evbenix.com/", name = "retornaPrefeituraByCodigoIBGEResponse")
	public JAXBElement<RetornaPrefeituraByCodigoIBGEResponse> createRetornaPrefeituraByCodigoIBGEResponse(RetornaPrefeituraByCodigoIBGEResponse value) {
		// The IBGE lookup pair follows the same rule as every other pair. The request and reply
		// names differ only by the "Response" suffix, and both carry the shared namespace.
		return new JAXBElement(_RetornaPrefeituraByCodigoIBGEResponse_QNAME, RetornaPrefeituraByCodigoIBGEResponse.class,
				null, value);
	}

	/**
	 * Create an instance of {@link JAXBElement }{@code <}
	 * {@link SalvarPrefeitura }{@code >}
	 * 
	 */
	@XmlElementDecl(namespace = "http://prefeitura.ws.sped.evbenix.com/", name = "salvarPrefeitura")
	public JAXBElement<SalvarPrefeitura> createSalvarPrefeitura(SalvarPrefeitura value) {
		return new JAXBElement(_SalvarPrefeitura_QNAME, SalvarPrefeitura.class, null, value);
	}

	/**
	 * Create an instance of {@link JAXBElement }{@code <}
	 * {@link GetMapsContentResponse }{@code >}
	 * 
	 */
	@XmlElementDecl(namespace = "http://prefeitura.ws.sped.evbenix.com/", name = "getMapsContentResponse")
	public JAXBElement<GetMapsContentResponse> createGetMapsContentResponse(GetMapsContentResponse value) {
		// The response element wraps a class whose "return" child is declared separately at the
		// end of this class. That declaration is the only scoped one here, and both must be kept
		// when this element changes.
		return new JAXBElement(_GetMapsContentResponse_QNAME, GetMapsContentResponse.class, null, value);
	}

	/**
	 * Create an instance of {@link JAXBElement }{@code <}
	 * {@link GetSchemaMunicipio }{@code >}
	 * 
	 */
	@XmlElementDecl(namespace = "http://prefeitura.ws.sped.evbenix.com/", name = "getSchemaMunicipio")
	public JAXBElement<GetSchemaMunicipio> createGetSchemaMunicipio(GetSchemaMunicipio value) {
		return new JAXBElement(_GetSchemaMunicipio_QNAME, GetSchemaMunicipio.class, null, value);
	}

	/**
	 * Create an instance of {@link JAXBElement }{@code <}
	 * {@link IsPublishResponse }{@code >}
	 * 
	 */
	@XmlElementDecl(namespace = "http://prefeitura.ws.sped.evbenix.com/", name = "isPublishResponse")
	public JAXBElement<IsPublishResponse> createIsPublishResponse(IsPublishResponse value) {
		return new JAXBElement(_IsPublishResponse_QNAME, IsPublishResponse.class, null, value);
	}

	/**
	 * Create an instance of {@link JAXBElement }{@code <}
	 * {@link RetornarQuantidadeFornecedorXsdResponse }{@code >}
	 * 
	 */
	@XmlElementDecl(namespace = "http://prefeitura.ws.sped.evbenix.com/", name = "retornarQuantidadeFornecedorXsdResponse")
	public JAXBElement<RetornarQuantidadeFornecedorXsdResponse> createRetornarQuantidadeFornecedorXsdResponse(RetornarQuantidadeFornecedorXsdResponse value) {
		// Long constant names are split across lines only for width. The QName itself is the
		// single namespace and local-name pair, with no spaces added.
		return new JAXBElement(_RetornarQuantidadeFornecedorXsdResponse_QNAME,
				RetornarQuantidadeFornecedorXsdResponse.class, null, value);
	}

	/**
	 * Create an instance of {@link JAXBElement }{@code <}
	 * {@link GetSuggestionTimeOut }{@code >}
	 * 
	 */
	@XmlElementDecl(namespace = "http://prefeitura.ws.sped.evbenix.com/", name = "getSuggestionTimeOut")
	public JAXBElement<GetSuggestionTimeOut> createGetSuggestionTimeOut(GetSuggestionTimeOut value) {
		return new JAXBElement(_GetSuggestionTimeOut_QNAME, GetSuggestionTimeOut.class, null, value);
	}

	/**
	 * Create an instance of {@link JAXBElement }{@code <}
	 * {@link RetornaListaPrefeiturasResponse }{@code >}
	 * 
	 */
	@XmlElementDecl(namespace = "http://prefeitura.ws.sped.evbenix.com/", name = "retornaListaPrefeiturasResponse")
	public JAXBElement<RetornaListaPrefeiturasResponse> createRetornaListaPrefeiturasResponse(RetornaListaPrefeiturasResponse value) {
		return new JAXBElement(_RetornaListaPrefeiturasResponse_QNAME, RetornaListaPrefeiturasResponse.class, null,
				value);
	}

	/**
	 * Create an instance of {@link JAXBElement }{@code <}
	 * {@link PossuiAmbienteHomologacaoResponse }{@code >}
	 * 
	 */
	@XmlElementDecl(namespace = "http://prefeitura.ws.sped.evbenix.com/", name = "possuiAmbienteHomologacaoResponse")
	public JAXBElement<PossuiAmbienteHomologacaoResponse> createPossuiAmbienteHomologacaoResponse(PossuiAmbienteHomologacaoResponse value) {
		return new JAXBElement(_PossuiAmbienteHomologacaoResponse_QNAME, PossuiAmbienteHomologacaoResponse.class,
				null, value);
	}

	/**
	 * Create an instance of {@link JAXBElement }{@code <}
	 * {@link IsPadraoOffLineResponse }{@code >}
	 * 
	 */
	@XmlElementDecl(namespace = "http://prefeitura.ws.sped.evbenix.com/", name = "isPadraoOffLineResponse")
	public JAXBElement<IsPadraoOffLineResponse> createIsPadraoOffLineResponse(IsPadraoOffLineResponse value) {
		return new JAXBElement(_IsPadraoOffLineResponse_QNAME, IsPadraoOffLineResponse.class, null, value);
	}

	/**
	 * Create an instance of {@link JAXBElement }{@code <}
	 * {@link RetornarDetalhesFornecedorXsdResponse }{@code >}
	 * 
	 */
	@XmlElementDecl(namespace = "http://prefeitura.ws.sped.evbenix.com/", name = "retornarDetalhesFornecedorXsdResponse")
	public JAXBElement<RetornarDetalhesFornecedorXsdResponse> createRetornarDetalhesFornecedorXsdResponse(RetornarDetalhesFornecedorXsdResponse value) {
		return new JAXBElement(_RetornarDetalhesFornecedorXsdResponse_QNAME, RetornarDetalhesFornecedorXsdResponse.class,
				null, value);
	}

	/**
	 * Create an instance of {@link JAXBElement }{@code <}{@link GetMapsContent }
	 * {@code >}
	 * 
	 */
	@XmlElementDecl(namespace = "http://prefeitura.ws.sped.evbenix.com/", name = "getMapsContent")
	public JAXBElement<GetMapsContent> createGetMapsContent(GetMapsContent value) {
		return new JAXBElement(_GetMapsContent_QNAME, GetMapsContent.class, null, value);
	}

	/**
	 * Create an instance of {@link JAXBElement }{@code <}
	 * {@link PossuiAmbienteHomologacao }{@code >}
	 * 
	 */
	@XmlElementDecl(namespace = "http://prefeitura.ws.sped.evbenix.com/", name = "possuiAmbienteHomologacao")
	public JAXBElement<PossuiAmbienteHomologacao> createPossuiAmbienteHomologacao(PossuiAmbienteHomologacao value) {
		// Each environment query has a request element and a matching Response element. Adding a
		// new one means a QName constant, a no-argument create method and an annotated element
		// method, all three.
		return new JAXBElement(_PossuiAmbienteHomologacao_QNAME, PossuiAmbienteHomologacao.class, null, value);
	}

	/**
	 * Create an instance of {@link JAXBElement }{@code <}{@link IsPadraoOffLine }
	 * {@code >}
	 * 
	 */
	@XmlElementDecl(namespace = "http://prefeitura.ws.sped.evbenix.com/", name = "isPadraoOffLine")
	public JAXBElement<IsPadraoOffLine> createIsPadraoOffLine(IsPadraoOffLine value) {
		return new JAXBElement(_IsPadraoOffLine_QNAME, IsPadraoOffLine.class, null, value);
	}

	/**
	 * Create an instance of {@link JAXBElement }{@code <}
	 * {@link PossuiAmbienteSimulacaoResponse }{@code >}
	 * 
	 */
	@XmlElementDecl(namespace = "http://prefeitura.ws.sped.evbenix.com/", name = "possuiAmbienteSimulacaoResponse")
	public JAXBElement<PossuiAmbienteSimulacaoResponse> createPossuiAmbienteSimulacaoResponse(PossuiAmbienteSimulacaoResponse value) {
		return new JAXBElement(_PossuiAmbienteSimulacaoResponse_QNAME, PossuiAmbienteSimulacaoResponse.class, null,
				value);
	}

	/**
	 * Create an instance of {@link JAXBElement }{@code <}
	 * {@link ExcluirPrefeitura }{@code >}
	 * 
	 */
	@XmlElementDecl(namespace = "http://prefeitura.ws.sped.evbenix.com/", name = "excluirPrefeitura")
	public JAXBElement<ExcluirPrefeitura> createExcluirPrefeitura(ExcluirPrefeitura value) {
		return new JAXBElement(_ExcluirPrefeitura_QNAME, ExcluirPrefeitura.class, null, value);
	}

	/**
	 * Create an instance of {@link JAXBElement }{@code <}
	 * {@link SalvarFornecedorXsdResponse }{@code >}
	 * 
	 */
	@XmlElementDecl(namespace = "http://prefeitura.ws.sped.evbenix.com/", name = "salvarFornecedorXsdResponse")
	public JAXBElement<SalvarFornecedorXsdResponse> createSalvarFornecedorXsdResponse(SalvarFornecedorXsdResponse value) {
		return new JAXBElement(_SalvarFornecedorXsdResponse_QNAME, SalvarFornecedorXsdResponse.class, null, value);
	}

	/**
	 * Create an instance of {@link JAXBElement }{@code <}
	 * {@link ExcluirPrefeituraResponse }{@code >}
	 * 
	 */
	@XmlElementDecl(namespace = "http://prefeitura.ws.sped.evbenix.com/", name = "excluirPrefeituraResponse")
	public JAXBElement<ExcluirPrefeituraResponse> createExcluirPrefeituraResponse(ExcluirPrefeituraResponse value) {
		return new JAXBElement(_ExcluirPrefeituraResponse_QNAME, ExcluirPrefeituraResponse.class, null, value);
	}

	/**
	 * Create an instance of {@link JAXBElement }{@code <}
	 * {@link PossuiAmbienteProducao }{@code >}
	 * 
	 */
	@XmlElementDecl(namespace = "http://prefeitura.ws.sped.evbenix.com/", name = "possuiAmbienteProducao")
	public JAXBElement<PossuiAmbienteProducao> createPossuiAmbienteProducao(PossuiAmbienteProducao value) {
		return new JAXBElement(_PossuiAmbienteProducao_QNAME, PossuiAmbienteProducao.class, null, value);
	}

	/**
	 * Create an instance of {@link JAXBElement }{@code <}
	 * {@link ValidaMunicipioJahCadastradaParaOutroFornecedorResponse }{@code >}
	 * 
	 */
	@XmlElementDecl(namespace = "http://prefeitura.ws.sped.evbenix.com/", name = "validaMunicipioJahCadastradaParaOutroFornecedorResponse")
	public JAXBElement<ValidaMunicipioJahCadastradaParaOutroFornecedorResponse> createValidaMunicipioJahCadastradaParaOutroFornecedorResponse(ValidaMunicipioJahCadastradaParaOutroFornecedorResponse value) {
		return new JAXBElement(_ValidaMunicipioJahCadastradaParaOutroFornecedorResponse_QNAME,
				ValidaMunicipioJahCadastradaParaOutroFornecedorResponse.class, null, value);
	}

	/**
	 * Create an instance of {@link JAXBElement }{@code <}
	 * {@link RetornaDetalhesPrefeituraResponse }{@code >}
	 * 
	 */
	@XmlElementDecl(namespace = "http://prefeitura.ws.sped.evbenix.com/", name = "retornaDetalhesPrefeituraResponse")
	public JAXBElement<RetornaDetalhesPrefeituraResponse> createRetornaDetalhesPrefeituraResponse(RetornaDetalhesPrefeituraResponse value) {
		return new JAXBElement(_RetornaDetalhesPrefeituraResponse_QNAME, RetornaDetalhesPrefeituraResponse.class,
				null, value);
	}

	/**
	 * Create an instance of {@link JAXBElement }{@code <}
	 * {@link SalvarFornecedorXsd }{@code >}
	 * 
	 */
	@XmlElementDecl(namespace = "http://prefeitura.ws.sped.evbenix.com/", name = "salvarFornecedorXsd")
	public JAXBElement<SalvarFornecedorXsd> createSalvarFornecedorXsd(SalvarFornecedorXsd value) {
		// Wrapping does not copy anything, because the element holds the same object that was
		// passed in. Changes made to it after this call still appear when the element is
		// marshalled.
		return new JAXBElement(_SalvarFornecedorXsd_QNAME, SalvarFornecedorXsd.class, null, value);
	}

	/**
	 * Create an instance of {@link JAXBElement }{@code <}
	 * {@link GetSchemaMunicipioResponse }{@code >}
	 * 
	 */
	@XmlElementDecl(namespace = "http://prefeitura.ws.sped.evbenix.com/", name = "getSchemaMunicipioResponse")
	public JAXBElement<GetSchemaMunicipioResponse> createGetSchemaMunicipioResponse(GetSchemaMunicipioResponse value) {
		return new JAXBElement(_GetSchemaMunicipioResponse_QNAME, GetSchemaMunicipioResponse.class, null, value);
	}

	/**
	 * Create an instance of {@link JAXBElement }{@code <}
	 * {@link RetornaQuantidadePrefeiturasResponse }{@code >}
	 * 
	 */
	@XmlElementDecl(namespace = "http://prefeitura.ws.sped.evbenix.com/", name = "retornaQuantidadePrefeiturasResponse")
	public JAXBElement<RetornaQuantidadePrefeiturasResponse> createRetornaQuantidadePrefeiturasResponse(RetornaQuantidadePrefeiturasResponse value) {
		return new JAXBElement(_RetornaQuantidadePrefeiturasResponse_QNAME, RetornaQuantidadePrefeiturasResponse.class,
				null, value);
	}

	/**
	 * Create an instance of {@link JAXBElement }{@code <}
	 * {@link GetSuggestionTimeOutResponse }{@code >}
	 * 
	 */
	@XmlElementDecl(namespace = "http://prefeitura.ws.sped.evbenix.com/", name = "getSuggestionTimeOutResponse")
	public JAXBElement<GetSuggestionTimeOutResponse> createGetSuggestionTimeOutResponse(GetSuggestionTimeOutResponse value) {
		return new JAXBElement(_GetSuggestionTimeOutResponse_QNAME, GetSuggestionTimeOutResponse.class, null, value);
	}

	/**
	 * Create an instance of {@link JAXBElement }{@code <}
	 * {@link RetornaPrefeituraByCodigoIBGE }{@code >}
	 * 
	 */
	@XmlElementDecl(namespace = "http://prefeitura.ws.sped.evbenix.com/", name = "retornaPrefeituraByCodigoIBGE")
	public JAXBElement<RetornaPrefeituraByCodigoIBGE> createRetornaPrefeituraByCodigoIBGE(RetornaPrefeituraByCodigoIBGE value) {
		return new JAXBElement(_RetornaPrefeituraByCodigoIBGE_QNAME, RetornaPrefeituraByCodigoIBGE.class, null, value);
	}

	/**
	 * Create an instance of {@link JAXBElement }{@code <}{@code byte[]}{@code >}
	 * 
	 */
	@XmlElementDecl(namespace = "", name = "return", scope = GetMapsContentResponse.class)
	public JAXBElement<byte[]> createGetMapsContentResponseReturn(byte[] value) {
		// The third argument scopes this declaration to GetMapsContentResponse, and it has to
		// match the scope attribute in the annotation above. Only an unqualified "return" child
		// inside that wrapper is read as byte[]; the same local name under any other parent is not
		// matched by this method. JAXB maps byte[] to base64 text by default, so the payload
		// travels as characters and grows by about a third: 3 bytes become 4 characters, so 300
		// bytes take 400.
		return new JAXBElement(_GetMapsContentResponseReturn_QNAME, byte[].class, GetMapsContentResponse.class, (byte[]) value);
	}

}
