package com.evbenix.sped.ws.documento;

import javax.xml.bind.JAXBElement;
import javax.xml.bind.annotation.XmlElementDecl;
import javax.xml.bind.annotation.XmlRegistry;
import javax.xml.namespace.QName;

/**
 * This object contains factory methods for each Java content interface and Java
 * element interface generated in the com.evbenix.sped.ws.documento package.
 * <p>
 * An ObjectFactory allows you to programatically construct new instances of the
 * Java representation for XML content. The Java representation of XML content
 * can consist of schema derived interfaces and classes representing the binding
 * of schema type definitions, element declarations and model groups. Factory
 * methods for each of these are provided in this class.
 * 
 */
@XmlRegistry
public class ObjectFactory {

	private final static QName _EnviarEmailVariosDocsResponse_QNAME = new QName(
			"http://documento.ws.sped.evbenix.com/",
			"enviarEmailVariosDocsResponse");
	private final static QName _EnviarEmailComDetalhes_QNAME = new QName(
			"http://documento.ws.sped.evbenix.com/", "enviarEmailComDetalhes");
	private final static QName _RetornaListaEmail_QNAME = new QName(
			"http://documento.ws.sped.evbenix.com/", "retornaListaEmail");
	private final static QName _RetornarImpressoesDoDocumento_QNAME = new QName(
			"http://documento.ws.sped.evbenix.com/", "retornarImpressoesDoDocumento");
	
	private final static QName _PossuiDocumentosAuxiliaresResponse_QNAME = new QName(
			"http://documento.ws.sped.evbenix.com/", "possuiDocumentosAuxiliaresResponse");

	private final static QName _PossuiDocumentosAuxiliares_QNAME = new QName(
			"http://documento.ws.sped.evbenix.com/", "possuiDocumentosAuxiliares");

	private final static QName _RetornarHistorico_QNAME = new QName(
			"http://documento.ws.sped.evbenix.com/", "retornarHistorico");
	private final static QName _RetornaComboTipoAnexoResponse_QNAME = new QName(
			"http://documento.ws.sped.evbenix.com/",
			"retornaComboTipoAnexoResponse");
	/**
	 * Each operation name appears twice: once as the request element and once with a "Response"
	 * suffix. Both halves need a constant and a declaration, or only one direction of the exchange
	 * can be bound.
	 */
	private final static QName _EnviarEmail_QNAME = new QName(
			"http://documento.ws.sped.evbenix.com/", "enviarEmail");
	private final static QName _RetornaListaEmailResponse_QNAME = new QName(
			"http://documento.ws.sped.evbenix.com/", "retornaListaEmailResponse");
	private final static QName _RetornarHistoricoDoDocumentoResponse_QNAME = new QName(
			"http://documento.ws.sped.evbenix.com/",
			"retornarHistoricoDoDocumentoResponse");
	private final static QName _EnviarEmailVariosDocs_QNAME = new QName(
			"http://documento.ws.sped.evbenix.com/", "enviarEmailVariosDocs");
	private final static QName _RetornaListaApelidoEmail_QNAME = new QName(
			"http://documento.ws.sped.evbenix.com/", "retornaListaApelidoEmail");
	private final static QName _RetornaComboTipoAnexo_QNAME = new QName(
			"http://documento.ws.sped.evbenix.com/", "retornaComboTipoAnexo");
	private final static QName _RetornarDocumento_QNAME = new QName(
			"http://documento.ws.sped.evbenix.com/", "retornarDocumento");
	private final static QName _EnviarEmailComDetalhesResponse_QNAME = new QName(
			"http://documento.ws.sped.evbenix.com/",
			"enviarEmailComDetalhesResponse");
	private final static QName _RetornarHistoricoDoDocumento_QNAME = new QName(
			"http://documento.ws.sped.evbenix.com/",
			"retornarHistoricoDoDocumento");
	private final static QName _RetornarDocumentoResponse_QNAME = new QName(
			"http://documento.ws.sped.evbenix.com/", "retornarDocumentoResponse");
	private final static QName _RetornaListaEmailVariosDocResponse_QNAME = new QName(
			"http://documento.ws.sped.evbenix.com/",
			"retornaListaEmailVariosDocResponse");
	/**
	 * This is the response half of the enviarEmail pair; its request counterpart is the
	 * enviarEmail constant.
	 */
	private final static QName _EnviarEmailResponse_QNAME = new QName(
			"http://documento.ws.sped.evbenix.com/", "enviarEmailResponse");
	private final static QName _RetornarHistoricoResponse_QNAME = new QName(
			"http://documento.ws.sped.evbenix.com/", "retornarHistoricoResponse");
	private final static QName _RetornarImpressoesDoDocumentoResponse_QNAME = new QName(
			"http://documento.ws.sped.evbenix.com/",
			"retornarImpressoesDoDocumentoResponse");
	/**
	 * This local name starts with a capital letter, unlike the others. XML names are
	 * case-sensitive, so it must stay exactly as written for this element to be matched.
	 */
	private final static QName _EmitenteNotFoundException_QNAME = new QName(
			"http://documento.ws.sped.evbenix.com/", "EmitenteNotFoundException");
	private final static QName _RetornaListaApelidoEmailResponse_QNAME = new QName(
			"http://documento.ws.sped.evbenix.com/",
			"retornaListaApelidoEmailResponse");
	private final static QName _RetornaListaEmailVariosDoc_QNAME = new QName(
			"http://documento.ws.sped.evbenix.com/",
			"retornaListaEmailVariosDoc");

