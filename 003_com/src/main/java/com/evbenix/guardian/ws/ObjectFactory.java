package com.evbenix.guardian.ws;

import javax.xml.bind.JAXBElement;
import javax.xml.bind.annotation.XmlElementDecl;
import javax.xml.bind.annotation.XmlRegistry;
import javax.xml.namespace.QName;

/**
 * This object contains factory methods for each Java content interface and Java
 * element interface generated in the com.evbenix.guardian.ws package.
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

	/**
	 * Each QName pairs the service namespace with one wrapper element name. These must equal the
	 * localName values in the RequestWrapper and ResponseWrapper annotations of GuardianWS, or
	 * elements built here will not match any operation.
	 */
	private final static QName _IsPublishResponse_QNAME = new QName(
			"http://ws.guardian.evbenix.com/", "isPublishResponse");
	private final static QName _RetornarParametroReplicacao_QNAME = new QName(
			"http://ws.guardian.evbenix.com/", "retornarParametroReplicacao");
	private final static QName _AlterarControleReplicacaoResponse_QNAME = new QName(
			"http://ws.guardian.evbenix.com/", "alterarControleReplicacaoResponse");
	private final static QName _AlterarControleReplicacao_QNAME = new QName(
			"http://ws.guardian.evbenix.com/", "alterarControleReplicacao");
	private final static QName _RetornarParametroReplicacaoResponse_QNAME = new QName(
			"http://ws.guardian.evbenix.com/",
			"retornarParametroReplicacaoResponse");
	private final static QName _CadastrarParametroReplicacaoResponse_QNAME = new QName(
			"http://ws.guardian.evbenix.com/",
			"cadastrarParametroReplicacaoResponse");
	private final static QName _RetornarListaControleReplicacaoResponse_QNAME = new QName(
			"http://ws.guardian.evbenix.com/",
			"retornarListaControleReplicacaoResponse");
	private final static QName _RetornarListaControleReplicacao_QNAME = new QName(
			"http://ws.guardian.evbenix.com/", "retornarListaControleReplicacao");
	private final static QName _CadastrarParametroReplicacao_QNAME = new QName(
			"http://ws.guardian.evbenix.com/", "cadastrarParametroReplicacao");
	/**
	 * isPublish and isPublishResponse differ only by the Response suffix, as every request and
	 * reply pair here does. Keep that pattern when adding an operation.
	 */
	private final static QName _IsPublish_QNAME = new QName(
			"http://ws.guardian.evbenix.com/", "isPublish");

	/**
	 * Create a new ObjectFactory that can be used to create new instances of
	 * schema derived classes for package: com.evbenix.guardian.ws
	 * 
	 */
	public ObjectFactory() {
	}

	/**
	 * Create an instance of {@link RetornarListaControleReplicacaoResponse }
	 * 
	 */
	public RetornarListaControleReplicacaoResponse createRetornarListaControleReplicacaoResponse() {
		// The no-argument create methods only call constructors. They let a JAXBContext built from
		// this XmlRegistry class find every bound type in the package, so removing one can leave
		// that type unknown to the context.
		return new RetornarListaControleReplicacaoResponse();
	}

	/**
	 * Create an instance of {@link RetornarParametroReplicacao }
	 * 
	 */
	public RetornarParametroReplicacao createRetornarParametroReplicacao() {
		return new RetornarParametroReplicacao();
	}

	/**
	 * Create an instance of {@link EntidadeReplicacao }
	 * 
	 */
	public EntidadeReplicacao createEntidadeReplicacao() {
		// EntidadeReplicacao has no element declaration of its own below. It only appears nested,
		// as the entries of the retornarListaControleReplicacao reply.
		return new EntidadeReplicacao();
	}

	/**
	 * Create an instance of {@link AlterarControleReplicacaoResponse }
	 * 
	 */
	public AlterarControleReplicacaoResponse createAlterarControleReplicacaoResponse() {
		return new AlterarControleReplicacaoResponse();
	}

	/**
	 * Create an instance of {@link RetornarListaControleReplicacao }
	 * 
	 */
	public RetornarListaControleReplicacao createRetornarListaControleReplicacao() {
		return new RetornarListaControleReplicacao();
	}

	/**
	 * Create an instance of {@link AlterarControleReplicacao }
	 * 
	 */
	public AlterarControleReplicacao createAlterarControleReplicacao() {
		return new AlterarControleReplicacao();
	}

	/**
	 * Create an instance of {@link IsPublishResponse }
	 * 
	 */
	public IsPublishResponse createIsPublishResponse() {
		return new IsPublishResponse();
	}

	/**
	 * Create an instance of {@link IsPublish }
	 * 
	 */
	public IsPublish createIsPublish() {
		return new IsPublish();
	}

	/**
	 * Create an instance of {@link RetornarParametroReplicacaoResponse }
	 * 
	 */
	public RetornarParametroReplicacaoResponse createRetornarParametroReplicacaoResponse() {
		return new RetornarParametroReplicacaoResponse();
	}

	/**
	 * Create an instance of {@link ParametroReplicacao }
	 * 
	 */
	public ParametroReplicacao createParametroReplicacao() {
		// ParametroReplicacao is both the reply content of retornarParametroReplicacao and the
		// arg0 of cadastrarParametroReplicacao, so one factory method serves both.
		return new ParametroReplicacao();
	}

	/**
	 * Create an instance of {@link CadastrarParametroReplicacao }
	 * 
	 */
	public CadastrarParametroReplicacao createCadastrarParametroReplicacao() {
		return new CadastrarParametroReplicacao();
	}

	/**
	 * Create an instance of {@link CadastrarParametroReplicacaoResponse }
	 * 
	 */
	public CadastrarParametroReplicacaoResponse createCadastrarParametroReplicacaoResponse() {
		return new CadastrarParametroReplicacaoResponse();
	}

	/**
	 * Create an instance of {@link JAXBElement }{@code <}
	 * {@link IsPublishResponse }{@code >}
	 * 
	 */
	@XmlElementDecl(namespace = "http://ws.guardian.evbenix.com/", name = "isPublishResponse")
	public JAXBElement<IsPublishResponse> createIsPublishResponse(
			IsPublishResponse value) {
		// The third argument null is the scope, which marks the element as a global declaration
		// rather than one local to a type. The QName and the XmlElementDecl name must agree.
		return new JAXBElement<IsPublishResponse>(_IsPublishResponse_QNAME,
				IsPublishResponse.class, null, value);
	}

	/**
	 * Create an instance of {@link JAXBElement }{@code <}
	 * {@link RetornarParametroReplicacao }{@code >}
	 * 
	 */
	@XmlElementDecl(namespace = "http://ws.guardian.evbenix.com/", name = "retornarParametroReplicacao")
	public JAXBElement<RetornarParametroReplicacao> createRetornarParametroReplicacao(
			RetornarParametroReplicacao value) {
		// This overloads the no-argument createRetornarParametroReplicacao. The one without a
		// parameter builds the bare object, and this one wraps an existing object in its named
		// element.
		return new JAXBElement<RetornarParametroReplicacao>(
				_RetornarParametroReplicacao_QNAME,
				RetornarParametroReplicacao.class, null, value);
	}

	/**
	 * Create an instance of {@link JAXBElement }{@code <}
	 * {@link AlterarControleReplicacaoResponse }{@code >}
	 * 
	 */
	@XmlElementDecl(namespace = "http://ws.guardian.evbenix.com/", name = "alterarControleReplicacaoResponse")
	public JAXBElement<AlterarControleReplicacaoResponse> createAlterarControleReplicacaoResponse(
			AlterarControleReplicacaoResponse value) {
		return new JAXBElement<AlterarControleReplicacaoResponse>(
				_AlterarControleReplicacaoResponse_QNAME,
				AlterarControleReplicacaoResponse.class, null, value);
	}

	/**
	 * Create an instance of {@link JAXBElement }{@code <}
	 * {@link AlterarControleReplicacao }{@code >}
	 * 
	 */
	@XmlElementDecl(namespace = "http://ws.guardian.evbenix.com/", name = "alterarControleReplicacao")
	public JAXBElement<AlterarControleReplicacao> createAlterarControleReplicacao(
			AlterarControleReplicacao value) {
		return new JAXBElement<AlterarControleReplicacao>(
				_AlterarControleReplicacao_QNAME,
				AlterarControleReplicacao.class, null, value);
	}

	/**
	 * Create an instance of {@link JAXBElement }{@code <}
	 * {@link RetornarParametroReplicacaoResponse }{@code >}
	 * 
	 */
	@XmlElementDecl(namespace = "http://ws.guardian.evbenix.com/", name = "retornarParametroReplicacaoResponse")
	public JAXBElement<RetornarParametroReplicacaoResponse> createRetornarParametroReplicacaoResponse(
			RetornarParametroReplicacaoResponse value) {
		return new JAXBElement<RetornarParametroReplicacaoResponse>(
				_RetornarParametroReplicacaoResponse_QNAME,
				RetornarParametroReplicacaoResponse.class, null, value);
	}

	/**
	 * Create an instance of {@link JAXBElement }{@code <}
	 * {@link CadastrarParametroReplicacaoResponse }{@code >}
	 * 
	 */
	@XmlElementDecl(namespace = "http://ws.guardian.evbenix.com/", name = "cadastrarParametroReplicacaoResponse")
	public JAXBElement<CadastrarParametroReplicacaoResponse> createCadastrarParametroReplicacaoResponse(
			CadastrarParametroReplicacaoResponse value) {
		return new JAXBElement<CadastrarParametroReplicacaoResponse>(
				_CadastrarParametroReplicacaoResponse_QNAME,
				CadastrarParametroReplicacaoResponse.class, null, value);
	}

	/**
	 * Create an instance of {@link JAXBElement }{@code <}
	 * {@link RetornarListaControleReplicacaoResponse }{@code >}
	 * 
	 */
	@XmlElementDecl(namespace = "http://ws.guardian.evbenix.com/", name = "retornarListaControleReplicacaoResponse")
	public JAXBElement<RetornarListaControleReplicacaoResponse> createRetornarListaControleReplicacaoResponse(
			RetornarListaControleReplicacaoResponse value) {
		return new JAXBElement<RetornarListaControleReplicacaoResponse>(
				_RetornarListaControleReplicacaoResponse_QNAME,
				RetornarListaControleReplicacaoResponse.class, null, value);
	}

	/**
	 * Create an instance of {@link JAXBElement }{@code <}
	 * {@link RetornarListaControleReplicacao }{@code >}
	 * 
	 */
	@XmlElementDecl(namespace = "http://ws.guardian.evbenix.com/", name = "retornarListaControleReplicacao")
	public JAXBElement<RetornarListaControleReplicacao> createRetornarListaControleReplicacao(
			RetornarListaControleReplicacao value) {
		return new JAXBElement<RetornarListaControleReplicacao>(
				_RetornarListaControleReplicacao_QNAME,
				RetornarListaControleReplicacao.class, null, value);
	}

	/**
	 * Create an instance of {@link JAXBElement }{@code <}
	 * {@link CadastrarParametroReplicacao }{@code >}
	 * 
	 */
	@XmlElementDecl(namespace = "http://ws.guardian.evbenix.com/", name = "cadastrarParametroReplicacao")
	public JAXBElement<CadastrarParametroReplicacao> createCadastrarParametroReplicacao(
			CadastrarParametroReplicacao value) {
		// Wraps the request for cadastrarParametroReplicacao. Its arg0 may be null, giving an
		// empty request element.
		return new JAXBElement<CadastrarParametroReplicacao>(
				_CadastrarParametroReplicacao_QNAME,
				CadastrarParametroReplicacao.class, null, value);
	}

	/**
	 * Create an instance of {@link JAXBElement }{@code <}{@link IsPublish }
	 * {@code >}
	 * 
	 */
	@XmlElementDecl(namespace = "http://ws.guardian.evbenix.com/", name = "isPublish")
	public JAXBElement<IsPublish> createIsPublish(IsPublish value) {
		// isPublish carries no content, so the wrapped value only supplies the element name and
		// type.
		return new JAXBElement<IsPublish>(_IsPublish_QNAME, IsPublish.class,
				null, value);
	}

}
