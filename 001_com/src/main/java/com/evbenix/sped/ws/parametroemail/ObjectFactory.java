package com.evbenix.sped.ws.parametroemail;

import javax.xml.bind.JAXBElement;
import javax.xml.bind.annotation.XmlElementDecl;
import javax.xml.bind.annotation.XmlRegistry;
import javax.xml.namespace.QName;

/**
 * This object contains factory methods for each Java content interface and Java
 * element interface generated in the
 * com.evbenix.sped.ws.parametroemail package.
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

	private final static QName _PersistenceException_QNAME = new QName(
			"http://parametroemail.ws.sped.vendor.example/",
			"PersistenceException");
	/**
	 * Request and response elements come in pairs, for example ativarParametro and
	 * ativarParametroResponse. Adding or removing an operation means changing both constants and
	 * all four factory methods together.
	 */
	private final static QName _AtivarParametroResponse_QNAME = new QName(
			"http://parametroemail.ws.sped.vendor.example/",
			"ativarParametroResponse");
	private final static QName _RetornarParametroByCodigoResponse_QNAME = new QName(
			"http://parametroemail.ws.sped.vendor.example/",
			"retornarParametroByCodigoResponse");
	private final static QName _TestarParametroResponse_QNAME = new QName(
			"http://parametroemail.ws.sped.vendor.example/",
			"testarParametroResponse");
	private final static QName _DesativarParametro_QNAME = new QName(
			"http://parametroemail.ws.sped.vendor.example/",
			"desativarParametro");
	private final static QName _CadastrarParametro_QNAME = new QName(
			"http://parametroemail.ws.sped.vendor.example/",
			"cadastrarParametro");
	private final static QName _CadastrarParametroResponse_QNAME = new QName(
			"http://parametroemail.ws.sped.vendor.example/",
			"cadastrarParametroResponse");
	private final static QName _RetornarParametroByCodigo_QNAME = new QName(
			"http://parametroemail.ws.sped.vendor.example/",
			"retornarParametroByCodigo");
	private final static QName _TestarParametro_QNAME = new QName(
			"http://parametroemail.ws.sped.vendor.example/",
			"testarParametro");
	private final static QName _DesativarParametroResponse_QNAME = new QName(
			"http://parametroemail.ws.sped.vendor.example/",
			"desativarParametroResponse");
	private final static QName _MarcarDocumentosComoEnviadosResponse_QNAME = new QName(
			"http://parametroemail.ws.sped.vendor.example/",
			"marcarDocumentosComoEnviadosResponse");
	private final static QName _AtivarParametro_QNAME = new QName(
			"http://parametroemail.ws.sped.vendor.example/",
			"ativarParametro");
	private final static QName _MarcarDocumentosComoEnviados_QNAME = new QName(
			"http://parametroemail.ws.sped.vendor.example/",
			"marcarDocumentosComoEnviados");

	/**
	 * Create a new ObjectFactory that can be used to create new instances of
	 * schema derived classes for package: com.evbenix.sped.ws.parametroemail
	 * 
	 */
	public ObjectFactory() {
	}

	/**
	 * Create an instance of {@link ParametroEmail }
	 * 
	 */
	public ParametroEmail createParametroEmail() {
		// Returns an empty object with every field at its Java default: strings null, booleans
		// false, ints 0 and tipoEnvio null.
		return new ParametroEmail();
	}

	/**
	 * Create an instance of {@link AtivarParametro }
	 * 
	 */
	public AtivarParametro createAtivarParametro() {
		// Request and response classes carry no @XmlRootElement, so marshalling a bare instance
		// fails. Pass it through the matching one-argument overload to get a JAXBElement that can
		// be the document root.
		return new AtivarParametro();
	}

	/**
	 * Create an instance of {@link MarcarDocumentosComoEnviadosResponse }
	 * 
	 */
	public MarcarDocumentosComoEnviadosResponse createMarcarDocumentosComoEnviadosResponse() {
		return new MarcarDocumentosComoEnviadosResponse();
	}

	/**
	 * Create an instance of {@link DesativarParametro }
	 * 
	 */
	public DesativarParametro createDesativarParametro() {
		return new DesativarParametro();
	}

	/**
	 * Create an instance of {@link TestarParametroResponse }
	 * 
	 */
	public TestarParametroResponse createTestarParametroResponse() {
		return new TestarParametroResponse();
	}

	/**
	 * Create an instance of {@link MarcarDocumentosComoEnviados }
	 * 
	 */
	public MarcarDocumentosComoEnviados createMarcarDocumentosComoEnviados() {
		return new MarcarDocumentosComoEnviados();
	}

	/**
	 * Create an instance of {@link AtivarParametroResponse }
	 * 
	 */
	public AtivarParametroResponse createAtivarParametroResponse() {
		return new AtivarParametroResponse();
	}

	/**
	 * Create an instance of {@link CadastrarParametroResponse }
	 * 
	 */
	public CadastrarParametroResponse createCadastrarParametroResponse() {
		return new CadastrarParametroResponse();
	}

	/**
	 * Create an instance of {@link DesativarParametroResponse }
	 * 
	 */
	public DesativarParametroResponse createDesativarParametroResponse() {
		return new DesativarParametroResponse();
	}

	/**
	 * Create an instance of {@link RetornarParametroByCodigo }
	 * 
	 */
	public RetornarParametroByCodigo createRetornarParametroByCodigo() {
		return new RetornarParametroByCodigo();
	}

	/**
	 * Create an instance of {@link TestarParametro }
	 * 
	 */
	public TestarParametro createTestarParametro() {
		return new TestarParametro();
	}

	/**
	 * Create an instance of {@link CadastrarParametro }
	 * 
	 */
	public CadastrarParametro createCadastrarParametro() {
		return new CadastrarParametro();
	}

	/**
	 * Create an instance of {@link RetornarParametroByCodigoResponse }
	 * 
	 */
	public RetornarParametroByCodigoResponse createRetornarParametroByCodigoResponse() {
		return new RetornarParametroByCodigoResponse();
	}

	/**
	 * Create an instance of {@link PersistenceException }
	 * 
	 */
	public PersistenceException createPersistenceException() {
		// The no-argument overloads build the bare value; the same-named methods that take a value
		// build its element wrapper.
		return new PersistenceException();
	}

	/**
	 * Create an instance of {@link JAXBElement }{@code <}
	 * {@link PersistenceException }{@code >}
	 * 
	 */
	@XmlElementDecl(namespace = "http://parametroemail.ws.sped.vendor.example/", name = "PersistenceException")
	public JAXBElement<PersistenceException> createPersistenceException(
			PersistenceException value) {
		// Passing null as the scope declares a global element, one that may appear as a root
		// rather than only inside another type.
		return new JAXBElement<PersistenceException>(
				_PersistenceException_QNAME, PersistenceException.class, null,
				value);
	}

	/**
	 * Create an instance of {@link JAXBElement }{@code <}
	 * {@link AtivarParametroResponse }{@code >}
	 * 
	 */
	@XmlElementDecl(namespace = "http://parametroemail.ws.sped.vendor.example/", name = "ativarParametroResponse")
	public JAXBElement<AtivarParametroResponse> createAtivarParametroResponse(
			AtivarParametroResponse value) {
		// Marshalling the result writes the response under ativarParametroResponse, whatever the
		// value's own type name is.
		return new JAXBElement<AtivarParametroResponse>(
				_AtivarParametroResponse_QNAME, AtivarParametroResponse.class,
				null, value);
	}

	/**
	 * Create an instance of {@link JAXBElement }{@code <}
	 * {@link RetornarParametroByCodigoResponse }{@code >}
	 * 
	 */
	@XmlElementDecl(namespace = "http://parametroemail.ws.sped.vendor.example/", name = "retornarParametroByCodigoResponse")
	public JAXBElement<RetornarParametroByCodigoResponse> createRetornarParametroByCodigoResponse(
			RetornarParametroByCodigoResponse value) {
		return new JAXBElement<RetornarParametroByCodigoResponse>(
				_RetornarParametroByCodigoResponse_QNAME,
				RetornarParametroByCodigoResponse.class, null, value);
	}

	/**
	 * Create an instance of {@link JAXBElement }{@code <}
	 * {@link TestarParametroResponse }{@code >}
	 * 
	 */
	@XmlElementDecl(namespace = "http://parametroemail.ws.sped.vendor.example/", name = "testarParametroResponse")
	public JAXBElement<TestarParametroResponse> createTestarParametroResponse(
			TestarParametroResponse value) {
		return new JAXBElement<TestarParametroResponse>(
				_TestarParametroResponse_QNAME, TestarParametroResponse.class,
				null, value);
	}

	/**
	 * Create an instance of {@link JAXBElement }{@code <}
	 * {@link DesativarParametro }{@code >}
	 * 
	 */
	@XmlElementDecl(namespace = "http://parametroemail.ws.sped.vendor.example/", name = "desativarParametro")
	public JAXBElement<DesativarParametro> createDesativarParametro(
			DesativarParametro value) {
		// The namespace string is repeated in each QName constant and each @XmlElementDecl.
		// Changing it in only one place makes the wrapper's name and the declared element
		// disagree.
		return new JAXBElement<DesativarParametro>(_DesativarParametro_QNAME,
				DesativarParametro.class, null, value);
	}

	/**
	 * Create an instance of {@link JAXBElement }{@code <}
	 * {@link CadastrarParametro }{@code >}
	 * 
	 */
	@XmlElementDecl(namespace = "http://parametroemail.ws.sped.vendor.example/", name = "cadastrarParametro")
	public JAXBElement<CadastrarParametro> createCadastrarParametro(
			CadastrarParametro value) {
		// Used to send a ParametroEmail; the value's parametro field is marshalled as its only
		// child.
		return new JAXBElement<CadastrarParametro>(_CadastrarParametro_QNAME,
				CadastrarParametro.class, null, value);
	}

	/**
	 * Create an instance of {@link JAXBElement }{@code <}
	 * {@link CadastrarParametroResponse }{@code >}
	 * 
	 */
	@XmlElementDecl(namespace = "http://parametroemail.ws.sped.vendor.example/", name = "cadastrarParametroResponse")
	public JAXBElement<CadastrarParametroResponse> createCadastrarParametroResponse(
			CadastrarParametroResponse value) {
		// Response wrappers matter when reading too: an unmarshalled root declared here comes back
		// as a JAXBElement whose getValue holds the response object.
		return new JAXBElement<CadastrarParametroResponse>(
				_CadastrarParametroResponse_QNAME,
				CadastrarParametroResponse.class, null, value);
	}

	/**
	 * Create an instance of {@link JAXBElement }{@code <}
	 * {@link RetornarParametroByCodigo }{@code >}
	 * 
	 */
	@XmlElementDecl(namespace = "http://parametroemail.ws.sped.vendor.example/", name = "retornarParametroByCodigo")
	public JAXBElement<RetornarParametroByCodigo> createRetornarParametroByCodigo(
			RetornarParametroByCodigo value) {
		return new JAXBElement<RetornarParametroByCodigo>(
				_RetornarParametroByCodigo_QNAME,
				RetornarParametroByCodigo.class, null, value);
	}

	/**
	 * Create an instance of {@link JAXBElement }{@code <}
	 * {@link TestarParametro }{@code >}
	 * 
	 */
	@XmlElementDecl(namespace = "http://parametroemail.ws.sped.vendor.example/", name = "testarParametro")
	public JAXBElement<TestarParametro> createTestarParametro(
			TestarParametro value) {
		return new JAXBElement<TestarParametro>(_TestarParametro_QNAME,
				TestarParametro.class, null, value);
	}

	/**
	 * Create an instance of {@link JAXBElement }{@code <}
	 * {@link DesativarParametroResponse }{@code >}
	 * 
	 */
	@XmlElementDecl(namespace = "http://parametroemail.ws.sped.vendor.example/", name = "desativarParametroResponse")
	public JAXBElement<DesativarParametroResponse> createDesativarParametroResponse(
			DesativarParametroResponse value) {
		return new JAXBElement<DesativarParametroResponse>(
				_DesativarParametroResponse_QNAME,
				DesativarParametroResponse.class, null, value);
	}

	/**
	 * Create an instance of {@link JAXBElement }{@code <}
	 * {@link MarcarDocumentosComoEnviadosResponse }{@code >}
	 * 
	 */
	@XmlElementDecl(namespace = "http://parametroemail.ws.sped.vendor.example/", name = "marcarDocumentosComoEnviadosResponse")
	public JAXBElement<MarcarDocumentosComoEnviadosResponse> createMarcarDocumentosComoEnviadosResponse(
			MarcarDocumentosComoEnviadosResponse value) {
		return new JAXBElement<MarcarDocumentosComoEnviadosResponse>(
				_MarcarDocumentosComoEnviadosResponse_QNAME,
				MarcarDocumentosComoEnviadosResponse.class, null, value);
	}

	/**
	 * Create an instance of {@link JAXBElement }{@code <}
	 * {@link AtivarParametro }{@code >}
	 * 
	 */
	@XmlElementDecl(namespace = "http://parametroemail.ws.sped.vendor.example/", name = "ativarParametro")
	public JAXBElement<AtivarParametro> createAtivarParametro(
			AtivarParametro value) {
		// Wraps an activation request so it can be marshalled as the root of a message; the
		// codigoEmitente inside may still be null.
		return new JAXBElement<AtivarParametro>(_AtivarParametro_QNAME,
				AtivarParametro.class, null, value);
	}

	/**
	 * Create an instance of {@link JAXBElement }{@code <}
	 * {@link MarcarDocumentosComoEnviados }{@code >}
	 * 
	 */
	@XmlElementDecl(namespace = "http://parametroemail.ws.sped.vendor.example/", name = "marcarDocumentosComoEnviados")
	public JAXBElement<MarcarDocumentosComoEnviados> createMarcarDocumentosComoEnviados(
			MarcarDocumentosComoEnviados value) {
		// Same wrapping for marcarDocumentosComoEnviados, whose payload is likewise a single
		// optional codigoEmitente.
		return new JAXBElement<MarcarDocumentosComoEnviados>(
				_MarcarDocumentosComoEnviados_QNAME,
				MarcarDocumentosComoEnviados.class, null, value);
	}

}