	/**
	 * Create a new ObjectFactory that can be used to create new instances of
	 * schema derived classes for package:
	 * com.evbenix.sped.ws.documento
	 * 
	 */
	public ObjectFactory() {
	}

	/**
	 * Create an instance of {@link EnviarEmailVariosDocs }
	 * 
	 */
	public EnviarEmailVariosDocs createEnviarEmailVariosDocs() {
		// Every no-arg create method returns a new, empty instance on each call, with no caching.
		// This factory holds no instance state, so any ObjectFactory instance behaves the same as
		// any other.
		return new EnviarEmailVariosDocs();
	}

	/**
	 * Create an instance of {@link RetornarHistoricoDoDocumentoResponse }
	 * 
	 */
	public RetornarHistoricoDoDocumentoResponse createRetornarHistoricoDoDocumentoResponse() {
		return new RetornarHistoricoDoDocumentoResponse();
	}

	/**
	 * Create an instance of {@link RetornaComboTipoAnexoResponse }
	 * 
	 */
	public RetornaComboTipoAnexoResponse createRetornaComboTipoAnexoResponse() {
		return new RetornaComboTipoAnexoResponse();
	}

	/**
	 * Create an instance of {@link RetornaListaApelidoEmailResponse }
	 * 
	 */
	public RetornaListaApelidoEmailResponse createRetornaListaApelidoEmailResponse() {
		return new RetornaListaApelidoEmailResponse();
	}

	/**
	 * Create an instance of {@link EnviarEmailVariosDocsResponse }
	 * 
	 */
	public EnviarEmailVariosDocsResponse createEnviarEmailVariosDocsResponse() {
		return new EnviarEmailVariosDocsResponse();
	}

	/**
	 * Create an instance of {@link RetornaComboTipoAnexo }
	 * 
	 */
	public RetornaComboTipoAnexo createRetornaComboTipoAnexo() {
		return new RetornaComboTipoAnexo();
	}

	/**
	 * Create an instance of {@link RetornaListaEmailResponse }
	 * 
	 */
	public RetornaListaEmailResponse createRetornaListaEmailResponse() {
		return new RetornaListaEmailResponse();
	}

	/**
	 * Create an instance of {@link RetornaListaEmailVariosDocResponse }
	 * 
	 */
	public RetornaListaEmailVariosDocResponse createRetornaListaEmailVariosDocResponse() {
		return new RetornaListaEmailVariosDocResponse();
	}

	/**
	 * Create an instance of {@link RetornarHistoricoResponse }
	 * 
	 */
	public RetornarHistoricoResponse createRetornarHistoricoResponse() {
		return new RetornarHistoricoResponse();
	}

	/**
	 * Create an instance of {@link EnviarEmailComDetalhes }
	 * 
	 */
	public EnviarEmailComDetalhes createEnviarEmailComDetalhes() {
		return new EnviarEmailComDetalhes();
	}

