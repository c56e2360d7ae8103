/*
 * Maps the XML elements of one web-service namespace onto the Java classes of this package, so
 * that a JAXBContext can marshal and unmarshal them. Static QName constants fix each element name
 * once, when the class loads. The parameterless create methods return fresh payload, fault and
 * helper beans. The one-argument overloads wrap such a bean in a JAXBElement under the matching
 * QName. Global elements get a null scope, while the final group declares unqualified byte-array
 * children that apply only inside a named enclosing class. Nothing changes after class loading:
 * every QName is static final and every method builds a new object per call, so the methods can be
 * called in any order.
 */
package com.evbenix.entrada.ws;

import javax.xml.bind.JAXBElement;
import javax.xml.bind.annotation.XmlElementDecl;
import javax.xml.bind.annotation.XmlRegistry;
import javax.xml.namespace.QName;

@XmlRegistry
public class ObjectFactory {
	private final static QName _RetornarQuantidadeDocumentosEntradaResponse_QNAME = new QName("http://ws.entrada.evbenix.com/", "retornarQuantidadeDocumentosEntradaResponse");
	/**
	 * Capitalised names ending in Exception, like this one, are fault elements. Unlike the
	 * operation names they have no Response partner, and they are wrapped by the one-argument
	 * createDocumentAlreadyRegisteredException.
	 */
	private final static QName _DocumentAlreadyRegisteredException_QNAME = new QName("http://ws.entrada.evbenix.com/", "DocumentAlreadyRegisteredException");
	/**
	 * Operation element names come in pairs that differ only by the Response suffix; this one
	 * pairs with retornarNotasFiscaisPDF further down. The reply's return child is a byte array,
	 * declared with a scope at the end of the class.
	 */
	private final static QName _RetornarNotasFiscaisPDFResponse_QNAME = new QName("http://ws.entrada.evbenix.com/", "retornarNotasFiscaisPDFResponse");
	/**
	 * The element name starts with a lower-case letter while its class name starts upper-case.
	 * JAXB compares only the QName, so renaming the Java class does not change the XML name.
	 */
	private final static QName _RetornarParametroEmailAvancado_QNAME = new QName("http://ws.entrada.evbenix.com/", "retornarParametroEmailAvancado");
	/**
	 * QName is immutable, so one static constant can be shared by every call on every thread. Each
	 * call to the wrapping factory reuses this same name object.
	 */
	private final static QName _BuscarDadosDocumento_QNAME = new QName("http://ws.entrada.evbenix.com/", "buscarDadosDocumento");
	/**
	 * Like retornarNotasFiscaisPDFResponse, this PDF reply element carries its payload in an
	 * unqualified return child of type byte[], declared with RetornarLogsUsuarioPDFResponse as
	 * scope.
	 */
	private final static QName _RetornarLogsUsuarioPDFResponse_QNAME = new QName("http://ws.entrada.evbenix.com/", "retornarLogsUsuarioPDFResponse");
	/**
	 * Local parts are compared with case, so isPublish and an element spelled IsPublish would be
	 * different elements; the constant has to keep this exact spelling.
	 */
	private final static QName _IsPublish_QNAME = new QName("http://ws.entrada.evbenix.com/", "isPublish");
	/**
	 * retornarLogsUsuario and retornarLogsUsuarioPDF are separate operations with separate
	 * constants; a shared prefix creates no link between them in JAXB.
	 */
	private final static QName _RetornarLogsUsuario_QNAME = new QName("http://ws.entrada.evbenix.com/", "retornarLogsUsuario");
	private final static QName _AtivarParametroResponse_QNAME = new QName("http://ws.entrada.evbenix.com/", "ativarParametroResponse");
	/**
	 * This is the first of four enviadaMD request names; the others end in ConfirmacaoOperacao,
	 * DesconhecimentoOperacao and OperacaoNaoRealizada. Each of the four has its own Response
	 * partner.
	 */
	private final static QName _EnviadaMDCienciaOperacao_QNAME = new QName("http://ws.entrada.evbenix.com/", "enviadaMDCienciaOperacao");
	private final static QName _RetornarParametroEmailAvancadoResponse_QNAME = new QName("http://ws.entrada.evbenix.com/", "retornarParametroEmailAvancadoResponse");
	private final static QName _RetornarNotasFiscaisPDF_QNAME = new QName("http://ws.entrada.evbenix.com/", "retornarNotasFiscaisPDF");
	private final static QName _EnviadaMDConfirmacaoOperacao_QNAME = new QName("http://ws.entrada.evbenix.com/", "enviadaMDConfirmacaoOperacao");
	/**
	 * ByOrigem operations appear in three forms among these constants: the summary list, its PDF
	 * variant and countDocumentosEntradaByOrigem. Each form has its own request and Response
	 * element.
	 */
	private final static QName _RetornarResumosDocumentosEntradaByOrigemResponse_QNAME = new QName("http://ws.entrada.evbenix.com/", "retornarResumosDocumentosEntradaByOrigemResponse");
	private final static QName _RetornarQuantidadeDocumentosEntrada_QNAME = new QName("http://ws.entrada.evbenix.com/", "retornarQuantidadeDocumentosEntrada");
	/**
	 * The gravaDocumentoNaBase request carries a child named documentoBA, whose byte content is
	 * declared at the end of the class with GravaDocumentoNaBase as scope.
	 */
	private final static QName _GravaDocumentoNaBase_QNAME = new QName("http://ws.entrada.evbenix.com/", "gravaDocumentoNaBase");
	private final static QName _DesativarParametroResponse_QNAME = new QName("http://ws.entrada.evbenix.com/", "desativarParametroResponse");
	/**
	 * This is the second fault element. Like every fault element here it is global, so its
	 * wrapping factory passes a null scope.
	 */
	private final static QName _DocumentNotFoundException_QNAME = new QName("http://ws.entrada.evbenix.com/", "DocumentNotFoundException");
	private final static QName _RetornarDocumentoERPResponse_QNAME = new QName("http://ws.entrada.evbenix.com/", "retornarDocumentoERPResponse");
	/**
	 * registrarEntradaDeDocumento and registrarEntradaDeDocumentoNaoCadastrado (below) are
	 * distinct elements. Matching uses the full local part, never a prefix.
	 */
	private final static QName _RegistrarEntradaDeDocumento_QNAME = new QName("http://ws.entrada.evbenix.com/", "registrarEntradaDeDocumento");
	private final static QName _RequestDownloadXMLNFeResponse_QNAME = new QName("http://ws.entrada.evbenix.com/", "requestDownloadXMLNFeResponse");
	private final static QName _CadastrarParametroEmailAvancadoResponse_QNAME = new QName("http://ws.entrada.evbenix.com/", "cadastrarParametroEmailAvancadoResponse");
	private final static QName _EnviadaMDDesconhecimentoOperacaoResponse_QNAME = new QName("http://ws.entrada.evbenix.com/", "enviadaMDDesconhecimentoOperacaoResponse");
	/**
	 * Perfil variants exist for both the document list and the document count. Each is a separate
	 * request/response pair with its own two constants.
	 */
	private final static QName _RetornarDocumentosEntradaPerfil_QNAME = new QName("http://ws.entrada.evbenix.com/", "retornarDocumentosEntradaPerfil");
	private final static QName _BuscarDadosDocumentoResponse_QNAME = new QName("http://ws.entrada.evbenix.com/", "buscarDadosDocumentoResponse");
	private final static QName _CadastrarParametroEmailAvancado_QNAME = new QName("http://ws.entrada.evbenix.com/", "cadastrarParametroEmailAvancado");
	/**
	 * The processarAnexo request carries its attachment bytes in a child named conteudoAnexo,
	 * declared with ProcessarAnexo as scope in the last method of the class.
	 */
	private final static QName _ProcessarAnexo_QNAME = new QName("http://ws.entrada.evbenix.com/", "processarAnexo");
	private final static QName _RetornarDocumentosEntradaPerfilResponse_QNAME = new QName("http://ws.entrada.evbenix.com/", "retornarDocumentosEntradaPerfilResponse");
	private final static QName _EnviadaMDCienciaOperacaoResponse_QNAME = new QName("http://ws.entrada.evbenix.com/", "enviadaMDCienciaOperacaoResponse");
	private final static QName _EnviadaMDOperacaoNaoRealizadaResponse_QNAME = new QName("http://ws.entrada.evbenix.com/", "enviadaMDOperacaoNaoRealizadaResponse");
	private final static QName _RetornarResumosDocumentosEntradaByOrigem_QNAME = new QName("http://ws.entrada.evbenix.com/", "retornarResumosDocumentosEntradaByOrigem");
	private final static QName _RequestDownloadXMLNFe_QNAME = new QName("http://ws.entrada.evbenix.com/", "requestDownloadXMLNFe");
	private final static QName _RetornarTiposLogUsuarioResponse_QNAME = new QName("http://ws.entrada.evbenix.com/", "retornarTiposLogUsuarioResponse");
	private final static QName _RetornarDocumentosEntradaResponse_QNAME = new QName("http://ws.entrada.evbenix.com/", "retornarDocumentosEntradaResponse");
	private final static QName _ReprocessarFiltroResponse_QNAME = new QName("http://ws.entrada.evbenix.com/", "reprocessarFiltroResponse");
	/**
	 * getAvailableSchemaPackages and its Response follow the same request/reply pairing as the
	 * other operations, even though their naming style differs from their neighbours.
	 */
	private final static QName _GetAvailableSchemaPackagesResponse_QNAME = new QName("http://ws.entrada.evbenix.com/", "getAvailableSchemaPackagesResponse");
	private final static QName _RegistrarEntradaDeDocumentoResponse_QNAME = new QName("http://ws.entrada.evbenix.com/", "registrarEntradaDeDocumentoResponse");
	private final static QName _RetornarDocumentoEntradaPorAnexoResponse_QNAME = new QName("http://ws.entrada.evbenix.com/", "retornarDocumentoEntradaPorAnexoResponse");
	private final static QName _EnviadaMDDesconhecimentoOperacao_QNAME = new QName("http://ws.entrada.evbenix.com/", "enviadaMDDesconhecimentoOperacao");
	private final static QName _ConsultarDocumentoResponse_QNAME = new QName("http://ws.entrada.evbenix.com/", "consultarDocumentoResponse");
	private final static QName _GetAvailableSchemaPackages_QNAME = new QName("http://ws.entrada.evbenix.com/", "getAvailableSchemaPackages");
	private final static QName _CadastrarParametroEmail_QNAME = new QName("http://ws.entrada.evbenix.com/", "cadastrarParametroEmail");
	/**
	 * The getDadosEntradaCompactado reply shares the unqualified return child name with
	 * getDadosEntradaResponse; only the scope class separates their byte-array declarations.
	 */
	private final static QName _GetDadosEntradaCompactadoResponse_QNAME = new QName("http://ws.entrada.evbenix.com/", "getDadosEntradaCompactadoResponse");
	private final static QName _ReprocessarDocumentoResponse_QNAME = new QName("http://ws.entrada.evbenix.com/", "reprocessarDocumentoResponse");
	private final static QName _ConsultarDocumento_QNAME = new QName("http://ws.entrada.evbenix.com/", "consultarDocumento");
	private final static QName _ProcessarAnexoResponse_QNAME = new QName("http://ws.entrada.evbenix.com/", "processarAnexoResponse");
	private final static QName _RetornarDocumentoEntrada_QNAME = new QName("http://ws.entrada.evbenix.com/", "retornarDocumentoEntrada");
	/**
	 * This name begins with the full text of registrarEntradaDeDocumento, yet it is a separate
	 * element with its own request and Response constants.
	 */
	private final static QName _RegistrarEntradaDeDocumentoNaoCadastrado_QNAME = new QName("http://ws.entrada.evbenix.com/", "registrarEntradaDeDocumentoNaoCadastrado");
	private final static QName _GetDadosEntradaResponse_QNAME = new QName("http://ws.entrada.evbenix.com/", "getDadosEntradaResponse");
	private final static QName _ConsultarCaixaEmailsResponse_QNAME = new QName("http://ws.entrada.evbenix.com/", "consultarCaixaEmailsResponse");
	private final static QName _ReprocessarFiltro_QNAME = new QName("http://ws.entrada.evbenix.com/", "reprocessarFiltro");
	private final static QName _AtivarParametro_QNAME = new QName("http://ws.entrada.evbenix.com/", "ativarParametro");
	/**
	 * RetornoFilterException is a fault element, not a reply: no retornoFilter operation exists
	 * among these constants to pair it with.
	 */
	private final static QName _RetornoFilterException_QNAME = new QName("http://ws.entrada.evbenix.com/", "RetornoFilterException");
	private final static QName _RetornarDocumentoERPFiltroResponse_QNAME = new QName("http://ws.entrada.evbenix.com/", "retornarDocumentoERPFiltroResponse");
	private final static QName _ReprocessarDocumento_QNAME = new QName("http://ws.entrada.evbenix.com/", "reprocessarDocumento");
	private final static QName _RetornarDocumentoERP_QNAME = new QName("http://ws.entrada.evbenix.com/", "retornarDocumentoERP");
	private final static QName _DesativarParametro_QNAME = new QName("http://ws.entrada.evbenix.com/", "desativarParametro");
	private final static QName _RegistrarEntradaDeDocumentoNaoCadastradoResponse_QNAME = new QName("http://ws.entrada.evbenix.com/", "registrarEntradaDeDocumentoNaoCadastradoResponse");
	private final static QName _RetornarParametroByCodigoResponse_QNAME = new QName("http://ws.entrada.evbenix.com/", "retornarParametroByCodigoResponse");
	private final static QName _RetornarLogsUsuarioPDF_QNAME = new QName("http://ws.entrada.evbenix.com/", "retornarLogsUsuarioPDF");
	private final static QName _RetornarResumosDocumentosEntradaByOrigemPDFResponse_QNAME = new QName("http://ws.entrada.evbenix.com/", "retornarResumosDocumentosEntradaByOrigemPDFResponse");
	private final static QName _TestarConexaoEntradaResponse_QNAME = new QName("http://ws.entrada.evbenix.com/", "testarConexaoEntradaResponse");
	private final static QName _EnviadaMDConfirmacaoOperacaoResponse_QNAME = new QName("http://ws.entrada.evbenix.com/", "enviadaMDConfirmacaoOperacaoResponse");
	private final static QName _CountDocumentosEntradaByOrigemResponse_QNAME = new QName("http://ws.entrada.evbenix.com/", "countDocumentosEntradaByOrigemResponse");
	private final static QName _IsPublishResponse_QNAME = new QName("http://ws.entrada.evbenix.com/", "isPublishResponse");
	/**
	 * The receberDocumentoEntrada request carries a conteudo byte child, declared with
	 * ReceberDocumentoEntrada as scope at the end of the class.
	 */
	private final static QName _ReceberDocumentoEntradaResponse_QNAME = new QName("http://ws.entrada.evbenix.com/", "receberDocumentoEntradaResponse");
	private final static QName _CountDocumentosEntradaByOrigem_QNAME = new QName("http://ws.entrada.evbenix.com/", "countDocumentosEntradaByOrigem");
	private final static QName _GetDadosEntrada_QNAME = new QName("http://ws.entrada.evbenix.com/", "getDadosEntrada");
	private final static QName _CadastrarParametroEmailResponse_QNAME = new QName("http://ws.entrada.evbenix.com/", "cadastrarParametroEmailResponse");
	/**
	 * UsuarioNotFoundException, EmitenteNotFoundException and DocumentNotFoundException are three
	 * separate fault elements, so a client can tell them apart by element name alone.
	 */
	private final static QName _UsuarioNotFoundException_QNAME = new QName("http://ws.entrada.evbenix.com/", "UsuarioNotFoundException");
	private final static QName _RetornarQuantidadeDocumentosEntradaPerfilResponse_QNAME = new QName("http://ws.entrada.evbenix.com/", "retornarQuantidadeDocumentosEntradaPerfilResponse");
	private final static QName _RetornarQuantidadeDocumentosEntradaPerfil_QNAME = new QName("http://ws.entrada.evbenix.com/", "retornarQuantidadeDocumentosEntradaPerfil");
	private final static QName _RetornarTiposLogUsuario_QNAME = new QName("http://ws.entrada.evbenix.com/", "retornarTiposLogUsuario");
	/**
	 * retornarDocumentoERPFiltro is a different element from retornarDocumentoERP above; each has
	 * its own request and reply constant.
	 */
	private final static QName _RetornarDocumentoERPFiltro_QNAME = new QName("http://ws.entrada.evbenix.com/", "retornarDocumentoERPFiltro");
	private final static QName _TestarConexaoEntrada_QNAME = new QName("http://ws.entrada.evbenix.com/", "testarConexaoEntrada");
	private final static QName _RetornarParametroByCodigo_QNAME = new QName("http://ws.entrada.evbenix.com/", "retornarParametroByCodigo");
	private final static QName _EnviadaMDOperacaoNaoRealizada_QNAME = new QName("http://ws.entrada.evbenix.com/", "enviadaMDOperacaoNaoRealizada");
	private final static QName _ConsultarCaixaEmails_QNAME = new QName("http://ws.entrada.evbenix.com/", "consultarCaixaEmails");
	private final static QName _EmitenteNotFoundException_QNAME = new QName("http://ws.entrada.evbenix.com/", "EmitenteNotFoundException");
	private final static QName _GravaDocumentoNaBaseResponse_QNAME = new QName("http://ws.entrada.evbenix.com/", "gravaDocumentoNaBaseResponse");
	private final static QName _RetornarDocumentosEntrada_QNAME = new QName("http://ws.entrada.evbenix.com/", "retornarDocumentosEntrada");
	/**
	 * PersistenceException is not imported, and java.lang has no class of that name, so the
	 * PersistenceException used in this class's factory methods is the one in this package.
	 */
	private final static QName _PersistenceException_QNAME = new QName("http://ws.entrada.evbenix.com/", "PersistenceException");
	private final static QName _RetornarDocumentoEntradaPorAnexo_QNAME = new QName("http://ws.entrada.evbenix.com/", "retornarDocumentoEntradaPorAnexo");
	private final static QName _GetDadosEntradaCompactado_QNAME = new QName("http://ws.entrada.evbenix.com/", "getDadosEntradaCompactado");
	/**
	 * The class paired with this element is written as plain Exception. A type of that name in
	 * this package takes precedence over the implicitly imported java.lang.Exception, so which
	 * class is meant depends on whether the package declares one.
	 */
	private final static QName _Exception_QNAME = new QName("http://ws.entrada.evbenix.com/", "Exception");
	private final static QName _RetornarDocumentoEntradaResponse_QNAME = new QName("http://ws.entrada.evbenix.com/", "retornarDocumentoEntradaResponse");
	private final static QName _ReceberDocumentoEntrada_QNAME = new QName("http://ws.entrada.evbenix.com/", "receberDocumentoEntrada");
	private final static QName _RetornarLogsUsuarioResponse_QNAME = new QName("http://ws.entrada.evbenix.com/", "retornarLogsUsuarioResponse");
	private final static QName _RetornarResumosDocumentosEntradaByOrigemPDF_QNAME = new QName("http://ws.entrada.evbenix.com/", "retornarResumosDocumentosEntradaByOrigemPDF");
	/**
	 * An empty namespace marks an unqualified child element. This single constant serves all six
	 * return declarations at the end of the class; the scope class, not the name, tells them
	 * apart.
	 */
	private final static QName _GetDadosEntradaResponseReturn_QNAME = new QName("", "return");
	/**
	 * This unqualified conteudo child is used only by the declaration scoped to
	 * ReceberDocumentoEntrada.
	 */
	private final static QName _ReceberDocumentoEntradaConteudo_QNAME = new QName("", "conteudo");
	/**
	 * documentoBA is used only by the declaration scoped to GravaDocumentoNaBase; no other class
	 * in this registry declares a child with this name.
	 */
	private final static QName _GravaDocumentoNaBaseDocumentoBA_QNAME = new QName("", "documentoBA");
	/**
	 * conteudoAnexo is used only by the final declaration, whose scope is ProcessarAnexo.
	 */
	private final static QName _ProcessarAnexoConteudoAnexo_QNAME = new QName("", "conteudoAnexo");

