package com.evbenix.sped.ws.print;

import javax.xml.bind.JAXBElement;
import javax.xml.bind.annotation.XmlElementDecl;
import javax.xml.bind.annotation.XmlRegistry;
import javax.xml.namespace.QName;

/**
 * This object contains factory methods for each 
 * Java content interface and Java element interface 
 * generated in the com.evbenix.sped.ws.print package. 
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

	private final static QName _GetDadosDocumentoResponse_QNAME = new QName(
			"http://print.ws.sped.evbenix.com/", "getDadosDocumentoResponse");
	private final static QName _GetPDFDocumentosResponse_QNAME = new QName(
			"http://print.ws.sped.evbenix.com/", "getPDFDocumentosResponse");
	/**
	 * The fault elements PersistenceException, LicencaException and EmContingenciaException start
	 * with an upper-case letter, unlike the operation elements. Lower-casing them to match the
	 * other names would break the match with their annotations.
	 */
	private final static QName _PersistenceException_QNAME = new QName(
			"http://print.ws.sped.evbenix.com/", "PersistenceException");
	private final static QName _GetDadosEnvioCancelamentoResponse_QNAME = new QName(
			"http://print.ws.sped.evbenix.com/",
			"getDadosEnvioCancelamentoResponse");
	private final static QName _GetDiretoriosRelatorioResponse_QNAME = new QName(
			"http://print.ws.sped.evbenix.com/", "getDiretoriosRelatorioResponse");
	/**
	 * getPDFDocumentos, getPDFDocumentos2 and getPDFDocumentos3 are three separate elements with
	 * separate wrapper classes. They cannot share a constant, because the digit is part of the
	 * element name.
	 */
	private final static QName _GetPDFDocumentos3_QNAME = new QName(
			"http://print.ws.sped.evbenix.com/", "getPDFDocumentos3");
	private final static QName _GetModelosImpressorasDisponiveisResponse_QNAME = new QName(
			"http://print.ws.sped.evbenix.com/",
			"getModelosImpressorasDisponiveisResponse");
	private final static QName _GetDadosExtendidosEnvioResponse_QNAME = new QName(
			"http://print.ws.sped.evbenix.com/", "getDadosExtendidosEnvioResponse");
	private final static QName _GetPDFDocumentos2_QNAME = new QName(
			"http://print.ws.sped.evbenix.com/", "getPDFDocumentos2");
	private final static QName _VisualizarDocumentoEntrada_QNAME = new QName(
			"http://print.ws.sped.evbenix.com/", "visualizarDocumentoEntrada");
	private final static QName _GetDadosEnvioCompactadoPortalResponse_QNAME = new QName(
			"http://print.ws.sped.evbenix.com/",
			"getDadosEnvioCompactadoPortalResponse");
	private final static QName _GetNumeroUltimoLoteResponse_QNAME = new QName(
			"http://print.ws.sped.evbenix.com/", "getNumeroUltimoLoteResponse");
	private final static QName _VisualizarDocumentoPerfil_QNAME = new QName(
			"http://print.ws.sped.evbenix.com/", "visualizarDocumentoPerfil");
	private final static QName _GetDadosEnvioCompactado_QNAME = new QName(
			"http://print.ws.sped.evbenix.com/", "getDadosEnvioCompactado");
	private final static QName _VisualizarDocumentoResponse_QNAME = new QName(
			"http://print.ws.sped.evbenix.com/", "visualizarDocumentoResponse");
	private final static QName _RetornarZIPModeloRelatorioResponse_QNAME = new QName(
			"http://print.ws.sped.evbenix.com/",
			"retornarZIPModeloRelatorioResponse");
	private final static QName _ImprimirDocumentoPerfilResponse_QNAME = new QName(
			"http://print.ws.sped.evbenix.com/", "imprimirDocumentoPerfilResponse");
	private final static QName _GetModelosImpressorasDisponiveis_QNAME = new QName(
			"http://print.ws.sped.evbenix.com/", "getModelosImpressorasDisponiveis");
	private final static QName _ImprimirDocumentoResponse_QNAME = new QName(
			"http://print.ws.sped.evbenix.com/", "imprimirDocumentoResponse");
	private final static QName _GetImpressorasDisponiveis_QNAME = new QName(
			"http://print.ws.sped.evbenix.com/", "getImpressorasDisponiveis");
	private final static QName _ImprimirListaDocumentosResponse_QNAME = new QName(
			"http://print.ws.sped.evbenix.com/", "imprimirListaDocumentosResponse");
	private final static QName _GetImpressorasDisponiveisResponse_QNAME = new QName(
			"http://print.ws.sped.evbenix.com/",
			"getImpressorasDisponiveisResponse");
	private final static QName _GetDadosEnvioCancelamento_QNAME = new QName(
			"http://print.ws.sped.evbenix.com/", "getDadosEnvioCancelamento");
	private final static QName _GetDadosEnvioCompactadoPortal_QNAME = new QName(
			"http://print.ws.sped.evbenix.com/", "getDadosEnvioCompactadoPortal");
	private final static QName _RetornarDocumentosNaoImpressos_QNAME = new QName(
			"http://print.ws.sped.evbenix.com/", "retornarDocumentosNaoImpressos");
	private final static QName _VisualizarDocumento_QNAME = new QName(
			"http://print.ws.sped.evbenix.com/", "visualizarDocumento");
	private final static QName _GetDadosEnvioCompactadoResponse_QNAME = new QName(
			"http://print.ws.sped.evbenix.com/", "getDadosEnvioCompactadoResponse");
	private final static QName _GetDadosLoteEnvioResponse_QNAME = new QName(
			"http://print.ws.sped.evbenix.com/", "getDadosLoteEnvioResponse");
	private final static QName _GetPDFCompactadoResponse_QNAME = new QName(
			"http://print.ws.sped.evbenix.com/", "getPDFCompactadoResponse");
	private final static QName _GetPDFDocumentos3Response_QNAME = new QName(
			"http://print.ws.sped.evbenix.com/", "getPDFDocumentos3Response");
	private final static QName _GetPDFDocumentos2Response_QNAME = new QName(
			"http://print.ws.sped.evbenix.com/", "getPDFDocumentos2Response");
	private final static QName _ImprimirListaDocumentos_QNAME = new QName(
			"http://print.ws.sped.evbenix.com/", "imprimirListaDocumentos");
	private final static QName _RetornarLogo_QNAME = new QName(
			"http://print.ws.sped.evbenix.com/", "retornarLogo");
	private final static QName _GetDadosEnvio_QNAME = new QName(
			"http://print.ws.sped.evbenix.com/", "getDadosEnvio");
	private final static QName _RetornarDocumentosNaoImpressosResponse_QNAME = new QName(
			"http://print.ws.sped.evbenix.com/",
			"retornarDocumentosNaoImpressosResponse");
	private final static QName _GetPDFCompactado_QNAME = new QName(
			"http://print.ws.sped.evbenix.com/", "getPDFCompactado");
	private final static QName _GetDadosExtendidosEnvio_QNAME = new QName(
			"http://print.ws.sped.evbenix.com/", "getDadosExtendidosEnvio");
	private final static QName _GetDadosLoteEnvio_QNAME = new QName(
			"http://print.ws.sped.evbenix.com/", "getDadosLoteEnvio");
	private final static QName _GetPDFDocumentos_QNAME = new QName(
			"http://print.ws.sped.evbenix.com/", "getPDFDocumentos");
	private final static QName _ImprimirDocumento_QNAME = new QName(
			"http://print.ws.sped.evbenix.com/", "imprimirDocumento");
	private final static QName _GetNumeroUltimoLote_QNAME = new QName(
			"http://print.ws.sped.evbenix.com/", "getNumeroUltimoLote");
	/**
	 * The contingency print request has its own element and wrapper, separate from
	 * imprimirDocumento, along with its own response element.
	 */
	private final static QName _ImprimirDocumentoEmContingencia_QNAME = new QName(
			"http://print.ws.sped.evbenix.com/", "imprimirDocumentoEmContingencia");
	private final static QName _ImprimirDocumentoPerfil_QNAME = new QName(
			"http://print.ws.sped.evbenix.com/", "imprimirDocumentoPerfil");
	private final static QName _RetornarLogoResponse_QNAME = new QName(
			"http://print.ws.sped.evbenix.com/", "retornarLogoResponse");
	private final static QName _ImprimirDocumentoEmContingenciaResponse_QNAME = new QName(
			"http://print.ws.sped.evbenix.com/",
			"imprimirDocumentoEmContingenciaResponse");
	private final static QName _GetDadosEnvioResponse_QNAME = new QName(
			"http://print.ws.sped.evbenix.com/", "getDadosEnvioResponse");
	private final static QName _GetDadosDocumento_QNAME = new QName(
			"http://print.ws.sped.evbenix.com/", "getDadosDocumento");
	private final static QName _LicencaException_QNAME = new QName(
			"http://print.ws.sped.evbenix.com/", "LicencaException");
	private final static QName _GetDiretoriosRelatorio_QNAME = new QName(
			"http://print.ws.sped.evbenix.com/", "getDiretoriosRelatorio");
	private final static QName _VisualizarDocumentoPerfilResponse_QNAME = new QName(
			"http://print.ws.sped.evbenix.com/", "visualizarDocumentoPerfilResponse");
	private final static QName _EmContingenciaException_QNAME = new QName(
			"http://print.ws.sped.evbenix.com/", "EmContingenciaException");
	private final static QName _VisualizarDocumentoEntradaResponse_QNAME = new QName(
			"http://print.ws.sped.evbenix.com/",
			"visualizarDocumentoEntradaResponse");
	private final static QName _RetornarZIPModeloRelatorio_QNAME = new QName(
			"http://print.ws.sped.evbenix.com/", "retornarZIPModeloRelatorio");
	/**
	 * Shared by every scoped "return" factory method below. The fifteen response types all carry
	 * their payload in an element with the same local name, and only the scope class passed to
	 * each JAXBElement tells them apart. Changing this one constant renames the element in every
	 * one of those responses at once.
	 */
	private final static QName _GetPDFDocumentosResponseReturn_QNAME = new QName(
			"", "return");
	/**
	 * Unqualified like "return", and used by a single declaration, the one scoped to the
	 * GetPDFDocumentos3 request type. It is the only byte array element here whose scope is a
	 * request class rather than a ...Response class.
	 */
	private final static QName _GetPDFDocumentos3PdfAuxiliar_QNAME = new QName(
			"", "pdfAuxiliar");

	/**
	 * Create a new ObjectFactory that can be used to create new instances of
	 * schema derived classes for package: com.evbenix.sped.ws.print
	 * 
	 */
	public ObjectFactory() {
	}

	/**
	 * Create an instance of {@link GetPDFDocumentos3Response }
	 * 
	 */
	public GetPDFDocumentos3Response createGetPDFDocumentos3Response() {
		// Each no-argument create method returns a fresh instance and keeps no reference to it.
		// Nothing is cached, so two calls never share state.
		return new GetPDFDocumentos3Response();
	}

	/**
	 * Create an instance of {@link RetornarDocumentosNaoImpressos }
	 * 
	 */
	public RetornarDocumentosNaoImpressos createRetornarDocumentosNaoImpressos() {
		return new RetornarDocumentosNaoImpressos();
	}

	/**
	 * Create an instance of {@link GetModelosImpressorasDisponiveis }
	 * 
	 */
	public GetModelosImpressorasDisponiveis createGetModelosImpressorasDisponiveis() {
		return new GetModelosImpressorasDisponiveis();
	}

	/**
	 * Create an instance of {@link GetDadosDocumento }
	 * 
	 */
	public GetDadosDocumento createGetDadosDocumento() {
		return new GetDadosDocumento();
	}

	/**
	 * Create an instance of {@link GetNumeroUltimoLote }
	 * 
	 */
	public GetNumeroUltimoLote createGetNumeroUltimoLote() {
		return new GetNumeroUltimoLote();
	}

	/**
	 * Create an instance of {@link GetDadosEnvioResponse }
	 * 
	 */
	public GetDadosEnvioResponse createGetDadosEnvioResponse() {
		return new GetDadosEnvioResponse();
	}

	/**
	 * Create an instance of {@link GetImpressorasDisponiveisResponse }
	 * 
	 */
	public GetImpressorasDisponiveisResponse createGetImpressorasDisponiveisResponse() {
		return new GetImpressorasDisponiveisResponse();
	}

	/**
	 * Create an instance of {@link GetNumeroUltimoLoteResponse }
	 * 
	 */
	public GetNumeroUltimoLoteResponse createGetNumeroUltimoLoteResponse() {
		return new GetNumeroUltimoLoteResponse();
	}

	/**
	 * Create an instance of {@link VisualizarDocumentoEntradaResponse }
	 * 
	 */
	public VisualizarDocumentoEntradaResponse createVisualizarDocumentoEntradaResponse() {
		return new VisualizarDocumentoEntradaResponse();
	}

	/**
	 * Create an instance of {@link RetornarZIPModeloRelatorioResponse }
	 * 
	 */
	public RetornarZIPModeloRelatorioResponse createRetornarZIPModeloRelatorioResponse() {
		return new RetornarZIPModeloRelatorioResponse();
	}

	/**
	 * Create an instance of {@link ImprimirDocumentoEmContingenciaResponse }
	 * 
	 */
	public ImprimirDocumentoEmContingenciaResponse createImprimirDocumentoEmContingenciaResponse() {
		return new ImprimirDocumentoEmContingenciaResponse();
	}

	/**
	 * Create an instance of {@link GetPDFDocumentos3 }
	 * 
	 */
	public GetPDFDocumentos3 createGetPDFDocumentos3() {
		return new GetPDFDocumentos3();
	}

	/**
	 * Create an instance of {@link GetDiretoriosRelatorioResponse }
	 * 
	 */
	public GetDiretoriosRelatorioResponse createGetDiretoriosRelatorioResponse() {
		return new GetDiretoriosRelatorioResponse();
	}

	/**
	 * Create an instance of {@link EmContingenciaException }
	 * 
	 */
	public EmContingenciaException createEmContingenciaException() {
		// The exception classes are built with their no-argument constructors, so instances
		// created here start with whatever defaults those classes set.
		return new EmContingenciaException();
	}

	/**
	 * Create an instance of {@link RetornarZIPModeloRelatorio }
	 * 
	 */
	public RetornarZIPModeloRelatorio createRetornarZIPModeloRelatorio() {
		return new RetornarZIPModeloRelatorio();
	}

	/**
	 * Create an instance of {@link GetDadosExtendidosEnvio }
	 * 
	 */
	public GetDadosExtendidosEnvio createGetDadosExtendidosEnvio() {
		return new GetDadosExtendidosEnvio();
	}

	/**
	 * Create an instance of {@link GetPDFCompactado }
	 * 
	 */
	public GetPDFCompactado createGetPDFCompactado() {
		return new GetPDFCompactado();
	}

	/**
	 * Create an instance of {@link ImprimirListaDocumentosResponse }
	 * 
	 */
	public ImprimirListaDocumentosResponse createImprimirListaDocumentosResponse() {
		return new ImprimirListaDocumentosResponse();
	}

	/**
	 * Create an instance of {@link VisualizarDocumentoPerfilResponse }
	 * 
	 */
	public VisualizarDocumentoPerfilResponse createVisualizarDocumentoPerfilResponse() {
		return new VisualizarDocumentoPerfilResponse();
	}

	/**
	 * Create an instance of {@link GetDadosEnvioCancelamentoResponse }
	 * 
	 */
	public GetDadosEnvioCancelamentoResponse createGetDadosEnvioCancelamentoResponse() {
		return new GetDadosEnvioCancelamentoResponse();
	}

	/**
	 * Create an instance of {@link VisualizarDocumentoPerfil }
	 * 
	 */
	public VisualizarDocumentoPerfil createVisualizarDocumentoPerfil() {
		return new VisualizarDocumentoPerfil();
	}

	/**
	 * Create an instance of {@link GetDadosEnvioCompactadoResponse }
	 * 
	 */
	public GetDadosEnvioCompactadoResponse createGetDadosEnvioCompactadoResponse() {
		return new GetDadosEnvioCompactadoResponse();
	}

	/**
	 * Create an instance of {@link GetDadosDocumentoResponse }
	 * 
	 */
	public GetDadosDocumentoResponse createGetDadosDocumentoResponse() {
		return new GetDadosDocumentoResponse();
	}

	/**
	 * Create an instance of {@link GetDadosEnvioCancelamento }
	 * 
	 */
	public GetDadosEnvioCancelamento createGetDadosEnvioCancelamento() {
		return new GetDadosEnvioCancelamento();
	}

	/**
	 * Create an instance of {@link ImprimirDocumentoPerfilResponse }
	 * 
	 */
	public ImprimirDocumentoPerfilResponse createImprimirDocumentoPerfilResponse() {
		return new ImprimirDocumentoPerfilResponse();
	}

	/**
	 * Create an instance of {@link ImprimirDocumento }
	 * 
	 */
	public ImprimirDocumento createImprimirDocumento() {
		return new ImprimirDocumento();
	}

	/**
	 * Create an instance of {@link RetornarLogo }
	 * 
	 */
	public RetornarLogo createRetornarLogo() {
		return new RetornarLogo();
	}

	/**
	 * Create an instance of {@link ImprimirDocumentoResponse }
	 * 
	 */
	public ImprimirDocumentoResponse createImprimirDocumentoResponse() {
		return new ImprimirDocumentoResponse();
	}

	/**
	 * Create an instance of {@link RetornarDocumentosNaoImpressosResponse }
	 * 
	 */
	public RetornarDocumentosNaoImpressosResponse createRetornarDocumentosNaoImpressosResponse() {
		return new RetornarDocumentosNaoImpressosResponse();
	}

	/**
	 * Create an instance of {@link VisualizarDocumentoEntrada }
	 * 
	 */
	public VisualizarDocumentoEntrada createVisualizarDocumentoEntrada() {
		return new VisualizarDocumentoEntrada();
	}

	/**
	 * Create an instance of {@link GetDadosExtendidosEnvioResponse }
	 * 
	 */
	public GetDadosExtendidosEnvioResponse createGetDadosExtendidosEnvioResponse() {
		return new GetDadosExtendidosEnvioResponse();
	}

	/**
	 * Create an instance of {@link DocumentoAuxiliarConfig }
	 * 
	 */
	public DocumentoAuxiliarConfig createDocumentoAuxiliarConfig() {
		// DocumentoAuxiliarConfig has a create method but no @XmlElementDecl in this registry. It
		// can only appear as the type of a field in another class, or wrapped in a JAXBElement
		// whose QName the caller supplies.
		return new DocumentoAuxiliarConfig();
	}

	/**
	 * Create an instance of {@link VisualizarDocumentoResponse }
	 * 
	 */
	public VisualizarDocumentoResponse createVisualizarDocumentoResponse() {
		return new VisualizarDocumentoResponse();
	}

	/**
	 * Create an instance of {@link LicencaException }
	 * 
	 */
	public LicencaException createLicencaException() {
		return new LicencaException();
	}

	/**
	 * Create an instance of {@link GetPDFDocumentos2Response }
	 * 
	 */
	public GetPDFDocumentos2Response createGetPDFDocumentos2Response() {
		return new GetPDFDocumentos2Response();
	}

	/**
	 * Create an instance of {@link GetPDFDocumentos2 }
	 * 
	 */
	public GetPDFDocumentos2 createGetPDFDocumentos2() {
		return new GetPDFDocumentos2();
	}

	/**
	 * Create an instance of {@link Impressao }
	 * 
	 */
	public Impressao createImpressao() {
		// Impressao is in the same position as DocumentoAuxiliarConfig: no global element is
		// declared for it here, only an instance factory.
		return new Impressao();
	}

	/**
	 * Create an instance of {@link RetornarLogoResponse }
	 * 
	 */
	public RetornarLogoResponse createRetornarLogoResponse() {
		return new RetornarLogoResponse();
	}

	/**
	 * Create an instance of {@link GetPDFDocumentos }
	 * 
	 */
	public GetPDFDocumentos createGetPDFDocumentos() {
		return new GetPDFDocumentos();
	}

	/**
	 * Create an instance of {@link GetModelosImpressorasDisponiveisResponse }
	 * 
	 */
	public GetModelosImpressorasDisponiveisResponse createGetModelosImpressorasDisponiveisResponse() {
		return new GetModelosImpressorasDisponiveisResponse();
	}

	/**
	 * Create an instance of {@link ImprimirDocumentoPerfil }
	 * 
	 */
	public ImprimirDocumentoPerfil createImprimirDocumentoPerfil() {
		return new ImprimirDocumentoPerfil();
	}

	/**
	 * Create an instance of {@link GetPDFDocumentosResponse }
	 * 
	 */
	public GetPDFDocumentosResponse createGetPDFDocumentosResponse() {
		return new GetPDFDocumentosResponse();
	}

	/**
	 * Create an instance of {@link PersistenceException }
	 * 
	 */
	public PersistenceException createPersistenceException() {
		return new PersistenceException();
	}

	/**
	 * Create an instance of {@link Impressao.ParametrosAdicionais.Entry }
	 * 
	 */
	public Impressao.ParametrosAdicionais.Entry createImpressaoParametrosAdicionaisEntry() {
		// Nested type reached through its enclosing classes. The method name joins the outer class
		// names, because the simple name Entry alone could collide with another nested Entry in
		// this package.
		return new Impressao.ParametrosAdicionais.Entry();
	}

	/**
	 * Create an instance of {@link GetDiretoriosRelatorio }
	 * 
	 */
	public GetDiretoriosRelatorio createGetDiretoriosRelatorio() {
		return new GetDiretoriosRelatorio();
	}

	/**
	 * Create an instance of {@link GetDadosLoteEnvioResponse }
	 * 
	 */
	public GetDadosLoteEnvioResponse createGetDadosLoteEnvioResponse() {
		return new GetDadosLoteEnvioResponse();
	}

	/**
	 * Create an instance of {@link GetDadosLoteEnvio }
	 * 
	 */
	public GetDadosLoteEnvio createGetDadosLoteEnvio() {
		return new GetDadosLoteEnvio();
	}

	/**
	 * Create an instance of {@link GetPDFCompactadoResponse }
	 * 
	 */
	public GetPDFCompactadoResponse createGetPDFCompactadoResponse() {
		return new GetPDFCompactadoResponse();
	}

	/**
	 * Create an instance of {@link VisualizarDocumento }
	 * 
	 */
	public VisualizarDocumento createVisualizarDocumento() {
		return new VisualizarDocumento();
	}

	/**
	 * Create an instance of {@link GetDadosEnvioCompactadoPortalResponse }
	 * 
	 */
	public GetDadosEnvioCompactadoPortalResponse createGetDadosEnvioCompactadoPortalResponse() {
		return new GetDadosEnvioCompactadoPortalResponse();
	}

	/**
	 * Create an instance of {@link GetImpressorasDisponiveis }
	 * 
	 */
	public GetImpressorasDisponiveis createGetImpressorasDisponiveis() {
		return new GetImpressorasDisponiveis();
	}

	/**
	 * Create an instance of {@link GetDadosEnvioCompactadoPortal }
	 * 
	 */
	public GetDadosEnvioCompactadoPortal createGetDadosEnvioCompactadoPortal() {
		return new GetDadosEnvioCompactadoPortal();
	}

	/**
	 * Create an instance of {@link DadosDistribuicao }
	 * 
	 */
	public DadosDistribuicao createDadosDistribuicao() {
		// DadosDistribuicao has no element declaration here either; it is bound only through the
		// classes that reference it.
		return new DadosDistribuicao();
	}

	/**
	 * Create an instance of {@link Impressao.ParametrosAdicionais }
	 * 
	 */
	public Impressao.ParametrosAdicionais createImpressaoParametrosAdicionais() {
		// ParametrosAdicionais is nested in Impressao and holds the Entry objects created above.
		// Both nested types must stay reachable from this registry for JAXB to bind them.
		return new Impressao.ParametrosAdicionais();
	}

	/**
	 * Create an instance of {@link GetDadosEnvioCompactado }
	 * 
	 */
	public GetDadosEnvioCompactado createGetDadosEnvioCompactado() {
		return new GetDadosEnvioCompactado();
	}

	/**
	 * Create an instance of {@link ImprimirListaDocumentos }
	 * 
	 */
	public ImprimirListaDocumentos createImprimirListaDocumentos() {
		return new ImprimirListaDocumentos();
	}

	/**
	 * Create an instance of {@link ImprimirDocumentoEmContingencia }
	 * 
	 */
	public ImprimirDocumentoEmContingencia createImprimirDocumentoEmContingencia() {
		return new ImprimirDocumentoEmContingencia();
	}

	/**
	 * Create an instance of {@link GetDadosEnvio }
	 * 
	 */
	public GetDadosEnvio createGetDadosEnvio() {
		return new GetDadosEnvio();
	}

	/**
	 * Create an instance of {@link JAXBElement }{@code <}
	 * {@link GetDadosDocumentoResponse }{@code >}
	 * 
	 */
	@XmlElementDecl(namespace = "http://print.ws.sped.evbenix.com/", name = "getDadosDocumentoResponse")
	public JAXBElement<GetDadosDocumentoResponse> createGetDadosDocumentoResponse(
			GetDadosDocumentoResponse value) {
		// A null scope declares a global element: JAXB accepts it as a document root or wherever
		// the schema refers to it by name, not only inside one enclosing type. All the unscoped
		// factory methods follow this pattern.
		return new JAXBElement<GetDadosDocumentoResponse>(
				_GetDadosDocumentoResponse_QNAME, GetDadosDocumentoResponse.class,
				null, value);
	}

	/**
	 * Create an instance of {@link JAXBElement }{@code <}
	 * {@link GetPDFDocumentosResponse }{@code >}
	 * 
	 */
	@XmlElementDecl(namespace = "http://print.ws.sped.evbenix.com/", name = "getPDFDocumentosResponse")
	public JAXBElement<GetPDFDocumentosResponse> createGetPDFDocumentosResponse(
			GetPDFDocumentosResponse value) {
		return new JAXBElement<GetPDFDocumentosResponse>(
				_GetPDFDocumentosResponse_QNAME, GetPDFDocumentosResponse.class,
				null, value);
	}

	/**
	 * Create an instance of {@link JAXBElement }{@code <}
	 * {@link PersistenceException }{@code >}
	 * 
	 */
	@XmlElementDecl(namespace = "http://print.ws.sped.evbenix.com/", name = "PersistenceException")
	public JAXBElement<PersistenceException> createPersistenceException(
			PersistenceException value) {
		// The exception classes are wrapped like any request or response. The element name is the
		// plain class name, and the declared type is the exception class itself.
		return new JAXBElement<PersistenceException>(_PersistenceException_QNAME,
				PersistenceException.class, null, value);
	}

	/**
	 * Create an instance of {@link JAXBElement }{@code <}
	 * {@link GetDadosEnvioCancelamentoResponse }{@code >}
	 * 
	 */
	@XmlElementDecl(namespace = "http://print.ws.sped.evbenix.com/", name = "getDadosEnvioCancelamentoResponse")
	public JAXBElement<GetDadosEnvioCancelamentoResponse> createGetDadosEnvioCancelamentoResponse(
			GetDadosEnvioCancelamentoResponse value) {
		return new JAXBElement<GetDadosEnvioCancelamentoResponse>(
				_GetDadosEnvioCancelamentoResponse_QNAME,
				GetDadosEnvioCancelamentoResponse.class, null, value);
	}

	/**
	 * Create an instance of {@link JAXBElement }{@code <}
	 * {@link GetDiretoriosRelatorioResponse }{@code >}
	 * 
	 */
	@XmlElementDecl(namespace = "http://print.ws.sped.evbenix.com/", name = "getDiretoriosRelatorioResponse")
	public JAXBElement<GetDiretoriosRelatorioResponse> createGetDiretoriosRelatorioResponse(
			GetDiretoriosRelatorioResponse value) {
		return new JAXBElement<GetDiretoriosRelatorioResponse>(
				_GetDiretoriosRelatorioResponse_QNAME,
				GetDiretoriosRelatorioResponse.class, null, value);
	}

	/**
	 * Create an instance of {@link JAXBElement }{@code <}
	 * {@link GetPDFDocumentos3 }{@code >}
	 * 
	 */
	@XmlElementDecl(namespace = "http://print.ws.sped.evbenix.com/", name = "getPDFDocumentos3")
	public JAXBElement<GetPDFDocumentos3> createGetPDFDocumentos3(
			GetPDFDocumentos3 value) {
		return new JAXBElement<GetPDFDocumentos3>(_GetPDFDocumentos3_QNAME,
				GetPDFDocumentos3.class, null, value);
	}

	/**
	 * Create an instance of {@link JAXBElement }{@code <}
	 * {@link GetModelosImpressorasDisponiveisResponse }{@code >}
	 * 
	 */
	@XmlElementDecl(namespace = "http://print.ws.sped.evbenix.com/", name = "getModelosImpressorasDisponiveisResponse")
	public JAXBElement<GetModelosImpressorasDisponiveisResponse> createGetModelosImpressorasDisponiveisResponse(
			GetModelosImpressorasDisponiveisResponse value) {
		return new JAXBElement<GetModelosImpressorasDisponiveisResponse>(
				_GetModelosImpressorasDisponiveisResponse_QNAME,
				GetModelosImpressorasDisponiveisResponse.class, null, value);
	}

	/**
	 * Create an instance of {@link JAXBElement }{@code <}
	 * {@link GetDadosExtendidosEnvioResponse }{@code >}
	 * 
	 */
	@XmlElementDecl(namespace = "http://print.ws.sped.evbenix.com/", name = "getDadosExtendidosEnvioResponse")
	public JAXBElement<GetDadosExtendidosEnvioResponse> createGetDadosExtendidosEnvioResponse(
			GetDadosExtendidosEnvioResponse value) {
		return new JAXBElement<GetDadosExtendidosEnvioResponse>(
				_GetDadosExtendidosEnvioResponse_QNAME,
				GetDadosExtendidosEnvioResponse.class, null, value);
	}

	/**
	 * Create an instance of {@link JAXBElement }{@code <}
	 * {@link GetPDFDocumentos2 }{@code >}
	 * 
	 */
	@XmlElementDecl(namespace = "http://print.ws.sped.evbenix.com/", name = "getPDFDocumentos2")
	public JAXBElement<GetPDFDocumentos2> createGetPDFDocumentos2(
			GetPDFDocumentos2 value) {
		return new JAXBElement<GetPDFDocumentos2>(_GetPDFDocumentos2_QNAME,
				GetPDFDocumentos2.class, null, value);
	}

	/**
	 * Create an instance of {@link JAXBElement }{@code <}
	 * {@link VisualizarDocumentoEntrada }{@code >}
	 * 
	 */
	@XmlElementDecl(namespace = "http://print.ws.sped.evbenix.com/", name = "visualizarDocumentoEntrada")
	public JAXBElement<VisualizarDocumentoEntrada> createVisualizarDocumentoEntrada(
			VisualizarDocumentoEntrada value) {
		return new JAXBElement<VisualizarDocumentoEntrada>(
				_VisualizarDocumentoEntrada_QNAME, VisualizarDocumentoEntrada.class,
				null, value);
	}

	/**
	 * Create an instance of {@link JAXBElement }{@code <}
	 * {@link GetDadosEnvioCompactadoPortalResponse }{@code >}
	 * 
	 */
	@XmlElementDecl(namespace = "http://print.ws.sped.evbenix.com/", name = "getDadosEnvioCompactadoPortalResponse")
	public JAXBElement<GetDadosEnvioCompactadoPortalResponse> createGetDadosEnvioCompactadoPortalResponse(
			GetDadosEnvioCompactadoPortalResponse value) {
		return new JAXBElement<GetDadosEnvioCompactadoPortalResponse>(
				_GetDadosEnvioCompactadoPortalResponse_QNAME,
				GetDadosEnvioCompactadoPortalResponse.class, null, value);
	}

	/**
	 * Create an instance of {@link JAXBElement }{@code <}
	 * {@link GetNumeroUltimoLoteResponse }{@code >}
	 * 
	 */
	@XmlElementDecl(namespace = "http://print.ws.sped.evbenix.com/", name = "getNumeroUltimoLoteResponse")
	public JAXBElement<GetNumeroUltimoLoteResponse> createGetNumeroUltimoLoteResponse(
			GetNumeroUltimoLoteResponse value) {
		return new JAXBElement<GetNumeroUltimoLoteResponse>(
				_GetNumeroUltimoLoteResponse_QNAME,
				GetNumeroUltimoLoteResponse.class, null, value);
	}

	/**
	 * Create an instance of {@link JAXBElement }{@code <}
	 * {@link VisualizarDocumentoPerfil }{@code >}
	 * 
	 */
	@XmlElementDecl(namespace = "http://print.ws.sped.evbenix.com/", name = "visualizarDocumentoPerfil")
	public JAXBElement<VisualizarDocumentoPerfil> createVisualizarDocumentoPerfil(
			VisualizarDocumentoPerfil value) {
		return new JAXBElement<VisualizarDocumentoPerfil>(
				_VisualizarDocumentoPerfil_QNAME, VisualizarDocumentoPerfil.class,
				null, value);
	}

	/**
	 * Create an instance of {@link JAXBElement }{@code <}
	 * {@link GetDadosEnvioCompactado }{@code >}
	 * 
	 */
	@XmlElementDecl(namespace = "http://print.ws.sped.evbenix.com/", name = "getDadosEnvioCompactado")
	public JAXBElement<GetDadosEnvioCompactado> createGetDadosEnvioCompactado(
			GetDadosEnvioCompactado value) {
		return new JAXBElement<GetDadosEnvioCompactado>(
				_GetDadosEnvioCompactado_QNAME, GetDadosEnvioCompactado.class, null,
				value);
	}

	/**
	 * Create an instance of {@link JAXBElement }{@code <}
	 * {@link VisualizarDocumentoResponse }{@code >}
	 * 
	 */
	@XmlElementDecl(namespace = "http://print.ws.sped.evbenix.com/", name = "visualizarDocumentoResponse")
	public JAXBElement<VisualizarDocumentoResponse> createVisualizarDocumentoResponse(
			VisualizarDocumentoResponse value) {
		return new JAXBElement<VisualizarDocumentoResponse>(
				_VisualizarDocumentoResponse_QNAME, VisualizarDocumentoResponse.class,
				null, value);
	}

	/**
	 * Create an instance of {@link JAXBElement }{@code <}
	 * {@link RetornarZIPModeloRelatorioResponse }{@code >}
	 * 
	 */
	@XmlElementDecl(namespace = "http://print.ws.sped.evbenix.com/", name = "retornarZIPModeloRelatorioResponse")
	public JAXBElement<RetornarZIPModeloRelatorioResponse> createRetornarZIPModeloRelatorioResponse(
			RetornarZIPModeloRelatorioResponse value) {
		return new JAXBElement<RetornarZIPModeloRelatorioResponse>(
				_RetornarZIPModeloRelatorioResponse_QNAME,
				RetornarZIPModeloRelatorioResponse.class, null, value);
	}

	/**
	 * Create an instance of {@link JAXBElement }{@code <}
	 * {@link ImprimirDocumentoPerfilResponse }{@code >}
	 * 
	 */
	@XmlElementDecl(namespace = "http://print.ws.sped.evbenix.com/", name = "imprimirDocumentoPerfilResponse")
	public JAXBElement<ImprimirDocumentoPerfilResponse> createImprimirDocumentoPerfilResponse(
			ImprimirDocumentoPerfilResponse value) {
		return new JAXBElement<ImprimirDocumentoPerfilResponse>(
				_ImprimirDocumentoPerfilResponse_QNAME,
				ImprimirDocumentoPerfilResponse.class, null, value);
	}

	/**
	 * Create an instance of {@link JAXBElement }{@code <}
	 * {@link GetModelosImpressorasDisponiveis }{@code >}
	 * 
	 */
	@XmlElementDecl(namespace = "http://print.ws.sped.evbenix.com/", name = "getModelosImpressorasDisponiveis")
	public JAXBElement<GetModelosImpressorasDisponiveis> createGetModelosImpressorasDisponiveis(
			GetModelosImpressorasDisponiveis value) {
		return new JAXBElement<GetModelosImpressorasDisponiveis>(
				_GetModelosImpressorasDisponiveis_QNAME,
				GetModelosImpressorasDisponiveis.class, null, value);
	}

	/**
	 * Create an instance of {@link JAXBElement }{@code <}
	 * {@link ImprimirDocumentoResponse }{@code >}
	 * 
	 */
	@XmlElementDecl(namespace = "http://print.ws.sped.evbenix.com/", name = "imprimirDocumentoResponse")
	public JAXBElement<ImprimirDocumentoResponse> createImprimirDocumentoResponse(
			ImprimirDocumentoResponse value) {
		return new JAXBElement<ImprimirDocumentoResponse>(
				_ImprimirDocumentoResponse_QNAME, ImprimirDocumentoResponse.class,
				null, value);
	}

	/**
	 * Create an instance of {@link JAXBElement }{@code <}
	 * {@link GetImpressorasDisponiveis }{@code >}
	 * 
	 */
	@XmlElementDecl(namespace = "http://print.ws.sped.evbenix.com/", name = "getImpressorasDisponiveis")
	public JAXBElement<GetImpressorasDisponiveis> createGetImpressorasDisponiveis(
			GetImpressorasDisponiveis value) {
		return new JAXBElement<GetImpressorasDisponiveis>(
				_GetImpressorasDisponiveis_QNAME, GetImpressorasDisponiveis.class,
				null, value);
	}

	/**
	 * Create an instance of {@link JAXBElement }{@code <}
	 * {@link ImprimirListaDocumentosResponse }{@code >}
	 * 
	 */
	@XmlElementDecl(namespace = "http://print.ws.sped.evbenix.com/", name = "imprimirListaDocumentosResponse")
	public JAXBElement<ImprimirListaDocumentosResponse> createImprimirListaDocumentosResponse(
			ImprimirListaDocumentosResponse value) {
		return new JAXBElement<ImprimirListaDocumentosResponse>(
				_ImprimirListaDocumentosResponse_QNAME,
				ImprimirListaDocumentosResponse.class, null, value);
	}

	/**
	 * Create an instance of {@link JAXBElement }{@code <}
	 * {@link GetImpressorasDisponiveisResponse }{@code >}
	 * 
	 */
	@XmlElementDecl(namespace = "http://print.ws.sped.evbenix.com/", name = "getImpressorasDisponiveisResponse")
	public JAXBElement<GetImpressorasDisponiveisResponse> createGetImpressorasDisponiveisResponse(
			GetImpressorasDisponiveisResponse value) {
		return new JAXBElement<GetImpressorasDisponiveisResponse>(
				_GetImpressorasDisponiveisResponse_QNAME,
				GetImpressorasDisponiveisResponse.class, null, value);
	}

	/**
	 * Create an instance of {@link JAXBElement }{@code <}
	 * {@link GetDadosEnvioCancelamento }{@code >}
	 * 
	 */
	@XmlElementDecl(namespace = "http://print.ws.sped.evbenix.com/", name = "getDadosEnvioCancelamento")
	public JAXBElement<GetDadosEnvioCancelamento> createGetDadosEnvioCancelamento(
			GetDadosEnvioCancelamento value) {
		return new JAXBElement<GetDadosEnvioCancelamento>(
				_GetDadosEnvioCancelamento_QNAME, GetDadosEnvioCancelamento.class,
				null, value);
	}

	/**
	 * Create an instance of {@link JAXBElement }{@code <}
	 * {@link GetDadosEnvioCompactadoPortal }{@code >}
	 * 
	 */
	@XmlElementDecl(namespace = "http://print.ws.sped.evbenix.com/", name = "getDadosEnvioCompactadoPortal")
	public JAXBElement<GetDadosEnvioCompactadoPortal> createGetDadosEnvioCompactadoPortal(
			GetDadosEnvioCompactadoPortal value) {
		return new JAXBElement<GetDadosEnvioCompactadoPortal>(
				_GetDadosEnvioCompactadoPortal_QNAME,
				GetDadosEnvioCompactadoPortal.class, null, value);
	}

	/**
	 * Create an instance of {@link JAXBElement }{@code <}
	 * {@link RetornarDocumentosNaoImpressos }{@code >}
	 * 
	 */
	@XmlElementDecl(namespace = "http://print.ws.sped.evbenix.com/", name = "retornarDocumentosNaoImpressos")
	public JAXBElement<RetornarDocumentosNaoImpressos> createRetornarDocumentosNaoImpressos(
			RetornarDocumentosNaoImpressos value) {
		return new JAXBElement<RetornarDocumentosNaoImpressos>(
				_RetornarDocumentosNaoImpressos_QNAME,
				RetornarDocumentosNaoImpressos.class, null, value);
	}

	/**
	 * Create an instance of {@link JAXBElement }{@code <}
	 * {@link VisualizarDocumento }{@code >}
	 * 
	 */
	@XmlElementDecl(namespace = "http://print.ws.sped.evbenix.com/", name = "visualizarDocumento")
	public JAXBElement<VisualizarDocumento> createVisualizarDocumento(
			VisualizarDocumento value) {
		return new JAXBElement<VisualizarDocumento>(_VisualizarDocumento_QNAME,
				VisualizarDocumento.class, null, value);
	}

	/**
	 * Create an instance of {@link JAXBElement }{@code <}
	 * {@link GetDadosEnvioCompactadoResponse }{@code >}
	 * 
	 */
	@XmlElementDecl(namespace = "http://print.ws.sped.evbenix.com/", name = "getDadosEnvioCompactadoResponse")
	public JAXBElement<GetDadosEnvioCompactadoResponse> createGetDadosEnvioCompactadoResponse(
			GetDadosEnvioCompactadoResponse value) {
		return new JAXBElement<GetDadosEnvioCompactadoResponse>(
				_GetDadosEnvioCompactadoResponse_QNAME,
				GetDadosEnvioCompactadoResponse.class, null, value);
	}

	/**
	 * Create an instance of {@link JAXBElement }{@code <}
	 * {@link GetDadosLoteEnvioResponse }{@code >}
	 * 
	 */
	@XmlElementDecl(namespace = "http://print.ws.sped.evbenix.com/", name = "getDadosLoteEnvioResponse")
	public JAXBElement<GetDadosLoteEnvioResponse> createGetDadosLoteEnvioResponse(
			GetDadosLoteEnvioResponse value) {
		return new JAXBElement<GetDadosLoteEnvioResponse>(
				_GetDadosLoteEnvioResponse_QNAME, GetDadosLoteEnvioResponse.class,
				null, value);
	}

	/**
	 * Create an instance of {@link JAXBElement }{@code <}
	 * {@link GetPDFCompactadoResponse }{@code >}
	 * 
	 */
	@XmlElementDecl(namespace = "http://print.ws.sped.evbenix.com/", name = "getPDFCompactadoResponse")
	public JAXBElement<GetPDFCompactadoResponse> createGetPDFCompactadoResponse(
			GetPDFCompactadoResponse value) {
		return new JAXBElement<GetPDFCompactadoResponse>(
				_GetPDFCompactadoResponse_QNAME, GetPDFCompactadoResponse.class,
				null, value);
	}

	/**
	 * Create an instance of {@link JAXBElement }{@code <}
	 * {@link GetPDFDocumentos3Response }{@code >}
	 * 
	 */
	@XmlElementDecl(namespace = "http://print.ws.sped.evbenix.com/", name = "getPDFDocumentos3Response")
	public JAXBElement<GetPDFDocumentos3Response> createGetPDFDocumentos3Response(
			GetPDFDocumentos3Response value) {
		return new JAXBElement<GetPDFDocumentos3Response>(
				_GetPDFDocumentos3Response_QNAME, GetPDFDocumentos3Response.class,
				null, value);
	}

	/**
	 * Create an instance of {@link JAXBElement }{@code <}
	 * {@link GetPDFDocumentos2Response }{@code >}
	 * 
	 */
	@XmlElementDecl(namespace = "http://print.ws.sped.evbenix.com/", name = "getPDFDocumentos2Response")
	public JAXBElement<GetPDFDocumentos2Response> createGetPDFDocumentos2Response(
			GetPDFDocumentos2Response value) {
		return new JAXBElement<GetPDFDocumentos2Response>(
				_GetPDFDocumentos2Response_QNAME, GetPDFDocumentos2Response.class,
				null, value);
	}

	/**
	 * Create an instance of {@link JAXBElement }{@code <}
	 * {@link ImprimirListaDocumentos }{@code >}
	 * 
	 */
	@XmlElementDecl(namespace = "http://print.ws.sped.evbenix.com/", name = "imprimirListaDocumentos")
	public JAXBElement<ImprimirListaDocumentos> createImprimirListaDocumentos(
			ImprimirListaDocumentos value) {
		return new JAXBElement<ImprimirListaDocumentos>(
				_ImprimirListaDocumentos_QNAME, ImprimirListaDocumentos.class, null,
				value);
	}

	/**
	 * Create an instance of {@link JAXBElement }{@code <}
	 * {@link RetornarLogo }{@code >}
	 * 
	 */
	@XmlElementDecl(namespace = "http://print.ws.sped.evbenix.com/", name = "retornarLogo")
	public JAXBElement<RetornarLogo> createRetornarLogo(RetornarLogo value) {
		// RetornarLogo is the request wrapper. Its response carries the payload in the scoped
		// "return" element declared for RetornarLogoResponse.
		return new JAXBElement<RetornarLogo>(_RetornarLogo_QNAME, RetornarLogo.class,
				null, value);
	}

	/**
	 * Create an instance of {@link JAXBElement }{@code <}
	 * {@link GetDadosEnvio }{@code >}
	 * 
	 */
	@XmlElementDecl(namespace = "http://print.ws.sped.evbenix.com/", name = "getDadosEnvio")
	public JAXBElement<GetDadosEnvio> createGetDadosEnvio(GetDadosEnvio value) {
		// getDadosEnvio and getDadosExtendidosEnvio are separate operations. Their QNames differ,
		// so swapping these factory methods' constants would mislabel the element without any
		// compile error.
		return new JAXBElement<GetDadosEnvio>(_GetDadosEnvio_QNAME, GetDadosEnvio.class,
				null, value);
	}

	/**
	 * Create an instance of {@link JAXBElement }{@code <}
	 * {@link RetornarDocumentosNaoImpressosResponse }{@code >}
	 * 
	 */
	@XmlElementDecl(namespace = "http://print.ws.sped.evbenix.com/", name = "retornarDocumentosNaoImpressosResponse")
	public JAXBElement<RetornarDocumentosNaoImpressosResponse> createRetornarDocumentosNaoImpressosResponse(
			RetornarDocumentosNaoImpressosResponse value) {
		return new JAXBElement<RetornarDocumentosNaoImpressosResponse>(
				_RetornarDocumentosNaoImpressosResponse_QNAME,
				RetornarDocumentosNaoImpressosResponse.class, null, value);
	}

	/**
	 * Create an instance of {@link JAXBElement }{@code <}
	 * {@link GetPDFCompactado }{@code >}
	 * 
	 */
	@XmlElementDecl(namespace = "http://print.ws.sped.evbenix.com/", name = "getPDFCompactado")
	public JAXBElement<GetPDFCompactado> createGetPDFCompactado(
			GetPDFCompactado value) {
		return new JAXBElement<GetPDFCompactado>(_GetPDFCompactado_QNAME,
				GetPDFCompactado.class, null, value);
	}

	/**
	 * Create an instance of {@link JAXBElement }{@code <}
	 * {@link GetDadosExtendidosEnvio }{@code >}
	 * 
	 */
	@XmlElementDecl(namespace = "http://print.ws.sped.evbenix.com/", name = "getDadosExtendidosEnvio")
	public JAXBElement<GetDadosExtendidosEnvio> createGetDadosExtendidosEnvio(
			GetDadosExtendidosEnvio value) {
		// Same shape as the other global declarations: a class-specific QName constant, the
		// declared class, a null scope and the caller's value.
		return new JAXBElement<GetDadosExtendidosEnvio>(
				_GetDadosExtendidosEnvio_QNAME, GetDadosExtendidosEnvio.class,
				null, value);
	}

	/**
	 * Create an instance of {@link JAXBElement }{@code <}
	 * {@link GetDadosLoteEnvio }{@code >}
	 * 
	 */
	@XmlElementDecl(namespace = "http://print.ws.sped.evbenix.com/", name = "getDadosLoteEnvio")
	public JAXBElement<GetDadosLoteEnvio> createGetDadosLoteEnvio(
			GetDadosLoteEnvio value) {
		return new JAXBElement<GetDadosLoteEnvio>(_GetDadosLoteEnvio_QNAME,
				GetDadosLoteEnvio.class, null, value);
	}

	/**
	 * Create an instance of {@link JAXBElement }{@code <}
	 * {@link GetPDFDocumentos }{@code >}
	 * 
	 */
	@XmlElementDecl(namespace = "http://print.ws.sped.evbenix.com/", name = "getPDFDocumentos")
	public JAXBElement<GetPDFDocumentos> createGetPDFDocumentos(
			GetPDFDocumentos value) {
		return new JAXBElement<GetPDFDocumentos>(_GetPDFDocumentos_QNAME,
				GetPDFDocumentos.class, null, value);
	}

	/**
	 * Create an instance of {@link JAXBElement }{@code <}
	 * {@link ImprimirDocumento }{@code >}
	 * 
	 */
	@XmlElementDecl(namespace = "http://print.ws.sped.evbenix.com/", name = "imprimirDocumento")
	public JAXBElement<ImprimirDocumento> createImprimirDocumento(
			ImprimirDocumento value) {
		return new JAXBElement<ImprimirDocumento>(_ImprimirDocumento_QNAME,
				ImprimirDocumento.class, null, value);
	}

	/**
	 * Create an instance of {@link JAXBElement }{@code <}
	 * {@link GetNumeroUltimoLote }{@code >}
	 * 
	 */
	@XmlElementDecl(namespace = "http://print.ws.sped.evbenix.com/", name = "getNumeroUltimoLote")
	public JAXBElement<GetNumeroUltimoLote> createGetNumeroUltimoLote(
			GetNumeroUltimoLote value) {
		return new JAXBElement<GetNumeroUltimoLote>(_GetNumeroUltimoLote_QNAME,
				GetNumeroUltimoLote.class, null, value);
	}

	/**
	 * Create an instance of {@link JAXBElement }{@code <}
	 * {@link ImprimirDocumentoEmContingencia }{@code >}
	 * 
	 */
	@XmlElementDecl(namespace = "http://print.ws.sped.evbenix.com/", name = "imprimirDocumentoEmContingencia")
	public JAXBElement<ImprimirDocumentoEmContingencia> createImprimirDocumentoEmContingencia(
			ImprimirDocumentoEmContingencia value) {
		// The wrapper for the contingency request uses its own QName constant. Reusing the
		// imprimirDocumento constant would compile, but it would write the wrong element name.
		return new JAXBElement<ImprimirDocumentoEmContingencia>(
				_ImprimirDocumentoEmContingencia_QNAME,
				ImprimirDocumentoEmContingencia.class, null, value);
	}

	/**
	 * Create an instance of {@link JAXBElement }{@code <}
	 * {@link ImprimirDocumentoPerfil }{@code >}
	 * 
	 */
	@XmlElementDecl(namespace = "http://print.ws.sped.evbenix.com/", name = "imprimirDocumentoPerfil")
	public JAXBElement<ImprimirDocumentoPerfil> createImprimirDocumentoPerfil(
			ImprimirDocumentoPerfil value) {
		return new JAXBElement<ImprimirDocumentoPerfil>(
				_ImprimirDocumentoPerfil_QNAME, ImprimirDocumentoPerfil.class, null,
				value);
	}

	/**
	 * Create an instance of {@link JAXBElement }{@code <}
	 * {@link RetornarLogoResponse }{@code >}
	 * 
	 */
	@XmlElementDecl(namespace = "http://print.ws.sped.evbenix.com/", name = "retornarLogoResponse")
	public JAXBElement<RetornarLogoResponse> createRetornarLogoResponse(
			RetornarLogoResponse value) {
		return new JAXBElement<RetornarLogoResponse>(_RetornarLogoResponse_QNAME,
				RetornarLogoResponse.class, null, value);
	}

	/**
	 * Create an instance of {@link JAXBElement }{@code <}
	 * {@link ImprimirDocumentoEmContingenciaResponse }{@code >}
	 * 
	 */
	@XmlElementDecl(namespace = "http://print.ws.sped.evbenix.com/", name = "imprimirDocumentoEmContingenciaResponse")
	public JAXBElement<ImprimirDocumentoEmContingenciaResponse> createImprimirDocumentoEmContingenciaResponse(
			ImprimirDocumentoEmContingenciaResponse value) {
		return new JAXBElement<ImprimirDocumentoEmContingenciaResponse>(
				_ImprimirDocumentoEmContingenciaResponse_QNAME,
				ImprimirDocumentoEmContingenciaResponse.class, null, value);
	}

	/**
	 * Create an instance of {@link JAXBElement }{@code <}
	 * {@link GetDadosEnvioResponse }{@code >}
	 * 
	 */
	@XmlElementDecl(namespace = "http://print.ws.sped.evbenix.com/", name = "getDadosEnvioResponse")
	public JAXBElement<GetDadosEnvioResponse> createGetDadosEnvioResponse(
			GetDadosEnvioResponse value) {
		return new JAXBElement<GetDadosEnvioResponse>(_GetDadosEnvioResponse_QNAME,
				GetDadosEnvioResponse.class, null, value);
	}

	/**
	 * Create an instance of {@link JAXBElement }{@code <}
	 * {@link GetDadosDocumento }{@code >}
	 * 
	 */
	@XmlElementDecl(namespace = "http://print.ws.sped.evbenix.com/", name = "getDadosDocumento")
	public JAXBElement<GetDadosDocumento> createGetDadosDocumento(
			GetDadosDocumento value) {
		return new JAXBElement<GetDadosDocumento>(_GetDadosDocumento_QNAME,
				GetDadosDocumento.class, null, value);
	}

	/**
	 * Create an instance of {@link JAXBElement }{@code <}
	 * {@link LicencaException }{@code >}
	 * 
	 */
	@XmlElementDecl(namespace = "http://print.ws.sped.evbenix.com/", name = "LicencaException")
	public JAXBElement<LicencaException> createLicencaException(
			LicencaException value) {
		// Global element for LicencaException, paired with the upper-case constant above. The
		// annotation name and the constant's local part must change together.
		return new JAXBElement<LicencaException>(_LicencaException_QNAME,
				LicencaException.class, null, value);
	}

	/**
	 * Create an instance of {@link JAXBElement }{@code <}
	 * {@link GetDiretoriosRelatorio }{@code >}
	 * 
	 */
	@XmlElementDecl(namespace = "http://print.ws.sped.evbenix.com/", name = "getDiretoriosRelatorio")
	public JAXBElement<GetDiretoriosRelatorio> createGetDiretoriosRelatorio(
			GetDiretoriosRelatorio value) {
		return new JAXBElement<GetDiretoriosRelatorio>(
				_GetDiretoriosRelatorio_QNAME, GetDiretoriosRelatorio.class, null,
				value);
	}

	/**
	 * Create an instance of {@link JAXBElement }{@code <}
	 * {@link VisualizarDocumentoPerfilResponse }{@code >}
	 * 
	 */
	@XmlElementDecl(namespace = "http://print.ws.sped.evbenix.com/", name = "visualizarDocumentoPerfilResponse")
	public JAXBElement<VisualizarDocumentoPerfilResponse> createVisualizarDocumentoPerfilResponse(
			VisualizarDocumentoPerfilResponse value) {
		return new JAXBElement<VisualizarDocumentoPerfilResponse>(
				_VisualizarDocumentoPerfilResponse_QNAME,
				VisualizarDocumentoPerfilResponse.class, null, value);
	}

	/**
	 * Create an instance of {@link JAXBElement }{@code <}
	 * {@link EmContingenciaException }{@code >}
	 * 
	 */
	@XmlElementDecl(namespace = "http://print.ws.sped.evbenix.com/", name = "EmContingenciaException")
	public JAXBElement<EmContingenciaException> createEmContingenciaException(
			EmContingenciaException value) {
		// Global element for EmContingenciaException. Same rule as the other fault elements:
		// annotation and QName constant must agree exactly.
		return new JAXBElement<EmContingenciaException>(
				_EmContingenciaException_QNAME, EmContingenciaException.class, null,
				value);
	}

	/**
	 * Create an instance of {@link JAXBElement }{@code <}
	 * {@link VisualizarDocumentoEntradaResponse }{@code >}
	 * 
	 */
	@XmlElementDecl(namespace = "http://print.ws.sped.evbenix.com/", name = "visualizarDocumentoEntradaResponse")
	public JAXBElement<VisualizarDocumentoEntradaResponse> createVisualizarDocumentoEntradaResponse(
			VisualizarDocumentoEntradaResponse value) {
		return new JAXBElement<VisualizarDocumentoEntradaResponse>(
				_VisualizarDocumentoEntradaResponse_QNAME,
				VisualizarDocumentoEntradaResponse.class, null, value);
	}

	/**
	 * Create an instance of {@link JAXBElement }{@code <}
	 * {@link RetornarZIPModeloRelatorio }{@code >}
	 * 
	 */
	@XmlElementDecl(namespace = "http://print.ws.sped.evbenix.com/", name = "retornarZIPModeloRelatorio")
	public JAXBElement<RetornarZIPModeloRelatorio> createRetornarZIPModeloRelatorio(
			RetornarZIPModeloRelatorio value) {
		return new JAXBElement<RetornarZIPModeloRelatorio>(
				_RetornarZIPModeloRelatorio_QNAME, RetornarZIPModeloRelatorio.class,
				null, value);
	}

	/**
	 * Create an instance of {@link JAXBElement }{@code <}{@link byte[]
	 * }{@code >}
	 * 
	 */
	@XmlElementDecl(namespace = "", name = "return", scope = GetPDFDocumentosResponse.class)
	public JAXBElement<byte[]> createGetPDFDocumentosResponseReturn(byte[] value) {
		// Local element rather than a global one: the third argument, the scope class, ties this
		// "return" element to GetPDFDocumentosResponse. JAXB only uses this declaration while
		// reading or writing the content of that class. The same QName with another scope resolves
		// to a different declaration further down. With a null scope this would turn into a global
		// element and clash with the other "return" declarations.
		return new JAXBElement<byte[]>(_GetPDFDocumentosResponseReturn_QNAME,
				byte[].class, GetPDFDocumentosResponse.class,
				((byte[]) value));
	}

	/**
	 * Create an instance of {@link JAXBElement }{@code <}{@link byte[]
	 * }{@code >}
	 * 
	 */
	@XmlElementDecl(namespace = "", name = "return", scope = GetDadosLoteEnvioResponse.class)
	public JAXBElement<byte[]> createGetDadosLoteEnvioResponseReturn(byte[] value) {
		// Same "return" QName as the other scoped methods. The scope GetDadosLoteEnvioResponse is
		// the only thing that makes this declaration distinct, and the method name and scope class
		// have to stay in step with each other.
		return new JAXBElement<byte[]>(_GetPDFDocumentosResponseReturn_QNAME,
				byte[].class, GetDadosLoteEnvioResponse.class,
				((byte[]) value));
	}

	/**
	 * Create an instance of {@link JAXBElement }{@code <}{@link byte[]
	 * }{@code >}
	 * 
	 */
	@XmlElementDecl(namespace = "", name = "return", scope = GetDadosExtendidosEnvioResponse.class)
	public JAXBElement<byte[]> createGetDadosExtendidosEnvioResponseReturn(
			byte[] value) {
		// The scope must be GetDadosExtendidosEnvioResponse. With the scope of a neighbouring
		// method, the element would be matched inside the wrong response type.
		return new JAXBElement<byte[]>(_GetPDFDocumentosResponseReturn_QNAME,
				byte[].class, GetDadosExtendidosEnvioResponse.class,
				((byte[]) value));
	}

	/**
	 * Create an instance of {@link JAXBElement }{@code <}{@link byte[]
	 * }{@code >}
	 * 
	 */
	@XmlElementDecl(namespace = "", name = "return", scope = GetPDFDocumentos3Response.class)
	public JAXBElement<byte[]> createGetPDFDocumentos3ResponseReturn(byte[] value) {
		// Scoped to the response of the third PDF variant. That request also accepts the
		// pdfAuxiliar element declared at the end of this class.
		return new JAXBElement<byte[]>(_GetPDFDocumentosResponseReturn_QNAME,
				byte[].class, GetPDFDocumentos3Response.class,
				((byte[]) value));
	}

	/**
	 * Create an instance of {@link JAXBElement }{@code <}{@link byte[]
	 * }{@code >}
	 * 
	 */
	@XmlElementDecl(namespace = "", name = "return", scope = GetPDFCompactadoResponse.class)
	public JAXBElement<byte[]> createGetPDFCompactadoResponseReturn(byte[] value) {
		return new JAXBElement<byte[]>(_GetPDFDocumentosResponseReturn_QNAME,
				byte[].class, GetPDFCompactadoResponse.class,
				((byte[]) value));
	}

	/**
	 * Create an instance of {@link JAXBElement }{@code <}{@link byte[]
	 * }{@code >}
	 * 
	 */
	@XmlElementDecl(namespace = "", name = "return", scope = VisualizarDocumentoResponse.class)
	public JAXBElement<byte[]> createVisualizarDocumentoResponseReturn(byte[] value) {
		// VisualizarDocumentoResponse, VisualizarDocumentoPerfilResponse and
		// VisualizarDocumentoEntradaResponse each get their own scoped "return" declaration, even
		// though the element name and type are identical.
		return new JAXBElement<byte[]>(_GetPDFDocumentosResponseReturn_QNAME,
				byte[].class, VisualizarDocumentoResponse.class,
				((byte[]) value));
	}

	/**
	 * Create an instance of {@link JAXBElement }{@code <}{@link byte[]
	 * }{@code >}
	 * 
	 */
	@XmlElementDecl(namespace = "", name = "return", scope = GetDadosEnvioCompactadoPortalResponse.class)
	public JAXBElement<byte[]> createGetDadosEnvioCompactadoPortalResponseReturn(
			byte[] value) {
		return new JAXBElement<byte[]>(_GetPDFDocumentosResponseReturn_QNAME,
				byte[].class, GetDadosEnvioCompactadoPortalResponse.class,
				((byte[]) value));
	}

	/**
	 * Create an instance of {@link JAXBElement }{@code <}{@link byte[]
	 * }{@code >}
	 * 
	 */
	@XmlElementDecl(namespace = "", name = "return", scope = GetPDFDocumentos2Response.class)
	public JAXBElement<byte[]> createGetPDFDocumentos2ResponseReturn(byte[] value) {
		return new JAXBElement<byte[]>(_GetPDFDocumentosResponseReturn_QNAME,
				byte[].class, GetPDFDocumentos2Response.class,
				((byte[]) value));
	}

	/**
	 * Create an instance of {@link JAXBElement }{@code <}{@link byte[]
	 * }{@code >}
	 * 
	 */
	@XmlElementDecl(namespace = "", name = "return", scope = VisualizarDocumentoPerfilResponse.class)
	public JAXBElement<byte[]> createVisualizarDocumentoPerfilResponseReturn(
			byte[] value) {
		return new JAXBElement<byte[]>(_GetPDFDocumentosResponseReturn_QNAME,
				byte[].class, VisualizarDocumentoPerfilResponse.class,
				((byte[]) value));
	}

	/**
	 * Create an instance of {@link JAXBElement }{@code <}{@link byte[]
	 * }{@code >}
	 * 
	 */
	@XmlElementDecl(namespace = "", name = "return", scope = GetDadosEnvioCancelamentoResponse.class)
	public JAXBElement<byte[]> createGetDadosEnvioCancelamentoResponseReturn(
			byte[] value) {
		return new JAXBElement<byte[]>(_GetPDFDocumentosResponseReturn_QNAME,
				byte[].class, GetDadosEnvioCancelamentoResponse.class,
				((byte[]) value));
	}

	/**
	 * Create an instance of {@link JAXBElement }{@code <}{@link byte[]
	 * }{@code >}
	 * 
	 */
	@XmlElementDecl(namespace = "", name = "return", scope = VisualizarDocumentoEntradaResponse.class)
	public JAXBElement<byte[]> createVisualizarDocumentoEntradaResponseReturn(
			byte[] value) {
		return new JAXBElement<byte[]>(_GetPDFDocumentosResponseReturn_QNAME,
				byte[].class, VisualizarDocumentoEntradaResponse.class,
				((byte[]) value));
	}

	/**
	 * Create an instance of {@link JAXBElement }{@code <}{@link byte[]
	 * }{@code >}
	 * 
	 */
	@XmlElementDecl(namespace = "", name = "return", scope = RetornarLogoResponse.class)
	public JAXBElement<byte[]> createRetornarLogoResponseReturn(byte[] value) {
		// The logo response returns its content as a byte array in the same unqualified "return"
		// element as the document responses.
		return new JAXBElement<byte[]>(_GetPDFDocumentosResponseReturn_QNAME,
				byte[].class, RetornarLogoResponse.class,
				((byte[]) value));
	}

	/**
	 * Create an instance of {@link JAXBElement }{@code <}{@link byte[]
	 * }{@code >}
	 * 
	 */
	@XmlElementDecl(namespace = "", name = "return", scope = GetDadosEnvioCompactadoResponse.class)
	public JAXBElement<byte[]> createGetDadosEnvioCompactadoResponseReturn(
			byte[] value) {
		return new JAXBElement<byte[]>(_GetPDFDocumentosResponseReturn_QNAME,
				byte[].class, GetDadosEnvioCompactadoResponse.class,
				((byte[]) value));
	}

	/**
	 * Create an instance of {@link JAXBElement }{@code <}{@link byte[]
	 * }{@code >}
	 * 
	 */
	@XmlElementDecl(namespace = "", name = "return", scope = GetDadosDocumentoResponse.class)
	public JAXBElement<byte[]> createGetDadosDocumentoResponseReturn(byte[] value) {
		return new JAXBElement<byte[]>(_GetPDFDocumentosResponseReturn_QNAME,
				byte[].class, GetDadosDocumentoResponse.class,
				((byte[]) value));
	}

	/**
	 * Create an instance of {@link JAXBElement }{@code <}{@link byte[]
	 * }{@code >}
	 * 
	 */
	@XmlElementDecl(namespace = "", name = "return", scope = RetornarZIPModeloRelatorioResponse.class)
	public JAXBElement<byte[]> createRetornarZIPModeloRelatorioResponseReturn(
			byte[] value) {
		// Closes the set of scoped "return" declarations. A new response type with a byte array
		// "return" needs its own method like this one with its own scope class, reusing the shared
		// QName.
		return new JAXBElement<byte[]>(_GetPDFDocumentosResponseReturn_QNAME,
				byte[].class, RetornarZIPModeloRelatorioResponse.class,
				((byte[]) value));
	}

	/**
	 * Create an instance of {@link JAXBElement }{@code <}{@link byte[]
	 * }{@code >}
	 * 
	 */
	@XmlElementDecl(namespace = "", name = "pdfAuxiliar", scope = GetPDFDocumentos3 .class)
	public JAXBElement<byte[]> createGetPDFDocumentos3PdfAuxiliar(byte[] value) {
		// Scoped to GetPDFDocumentos3 and to no other class. The plain getPDFDocumentos and
		// getPDFDocumentos2 requests have no pdfAuxiliar declaration in this registry, so a value
		// like this can only be attached to the third variant.
		return new JAXBElement<byte[]>(_GetPDFDocumentos3PdfAuxiliar_QNAME,
				byte[].class, GetPDFDocumentos3.class,
				((byte[]) value));
	}

}