	/**
	 * Create an instance of {@link DocumentoImpressao }
	 * 
	 */
	public DocumentoImpressao createDocumentoImpressao() {
		// DocumentoImpressao, Historico, Emitente and ParametroEmitente get only no-arg create
		// methods and no element declaration. In this factory they appear only as plain types,
		// never as top-level elements.
		return new DocumentoImpressao();
	}

	/**
	 * Create an instance of {@link EnviarEmailResponse }
	 * 
	 */
	public EnviarEmailResponse createEnviarEmailResponse() {
		return new EnviarEmailResponse();
	}

	/**
	 * Create an instance of {@link RetornaListaEmail }
	 * 
	 */
	public RetornaListaEmail createRetornaListaEmail() {
		return new RetornaListaEmail();
	}

	/**
	 * Create an instance of {@link Historico }
	 * 
	 */
	public Historico createHistorico() {
		return new Historico();
	}

	/**
	 * Create an instance of {@link RetornaListaEmailVariosDoc }
	 * 
	 */
	public RetornaListaEmailVariosDoc createRetornaListaEmailVariosDoc() {
		return new RetornaListaEmailVariosDoc();
	}

	/**
	 * Create an instance of {@link RetornarHistoricoDoDocumento }
	 * 
	 */
	public RetornarHistoricoDoDocumento createRetornarHistoricoDoDocumento() {
		return new RetornarHistoricoDoDocumento();
	}

	/**
	 * Create an instance of {@link RetornarImpressoesDoDocumentoResponse }
	 * 
	 */
	public RetornarImpressoesDoDocumentoResponse createRetornarImpressoesDoDocumentoResponse () {
		// This method and the JAXBElement overload further down share a name. Java tells them
		// apart only by the parameter: the no-arg form creates the payload, and the one-arg form
		// wraps an existing payload under its element name.
		return new RetornarImpressoesDoDocumentoResponse();
	}
	

	/**
	 * Create an instance of {@link PossuiDocumentosAuxiliaresResponse }
	 * 
	 */
	public PossuiDocumentosAuxiliaresResponse createPossuiDocumentosAuxiliaresResponse () {
		return new PossuiDocumentosAuxiliaresResponse();
	}
	

	/**
	 * Create an instance of {@link EmitenteNotFoundException }
	 * 
	 */
	public EmitenteNotFoundException createEmitenteNotFoundException() {
		// Like the other no-arg methods, this only constructs the object and returns it; nothing
		// is thrown. It is paired with the EmitenteNotFoundException element declared below.
		return new EmitenteNotFoundException();
	}
	

	/**
	 * Create an instance of {@link PossuiDocumentosAuxiliares }
	 * 
	 */
	public PossuiDocumentosAuxiliares createPossuiDocumentosAuxiliares() {
		return new PossuiDocumentosAuxiliares();
	}

	/**
	 * Create an instance of {@link Emitente }
	 * 
	 */
	public Emitente createEmitente() {
		// Emitente has no QName constant here, so it cannot be wrapped as a top-level element
		// through this class.
		return new Emitente();
	}

	/**
	 * Create an instance of {@link RetornarHistorico }
	 * 
	 */
	public RetornarHistorico createRetornarHistorico() {
		return new RetornarHistorico();
	}

	/**
	 * Create an instance of {@link RetornarDocumentoResponse }
	 * 
	 */
	public RetornarDocumentoResponse createRetornarDocumentoResponse() {
		return new RetornarDocumentoResponse();
	}

	/**
	 * Create an instance of {@link RetornarImpressoesDoDocumento }
	 * 
	 */
	public RetornarImpressoesDoDocumento createRetornarImpressoesDoDocumento () {
		return new RetornarImpressoesDoDocumento();
	}

	/**
	 * Create an instance of {@link EnviarEmailComDetalhesResponse }
	 * 
	 */
	public EnviarEmailComDetalhesResponse createEnviarEmailComDetalhesResponse() {
		return new EnviarEmailComDetalhesResponse();
	}

	/**
	 * Create an instance of {@link ParametroEmitente }
	 * 
	 */
	public ParametroEmitente createParametroEmitente() {
		return new ParametroEmitente();
	}

	/**
	 * Create an instance of {@link RetornaListaApelidoEmail }
	 * 
	 */
	public RetornaListaApelidoEmail createRetornaListaApelidoEmail() {
		return new RetornaListaApelidoEmail();
	}