	/**
	 * JAXB creates the registry reflectively, so the public no-argument constructor has to stay.
	 * The class has no instance fields, so every instance behaves the same.
	 */
	public ObjectFactory() {
	}

	/**
	 * Each parameterless factory returns a fresh bean from the default constructor on every call.
	 * Nothing is cached, so two callers never receive the same object.
	 */
	public RetornarParametroByCodigo createRetornarParametroByCodigo() {
		return new RetornarParametroByCodigo();
	}

	/**
	 * Classes without an element constant here, such as this one, Emitente, Evento, Fila and
	 * FilterFlags, get only a parameterless factory. They have no global element name in this
	 * registry and are never wrapped in a JAXBElement by it.
	 */
	public ParametroDocumentoEntradaEmail createParametroDocumentoEntradaEmail() {
		return new ParametroDocumentoEntradaEmail();
	}

	/**
	 * Criteria for the by-origin queries come as separate filter and ordering beans.
	 * createDocumentosEntradaByOrigemOrderBy builds the ordering one, and each bean is created and
	 * filled on its own.
	 */
	public DocumentosEntradaByOrigemFilterBy createDocumentosEntradaByOrigemFilterBy() {
		return new DocumentosEntradaByOrigemFilterBy();
	}

	/**
	 * The parameterless and one-argument createProcessarAnexo overloads work together: the first
	 * builds the bean, the second wraps it. A root element is therefore made as
	 * createProcessarAnexo(createProcessarAnexo()) once the fields are filled in.
	 */
	public ProcessarAnexo createProcessarAnexo() {
		return new ProcessarAnexo();
	}

	public ParametroEmailAvancado createParametroEmailAvancado() {
		return new ParametroEmailAvancado();
	}

