package com.evbenix.sped.ws.cancelamento;

import javax.xml.bind.JAXBElement;
import javax.xml.bind.annotation.XmlElementDecl;
import javax.xml.bind.annotation.XmlRegistry;
import javax.xml.namespace.QName;

/**
 * This object contains factory methods for each Java content interface and Java
 * element interface generated in the com.evbenix.sped.ws.cancelamento package.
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

	private final static QName _EnviarEmail_QNAME = new QName("http://cancelamento.ws.sped.evbenix.com/",
			"enviarEmail");
	private final static QName _EnviarEmailResponse_QNAME = new QName("http://cancelamento.ws.sped.evbenix.com/",
			"enviarEmailResponse");
	private final static QName _EnviarEmailComDetalhes_QNAME = new QName("http://cancelamento.ws.sped.evbenix.com/",
			"enviarEmailComDetalhes");
	private final static QName _EnviarEmailComDetalhesResponse_QNAME = new QName(
			"http://cancelamento.ws.sped.evbenix.com/", "enviarEmailComDetalhesResponse");

	/**
	 * Create an instance of {@link EnviarEmailResponse }
	 * 
	 */
	public EnviarEmailResponse createEnviarEmailResponse() {
		// The no-argument create methods build bare values. The overloads taking a value wrap one
		// in a JAXBElement so it can be marshalled as a root element.
		return new EnviarEmailResponse();
	}

	/**
	 * Create an instance of {@link EnviarEmail }
	 * 
	 */
	public EnviarEmail createEnviarEmail() {
		return new EnviarEmail();
	}

	/**
	 * Create an instance of {@link EnviarEmailComDetalhes }
	 * 
	 */
	public EnviarEmailComDetalhes createEnviarEmailComDetalhes() {
		return new EnviarEmailComDetalhes();
	}

	/**
	 * Create an instance of {@link EnviarEmailComDetalhesResponse }
	 * 
	 */
	public EnviarEmailComDetalhesResponse createEnviarEmailComDetalhesResponse() {
		return new EnviarEmailComDetalhesResponse();
	}

	/**
	 * Create an instance of {@link JAXBElement }{@code <}
	 * {@link EnviarEmail }{@code >}
	 * 
	 */
	@XmlElementDecl(namespace = "http://cancelamento.ws.sped.evbenix.com/", name = "enviarEmail")
	public JAXBElement<EnviarEmail> createEnviarEmail(EnviarEmail value) {
		// A null scope declares the element as global, so it can be the root of a message rather
		// than only a child of one type.
		return new JAXBElement<EnviarEmail>(_EnviarEmail_QNAME, EnviarEmail.class, null, value);
	}

	/**
	 * Create an instance of {@link JAXBElement }{@code <}
	 * {@link EnviarEmailResponse }{@code >}
	 * 
	 */
	@XmlElementDecl(namespace = "http://cancelamento.ws.sped.evbenix.com/", name = "enviarEmailResponse")
	public JAXBElement<EnviarEmailResponse> createEnviarEmailResponse(EnviarEmailResponse value) {
		return new JAXBElement<EnviarEmailResponse>(_EnviarEmailResponse_QNAME, EnviarEmailResponse.class, null, value);
	}

	/**
	 * Create an instance of {@link JAXBElement }{@code <}
	 * {@link EnviarEmailComDetalhes }{@code >}
	 * 
	 */
	@XmlElementDecl(namespace = "http://cancelamento.ws.sped.evbenix.com/", name = "enviarEmailComDetalhes")
	public JAXBElement<EnviarEmailComDetalhes> createEnviarEmailComDetalhes(EnviarEmailComDetalhes value) {
		// The value is wrapped as given. A null value yields an element with no content, not an
		// exception.
		return new JAXBElement<EnviarEmailComDetalhes>(_EnviarEmailComDetalhes_QNAME, EnviarEmailComDetalhes.class,
				null, value);
	}

	/**
	 * Create an instance of {@link JAXBElement }{@code <}
	 * {@link EnviarEmailComDetalhesResponse }{@code >}
	 * 
	 */
	@XmlElementDecl(namespace = "http://cancelamento.ws.sped.evbenix.com/", name = "enviarEmailComDetalhesResponse")
	public JAXBElement<EnviarEmailComDetalhesResponse> createEnviarEmailComDetalhesResponse(
			EnviarEmailComDetalhesResponse value) {
		// The declared type must stay EnviarEmailComDetalhesResponse.class so the element
		// unmarshals back into that class.
		return new JAXBElement<EnviarEmailComDetalhesResponse>(_EnviarEmailComDetalhesResponse_QNAME,
				EnviarEmailComDetalhesResponse.class, null, value);
	}
}