	/**
	 * Create an instance of {@link EnviarEmail }
	 * 
	 */
	public EnviarEmail createEnviarEmail() {
		return new EnviarEmail();
	}

	/**
	 * Create an instance of {@link RetornarDocumento }
	 * 
	 */
	public RetornarDocumento createRetornarDocumento() {
		return new RetornarDocumento();
	}

	/**
	 * Create an instance of {@link JAXBElement }{@code <}
	 * {@link EnviarEmailVariosDocsResponse }{@code >}
	 * 
	 */
	@XmlElementDecl(namespace = "http://documento.ws.sped.evbenix.com/", name = "enviarEmailVariosDocsResponse")
	public JAXBElement<EnviarEmailVariosDocsResponse> createEnviarEmailVariosDocsResponse(
			EnviarEmailVariosDocsResponse value) {
		// The scope argument is null, so JAXBElement records the global scope. This makes the
		// element a top-level declaration that is not tied to any enclosing type, the same as
		// every other wrapper here. The QName is what gives the payload its element name; the
		// declared type alone does not carry it.
		return new JAXBElement<EnviarEmailVariosDocsResponse>(
				_EnviarEmailVariosDocsResponse_QNAME,
				EnviarEmailVariosDocsResponse.class, null, value);
	}

	/**
	 * Create an instance of {@link JAXBElement }{@code <}
	 * {@link EnviarEmailComDetalhes }{@code >}
	 * 
	 */
	@XmlElementDecl(namespace = "http://documento.ws.sped.evbenix.com/", name = "enviarEmailComDetalhes")
	public JAXBElement<EnviarEmailComDetalhes> createEnviarEmailComDetalhes(
			EnviarEmailComDetalhes value) {
		// A null value is passed straight into the JAXBElement. For such an element isNil()
		// reports true, so a missing payload is treated as a nil element rather than rejected
		// here.
		return new JAXBElement<EnviarEmailComDetalhes>(
				_EnviarEmailComDetalhes_QNAME, EnviarEmailComDetalhes.class,
				null, value);
	}

	/**
	 * Create an instance of {@link JAXBElement }{@code <}
	 * {@link RetornaListaEmail }{@code >}
	 * 
	 */
	@XmlElementDecl(namespace = "http://documento.ws.sped.evbenix.com/", name = "retornaListaEmail")
	public JAXBElement<RetornaListaEmail> createRetornaListaEmail(
			RetornaListaEmail value) {
		// Every wrapper passes the payload's own class as the declared type. That class must match
		// the generic parameter of the returned JAXBElement, or the method will not compile.
		return new JAXBElement<RetornaListaEmail>(_RetornaListaEmail_QNAME,
				RetornaListaEmail.class, null, value);
	}

	/**
	 * Create an instance of {@link JAXBElement }{@code <}
	 * {@link RetornarImpressoesDoDocumento }{@code >}
	 * 
	 */
	@XmlElementDecl(namespace = "http://documento.ws.sped.evbenix.com/", name = "retornarImpressoesDoDocumento")
	public JAXBElement<RetornarImpressoesDoDocumento> createRetornarImpressoesDoDocumento(
			RetornarImpressoesDoDocumento value) {
		return new JAXBElement<RetornarImpressoesDoDocumento>(_RetornarImpressoesDoDocumento_QNAME,
				RetornarImpressoesDoDocumento.class, null, value);
	}

	/**
	 * Create an instance of {@link JAXBElement }{@code <}
	 * {@link PossuiDocumentosAuxiliaresResponse }{@code >}
	 * 
	 */
	@XmlElementDecl(namespace = "http://documento.ws.sped.evbenix.com/", name = "possuiDocumentosAuxiliaresResponse")
	public JAXBElement<PossuiDocumentosAuxiliaresResponse> createPossuiDocumentosAuxiliaresResponse( PossuiDocumentosAuxiliaresResponse value) {
		// The request and response wrappers for possuiDocumentosAuxiliares differ only in their
		// QName and type. Renaming one without the other breaks the pairing described at the
		// constants.
		return new JAXBElement<PossuiDocumentosAuxiliaresResponse>(_PossuiDocumentosAuxiliaresResponse_QNAME, PossuiDocumentosAuxiliaresResponse.class, null, value);
	}