	public EnviadaMDCienciaOperacaoResponse createEnviadaMDCienciaOperacaoResponse() {
		return new EnviadaMDCienciaOperacaoResponse();
	}

	public RegistrarEntradaDeDocumentoResponse createRegistrarEntradaDeDocumentoResponse() {
		return new RegistrarEntradaDeDocumentoResponse();
	}

	public EnviadaMDDesconhecimentoOperacao createEnviadaMDDesconhecimentoOperacao() {
		return new EnviadaMDDesconhecimentoOperacao();
	}

	public CadastrarParametroEmailResponse createCadastrarParametroEmailResponse() {
		return new CadastrarParametroEmailResponse();
	}

	public ProcessarAnexoResponse createProcessarAnexoResponse() {
		return new ProcessarAnexoResponse();
	}

	public EnviadaMDOperacaoNaoRealizada createEnviadaMDOperacaoNaoRealizada() {
		return new EnviadaMDOperacaoNaoRealizada();
	}

	/**
	 * The bytes this reply returns have their own scoped declaration near the end of the class,
	 * createRequestDownloadXMLNFeResponseReturn.
	 */
	public RequestDownloadXMLNFeResponse createRequestDownloadXMLNFeResponse() {
		return new RequestDownloadXMLNFeResponse();
	}

	public CountDocumentosEntradaByOrigem createCountDocumentosEntradaByOrigem() {
		return new CountDocumentosEntradaByOrigem();
	}

	public TestarConexaoEntradaResponse createTestarConexaoEntradaResponse() {
		return new TestarConexaoEntradaResponse();
	}

	public ReceberDocumentoEntradaResponse createReceberDocumentoEntradaResponse() {
		return new ReceberDocumentoEntradaResponse();
	}

	public RetornarResumosDocumentosEntradaByOrigemPDF createRetornarResumosDocumentosEntradaByOrigemPDF() {
		return new RetornarResumosDocumentosEntradaByOrigemPDF();
	}

	public EnviadaMDConfirmacaoOperacaoResponse createEnviadaMDConfirmacaoOperacaoResponse() {
		return new EnviadaMDConfirmacaoOperacaoResponse();
	}

	/**
	 * Fault beans are built the same way as payloads. To marshal one under the
	 * PersistenceException element name, pass it to the one-argument overload of this method.
	 */
	public PersistenceException createPersistenceException() {
		return new PersistenceException();
	}

	public TestarConexaoEntrada createTestarConexaoEntrada() {
		return new TestarConexaoEntrada();
	}

	public RegistrarEntradaDeDocumento createRegistrarEntradaDeDocumento() {
		return new RegistrarEntradaDeDocumento();
	}

	public GetDadosEntrada createGetDadosEntrada() {
		return new GetDadosEntrada();
	}

	public EnviadaMDConfirmacaoOperacao createEnviadaMDConfirmacaoOperacao() {
		return new EnviadaMDConfirmacaoOperacao();
	}

	public DocumentAlreadyRegisteredException createDocumentAlreadyRegisteredException() {
		return new DocumentAlreadyRegisteredException();
	}

	public RetornarDocumentosEntrada createRetornarDocumentosEntrada() {
		return new RetornarDocumentosEntrada();
	}

	public RetornarResumosDocumentosEntradaByOrigemResponse createRetornarResumosDocumentosEntradaByOrigemResponse() {
		return new RetornarResumosDocumentosEntradaByOrigemResponse();
	}

	public RetornarDocumentoERP createRetornarDocumentoERP() {
		return new RetornarDocumentoERP();
	}

	public RetornarDocumentoEntrada createRetornarDocumentoEntrada() {
		return new RetornarDocumentoEntrada();
	}

	public DocumentosEntradaByOrigemOrderBy createDocumentosEntradaByOrigemOrderBy() {
		return new DocumentosEntradaByOrigemOrderBy();
	}

	public RetornarDocumentosEntradaPerfilResponse createRetornarDocumentosEntradaPerfilResponse() {
		return new RetornarDocumentosEntradaPerfilResponse();
	}

	public ConsultarCaixaEmailsResponse createConsultarCaixaEmailsResponse() {
		return new ConsultarCaixaEmailsResponse();
	}

	public ReprocessarDocumento createReprocessarDocumento() {
		return new ReprocessarDocumento();
	}

	public Emitente createEmitente() {
		return new Emitente();
	}

	public EnviadaMDOperacaoNaoRealizadaResponse createEnviadaMDOperacaoNaoRealizadaResponse() {
		return new EnviadaMDOperacaoNaoRealizadaResponse();
	}

	public RegistrarEntradaDeDocumentoNaoCadastrado createRegistrarEntradaDeDocumentoNaoCadastrado() {
		return new RegistrarEntradaDeDocumentoNaoCadastrado();
	}

	public GetDadosEntradaResponse createGetDadosEntradaResponse() {
		return new GetDadosEntradaResponse();
	}

	/**
	 * new Exception() builds the same-package Exception if the package declares one, and
	 * java.lang.Exception otherwise. The element wrapper createException(Exception) resolves the
	 * name the same way.
	 */
	public Exception createException() {
		return new Exception();
	}

	public RetornarResumosDocumentosEntradaByOrigem createRetornarResumosDocumentosEntradaByOrigem() {
		return new RetornarResumosDocumentosEntradaByOrigem();
	}

	public DesativarParametro createDesativarParametro() {
		return new DesativarParametro();
	}

	public UsuarioNotFoundException createUsuarioNotFoundException() {
		return new UsuarioNotFoundException();
	}

	public RetornarQuantidadeDocumentosEntradaResponse createRetornarQuantidadeDocumentosEntradaResponse() {
		return new RetornarQuantidadeDocumentosEntradaResponse();
	}

	public GetDadosEntradaCompactado createGetDadosEntradaCompactado() {
		return new GetDadosEntradaCompactado();
	}

	public CadastrarParametroEmail createCadastrarParametroEmail() {
		return new CadastrarParametroEmail();
	}

	public RegistrarEntradaDeDocumentoNaoCadastradoResponse createRegistrarEntradaDeDocumentoNaoCadastradoResponse() {
		return new RegistrarEntradaDeDocumentoNaoCadastradoResponse();
	}

	public ConsultarDocumentoResponse createConsultarDocumentoResponse() {
		return new ConsultarDocumentoResponse();
	}

	public Evento createEvento() {
		return new Evento();
	}

	public DadosResumidosDocumentoEntrada createDadosResumidosDocumentoEntrada() {
		return new DadosResumidosDocumentoEntrada();
	}

	/**
	 * Log entries and log types, built by createLogUsuarioWs and createTipoLogWs, have no element
	 * declarations here. The filter and ordering beans for the log query come from
	 * createLogUsuarioFilterBy and createLogUsuarioOrderBy near the end.
	 */
	public LogUsuarioWs createLogUsuarioWs() {
		return new LogUsuarioWs();
	}

	public RetornarLogsUsuario createRetornarLogsUsuario() {
		return new RetornarLogsUsuario();
	}

	public GetDadosEntradaCompactadoResponse createGetDadosEntradaCompactadoResponse() {
		return new GetDadosEntradaCompactadoResponse();
	}

	public BuscarDadosDocumentoResponse createBuscarDadosDocumentoResponse() {
		return new BuscarDadosDocumentoResponse();
	}

	public RetornarLogsUsuarioPDFResponse createRetornarLogsUsuarioPDFResponse() {
		return new RetornarLogsUsuarioPDFResponse();
	}

	public EnviadaMDDesconhecimentoOperacaoResponse createEnviadaMDDesconhecimentoOperacaoResponse() {
		return new EnviadaMDDesconhecimentoOperacaoResponse();
	}

	public RetornarResumosDocumentosEntradaByOrigemPDFResponse createRetornarResumosDocumentosEntradaByOrigemPDFResponse() {
		return new RetornarResumosDocumentosEntradaByOrigemPDFResponse();
	}

	public ConsultarDocumento createConsultarDocumento() {
		return new ConsultarDocumento();
	}

	public RetornarDocumentoERPResponse createRetornarDocumentoERPResponse() {
		return new RetornarDocumentoERPResponse();
	}

	public RetornarParametroEmailAvancado createRetornarParametroEmailAvancado() {
		return new RetornarParametroEmailAvancado();
	}

	public DadosDocumentoDistribuicao createDadosDocumentoDistribuicao() {
		return new DadosDocumentoDistribuicao();
	}

	public RetornarDocumentosEntradaResponse createRetornarDocumentosEntradaResponse() {
		return new RetornarDocumentosEntradaResponse();
	}

	public RetornarNotasFiscaisPDF createRetornarNotasFiscaisPDF() {
		return new RetornarNotasFiscaisPDF();
	}

	public ReprocessarDocumentoResponse createReprocessarDocumentoResponse() {
		return new ReprocessarDocumentoResponse();
	}

	public RetornarDocumentosEntradaPerfil createRetornarDocumentosEntradaPerfil() {
		return new RetornarDocumentosEntradaPerfil();
	}

	public BuscarDadosDocumento createBuscarDadosDocumento() {
		return new BuscarDadosDocumento();
	}

	public GravaDocumentoNaBase createGravaDocumentoNaBase() {
		return new GravaDocumentoNaBase();
	}

	public RetornarDocumentoEntradaPorAnexo createRetornarDocumentoEntradaPorAnexo() {
		return new RetornarDocumentoEntradaPorAnexo();
	}

	public CadastrarParametroEmailAvancadoResponse createCadastrarParametroEmailAvancadoResponse() {
		return new CadastrarParametroEmailAvancadoResponse();
	}

	public RetornarDocumentoEntradaResponse createRetornarDocumentoEntradaResponse() {
		return new RetornarDocumentoEntradaResponse();
	}

	public ParametroEmitente createParametroEmitente() {
		return new ParametroEmitente();
	}

	public FilterFlags createFilterFlags() {
		return new FilterFlags();
	}

	public RetornarDocumentoERPFiltro createRetornarDocumentoERPFiltro() {
		return new RetornarDocumentoERPFiltro();
	}

	public RetornarDocumentoEntradaPorAnexoResponse createRetornarDocumentoEntradaPorAnexoResponse() {
		return new RetornarDocumentoEntradaPorAnexoResponse();
	}

	public ReceberDocumentoEntrada createReceberDocumentoEntrada() {
		return new ReceberDocumentoEntrada();
	}

	public RetornarParametroByCodigoResponse createRetornarParametroByCodigoResponse() {
		return new RetornarParametroByCodigoResponse();
	}

	public RequestDownloadXMLNFe createRequestDownloadXMLNFe() {
		return new RequestDownloadXMLNFe();
	}

	public RetornarQuantidadeDocumentosEntrada createRetornarQuantidadeDocumentosEntrada() {
		return new RetornarQuantidadeDocumentosEntrada();
	}

	public IsPublish createIsPublish() {
		return new IsPublish();
	}

	public RetornarTiposLogUsuarioResponse createRetornarTiposLogUsuarioResponse() {
		return new RetornarTiposLogUsuarioResponse();
	}

