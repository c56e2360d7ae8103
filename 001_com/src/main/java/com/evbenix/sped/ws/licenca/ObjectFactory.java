package com.evbenix.sped.ws.licenca;

import javax.xml.bind.JAXBElement;
import javax.xml.bind.annotation.XmlElementDecl;
import javax.xml.bind.annotation.XmlRegistry;
import javax.xml.namespace.QName;

/**
 * This object contains factory methods for each Java content interface and Java
 * element interface generated in the com.evbenix.sped.ws.licenca package.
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

	private final static QName _RetornarLicencaModulo_QNAME = new QName(
			"http://licenca.ws.sped.evbenix.com/", "retornarLicencaModulo");
	private final static QName _RetornarCodigoInstalacaoResponse_QNAME = new QName(
			"http://licenca.ws.sped.evbenix.com/", "retornarCodigoInstalacaoResponse");
	/**
	 * The void operations sincronizar and atualizaLicencaPorChave still have response elements
	 * here. The interface makes them request-response, so a response message arrives for each
	 * call.
	 */
	private final static QName _Sincronizar_QNAME = new QName("http://licenca.ws.sped.evbenix.com/", "sincronizar");
	private final static QName _RetornarLicencaServer_QNAME = new QName("http://licenca.ws.sped.evbenix.com/",
			"retornarLicencaServer");
	private final static QName _RetornarLicencasResponse_QNAME = new QName("http://licenca.ws.sped.evbenix.com/",
			"retornarLicencasResponse");
	private final static QName _RetornarQuantidadeLicencas_QNAME = new QName("http://licenca.ws.sped.evbenix.com/",
			"retornarQuantidadeLicencas");
	private final static QName _RetornarLicencaServerResponse_QNAME = new QName("http://licenca.ws.sped.evbenix.com/",
			"retornarLicencaServerResponse");
	private final static QName _AtualizaLicencaPorChave_QNAME = new QName("http://licenca.ws.sped.evbenix.com/",
			"atualizaLicencaPorChave");
	private final static QName _RetornarQuantidadeLicencasResponse_QNAME = new QName("http://licenca.ws.sped.evbenix.com/",
			"retornarQuantidadeLicencasResponse");
	private final static QName _RetornarDocumentosEmitidosNoMesEntrada_QNAME = new QName(
			"http://licenca.ws.sped.evbenix.com/", "retornarDocumentosEmitidosNoMesEntrada");
	private final static QName _RetornarCodigoInstalacao_QNAME = new QName("http://licenca.ws.sped.evbenix.com/",
			"retornarCodigoInstalacao");
	private final static QName _RetornarDocumentosEmitidosNoMesEntradaResponse_QNAME = new QName(
			"http://licenca.ws.sped.evbenix.com/", "retornarDocumentosEmitidosNoMesEntradaResponse");
	private final static QName _RetornarDocumentosEmitidosNoMesResponse_QNAME = new QName(
			"http://licenca.ws.sped.evbenix.com/", "retornarDocumentosEmitidosNoMesResponse");
	private final static QName _AtualizaLicencaPorChaveResponse_QNAME = new QName("http://licenca.ws.sped.evbenix.com/",
			"atualizaLicencaPorChaveResponse");
	private final static QName _SincronizarResponse_QNAME = new QName("http://licenca.ws.sped.evbenix.com/",
			"sincronizarResponse");
	private final static QName _RetornarLicencaModuloResponse_QNAME = new QName("http://licenca.ws.sped.evbenix.com/",
			"retornarLicencaModuloResponse");
	private final static QName _RetornarLicencas_QNAME = new QName("http://licenca.ws.sped.evbenix.com/",
			"retornarLicencas");
	private final static QName _RetornarDocumentosEmitidosNoMes_QNAME = new QName("http://licenca.ws.sped.evbenix.com/",
			"retornarDocumentosEmitidosNoMes");

	/**
	 * Create a new ObjectFactory that can be used to create new instances of
	 * schema derived classes for package: com.evbenix.sped.ws.licenca
	 * 
	 */
	public ObjectFactory() {
	}

	/**
	 * Create an instance of {@link RetornarQuantidadeLicencasResponse }
	 * 
	 */
	public RetornarQuantidadeLicencasResponse createRetornarQuantidadeLicencasResponse() {
		// Each wrapper class has two factory methods with the same name. This no-argument one
		// returns the bare object, and the overload that takes a value wraps it in a JAXBElement
		// carrying its element name.
		return new RetornarQuantidadeLicencasResponse();
	}

	/**
	 * Create an instance of {@link RetornarLicencasResponse }
	 * 
	 */
	public RetornarLicencasResponse createRetornarLicencasResponse() {
		return new RetornarLicencasResponse();
	}

	/**
	 * Create an instance of {@link RetornarLicencaServer }
	 * 
	 */
	public RetornarLicencaServer createRetornarLicencaServer() {
		return new RetornarLicencaServer();
	}

	/**
	 * Create an instance of {@link SincronizarResponse }
	 * 
	 */
	public SincronizarResponse createSincronizarResponse() {
		return new SincronizarResponse();
	}

	/**
	 * Create an instance of {@link RetornarCodigoInstalacao }
	 * 
	 */
	public RetornarCodigoInstalacao createRetornarCodigoInstalacao() {
		return new RetornarCodigoInstalacao();
	}

	/**
	 * Create an instance of {@link RetornarLicencas }
	 * 
	 */
	public RetornarLicencas createRetornarLicencas() {
		return new RetornarLicencas();
	}

	/**
	 * Create an instance of {@link RetornarDocumentosEmitidosNoMesResponse }
	 * 
	 */
	public RetornarDocumentosEmitidosNoMesResponse createRetornarDocumentosEmitidosNoMesResponse() {
		return new RetornarDocumentosEmitidosNoMesResponse();
	}

	/**
	 * Create an instance of {@link RetornarQuantidadeLicencas }
	 * 
	 */
	public RetornarQuantidadeLicencas createRetornarQuantidadeLicencas() {
		return new RetornarQuantidadeLicencas();
	}

	/**
	 * Create an instance of {@link RetornarLicencaServerResponse }
	 * 
	 */
	public RetornarLicencaServerResponse createRetornarLicencaServerResponse() {
		return new RetornarLicencaServerResponse();
	}

	/**
	 * Create an instance of {@link AtualizaLicencaPorChave }
	 * 
	 */
	public AtualizaLicencaPorChave createAtualizaLicencaPorChave() {
		return new AtualizaLicencaPorChave();
	}

	/**
	 * Create an instance of {@link RetornarCodigoInstalacaoResponse }
	 * 
	 */
	public RetornarCodigoInstalacaoResponse createRetornarCodigoInstalacaoResponse() {
		return new RetornarCodigoInstalacaoResponse();
	}

	/**
	 * Create an instance of {@link Licenca }
	 * 
	 */
	public Licenca createLicenca() {
		// Licenca is the only type created here that is not an operation wrapper. It appears
		// inside responses as a complex type, so it has no JAXBElement overload and no QName of
		// its own.
		return new Licenca();
	}

	/**
	 * Create an instance of {@link Sincronizar }
	 * 
	 */
	public Sincronizar createSincronizar() {
		return new Sincronizar();
	}

	/**
	 * Create an instance of {@link RetornarDocumentosEmitidosNoMesEntrada }
	 * 
	 */
	public RetornarDocumentosEmitidosNoMesEntrada createRetornarDocumentosEmitidosNoMesEntrada() {
		return new RetornarDocumentosEmitidosNoMesEntrada();
	}

	/**
	 * Create an instance of {@link AtualizaLicencaPorChaveResponse }
	 * 
	 */
	public AtualizaLicencaPorChaveResponse createAtualizaLicencaPorChaveResponse() {
		return new AtualizaLicencaPorChaveResponse();
	}

	/**
	 * Create an instance of {@link RetornarDocumentosEmitidosNoMesEntradaResponse }
	 * 
	 */
	public RetornarDocumentosEmitidosNoMesEntradaResponse createRetornarDocumentosEmitidosNoMesEntradaResponse() {
		return new RetornarDocumentosEmitidosNoMesEntradaResponse();
	}

	/**
	 * Create an instance of {@link RetornarLicencaModuloResponse }
	 * 
	 */
	public RetornarLicencaModuloResponse createRetornarLicencaModuloResponse() {
		return new RetornarLicencaModuloResponse();
	}

	/**
	 * Create an instance of {@link RetornarLicencaModulo }
	 * 
	 */
	public RetornarLicencaModulo createRetornarLicencaModulo() {
		return new RetornarLicencaModulo();
	}

	/**
	 * Create an instance of {@link RetornarDocumentosEmitidosNoMes }
	 * 
	 */
	public RetornarDocumentosEmitidosNoMes createRetornarDocumentosEmitidosNoMes() {
		return new RetornarDocumentosEmitidosNoMes();
	}

	/**
	 * Create an instance of {@link JAXBElement }{@code <}
	 * {@link RetornarLicencaModulo }{@code >}
	 * 
	 */
	@XmlElementDecl(namespace = "http://licenca.ws.sped.evbenix.com/", name = "retornarLicencaModulo")
	public JAXBElement<RetornarLicencaModulo> createRetornarLicencaModulo(RetornarLicencaModulo value) {
		// The null scope makes this a global element declaration. The name and namespace in
		// @XmlElementDecl repeat those in the QName constant, so both must change together.
		return new JAXBElement<RetornarLicencaModulo>(_RetornarLicencaModulo_QNAME, RetornarLicencaModulo.class, null,
				value);
	}

	/**
	 * Create an instance of {@link JAXBElement }{@code <}
	 * {@link RetornarCodigoInstalacaoResponse }{@code >}
	 * 
	 */
	@XmlElementDecl(namespace = "http://licenca.ws.sped.evbenix.com/", name = "retornarCodigoInstalacaoResponse")
	public JAXBElement<RetornarCodigoInstalacaoResponse> createRetornarCodigoInstalacaoResponse(
			RetornarCodigoInstalacaoResponse value) {
		// Response element for retornarCodigoInstalacao, the operation that takes no arguments and
		// returns a String.
		return new JAXBElement<RetornarCodigoInstalacaoResponse>(_RetornarCodigoInstalacaoResponse_QNAME,
				RetornarCodigoInstalacaoResponse.class, null, value);
	}

	/**
	 * Create an instance of {@link JAXBElement }{@code <}
	 * {@link Sincronizar }{@code >}
	 * 
	 */
	@XmlElementDecl(namespace = "http://licenca.ws.sped.evbenix.com/", name = "sincronizar")
	public JAXBElement<Sincronizar> createSincronizar(Sincronizar value) {
		// Request element for a call with no parameters. The wrapper is still required so the
		// server can tell which operation is being invoked.
		return new JAXBElement<Sincronizar>(_Sincronizar_QNAME, Sincronizar.class, null, value);
	}

	/**
	 * Create an instance of {@link JAXBElement }{@code <}
	 * {@link RetornarLicencaServer }{@code >}
	 * 
	 */
	@XmlElementDecl(namespace = "http://licenca.ws.sped.evbenix.com/", name = "retornarLicencaServer")
	public JAXBElement<RetornarLicencaServer> createRetornarLicencaServer(RetornarLicencaServer value) {
		// Request element for retornarLicencaServer, which sends only arg0. retornarLicencaModulo
		// sends arg0 and arg1 under a different element name.
		return new JAXBElement<RetornarLicencaServer>(_RetornarLicencaServer_QNAME, RetornarLicencaServer.class, null,
				value);
	}

	/**
	 * Create an instance of {@link JAXBElement }{@code <}
	 * {@link RetornarLicencasResponse }{@code >}
	 * 
	 */
	@XmlElementDecl(namespace = "http://licenca.ws.sped.evbenix.com/", name = "retornarLicencasResponse")
	public JAXBElement<RetornarLicencasResponse> createRetornarLicencasResponse(RetornarLicencasResponse value) {
		// The response element for retornarLicencas holds the Licenca items, which reach the
		// caller as the java.util.List returned by the interface.
		return new JAXBElement<RetornarLicencasResponse>(_RetornarLicencasResponse_QNAME,
				RetornarLicencasResponse.class, null, value);
	}

	/**
	 * Create an instance of {@link JAXBElement }{@code <}
	 * {@link RetornarQuantidadeLicencas }{@code >}
	 * 
	 */
	@XmlElementDecl(namespace = "http://licenca.ws.sped.evbenix.com/", name = "retornarQuantidadeLicencas")
	public JAXBElement<RetornarQuantidadeLicencas> createRetornarQuantidadeLicencas(RetornarQuantidadeLicencas value) {
		// Request element for retornarQuantidadeLicencas, another operation without arguments. Its
		// response is declared separately with its own QName.
		return new JAXBElement<RetornarQuantidadeLicencas>(_RetornarQuantidadeLicencas_QNAME,
				RetornarQuantidadeLicencas.class, null, value);
	}

	/**
	 * Create an instance of {@link JAXBElement }{@code <}
	 * {@link RetornarLicencaServerResponse }{@code >}
	 * 
	 */
	@XmlElementDecl(namespace = "http://licenca.ws.sped.evbenix.com/", name = "retornarLicencaServerResponse")
	public JAXBElement<RetornarLicencaServerResponse> createRetornarLicencaServerResponse(
			RetornarLicencaServerResponse value) {
		return new JAXBElement<RetornarLicencaServerResponse>(_RetornarLicencaServerResponse_QNAME,
				RetornarLicencaServerResponse.class, null, value);
	}

	/**
	 * Create an instance of {@link JAXBElement }{@code <}
	 * {@link AtualizaLicencaPorChave }{@code >}
	 * 
	 */
	@XmlElementDecl(namespace = "http://licenca.ws.sped.evbenix.com/", name = "atualizaLicencaPorChave")
	public JAXBElement<AtualizaLicencaPorChave> createAtualizaLicencaPorChave(AtualizaLicencaPorChave value) {
		// Request element for atualizaLicencaPorChave, carrying the String argument arg0.
		return new JAXBElement<AtualizaLicencaPorChave>(_AtualizaLicencaPorChave_QNAME, AtualizaLicencaPorChave.class,
				null, value);
	}

	/**
	 * Create an instance of {@link JAXBElement }{@code <}
	 * {@link RetornarQuantidadeLicencasResponse }{@code >}
	 * 
	 */
	@XmlElementDecl(namespace = "http://licenca.ws.sped.evbenix.com/", name = "retornarQuantidadeLicencasResponse")
	public JAXBElement<RetornarQuantidadeLicencasResponse> createRetornarQuantidadeLicencasResponse(
			RetornarQuantidadeLicencasResponse value) {
		return new JAXBElement<RetornarQuantidadeLicencasResponse>(_RetornarQuantidadeLicencasResponse_QNAME,
				RetornarQuantidadeLicencasResponse.class, null, value);
	}

	/**
	 * Create an instance of {@link JAXBElement }{@code <}
	 * {@link RetornarDocumentosEmitidosNoMesEntrada }{@code >}
	 * 
	 */
	@XmlElementDecl(namespace = "http://licenca.ws.sped.evbenix.com/", name = "retornarDocumentosEmitidosNoMesEntrada")
	public JAXBElement<RetornarDocumentosEmitidosNoMesEntrada> createRetornarDocumentosEmitidosNoMesEntrada(
			RetornarDocumentosEmitidosNoMesEntrada value) {
		// retornarDocumentosEmitidosNoMesEntrada and retornarDocumentosEmitidosNoMes are separate
		// operations with separate elements. Mixing up their QNames would send a request under the
		// other operation's name.
		return new JAXBElement<RetornarDocumentosEmitidosNoMesEntrada>(_RetornarDocumentosEmitidosNoMesEntrada_QNAME,
				RetornarDocumentosEmitidosNoMesEntrada.class, null, value);
	}

	/**
	 * Create an instance of {@link JAXBElement }{@code <}
	 * {@link RetornarCodigoInstalacao }{@code >}
	 * 
	 */
	@XmlElementDecl(namespace = "http://licenca.ws.sped.evbenix.com/", name = "retornarCodigoInstalacao")
	public JAXBElement<RetornarCodigoInstalacao> createRetornarCodigoInstalacao(RetornarCodigoInstalacao value) {
		return new JAXBElement<RetornarCodigoInstalacao>(_RetornarCodigoInstalacao_QNAME,
				RetornarCodigoInstalacao.class, null, value);
	}

	/**
	 * Create an instance of {@link JAXBElement }{@code <}
	 * {@link RetornarDocumentosEmitidosNoMesEntradaResponse }{@code >}
	 * 
	 */
	@XmlElementDecl(namespace = "http://licenca.ws.sped.evbenix.com/", name = "retornarDocumentosEmitidosNoMesEntradaResponse")
	public JAXBElement<RetornarDocumentosEmitidosNoMesEntradaResponse> createRetornarDocumentosEmitidosNoMesEntradaResponse(
			RetornarDocumentosEmitidosNoMesEntradaResponse value) {
		// Response element for retornarDocumentosEmitidosNoMesEntrada, whose result is a Long.
		return new JAXBElement<RetornarDocumentosEmitidosNoMesEntradaResponse>(
				_RetornarDocumentosEmitidosNoMesEntradaResponse_QNAME,
				RetornarDocumentosEmitidosNoMesEntradaResponse.class, null, value);
	}

	/**
	 * Create an instance of {@link JAXBElement }{@code <}
	 * {@link RetornarDocumentosEmitidosNoMesResponse }{@code >}
	 * 
	 */
	@XmlElementDecl(namespace = "http://licenca.ws.sped.evbenix.com/", name = "retornarDocumentosEmitidosNoMesResponse")
	public JAXBElement<RetornarDocumentosEmitidosNoMesResponse> createRetornarDocumentosEmitidosNoMesResponse(
			RetornarDocumentosEmitidosNoMesResponse value) {
		return new JAXBElement<RetornarDocumentosEmitidosNoMesResponse>(_RetornarDocumentosEmitidosNoMesResponse_QNAME,
				RetornarDocumentosEmitidosNoMesResponse.class, null, value);
	}

	/**
	 * Create an instance of {@link JAXBElement }{@code <}
	 * {@link AtualizaLicencaPorChaveResponse }{@code >}
	 * 
	 */
	@XmlElementDecl(namespace = "http://licenca.ws.sped.evbenix.com/", name = "atualizaLicencaPorChaveResponse")
	public JAXBElement<AtualizaLicencaPorChaveResponse> createAtualizaLicencaPorChaveResponse(
			AtualizaLicencaPorChaveResponse value) {
		// Response for a void operation. JAXB must still recognise this element, or the reply to
		// atualizaLicencaPorChave cannot be unmarshalled.
		return new JAXBElement<AtualizaLicencaPorChaveResponse>(_AtualizaLicencaPorChaveResponse_QNAME,
				AtualizaLicencaPorChaveResponse.class, null, value);
	}

	/**
	 * Create an instance of {@link JAXBElement }{@code <}
	 * {@link SincronizarResponse }{@code >}
	 * 
	 */
	@XmlElementDecl(namespace = "http://licenca.ws.sped.evbenix.com/", name = "sincronizarResponse")
	public JAXBElement<SincronizarResponse> createSincronizarResponse(SincronizarResponse value) {
		return new JAXBElement<SincronizarResponse>(_SincronizarResponse_QNAME, SincronizarResponse.class, null,
				value);
	}

	/**
	 * Create an instance of {@link JAXBElement }{@code <}
	 * {@link RetornarLicencaModuloResponse }{@code >}
	 * 
	 */
	@XmlElementDecl(namespace = "http://licenca.ws.sped.evbenix.com/", name = "retornarLicencaModuloResponse")
	public JAXBElement<RetornarLicencaModuloResponse> createRetornarLicencaModuloResponse(
			RetornarLicencaModuloResponse value) {
		return new JAXBElement<RetornarLicencaModuloResponse>(_RetornarLicencaModuloResponse_QNAME,
				RetornarLicencaModuloResponse.class, null, value);
	}

	/**
	 * Create an instance of {@link JAXBElement }{@code <}
	 * {@link RetornarLicencas }{@code >}
	 * 
	 */
	@XmlElementDecl(namespace = "http://licenca.ws.sped.evbenix.com/", name = "retornarLicencas")
	public JAXBElement<RetornarLicencas> createRetornarLicencas(RetornarLicencas value) {
		// Request element for retornarLicencas, which sends the two Integer arguments arg0 and
		// arg1.
		return new JAXBElement<RetornarLicencas>(_RetornarLicencas_QNAME, RetornarLicencas.class, null, value);
	}

	/**
	 * Create an instance of {@link JAXBElement }{@code <}
	 * {@link RetornarDocumentosEmitidosNoMes }{@code >}
	 * 
	 */
	@XmlElementDecl(namespace = "http://licenca.ws.sped.evbenix.com/", name = "retornarDocumentosEmitidosNoMes")
	public JAXBElement<RetornarDocumentosEmitidosNoMes> createRetornarDocumentosEmitidosNoMes(
			RetornarDocumentosEmitidosNoMes value) {
		return new JAXBElement<RetornarDocumentosEmitidosNoMes>(_RetornarDocumentosEmitidosNoMes_QNAME,
				RetornarDocumentosEmitidosNoMes.class, null, value);
	}

}