	/**
	 * Create an instance of {@link JAXBElement }{@code <}
	 * {@link PossuiDocumentosAuxiliares }{@code >}
	 * 
	 */
	@XmlElementDecl(namespace = "http://documento.ws.sped.evbenix.com/", name = "possuiDocumentosAuxiliares")
	public JAXBElement<PossuiDocumentosAuxiliares> createPossuiDocumentosAuxiliares( PossuiDocumentosAuxiliares value) {
		return new JAXBElement<PossuiDocumentosAuxiliares>(_PossuiDocumentosAuxiliares_QNAME, PossuiDocumentosAuxiliares.class, null, value);
	}

	/**
	 * Create an instance of {@link JAXBElement }{@code <}
	 * {@link RetornarHistorico }{@code >}
	 * 
	 */
	@XmlElementDecl(namespace = "http://documento.ws.sped.evbenix.com/", name = "retornarHistorico")
	public JAXBElement<RetornarHistorico> createRetornarHistorico(
			RetornarHistorico value) {
		return new JAXBElement<RetornarHistorico>(_RetornarHistorico_QNAME,
				RetornarHistorico.class, null, value);
	}

	/**
	 * Create an instance of {@link JAXBElement }{@code <}
	 * {@link RetornaComboTipoAnexoResponse }{@code >}
	 * 
	 */
	@XmlElementDecl(namespace = "http://documento.ws.sped.evbenix.com/", name = "retornaComboTipoAnexoResponse")
	public JAXBElement<RetornaComboTipoAnexoResponse> createRetornaComboTipoAnexoResponse(
			RetornaComboTipoAnexoResponse value) {
		return new JAXBElement<RetornaComboTipoAnexoResponse>(
				_RetornaComboTipoAnexoResponse_QNAME,
				RetornaComboTipoAnexoResponse.class, null, value);
	}

	/**
	 * Create an instance of {@link JAXBElement }{@code <}{@link EnviarEmail }{@code >}
	 * 
	 */
	@XmlElementDecl(namespace = "http://documento.ws.sped.evbenix.com/", name = "enviarEmail")
	public JAXBElement<EnviarEmail> createEnviarEmail(EnviarEmail value) {
		return new JAXBElement<EnviarEmail>(_EnviarEmail_QNAME,
				EnviarEmail.class, null, value);
	}

	/**
	 * Create an instance of {@link JAXBElement }{@code <}
	 * {@link RetornaListaEmailResponse }{@code >}
	 * 
	 */
	@XmlElementDecl(namespace = "http://documento.ws.sped.evbenix.com/", name = "retornaListaEmailResponse")
	public JAXBElement<RetornaListaEmailResponse> createRetornaListaEmailResponse(
			RetornaListaEmailResponse value) {
		return new JAXBElement<RetornaListaEmailResponse>(
				_RetornaListaEmailResponse_QNAME,
				RetornaListaEmailResponse.class, null, value);
	}

	/**
	 * Create an instance of {@link JAXBElement }{@code <}
	 * {@link RetornarHistoricoDoDocumentoResponse }{@code >}
	 * 
	 */
	@XmlElementDecl(namespace = "http://documento.ws.sped.evbenix.com/", name = "retornarHistoricoDoDocumentoResponse")
	public JAXBElement<RetornarHistoricoDoDocumentoResponse> createRetornarHistoricoDoDocumentoResponse(
			RetornarHistoricoDoDocumentoResponse value) {
		return new JAXBElement<RetornarHistoricoDoDocumentoResponse>(
				_RetornarHistoricoDoDocumentoResponse_QNAME,
				RetornarHistoricoDoDocumentoResponse.class, null, value);
	}

	/**
	 * Create an instance of {@link JAXBElement }{@code <}
	 * {@link EnviarEmailVariosDocs }{@code >}
	 * 
	 */
	@XmlElementDecl(namespace = "http://documento.ws.sped.evbenix.com/", name = "enviarEmailVariosDocs")
	public JAXBElement<EnviarEmailVariosDocs> createEnviarEmailVariosDocs(
			EnviarEmailVariosDocs value) {
		return new JAXBElement<EnviarEmailVariosDocs>(
				_EnviarEmailVariosDocs_QNAME, EnviarEmailVariosDocs.class,
				null, value);
	}