	public DesativarParametroResponse createDesativarParametroResponse() {
		return new DesativarParametroResponse();
	}

	public CountDocumentosEntradaByOrigemResponse createCountDocumentosEntradaByOrigemResponse() {
		return new CountDocumentosEntradaByOrigemResponse();
	}

	public RetornarTiposLogUsuario createRetornarTiposLogUsuario() {
		return new RetornarTiposLogUsuario();
	}

	public EmitenteNotFoundException createEmitenteNotFoundException() {
		return new EmitenteNotFoundException();
	}

	public GetAvailableSchemaPackagesResponse createGetAvailableSchemaPackagesResponse() {
		return new GetAvailableSchemaPackagesResponse();
	}

	public RetornarQuantidadeDocumentosEntradaPerfilResponse createRetornarQuantidadeDocumentosEntradaPerfilResponse() {
		return new RetornarQuantidadeDocumentosEntradaPerfilResponse();
	}

	public ReprocessarFiltroResponse createReprocessarFiltroResponse() {
		return new ReprocessarFiltroResponse();
	}

	public AtivarParametroResponse createAtivarParametroResponse() {
		return new AtivarParametroResponse();
	}

	public CadastrarParametroEmailAvancado createCadastrarParametroEmailAvancado() {
		return new CadastrarParametroEmailAvancado();
	}

	public RetornarQuantidadeDocumentosEntradaPerfil createRetornarQuantidadeDocumentosEntradaPerfil() {
		return new RetornarQuantidadeDocumentosEntradaPerfil();
	}

	public TipoLogWs createTipoLogWs() {
		return new TipoLogWs();
	}

	public GravaDocumentoNaBaseResponse createGravaDocumentoNaBaseResponse() {
		return new GravaDocumentoNaBaseResponse();
	}

	public EnviadaMDCienciaOperacao createEnviadaMDCienciaOperacao() {
		return new EnviadaMDCienciaOperacao();
	}

	public ReprocessarFiltro createReprocessarFiltro() {
		return new ReprocessarFiltro();
	}

	public Fila createFila() {
		return new Fila();
	}

	public RetornarLogsUsuarioPDF createRetornarLogsUsuarioPDF() {
		return new RetornarLogsUsuarioPDF();
	}

	public RetornarNotasFiscaisPDFResponse createRetornarNotasFiscaisPDFResponse() {
		return new RetornarNotasFiscaisPDFResponse();
	}

	public ConsultarCaixaEmails createConsultarCaixaEmails() {
		return new ConsultarCaixaEmails();
	}

	public RetornarParametroEmailAvancadoResponse createRetornarParametroEmailAvancadoResponse() {
		return new RetornarParametroEmailAvancadoResponse();
	}

	public GetAvailableSchemaPackages createGetAvailableSchemaPackages() {
		return new GetAvailableSchemaPackages();
	}

	public RetornarLogsUsuarioResponse createRetornarLogsUsuarioResponse() {
		return new RetornarLogsUsuarioResponse();
	}

	public IsPublishResponse createIsPublishResponse() {
		return new IsPublishResponse();
	}

	public AtivarParametro createAtivarParametro() {
		return new AtivarParametro();
	}

	public DocumentNotFoundException createDocumentNotFoundException() {
		return new DocumentNotFoundException();
	}

	public RetornoFilterException createRetornoFilterException() {
		return new RetornoFilterException();
	}

	/**
	 * The log filter and ordering beans mirror the by-origin pair near the top of the class and,
	 * like that pair, have only parameterless factories.
	 */
	public LogUsuarioFilterBy createLogUsuarioFilterBy() {
		return new LogUsuarioFilterBy();
	}

	public LogUsuarioOrderBy createLogUsuarioOrderBy() {
		return new LogUsuarioOrderBy();
	}

	public RetornarDocumentoERPFiltroResponse createRetornarDocumentoERPFiltroResponse() {
		return new RetornarDocumentoERPFiltroResponse();
	}

	/**
	 * Every global wrapper follows one shape: the annotation names the element for reading, and
	 * the body builds a JAXBElement from the matching constant, the bean class as declared type
	 * and a null scope. For example, wrapping a filled bean r gives an element whose getName() is
	 * _RetornarQuantidadeDocumentosEntradaResponse_QNAME and whose getValue() is r itself.
	 */
	@XmlElementDecl(namespace = "http://ws.entrada.evbenix.com/", name = "retornarQuantidadeDocumentosEntradaResponse")
	public JAXBElement<RetornarQuantidadeDocumentosEntradaResponse> createRetornarQuantidadeDocumentosEntradaResponse(RetornarQuantidadeDocumentosEntradaResponse value) {
		return new JAXBElement<RetornarQuantidadeDocumentosEntradaResponse>(_RetornarQuantidadeDocumentosEntradaResponse_QNAME, RetornarQuantidadeDocumentosEntradaResponse.class, null, value);
	}

	/**
	 * Wrapping gives the fault bean the DocumentAlreadyRegisteredException element name, so it can
	 * be marshalled as a document root.
	 */
	@XmlElementDecl(namespace = "http://ws.entrada.evbenix.com/", name = "DocumentAlreadyRegisteredException")
	public JAXBElement<DocumentAlreadyRegisteredException> createDocumentAlreadyRegisteredException(DocumentAlreadyRegisteredException value) {
		return new JAXBElement<DocumentAlreadyRegisteredException>(_DocumentAlreadyRegisteredException_QNAME, DocumentAlreadyRegisteredException.class, null, value);
	}

	/**
	 * A null value is accepted: the JAXBElement is still built, and its isNil() then returns true.
	 */
	@XmlElementDecl(namespace = "http://ws.entrada.evbenix.com/", name = "retornarNotasFiscaisPDFResponse")
	public JAXBElement<RetornarNotasFiscaisPDFResponse> createRetornarNotasFiscaisPDFResponse(RetornarNotasFiscaisPDFResponse value) {
		return new JAXBElement<RetornarNotasFiscaisPDFResponse>(_RetornarNotasFiscaisPDFResponse_QNAME, RetornarNotasFiscaisPDFResponse.class, null, value);
	}

	/**
	 * The bean is kept by reference, not copied, so edits made to it after wrapping still appear
	 * when the element is marshalled.
	 */
	@XmlElementDecl(namespace = "http://ws.entrada.evbenix.com/", name = "retornarParametroEmailAvancado")
	public JAXBElement<RetornarParametroEmailAvancado> createRetornarParametroEmailAvancado(RetornarParametroEmailAvancado value) {
		return new JAXBElement<RetornarParametroEmailAvancado>(_RetornarParametroEmailAvancado_QNAME, RetornarParametroEmailAvancado.class, null, value);
	}

	/**
	 * Overload resolution picks this method only when a BuscarDadosDocumento argument is passed;
	 * calling createBuscarDadosDocumento() with no argument returns the bare bean instead.
	 */
	@XmlElementDecl(namespace = "http://ws.entrada.evbenix.com/", name = "buscarDadosDocumento")
	public JAXBElement<BuscarDadosDocumento> createBuscarDadosDocumento(BuscarDadosDocumento value) {
		return new JAXBElement<BuscarDadosDocumento>(_BuscarDadosDocumento_QNAME, BuscarDadosDocumento.class, null, value);
	}

	/**
	 * This wraps the whole PDF reply bean. The byte content inside it is a separate scoped return
	 * element, handled by createRetornarLogsUsuarioPDFResponseReturn.
	 */
	@XmlElementDecl(namespace = "http://ws.entrada.evbenix.com/", name = "retornarLogsUsuarioPDFResponse")
	public JAXBElement<RetornarLogsUsuarioPDFResponse> createRetornarLogsUsuarioPDFResponse(RetornarLogsUsuarioPDFResponse value) {
		return new JAXBElement<RetornarLogsUsuarioPDFResponse>(_RetornarLogsUsuarioPDFResponse_QNAME, RetornarLogsUsuarioPDFResponse.class, null, value);
	}

	/**
	 * The declared type IsPublish.class is recorded in the element. If the value's runtime class
	 * is a subclass, JAXB can add an xsi:type attribute when marshalling.
	 */
	@XmlElementDecl(namespace = "http://ws.entrada.evbenix.com/", name = "isPublish")
	public JAXBElement<IsPublish> createIsPublish(IsPublish value) {
		return new JAXBElement<IsPublish>(_IsPublish_QNAME, IsPublish.class, null, value);
	}

	/**
	 * This is the request side of the retornarLogsUsuario pair; its reply is wrapped by
	 * createRetornarLogsUsuarioResponse further down.
	 */
	@XmlElementDecl(namespace = "http://ws.entrada.evbenix.com/", name = "retornarLogsUsuario")
	public JAXBElement<RetornarLogsUsuario> createRetornarLogsUsuario(RetornarLogsUsuario value) {
		return new JAXBElement<RetornarLogsUsuario>(_RetornarLogsUsuario_QNAME, RetornarLogsUsuario.class, null, value);
	}

	/**
	 * This is the reply for ativarParametro, whose request wrapper is createAtivarParametro;
	 * desativarParametro has its own separate pair.
	 */
	@XmlElementDecl(namespace = "http://ws.entrada.evbenix.com/", name = "ativarParametroResponse")
	public JAXBElement<AtivarParametroResponse> createAtivarParametroResponse(AtivarParametroResponse value) {
		return new JAXBElement<AtivarParametroResponse>(_AtivarParametroResponse_QNAME, AtivarParametroResponse.class, null, value);
	}

	/**
	 * This is one of four enviadaMD request wrappers. Each has its own constant and reply wrapper,
	 * and no two of them share a QName.
	 */
	@XmlElementDecl(namespace = "http://ws.entrada.evbenix.com/", name = "enviadaMDCienciaOperacao")
	public JAXBElement<EnviadaMDCienciaOperacao> createEnviadaMDCienciaOperacao(EnviadaMDCienciaOperacao value) {
		return new JAXBElement<EnviadaMDCienciaOperacao>(_EnviadaMDCienciaOperacao_QNAME, EnviadaMDCienciaOperacao.class, null, value);
	}

	@XmlElementDecl(namespace = "http://ws.entrada.evbenix.com/", name = "retornarParametroEmailAvancadoResponse")
	public JAXBElement<RetornarParametroEmailAvancadoResponse> createRetornarParametroEmailAvancadoResponse(RetornarParametroEmailAvancadoResponse value) {
		return new JAXBElement<RetornarParametroEmailAvancadoResponse>(_RetornarParametroEmailAvancadoResponse_QNAME, RetornarParametroEmailAvancadoResponse.class, null, value);
	}

	/**
	 * This is the request side of retornarNotasFiscaisPDF; the reply's bytes come through
	 * createRetornarNotasFiscaisPDFResponseReturn.
	 */
	@XmlElementDecl(namespace = "http://ws.entrada.evbenix.com/", name = "retornarNotasFiscaisPDF")
	public JAXBElement<RetornarNotasFiscaisPDF> createRetornarNotasFiscaisPDF(RetornarNotasFiscaisPDF value) {
		return new JAXBElement<RetornarNotasFiscaisPDF>(_RetornarNotasFiscaisPDF_QNAME, RetornarNotasFiscaisPDF.class, null, value);
	}

