package com.evbenix.bootstrap.ws;

import com.evbenix.bootstrap.ws.jaxws.IOExceptionBean;

import javax.xml.bind.JAXBElement;
import javax.xml.bind.annotation.XmlElementDecl;
import javax.xml.bind.annotation.XmlRegistry;
import javax.xml.namespace.QName;

/**
 * This object contains factory methods for each Java content interface and Java
 * element interface in the com.evbenix.bootstrap.ws package.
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

	private final static QName _IniciarSistemaResponse_QNAME = new QName(
			"http://ws.bootstrap.evbenix.com/", "iniciarSistemaResponse");
	private final static QName _AtualizarResponse_QNAME = new QName(
			"http://ws.bootstrap.evbenix.com/", "atualizarResponse");
	private final static QName _PararSistemaResponse_QNAME = new QName(
			"http://ws.bootstrap.evbenix.com/", "pararSistemaResponse");
	private final static QName _PararSistema_QNAME = new QName(
			"http://ws.bootstrap.evbenix.com/", "pararSistema");
	private final static QName _IniciarSistema_QNAME = new QName(
			"http://ws.bootstrap.evbenix.com/", "iniciarSistema");
	/**
	 * Element name of the fault detail carried by IOException_Exception.
	 */
	private final static QName _IOException_QNAME = new QName(
			"http://ws.bootstrap.evbenix.com/", "IOException");
	private final static QName _Atualizar_QNAME = new QName(
			"http://ws.bootstrap.evbenix.com/", "atualizar");

	/**
	 * Create a new ObjectFactory that can be used to create new instances of
	 * schema derived classes for package: com.evbenix.bootstrap.ws
	 * 
	 */
	public ObjectFactory() {
	}

	/**
	 * Create an instance of {@link PararSistemaResponse }
	 * 
	 */
	public PararSistemaResponse createPararSistemaResponse() {
		// The message classes declare no fields, so these beans carry no data; the element name
		// alone tells one operation from another.
		return new PararSistemaResponse();
	}

	/**
	 * Create an instance of {@link IniciarSistemaResponse }
	 * 
	 */
	public IniciarSistemaResponse createIniciarSistemaResponse() {
		return new IniciarSistemaResponse();
	}

	/**
	 * Create an instance of {@link PararSistema }
	 * 
	 */
	public PararSistema createPararSistema() {
		return new PararSistema();
	}

	/**
	 * Create an instance of {@link Atualizar }
	 * 
	 */
	public Atualizar createAtualizar() {
		return new Atualizar();
	}

	/**
	 * Create an instance of {@link IniciarSistema }
	 * 
	 */
	public IniciarSistema createIniciarSistema() {
		return new IniciarSistema();
	}

	/**
	 * Create an instance of {@link IOExceptionBean }
	 * 
	 */
	public IOExceptionBean createIOException() {
		// This is the jaxws fault bean, not java.io.IOException.
		return new IOExceptionBean();
	}

	/**
	 * Create an instance of {@link AtualizarResponse }
	 * 
	 */
	public AtualizarResponse createAtualizarResponse() {
		return new AtualizarResponse();
	}

	/**
	 * Create an instance of {@link JAXBElement }{@code <}
	 * {@link IniciarSistemaResponse }{@code >}
	 * 
	 */
	@XmlElementDecl(namespace = "http://ws.bootstrap.evbenix.com/", name = "iniciarSistemaResponse")
	public JAXBElement<IniciarSistemaResponse> createIniciarSistemaResponse(
			IniciarSistemaResponse value) {
		// The message classes carry only @XmlType and no root-element annotation. Wrapping them
		// here is what gives them an element name for marshalling. A null scope makes the
		// declaration global.
		return new JAXBElement<IniciarSistemaResponse>(
				_IniciarSistemaResponse_QNAME, IniciarSistemaResponse.class,
				null, value);
	}

	/**
	 * Create an instance of {@link JAXBElement }{@code <}
	 * {@link AtualizarResponse }{@code >}
	 * 
	 */
	@XmlElementDecl(namespace = "http://ws.bootstrap.evbenix.com/", name = "atualizarResponse")
	public JAXBElement<AtualizarResponse> createAtualizarResponse(
			AtualizarResponse value) {
		// The same pattern applies to every element method: the QName constant, the annotation and
		// the class must name the same element.
		return new JAXBElement<AtualizarResponse>(_AtualizarResponse_QNAME,
				AtualizarResponse.class, null, value);
	}

	/**
	 * Create an instance of {@link JAXBElement }{@code <}
	 * {@link PararSistemaResponse }{@code >}
	 * 
	 */
	@XmlElementDecl(namespace = "http://ws.bootstrap.evbenix.com/", name = "pararSistemaResponse")
	public JAXBElement<PararSistemaResponse> createPararSistemaResponse(
			PararSistemaResponse value) {
		return new JAXBElement<PararSistemaResponse>(
				_PararSistemaResponse_QNAME, PararSistemaResponse.class, null,
				value);
	}

	/**
	 * Create an instance of {@link JAXBElement }{@code <}
	 * {@link PararSistema }{@code >}
	 * 
	 */
	@XmlElementDecl(namespace = "http://ws.bootstrap.evbenix.com/", name = "pararSistema")
	public JAXBElement<PararSistema> createPararSistema(PararSistema value) {
		return new JAXBElement<PararSistema>(_PararSistema_QNAME,
				PararSistema.class, null, value);
	}

	/**
	 * Create an instance of {@link JAXBElement }{@code <}
	 * {@link IniciarSistema }{@code >}
	 * 
	 */
	@XmlElementDecl(namespace = "http://ws.bootstrap.evbenix.com/", name = "iniciarSistema")
	public JAXBElement<IniciarSistema> createIniciarSistema(IniciarSistema value) {
		return new JAXBElement<IniciarSistema>(_IniciarSistema_QNAME,
				IniciarSistema.class, null, value);
	}

	/**
	 * Create an instance of {@link JAXBElement }{@code <}{@link IOExceptionBean }
	 * {@code >}
	 * 
	 */
	@XmlElementDecl(namespace = "http://ws.bootstrap.evbenix.com/", name = "IOException")
	public JAXBElement<IOExceptionBean> createIOException(IOExceptionBean value) {
		// Wraps the fault bean as the IOException detail element.
		return new JAXBElement<IOExceptionBean>(_IOException_QNAME,
				IOExceptionBean.class, null, value);
	}

	/**
	 * Create an instance of {@link JAXBElement }{@code <}{@link Atualizar }
	 * {@code >}
	 * 
	 */
	@XmlElementDecl(namespace = "http://ws.bootstrap.evbenix.com/", name = "atualizar")
	public JAXBElement<Atualizar> createAtualizar(Atualizar value) {
		return new JAXBElement<Atualizar>(_Atualizar_QNAME, Atualizar.class,
				null, value);
	}

}