	/**
	 * Create an instance of {@link JAXBElement }{@code <}
	 * {@link RetornaListaApelidoEmail }{@code >}
	 * 
	 */
	@XmlElementDecl(namespace = "http://documento.ws.sped.evbenix.com/", name = "retornaListaApelidoEmail")
	public JAXBElement<RetornaListaApelidoEmail> createRetornaListaApelidoEmail(
			RetornaListaApelidoEmail value) {
		return new JAXBElement<RetornaListaApelidoEmail>(
				_RetornaListaApelidoEmail_QNAME, RetornaListaApelidoEmail.class,
				null, value);
	}

	/**
	 * Create an instance of {@link JAXBElement }{@code <}
	 * {@link RetornaComboTipoAnexo }{@code >}
	 * 
	 */
	@XmlElementDecl(namespace = "http://documento.ws.sped.evbenix.com/", name = "retornaComboTipoAnexo")
	public JAXBElement<RetornaComboTipoAnexo> createRetornaComboTipoAnexo(
			RetornaComboTipoAnexo value) {
		return new JAXBElement<RetornaComboTipoAnexo>(
				_RetornaComboTipoAnexo_QNAME, RetornaComboTipoAnexo.class,
				null, value);
	}

	/**
	 * Create an instance of {@link JAXBElement }{@code <}
	 * {@link RetornarDocumento }{@code >}
	 * 
	 */
	@XmlElementDecl(namespace = "http://documento.ws.sped.evbenix.com/", name = "retornarDocumento")
	public JAXBElement<RetornarDocumento> createRetornarDocumento(
			RetornarDocumento value) {
		return new JAXBElement<RetornarDocumento>(_RetornarDocumento_QNAME,
				RetornarDocumento.class, null, value);
	}

	/**
	 * Create an instance of {@link JAXBElement }{@code <}
	 * {@link EnviarEmailComDetalhesResponse }{@code >}
	 * 
	 */
	@XmlElementDecl(namespace = "http://documento.ws.sped.evbenix.com/", name = "enviarEmailComDetalhesResponse")
	public JAXBElement<EnviarEmailComDetalhesResponse> createEnviarEmailComDetalhesResponse(
			EnviarEmailComDetalhesResponse value) {
		return new JAXBElement<EnviarEmailComDetalhesResponse>(
				_EnviarEmailComDetalhesResponse_QNAME,
				EnviarEmailComDetalhesResponse.class, null, value);
	}

	/**
	 * Create an instance of {@link JAXBElement }{@code <}
	 * {@link RetornarHistoricoDoDocumento }{@code >}
	 * 
	 */
	@XmlElementDecl(namespace = "http://documento.ws.sped.evbenix.com/", name = "retornarHistoricoDoDocumento")
	public JAXBElement<RetornarHistoricoDoDocumento> createRetornarHistoricoDoDocumento(
			RetornarHistoricoDoDocumento value) {
		return new JAXBElement<RetornarHistoricoDoDocumento>(
				_RetornarHistoricoDoDocumento_QNAME,
				RetornarHistoricoDoDocumento.class, null, value);
	}

	/**
	 * Create an instance of {@link JAXBElement }{@code <}
	 * {@link RetornarDocumentoResponse }{@code >}
	 * 
	 */
	@XmlElementDecl(namespace = "http://documento.ws.sped.evbenix.com/", name = "retornarDocumentoResponse")
	public JAXBElement<RetornarDocumentoResponse> createRetornarDocumentoResponse(
			RetornarDocumentoResponse value) {
		return new JAXBElement<RetornarDocumentoResponse>(
				_RetornarDocumentoResponse_QNAME,
				RetornarDocumentoResponse.class, null, value);
	}

	/**
	 * Create an instance of {@link JAXBElement }{@code <}
	 * {@link RetornaListaEmailVariosDocResponse }{@code >}
	 * 
	 */
	@XmlElementDecl(namespace = "http://documento.ws.sped.evbenix.com/", name = "retornaListaEmailVariosDocResponse")
	public JAXBElement<RetornaListaEmailVariosDocResponse> createRetornaListaEmailVariosDocResponse(
			RetornaListaEmailVariosDocResponse value) {
		return new JAXBElement<RetornaListaEmailVariosDocResponse>(
				_RetornaListaEmailVariosDocResponse_QNAME,
				RetornaListaEmailVariosDocResponse.class, null, value);
	}