	@XmlElementDecl(namespace = "http://ws.entrada.evbenix.com/", name = "enviadaMDConfirmacaoOperacao")
	public JAXBElement<EnviadaMDConfirmacaoOperacao> createEnviadaMDConfirmacaoOperacao(EnviadaMDConfirmacaoOperacao value) {
		return new JAXBElement<EnviadaMDConfirmacaoOperacao>(_EnviadaMDConfirmacaoOperacao_QNAME, EnviadaMDConfirmacaoOperacao.class, null, value);
	}

	/**
	 * This wraps the by-origin summary list reply. The PDF variant and the count use different
	 * constants and wrappers, so choosing the wrong method yields the wrong element name.
	 */
	@XmlElementDecl(namespace = "http://ws.entrada.evbenix.com/", name = "retornarResumosDocumentosEntradaByOrigemResponse")
	public JAXBElement<RetornarResumosDocumentosEntradaByOrigemResponse> createRetornarResumosDocumentosEntradaByOrigemResponse(RetornarResumosDocumentosEntradaByOrigemResponse value) {
		return new JAXBElement<RetornarResumosDocumentosEntradaByOrigemResponse>(_RetornarResumosDocumentosEntradaByOrigemResponse_QNAME, RetornarResumosDocumentosEntradaByOrigemResponse.class, null, value);
	}

	@XmlElementDecl(namespace = "http://ws.entrada.evbenix.com/", name = "retornarQuantidadeDocumentosEntrada")
	public JAXBElement<RetornarQuantidadeDocumentosEntrada> createRetornarQuantidadeDocumentosEntrada(RetornarQuantidadeDocumentosEntrada value) {
		return new JAXBElement<RetornarQuantidadeDocumentosEntrada>(_RetornarQuantidadeDocumentosEntrada_QNAME, RetornarQuantidadeDocumentosEntrada.class, null, value);
	}

	/**
	 * This wraps the gravaDocumentoNaBase request; the document bytes inside it go through
	 * createGravaDocumentoNaBaseDocumentoBA, whose scope is this class.
	 */
	@XmlElementDecl(namespace = "http://ws.entrada.evbenix.com/", name = "gravaDocumentoNaBase")
	public JAXBElement<GravaDocumentoNaBase> createGravaDocumentoNaBase(GravaDocumentoNaBase value) {
		return new JAXBElement<GravaDocumentoNaBase>(_GravaDocumentoNaBase_QNAME, GravaDocumentoNaBase.class, null, value);
	}

	@XmlElementDecl(namespace = "http://ws.entrada.evbenix.com/", name = "desativarParametroResponse")
	public JAXBElement<DesativarParametroResponse> createDesativarParametroResponse(DesativarParametroResponse value) {
		return new JAXBElement<DesativarParametroResponse>(_DesativarParametroResponse_QNAME, DesativarParametroResponse.class, null, value);
	}

	/**
	 * The scope argument is null here and in every other global wrapper; only the byte-array
	 * wrappers at the end pass an enclosing class.
	 */
	@XmlElementDecl(namespace = "http://ws.entrada.evbenix.com/", name = "DocumentNotFoundException")
	public JAXBElement<DocumentNotFoundException> createDocumentNotFoundException(DocumentNotFoundException value) {
		return new JAXBElement<DocumentNotFoundException>(_DocumentNotFoundException_QNAME, DocumentNotFoundException.class, null, value);
	}

	@XmlElementDecl(namespace = "http://ws.entrada.evbenix.com/", name = "retornarDocumentoERPResponse")
	public JAXBElement<RetornarDocumentoERPResponse> createRetornarDocumentoERPResponse(RetornarDocumentoERPResponse value) {
		return new JAXBElement<RetornarDocumentoERPResponse>(_RetornarDocumentoERPResponse_QNAME, RetornarDocumentoERPResponse.class, null, value);
	}

	/**
	 * This wraps the registrarEntradaDeDocumento request. The NaoCadastrado variant is a different
	 * element with its own wrapper, createRegistrarEntradaDeDocumentoNaoCadastrado.
	 */
	@XmlElementDecl(namespace = "http://ws.entrada.evbenix.com/", name = "registrarEntradaDeDocumento")
	public JAXBElement<RegistrarEntradaDeDocumento> createRegistrarEntradaDeDocumento(RegistrarEntradaDeDocumento value) {
		return new JAXBElement<RegistrarEntradaDeDocumento>(_RegistrarEntradaDeDocumento_QNAME, RegistrarEntradaDeDocumento.class, null, value);
	}

	/**
	 * This wraps the reply for requestDownloadXMLNFe; the bytes inside it are wrapped on their own
	 * by createRequestDownloadXMLNFeResponseReturn.
	 */
	@XmlElementDecl(namespace = "http://ws.entrada.evbenix.com/", name = "requestDownloadXMLNFeResponse")
	public JAXBElement<RequestDownloadXMLNFeResponse> createRequestDownloadXMLNFeResponse(RequestDownloadXMLNFeResponse value) {
		return new JAXBElement<RequestDownloadXMLNFeResponse>(_RequestDownloadXMLNFeResponse_QNAME, RequestDownloadXMLNFeResponse.class, null, value);
	}

	@XmlElementDecl(namespace = "http://ws.entrada.evbenix.com/", name = "cadastrarParametroEmailAvancadoResponse")
	public JAXBElement<CadastrarParametroEmailAvancadoResponse> createCadastrarParametroEmailAvancadoResponse(CadastrarParametroEmailAvancadoResponse value) {
		return new JAXBElement<CadastrarParametroEmailAvancadoResponse>(_CadastrarParametroEmailAvancadoResponse_QNAME, CadastrarParametroEmailAvancadoResponse.class, null, value);
	}

	@XmlElementDecl(namespace = "http://ws.entrada.evbenix.com/", name = "enviadaMDDesconhecimentoOperacaoResponse")
	public JAXBElement<EnviadaMDDesconhecimentoOperacaoResponse> createEnviadaMDDesconhecimentoOperacaoResponse(EnviadaMDDesconhecimentoOperacaoResponse value) {
		return new JAXBElement<EnviadaMDDesconhecimentoOperacaoResponse>(_EnviadaMDDesconhecimentoOperacaoResponse_QNAME, EnviadaMDDesconhecimentoOperacaoResponse.class, null, value);
	}

	/**
	 * This is the Perfil list request. Its count counterpart,
	 * retornarQuantidadeDocumentosEntradaPerfil, is wrapped further down.
	 */
	@XmlElementDecl(namespace = "http://ws.entrada.evbenix.com/", name = "retornarDocumentosEntradaPerfil")
	public JAXBElement<RetornarDocumentosEntradaPerfil> createRetornarDocumentosEntradaPerfil(RetornarDocumentosEntradaPerfil value) {
		return new JAXBElement<RetornarDocumentosEntradaPerfil>(_RetornarDocumentosEntradaPerfil_QNAME, RetornarDocumentosEntradaPerfil.class, null, value);
	}

	@XmlElementDecl(namespace = "http://ws.entrada.evbenix.com/", name = "buscarDadosDocumentoResponse")
	public JAXBElement<BuscarDadosDocumentoResponse> createBuscarDadosDocumentoResponse(BuscarDadosDocumentoResponse value) {
		return new JAXBElement<BuscarDadosDocumentoResponse>(_BuscarDadosDocumentoResponse_QNAME, BuscarDadosDocumentoResponse.class, null, value);
	}

	@XmlElementDecl(namespace = "http://ws.entrada.evbenix.com/", name = "cadastrarParametroEmailAvancado")
	public JAXBElement<CadastrarParametroEmailAvancado> createCadastrarParametroEmailAvancado(CadastrarParametroEmailAvancado value) {
		return new JAXBElement<CadastrarParametroEmailAvancado>(_CadastrarParametroEmailAvancado_QNAME, CadastrarParametroEmailAvancado.class, null, value);
	}

	/**
	 * This wraps the processarAnexo request; its attachment bytes are wrapped separately by
	 * createProcessarAnexoConteudoAnexo.
	 */
	@XmlElementDecl(namespace = "http://ws.entrada.evbenix.com/", name = "processarAnexo")
	public JAXBElement<ProcessarAnexo> createProcessarAnexo(ProcessarAnexo value) {
		return new JAXBElement<ProcessarAnexo>(_ProcessarAnexo_QNAME, ProcessarAnexo.class, null, value);
	}

	@XmlElementDecl(namespace = "http://ws.entrada.evbenix.com/", name = "retornarDocumentosEntradaPerfilResponse")
	public JAXBElement<RetornarDocumentosEntradaPerfilResponse> createRetornarDocumentosEntradaPerfilResponse(RetornarDocumentosEntradaPerfilResponse value) {
		return new JAXBElement<RetornarDocumentosEntradaPerfilResponse>(_RetornarDocumentosEntradaPerfilResponse_QNAME, RetornarDocumentosEntradaPerfilResponse.class, null, value);
	}

	@XmlElementDecl(namespace = "http://ws.entrada.evbenix.com/", name = "enviadaMDCienciaOperacaoResponse")
	public JAXBElement<EnviadaMDCienciaOperacaoResponse> createEnviadaMDCienciaOperacaoResponse(EnviadaMDCienciaOperacaoResponse value) {
		return new JAXBElement<EnviadaMDCienciaOperacaoResponse>(_EnviadaMDCienciaOperacaoResponse_QNAME, EnviadaMDCienciaOperacaoResponse.class, null, value);
	}

	@XmlElementDecl(namespace = "http://ws.entrada.evbenix.com/", name = "enviadaMDOperacaoNaoRealizadaResponse")
	public JAXBElement<EnviadaMDOperacaoNaoRealizadaResponse> createEnviadaMDOperacaoNaoRealizadaResponse(EnviadaMDOperacaoNaoRealizadaResponse value) {
		return new JAXBElement<EnviadaMDOperacaoNaoRealizadaResponse>(_EnviadaMDOperacaoNaoRealizadaResponse_QNAME, EnviadaMDOperacaoNaoRealizadaResponse.class, null, value);
	}

	@XmlElementDecl(namespace = "http://ws.entrada.evbenix.com/", name = "retornarResumosDocumentosEntradaByOrigem")
	public JAXBElement<RetornarResumosDocumentosEntradaByOrigem> createRetornarResumosDocumentosEntradaByOrigem(RetornarResumosDocumentosEntradaByOrigem value) {
		return new JAXBElement<RetornarResumosDocumentosEntradaByOrigem>(_RetornarResumosDocumentosEntradaByOrigem_QNAME, RetornarResumosDocumentosEntradaByOrigem.class, null, value);
	}

	@XmlElementDecl(namespace = "http://ws.entrada.evbenix.com/", name = "requestDownloadXMLNFe")
	public JAXBElement<RequestDownloadXMLNFe> createRequestDownloadXMLNFe(RequestDownloadXMLNFe value) {
		return new JAXBElement<RequestDownloadXMLNFe>(_RequestDownloadXMLNFe_QNAME, RequestDownloadXMLNFe.class, null, value);
	}

	@XmlElementDecl(namespace = "http://ws.entrada.evbenix.com/", name = "retornarTiposLogUsuarioResponse")
	public JAXBElement<RetornarTiposLogUsuarioResponse> createRetornarTiposLogUsuarioResponse(RetornarTiposLogUsuarioResponse value) {
		return new JAXBElement<RetornarTiposLogUsuarioResponse>(_RetornarTiposLogUsuarioResponse_QNAME, RetornarTiposLogUsuarioResponse.class, null, value);
	}

	@XmlElementDecl(namespace = "http://ws.entrada.evbenix.com/", name = "retornarDocumentosEntradaResponse")
	public JAXBElement<RetornarDocumentosEntradaResponse> createRetornarDocumentosEntradaResponse(RetornarDocumentosEntradaResponse value) {
		return new JAXBElement<RetornarDocumentosEntradaResponse>(_RetornarDocumentosEntradaResponse_QNAME, RetornarDocumentosEntradaResponse.class, null, value);
	}

	@XmlElementDecl(namespace = "http://ws.entrada.evbenix.com/", name = "reprocessarFiltroResponse")
	public JAXBElement<ReprocessarFiltroResponse> createReprocessarFiltroResponse(ReprocessarFiltroResponse value) {
		return new JAXBElement<ReprocessarFiltroResponse>(_ReprocessarFiltroResponse_QNAME, ReprocessarFiltroResponse.class, null, value);
	}

	@XmlElementDecl(namespace = "http://ws.entrada.evbenix.com/", name = "getAvailableSchemaPackagesResponse")
	public JAXBElement<GetAvailableSchemaPackagesResponse> createGetAvailableSchemaPackagesResponse(GetAvailableSchemaPackagesResponse value) {
		return new JAXBElement<GetAvailableSchemaPackagesResponse>(_GetAvailableSchemaPackagesResponse_QNAME, GetAvailableSchemaPackagesResponse.class, null, value);
	}

	@XmlElementDecl(namespace = "http://ws.entrada.evbenix.com/", name = "registrarEntradaDeDocumentoResponse")
	public JAXBElement<RegistrarEntradaDeDocumentoResponse> createRegistrarEntradaDeDocumentoResponse(RegistrarEntradaDeDocumentoResponse value) {
		return new JAXBElement<RegistrarEntradaDeDocumentoResponse>(_RegistrarEntradaDeDocumentoResponse_QNAME, RegistrarEntradaDeDocumentoResponse.class, null, value);
	}

	@XmlElementDecl(namespace = "http://ws.entrada.evbenix.com/", name = "retornarDocumentoEntradaPorAnexoResponse")
	public JAXBElement<RetornarDocumentoEntradaPorAnexoResponse> createRetornarDocumentoEntradaPorAnexoResponse(RetornarDocumentoEntradaPorAnexoResponse value) {
		return new JAXBElement<RetornarDocumentoEntradaPorAnexoResponse>(_RetornarDocumentoEntradaPorAnexoResponse_QNAME, RetornarDocumentoEntradaPorAnexoResponse.class, null, value);
	}

	@XmlElementDecl(namespace = "http://ws.entrada.evbenix.com/", name = "enviadaMDDesconhecimentoOperacao")
	public JAXBElement<EnviadaMDDesconhecimentoOperacao> createEnviadaMDDesconhecimentoOperacao(EnviadaMDDesconhecimentoOperacao value) {
		return new JAXBElement<EnviadaMDDesconhecimentoOperacao>(_EnviadaMDDesconhecimentoOperacao_QNAME, EnviadaMDDesconhecimentoOperacao.class, null, value);
	}

	@XmlElementDecl(namespace = "http://ws.entrada.evbenix.com/", name = "consultarDocumentoResponse")
	public JAXBElement<ConsultarDocumentoResponse> createConsultarDocumentoResponse(ConsultarDocumentoResponse value) {
		return new JAXBElement<ConsultarDocumentoResponse>(_ConsultarDocumentoResponse_QNAME, ConsultarDocumentoResponse.class, null, value);
	}

	@XmlElementDecl(namespace = "http://ws.entrada.evbenix.com/", name = "getAvailableSchemaPackages")
	public JAXBElement<GetAvailableSchemaPackages> createGetAvailableSchemaPackages(GetAvailableSchemaPackages value) {
		return new JAXBElement<GetAvailableSchemaPackages>(_GetAvailableSchemaPackages_QNAME, GetAvailableSchemaPackages.class, null, value);
	}

	/**
	 * cadastrarParametroEmail and cadastrarParametroEmailAvancado are separate operations, and
	 * each request and reply has its own wrapper.
	 */
	@XmlElementDecl(namespace = "http://ws.entrada.evbenix.com/", name = "cadastrarParametroEmail")
	public JAXBElement<CadastrarParametroEmail> createCadastrarParametroEmail(CadastrarParametroEmail value) {
		return new JAXBElement<CadastrarParametroEmail>(_CadastrarParametroEmail_QNAME, CadastrarParametroEmail.class, null, value);
	}

	@XmlElementDecl(namespace = "http://ws.entrada.evbenix.com/", name = "getDadosEntradaCompactadoResponse")
	public JAXBElement<GetDadosEntradaCompactadoResponse> createGetDadosEntradaCompactadoResponse(GetDadosEntradaCompactadoResponse value) {
		return new JAXBElement<GetDadosEntradaCompactadoResponse>(_GetDadosEntradaCompactadoResponse_QNAME, GetDadosEntradaCompactadoResponse.class, null, value);
	}

	@XmlElementDecl(namespace = "http://ws.entrada.evbenix.com/", name = "reprocessarDocumentoResponse")
	public JAXBElement<ReprocessarDocumentoResponse> createReprocessarDocumentoResponse(ReprocessarDocumentoResponse value) {
		return new JAXBElement<ReprocessarDocumentoResponse>(_ReprocessarDocumentoResponse_QNAME, ReprocessarDocumentoResponse.class, null, value);
	}

	@XmlElementDecl(namespace = "http://ws.entrada.evbenix.com/", name = "consultarDocumento")
	public JAXBElement<ConsultarDocumento> createConsultarDocumento(ConsultarDocumento value) {
		return new JAXBElement<ConsultarDocumento>(_ConsultarDocumento_QNAME, ConsultarDocumento.class, null, value);
	}

	@XmlElementDecl(namespace = "http://ws.entrada.evbenix.com/", name = "processarAnexoResponse")
	public JAXBElement<ProcessarAnexoResponse> createProcessarAnexoResponse(ProcessarAnexoResponse value) {
		return new JAXBElement<ProcessarAnexoResponse>(_ProcessarAnexoResponse_QNAME, ProcessarAnexoResponse.class, null, value);
	}

	@XmlElementDecl(namespace = "http://ws.entrada.evbenix.com/", name = "retornarDocumentoEntrada")
	public JAXBElement<RetornarDocumentoEntrada> createRetornarDocumentoEntrada(RetornarDocumentoEntrada value) {
		return new JAXBElement<RetornarDocumentoEntrada>(_RetornarDocumentoEntrada_QNAME, RetornarDocumentoEntrada.class, null, value);
	}

	@XmlElementDecl(namespace = "http://ws.entrada.evbenix.com/", name = "registrarEntradaDeDocumentoNaoCadastrado")
	public JAXBElement<RegistrarEntradaDeDocumentoNaoCadastrado> createRegistrarEntradaDeDocumentoNaoCadastrado(RegistrarEntradaDeDocumentoNaoCadastrado value) {
		return new JAXBElement<RegistrarEntradaDeDocumentoNaoCadastrado>(_RegistrarEntradaDeDocumentoNaoCadastrado_QNAME, RegistrarEntradaDeDocumentoNaoCadastrado.class, null, value);
	}

	/**
	 * This wraps the getDadosEntrada reply as a whole; the byte array it returns has its own
	 * scoped declaration, createGetDadosEntradaResponseReturn.
	 */
	@XmlElementDecl(namespace = "http://ws.entrada.evbenix.com/", name = "getDadosEntradaResponse")
	public JAXBElement<GetDadosEntradaResponse> createGetDadosEntradaResponse(GetDadosEntradaResponse value) {
		return new JAXBElement<GetDadosEntradaResponse>(_GetDadosEntradaResponse_QNAME, GetDadosEntradaResponse.class, null, value);
	}

	@XmlElementDecl(namespace = "http://ws.entrada.evbenix.com/", name = "consultarCaixaEmailsResponse")
	public JAXBElement<ConsultarCaixaEmailsResponse> createConsultarCaixaEmailsResponse(ConsultarCaixaEmailsResponse value) {
		return new JAXBElement<ConsultarCaixaEmailsResponse>(_ConsultarCaixaEmailsResponse_QNAME, ConsultarCaixaEmailsResponse.class, null, value);
	}

	@XmlElementDecl(namespace = "http://ws.entrada.evbenix.com/", name = "reprocessarFiltro")
	public JAXBElement<ReprocessarFiltro> createReprocessarFiltro(ReprocessarFiltro value) {
		return new JAXBElement<ReprocessarFiltro>(_ReprocessarFiltro_QNAME, ReprocessarFiltro.class, null, value);
	}

	@XmlElementDecl(namespace = "http://ws.entrada.evbenix.com/", name = "ativarParametro")
	public JAXBElement<AtivarParametro> createAtivarParametro(AtivarParametro value) {
		return new JAXBElement<AtivarParametro>(_AtivarParametro_QNAME, AtivarParametro.class, null, value);
	}

	/**
	 * This fault wrapper has no operation partner: RetornoFilterException appears only as a fault
	 * element in this registry.
	 */
	@XmlElementDecl(namespace = "http://ws.entrada.evbenix.com/", name = "RetornoFilterException")
	public JAXBElement<RetornoFilterException> createRetornoFilterException(RetornoFilterException value) {
		return new JAXBElement<RetornoFilterException>(_RetornoFilterException_QNAME, RetornoFilterException.class, null, value);
	}

	@XmlElementDecl(namespace = "http://ws.entrada.evbenix.com/", name = "retornarDocumentoERPFiltroResponse")
	public JAXBElement<RetornarDocumentoERPFiltroResponse> createRetornarDocumentoERPFiltroResponse(RetornarDocumentoERPFiltroResponse value) {
		return new JAXBElement<RetornarDocumentoERPFiltroResponse>(_RetornarDocumentoERPFiltroResponse_QNAME, RetornarDocumentoERPFiltroResponse.class, null, value);
	}

	@XmlElementDecl(namespace = "http://ws.entrada.evbenix.com/", name = "reprocessarDocumento")
	public JAXBElement<ReprocessarDocumento> createReprocessarDocumento(ReprocessarDocumento value) {
		return new JAXBElement<ReprocessarDocumento>(_ReprocessarDocumento_QNAME, ReprocessarDocumento.class, null, value);
	}