	/**
	 * Create an instance of {@link JAXBElement }{@code <}
	 * {@link EnviarEmailResponse }{@code >}
	 * 
	 */
	@XmlElementDecl(namespace = "http://documento.ws.sped.evbenix.com/", name = "enviarEmailResponse")
	public JAXBElement<EnviarEmailResponse> createEnviarEmailResponse(
			EnviarEmailResponse value) {
		return new JAXBElement<EnviarEmailResponse>(_EnviarEmailResponse_QNAME,
				EnviarEmailResponse.class, null, value);
	}

	/**
	 * Create an instance of {@link JAXBElement }{@code <}
	 * {@link RetornarHistoricoResponse }{@code >}
	 * 
	 */
	@XmlElementDecl(namespace = "http://documento.ws.sped.evbenix.com/", name = "retornarHistoricoResponse")
	public JAXBElement<RetornarHistoricoResponse> createRetornarHistoricoResponse(
			RetornarHistoricoResponse value) {
		return new JAXBElement<RetornarHistoricoResponse>(
				_RetornarHistoricoResponse_QNAME,
				RetornarHistoricoResponse.class, null, value);
	}

	/**
	 * Create an instance of {@link JAXBElement }{@code <}
	 * {@link RetornarImpressoesDoDocumentoResponse }{@code >}
	 * 
	 */
	@XmlElementDecl(namespace = "http://documento.ws.sped.evbenix.com/", name = "retornarImpressoesDoDocumentoResponse")
	public JAXBElement<RetornarImpressoesDoDocumentoResponse> createRetornarImpressoesDoDocumentoResponse(
			RetornarImpressoesDoDocumentoResponse value) {
		return new JAXBElement<RetornarImpressoesDoDocumentoResponse>(
				_RetornarImpressoesDoDocumentoResponse_QNAME,
				RetornarImpressoesDoDocumentoResponse.class, null, value);
	}
	

	/**
	 * Create an instance of {@link JAXBElement }{@code <}
	 * {@link EmitenteNotFoundException }{@code >}
	 * 
	 */
	@XmlElementDecl(namespace = "http://documento.ws.sped.evbenix.com/", name = "EmitenteNotFoundException")
	public JAXBElement<EmitenteNotFoundException> createEmitenteNotFoundException(
			EmitenteNotFoundException value) {
		// The element name used here is the capitalised local part from the constant above. The
		// annotation repeats it with the same capitalisation, and the two must change together.
		return new JAXBElement<EmitenteNotFoundException>(
				_EmitenteNotFoundException_QNAME,
				EmitenteNotFoundException.class, null, value);
	}
	

	/**
	 * Create an instance of {@link JAXBElement }{@code <}
	 * {@link RetornaListaApelidoEmailResponse }{@code >}
	 * 
	 */
	@XmlElementDecl(namespace = "http://documento.ws.sped.evbenix.com/", name = "retornaListaApelidoEmailResponse")
	public JAXBElement<RetornaListaApelidoEmailResponse> createRetornaListaApelidoEmailResponse(
			RetornaListaApelidoEmailResponse value) {
		return new JAXBElement<RetornaListaApelidoEmailResponse>(
				_RetornaListaApelidoEmailResponse_QNAME,
				RetornaListaApelidoEmailResponse.class, null, value);
	}

	/**
	 * Create an instance of {@link JAXBElement }{@code <}
	 * {@link RetornaListaEmailVariosDoc }{@code >}
	 * 
	 */
	@XmlElementDecl(namespace = "http://documento.ws.sped.evbenix.com/", name = "retornaListaEmailVariosDoc")
	public JAXBElement<RetornaListaEmailVariosDoc> createRetornaListaEmailVariosDoc(
			RetornaListaEmailVariosDoc value) {
		// This is the last declared element. The order of create methods in this class has no
		// bearing on how JAXB reads the registry, so new pairs can be added anywhere as long as
		// each constant and its annotation match.
		return new JAXBElement<RetornaListaEmailVariosDoc>(
				_RetornaListaEmailVariosDoc_QNAME,
				RetornaListaEmailVariosDoc.class, null, value);
	}

}