	@XmlElementDecl(namespace = "http://ws.entrada.evbenix.com/", name = "retornarDocumentoERP")
	public JAXBElement<RetornarDocumentoERP> createRetornarDocumentoERP(RetornarDocumentoERP value) {
		return new JAXBElement<RetornarDocumentoERP>(_RetornarDocumentoERP_QNAME, RetornarDocumentoERP.class, null, value);
	}

	/**
	 * This is the request side of desativarParametro. It mirrors createAtivarParametro but uses a
	 * different element name.
	 */
	@XmlElementDecl(namespace = "http://ws.entrada.evbenix.com/", name = "desativarParametro")
	public JAXBElement<DesativarParametro> createDesativarParametro(DesativarParametro value) {
		return new JAXBElement<DesativarParametro>(_DesativarParametro_QNAME, DesativarParametro.class, null, value);
	}

	@XmlElementDecl(namespace = "http://ws.entrada.evbenix.com/", name = "registrarEntradaDeDocumentoNaoCadastradoResponse")
	public JAXBElement<RegistrarEntradaDeDocumentoNaoCadastradoResponse> createRegistrarEntradaDeDocumentoNaoCadastradoResponse(RegistrarEntradaDeDocumentoNaoCadastradoResponse value) {
		return new JAXBElement<RegistrarEntradaDeDocumentoNaoCadastradoResponse>(_RegistrarEntradaDeDocumentoNaoCadastradoResponse_QNAME, RegistrarEntradaDeDocumentoNaoCadastradoResponse.class, null, value);
	}

	@XmlElementDecl(namespace = "http://ws.entrada.evbenix.com/", name = "retornarParametroByCodigoResponse")
	public JAXBElement<RetornarParametroByCodigoResponse> createRetornarParametroByCodigoResponse(RetornarParametroByCodigoResponse value) {
		return new JAXBElement<RetornarParametroByCodigoResponse>(_RetornarParametroByCodigoResponse_QNAME, RetornarParametroByCodigoResponse.class, null, value);
	}

	@XmlElementDecl(namespace = "http://ws.entrada.evbenix.com/", name = "retornarLogsUsuarioPDF")
	public JAXBElement<RetornarLogsUsuarioPDF> createRetornarLogsUsuarioPDF(RetornarLogsUsuarioPDF value) {
		return new JAXBElement<RetornarLogsUsuarioPDF>(_RetornarLogsUsuarioPDF_QNAME, RetornarLogsUsuarioPDF.class, null, value);
	}

	@XmlElementDecl(namespace = "http://ws.entrada.evbenix.com/", name = "retornarResumosDocumentosEntradaByOrigemPDFResponse")
	public JAXBElement<RetornarResumosDocumentosEntradaByOrigemPDFResponse> createRetornarResumosDocumentosEntradaByOrigemPDFResponse(RetornarResumosDocumentosEntradaByOrigemPDFResponse value) {
		return new JAXBElement<RetornarResumosDocumentosEntradaByOrigemPDFResponse>(_RetornarResumosDocumentosEntradaByOrigemPDFResponse_QNAME, RetornarResumosDocumentosEntradaByOrigemPDFResponse.class, null, value);
	}

	@XmlElementDecl(namespace = "http://ws.entrada.evbenix.com/", name = "testarConexaoEntradaResponse")
	public JAXBElement<TestarConexaoEntradaResponse> createTestarConexaoEntradaResponse(TestarConexaoEntradaResponse value) {
		return new JAXBElement<TestarConexaoEntradaResponse>(_TestarConexaoEntradaResponse_QNAME, TestarConexaoEntradaResponse.class, null, value);
	}

	@XmlElementDecl(namespace = "http://ws.entrada.evbenix.com/", name = "enviadaMDConfirmacaoOperacaoResponse")
	public JAXBElement<EnviadaMDConfirmacaoOperacaoResponse> createEnviadaMDConfirmacaoOperacaoResponse(EnviadaMDConfirmacaoOperacaoResponse value) {
		return new JAXBElement<EnviadaMDConfirmacaoOperacaoResponse>(_EnviadaMDConfirmacaoOperacaoResponse_QNAME, EnviadaMDConfirmacaoOperacaoResponse.class, null, value);
	}

	@XmlElementDecl(namespace = "http://ws.entrada.evbenix.com/", name = "countDocumentosEntradaByOrigemResponse")
	public JAXBElement<CountDocumentosEntradaByOrigemResponse> createCountDocumentosEntradaByOrigemResponse(CountDocumentosEntradaByOrigemResponse value) {
		return new JAXBElement<CountDocumentosEntradaByOrigemResponse>(_CountDocumentosEntradaByOrigemResponse_QNAME, CountDocumentosEntradaByOrigemResponse.class, null, value);
	}

	@XmlElementDecl(namespace = "http://ws.entrada.evbenix.com/", name = "isPublishResponse")
	public JAXBElement<IsPublishResponse> createIsPublishResponse(IsPublishResponse value) {
		return new JAXBElement<IsPublishResponse>(_IsPublishResponse_QNAME, IsPublishResponse.class, null, value);
	}

	@XmlElementDecl(namespace = "http://ws.entrada.evbenix.com/", name = "receberDocumentoEntradaResponse")
	public JAXBElement<ReceberDocumentoEntradaResponse> createReceberDocumentoEntradaResponse(ReceberDocumentoEntradaResponse value) {
		return new JAXBElement<ReceberDocumentoEntradaResponse>(_ReceberDocumentoEntradaResponse_QNAME, ReceberDocumentoEntradaResponse.class, null, value);
	}

	/**
	 * This wraps the count request for the by-origin documents; the reply is wrapped by
	 * createCountDocumentosEntradaByOrigemResponse.
	 */
	@XmlElementDecl(namespace = "http://ws.entrada.evbenix.com/", name = "countDocumentosEntradaByOrigem")
	public JAXBElement<CountDocumentosEntradaByOrigem> createCountDocumentosEntradaByOrigem(CountDocumentosEntradaByOrigem value) {
		return new JAXBElement<CountDocumentosEntradaByOrigem>(_CountDocumentosEntradaByOrigem_QNAME, CountDocumentosEntradaByOrigem.class, null, value);
	}

	@XmlElementDecl(namespace = "http://ws.entrada.evbenix.com/", name = "getDadosEntrada")
	public JAXBElement<GetDadosEntrada> createGetDadosEntrada(GetDadosEntrada value) {
		return new JAXBElement<GetDadosEntrada>(_GetDadosEntrada_QNAME, GetDadosEntrada.class, null, value);
	}

	@XmlElementDecl(namespace = "http://ws.entrada.evbenix.com/", name = "cadastrarParametroEmailResponse")
	public JAXBElement<CadastrarParametroEmailResponse> createCadastrarParametroEmailResponse(CadastrarParametroEmailResponse value) {
		return new JAXBElement<CadastrarParametroEmailResponse>(_CadastrarParametroEmailResponse_QNAME, CadastrarParametroEmailResponse.class, null, value);
	}

	@XmlElementDecl(namespace = "http://ws.entrada.evbenix.com/", name = "UsuarioNotFoundException")
	public JAXBElement<UsuarioNotFoundException> createUsuarioNotFoundException(UsuarioNotFoundException value) {
		return new JAXBElement<UsuarioNotFoundException>(_UsuarioNotFoundException_QNAME, UsuarioNotFoundException.class, null, value);
	}

	@XmlElementDecl(namespace = "http://ws.entrada.evbenix.com/", name = "retornarQuantidadeDocumentosEntradaPerfilResponse")
	public JAXBElement<RetornarQuantidadeDocumentosEntradaPerfilResponse> createRetornarQuantidadeDocumentosEntradaPerfilResponse(RetornarQuantidadeDocumentosEntradaPerfilResponse value) {
		return new JAXBElement<RetornarQuantidadeDocumentosEntradaPerfilResponse>(_RetornarQuantidadeDocumentosEntradaPerfilResponse_QNAME, RetornarQuantidadeDocumentosEntradaPerfilResponse.class, null, value);
	}

	@XmlElementDecl(namespace = "http://ws.entrada.evbenix.com/", name = "retornarQuantidadeDocumentosEntradaPerfil")
	public JAXBElement<RetornarQuantidadeDocumentosEntradaPerfil> createRetornarQuantidadeDocumentosEntradaPerfil(RetornarQuantidadeDocumentosEntradaPerfil value) {
		return new JAXBElement<RetornarQuantidadeDocumentosEntradaPerfil>(_RetornarQuantidadeDocumentosEntradaPerfil_QNAME, RetornarQuantidadeDocumentosEntradaPerfil.class, null, value);
	}

	@XmlElementDecl(namespace = "http://ws.entrada.evbenix.com/", name = "retornarTiposLogUsuario")
	public JAXBElement<RetornarTiposLogUsuario> createRetornarTiposLogUsuario(RetornarTiposLogUsuario value) {
		return new JAXBElement<RetornarTiposLogUsuario>(_RetornarTiposLogUsuario_QNAME, RetornarTiposLogUsuario.class, null, value);
	}

	/**
	 * This wraps the retornarDocumentoERPFiltro request, which is a different operation from the
	 * plain retornarDocumentoERP wrapped above.
	 */
	@XmlElementDecl(namespace = "http://ws.entrada.evbenix.com/", name = "retornarDocumentoERPFiltro")
	public JAXBElement<RetornarDocumentoERPFiltro> createRetornarDocumentoERPFiltro(RetornarDocumentoERPFiltro value) {
		return new JAXBElement<RetornarDocumentoERPFiltro>(_RetornarDocumentoERPFiltro_QNAME, RetornarDocumentoERPFiltro.class, null, value);
	}

	@XmlElementDecl(namespace = "http://ws.entrada.evbenix.com/", name = "testarConexaoEntrada")
	public JAXBElement<TestarConexaoEntrada> createTestarConexaoEntrada(TestarConexaoEntrada value) {
		return new JAXBElement<TestarConexaoEntrada>(_TestarConexaoEntrada_QNAME, TestarConexaoEntrada.class, null, value);
	}

	@XmlElementDecl(namespace = "http://ws.entrada.evbenix.com/", name = "retornarParametroByCodigo")
	public JAXBElement<RetornarParametroByCodigo> createRetornarParametroByCodigo(RetornarParametroByCodigo value) {
		return new JAXBElement<RetornarParametroByCodigo>(_RetornarParametroByCodigo_QNAME, RetornarParametroByCodigo.class, null, value);
	}

	@XmlElementDecl(namespace = "http://ws.entrada.evbenix.com/", name = "enviadaMDOperacaoNaoRealizada")
	public JAXBElement<EnviadaMDOperacaoNaoRealizada> createEnviadaMDOperacaoNaoRealizada(EnviadaMDOperacaoNaoRealizada value) {
		return new JAXBElement<EnviadaMDOperacaoNaoRealizada>(_EnviadaMDOperacaoNaoRealizada_QNAME, EnviadaMDOperacaoNaoRealizada.class, null, value);
	}

	/**
	 * This wraps the consultarCaixaEmails request; its reply wrapper,
	 * createConsultarCaixaEmailsResponse, appears earlier in the class.
	 */
	@XmlElementDecl(namespace = "http://ws.entrada.evbenix.com/", name = "consultarCaixaEmails")
	public JAXBElement<ConsultarCaixaEmails> createConsultarCaixaEmails(ConsultarCaixaEmails value) {
		return new JAXBElement<ConsultarCaixaEmails>(_ConsultarCaixaEmails_QNAME, ConsultarCaixaEmails.class, null, value);
	}

	@XmlElementDecl(namespace = "http://ws.entrada.evbenix.com/", name = "EmitenteNotFoundException")
	public JAXBElement<EmitenteNotFoundException> createEmitenteNotFoundException(EmitenteNotFoundException value) {
		return new JAXBElement<EmitenteNotFoundException>(_EmitenteNotFoundException_QNAME, EmitenteNotFoundException.class, null, value);
	}

	@XmlElementDecl(namespace = "http://ws.entrada.evbenix.com/", name = "gravaDocumentoNaBaseResponse")
	public JAXBElement<GravaDocumentoNaBaseResponse> createGravaDocumentoNaBaseResponse(GravaDocumentoNaBaseResponse value) {
		return new JAXBElement<GravaDocumentoNaBaseResponse>(_GravaDocumentoNaBaseResponse_QNAME, GravaDocumentoNaBaseResponse.class, null, value);
	}

	@XmlElementDecl(namespace = "http://ws.entrada.evbenix.com/", name = "retornarDocumentosEntrada")
	public JAXBElement<RetornarDocumentosEntrada> createRetornarDocumentosEntrada(RetornarDocumentosEntrada value) {
		return new JAXBElement<RetornarDocumentosEntrada>(_RetornarDocumentosEntrada_QNAME, RetornarDocumentosEntrada.class, null, value);
	}

	/**
	 * This wraps the same-package PersistenceException bean under the PersistenceException fault
	 * element.
	 */
	@XmlElementDecl(namespace = "http://ws.entrada.evbenix.com/", name = "PersistenceException")
	public JAXBElement<PersistenceException> createPersistenceException(PersistenceException value) {
		return new JAXBElement<PersistenceException>(_PersistenceException_QNAME, PersistenceException.class, null, value);
	}

	@XmlElementDecl(namespace = "http://ws.entrada.evbenix.com/", name = "retornarDocumentoEntradaPorAnexo")
	public JAXBElement<RetornarDocumentoEntradaPorAnexo> createRetornarDocumentoEntradaPorAnexo(RetornarDocumentoEntradaPorAnexo value) {
		return new JAXBElement<RetornarDocumentoEntradaPorAnexo>(_RetornarDocumentoEntradaPorAnexo_QNAME, RetornarDocumentoEntradaPorAnexo.class, null, value);
	}

	@XmlElementDecl(namespace = "http://ws.entrada.evbenix.com/", name = "getDadosEntradaCompactado")
	public JAXBElement<GetDadosEntradaCompactado> createGetDadosEntradaCompactado(GetDadosEntradaCompactado value) {
		return new JAXBElement<GetDadosEntradaCompactado>(_GetDadosEntradaCompactado_QNAME, GetDadosEntradaCompactado.class, null, value);
	}

	/**
	 * This uses the same Exception resolution as the parameterless createException, so both refer
	 * to one class and reading and writing agree on it.
	 */
	@XmlElementDecl(namespace = "http://ws.entrada.evbenix.com/", name = "Exception")
	public JAXBElement<Exception> createException(Exception value) {
		return new JAXBElement<Exception>(_Exception_QNAME, Exception.class, null, value);
	}

	@XmlElementDecl(namespace = "http://ws.entrada.evbenix.com/", name = "retornarDocumentoEntradaResponse")
	public JAXBElement<RetornarDocumentoEntradaResponse> createRetornarDocumentoEntradaResponse(RetornarDocumentoEntradaResponse value) {
		return new JAXBElement<RetornarDocumentoEntradaResponse>(_RetornarDocumentoEntradaResponse_QNAME, RetornarDocumentoEntradaResponse.class, null, value);
	}

	/**
	 * This wraps the receberDocumentoEntrada request; the document content goes through
	 * createReceberDocumentoEntradaConteudo, whose scope is this class.
	 */
	@XmlElementDecl(namespace = "http://ws.entrada.evbenix.com/", name = "receberDocumentoEntrada")
	public JAXBElement<ReceberDocumentoEntrada> createReceberDocumentoEntrada(ReceberDocumentoEntrada value) {
		return new JAXBElement<ReceberDocumentoEntrada>(_ReceberDocumentoEntrada_QNAME, ReceberDocumentoEntrada.class, null, value);
	}

	@XmlElementDecl(namespace = "http://ws.entrada.evbenix.com/", name = "retornarLogsUsuarioResponse")
	public JAXBElement<RetornarLogsUsuarioResponse> createRetornarLogsUsuarioResponse(RetornarLogsUsuarioResponse value) {
		return new JAXBElement<RetornarLogsUsuarioResponse>(_RetornarLogsUsuarioResponse_QNAME, RetornarLogsUsuarioResponse.class, null, value);
	}

	@XmlElementDecl(namespace = "http://ws.entrada.evbenix.com/", name = "retornarResumosDocumentosEntradaByOrigemPDF")
	public JAXBElement<RetornarResumosDocumentosEntradaByOrigemPDF> createRetornarResumosDocumentosEntradaByOrigemPDF(RetornarResumosDocumentosEntradaByOrigemPDF value) {
		return new JAXBElement<RetornarResumosDocumentosEntradaByOrigemPDF>(_RetornarResumosDocumentosEntradaByOrigemPDF_QNAME, RetornarResumosDocumentosEntradaByOrigemPDF.class, null, value);
	}

	/**
	 * With GetDadosEntradaResponse.class as scope, this mapping applies to a return child only
	 * inside that class, which is why the same unqualified name can be declared again below for
	 * other replies. JAXB writes byte[] as base64 text by default, so the array {1, 2, 3} becomes
	 * AQID.
	 */
	@XmlElementDecl(namespace = "", name = "return", scope = GetDadosEntradaResponse.class)
	public JAXBElement<byte[]> createGetDadosEntradaResponseReturn(byte[] value) {
		return new JAXBElement<byte[]>(_GetDadosEntradaResponseReturn_QNAME, byte[].class, GetDadosEntradaResponse.class, ((byte[]) value));
	}

	/**
	 * This has the same name and QName constant as the previous declaration but a different scope.
	 * JAXB chooses between them by the enclosing class, so a return child of
	 * GetDadosEntradaCompactadoResponse is read through this one.
	 */
	@XmlElementDecl(namespace = "", name = "return", scope = GetDadosEntradaCompactadoResponse.class)
	public JAXBElement<byte[]> createGetDadosEntradaCompactadoResponseReturn(byte[] value) {
		return new JAXBElement<byte[]>(_GetDadosEntradaResponseReturn_QNAME, byte[].class, GetDadosEntradaCompactadoResponse.class, ((byte[]) value));
	}

	/**
	 * This is the third use of the shared return QName. A new reply class carrying bytes would
	 * need its own declaration like this one, with that class as scope.
	 */
	@XmlElementDecl(namespace = "", name = "return", scope = RequestDownloadXMLNFeResponse.class)
	public JAXBElement<byte[]> createRequestDownloadXMLNFeResponseReturn(byte[] value) {
		return new JAXBElement<byte[]>(_GetDadosEntradaResponseReturn_QNAME, byte[].class, RequestDownloadXMLNFeResponse.class, ((byte[]) value));
	}

	/**
	 * conteudo is declared inside ReceberDocumentoEntrada. A null array gives an element whose
	 * isNil() is true, while an empty array gives an element with empty content.
	 */
	@XmlElementDecl(namespace = "", name = "conteudo", scope = ReceberDocumentoEntrada.class)
	public JAXBElement<byte[]> createReceberDocumentoEntradaConteudo(byte[] value) {
		return new JAXBElement<byte[]>(_ReceberDocumentoEntradaConteudo_QNAME, byte[].class, ReceberDocumentoEntrada.class, ((byte[]) value));
	}

	/**
	 * documentoBA is declared only for GravaDocumentoNaBase; a child with this name in any other
	 * class is not covered by this method.
	 */
	@XmlElementDecl(namespace = "", name = "documentoBA", scope = GravaDocumentoNaBase.class)
	public JAXBElement<byte[]> createGravaDocumentoNaBaseDocumentoBA(byte[] value) {
		return new JAXBElement<byte[]>(_GravaDocumentoNaBaseDocumentoBA_QNAME, byte[].class, GravaDocumentoNaBase.class, ((byte[]) value));
	}

	/**
	 * This holds the byte content of the retornarNotasFiscaisPDF reply, scoped so that it does not
	 * clash with the other return declarations sharing this QName.
	 */
	@XmlElementDecl(namespace = "", name = "return", scope = RetornarNotasFiscaisPDFResponse.class)
	public JAXBElement<byte[]> createRetornarNotasFiscaisPDFResponseReturn(byte[] value) {
		return new JAXBElement<byte[]>(_GetDadosEntradaResponseReturn_QNAME, byte[].class, RetornarNotasFiscaisPDFResponse.class, ((byte[]) value));
	}

	/**
	 * This holds the byte content of the retornarLogsUsuarioPDF reply; only the scope class
	 * separates it from the five other return declarations.
	 */
	@XmlElementDecl(namespace = "", name = "return", scope = RetornarLogsUsuarioPDFResponse.class)
	public JAXBElement<byte[]> createRetornarLogsUsuarioPDFResponseReturn(byte[] value) {
		return new JAXBElement<byte[]>(_GetDadosEntradaResponseReturn_QNAME, byte[].class, RetornarLogsUsuarioPDFResponse.class, ((byte[]) value));
	}

	/**
	 * This is the last of the six return declarations, for the by-origin PDF reply; like the
	 * others, it reuses _GetDadosEntradaResponseReturn_QNAME.
	 */
	@XmlElementDecl(namespace = "", name = "return", scope = RetornarResumosDocumentosEntradaByOrigemPDFResponse.class)
	public JAXBElement<byte[]> createRetornarResumosDocumentosEntradaByOrigemPDFResponseReturn(byte[] value) {
		return new JAXBElement<byte[]>(_GetDadosEntradaResponseReturn_QNAME, byte[].class, RetornarResumosDocumentosEntradaByOrigemPDFResponse.class, ((byte[]) value));
	}

	/**
	 * conteudoAnexo is declared for ProcessarAnexo. Like the other byte wrappers, it keeps the
	 * array by reference, so changing the array's contents before marshalling changes what is
	 * written.
	 */
	@XmlElementDecl(namespace = "", name = "conteudoAnexo", scope = ProcessarAnexo.class)
	public JAXBElement<byte[]> createProcessarAnexoConteudoAnexo(byte[] value) {
		return new JAXBElement<byte[]>(_ProcessarAnexoConteudoAnexo_QNAME, byte[].class, ProcessarAnexo.class, ((byte[]) value));
	}
}
