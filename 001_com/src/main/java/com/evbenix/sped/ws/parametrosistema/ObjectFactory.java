package com.evbenix.sped.ws.parametrosistema;

import javax.xml.bind.JAXBElement;
import javax.xml.bind.annotation.XmlElementDecl;
import javax.xml.bind.annotation.XmlRegistry;
import javax.xml.namespace.QName;

/**
 * This object contains factory methods for each Java content interface and Java
 * element interface generated in the com.evbenix.sped.ws.parametrosistema
 * package.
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
     * All QNames share the service namespace. Each must match the namespace and name in the
     * XmlElementDecl of its factory method, which tells the runtime which root element maps to
     * which class.
     */
    private final static QName _PersistenceException_QNAME = new QName("http://parametrosistema.ws.sped.evbenix.com/",
	    "PersistenceException");
    /**
     * Request elements use the lower-camel operation name, response elements add "Response", and
     * the fault element keeps the upper-case exception name.
     */
    private final static QName _RetornarParametroSistema_QNAME = new QName(
	    "http://parametrosistema.ws.sped.evbenix.com/", "retornarParametroSistema");
    private final static QName _RetornarParametroSistemaResponse_QNAME = new QName(
	    "http://parametrosistema.ws.sped.evbenix.com/", "retornarParametroSistemaResponse");
    private final static QName _Persistir_QNAME = new QName("http://parametrosistema.ws.sped.evbenix.com/", "persistir");
    private final static QName _RetornarVersaoJVMResponse_QNAME = new QName(
	    "http://parametrosistema.ws.sped.evbenix.com/", "retornarVersaoJVMResponse");
    private final static QName _PersistirResponse_QNAME = new QName("http://parametrosistema.ws.sped.evbenix.com/",
	    "persistirResponse");
    private final static QName _RetornarVersaoJVM_QNAME = new QName("http://parametrosistema.ws.sped.evbenix.com/",
	    "retornarVersaoJVM");

    /**
     * Create a new ObjectFactory that can be used to create new instances of
     * schema derived classes for package: com.evbenix.sped.ws.parametrosistema
     * 
     */
    public ObjectFactory() {
    }

    /**
     * Create an instance of {@link PersistenceException }
     * 
     */
    public PersistenceException createPersistenceException() {
	// The beans created here carry only a type mapping and no root element annotation. To marshal
	// one on its own as a document root, wrap it with the matching JAXBElement factory below.
	return new PersistenceException();
    }

    /**
     * Create an instance of {@link RetornarVersaoJVMResponse }
     * 
     */
    public RetornarVersaoJVMResponse createRetornarVersaoJVMResponse() {
	return new RetornarVersaoJVMResponse();
    }

    /**
     * Create an instance of {@link RetornarParametroSistema }
     * 
     */
    public RetornarParametroSistema createRetornarParametroSistema() {
	return new RetornarParametroSistema();
    }

    /**
     * Create an instance of {@link RetornarVersaoJVM }
     * 
     */
    public RetornarVersaoJVM createRetornarVersaoJVM() {
	return new RetornarVersaoJVM();
    }

    /**
     * Create an instance of {@link PersistirResponse }
     * 
     */
    public PersistirResponse createPersistirResponse() {
	return new PersistirResponse();
    }

    /**
     * Create an instance of {@link ParametroSistema }
     * 
     */
    public ParametroSistema createParametroSistema() {
	return new ParametroSistema();
    }

    /**
     * Create an instance of {@link Persistir }
     * 
     */
    public Persistir createPersistir() {
	return new Persistir();
    }

    /**
     * Create an instance of {@link RetornarParametroSistemaResponse }
     * 
     */
    public RetornarParametroSistemaResponse createRetornarParametroSistemaResponse() {
	return new RetornarParametroSistemaResponse();
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}
     * {@link PersistenceException } {@code >}}
     * 
     */
    @XmlElementDecl(namespace = "http://parametrosistema.ws.sped.evbenix.com/", name = "PersistenceException")
    public JAXBElement<PersistenceException> createPersistenceException(PersistenceException value) {
	// This overload wraps an existing bean as the global "PersistenceException" element. The null
	// scope marks a top-level declaration rather than one local to another type.
	return new JAXBElement<PersistenceException>(_PersistenceException_QNAME, PersistenceException.class, null,
		value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}
     * {@link RetornarParametroSistema } {@code >}}
     * 
     */
    @XmlElementDecl(namespace = "http://parametrosistema.ws.sped.evbenix.com/", name = "retornarParametroSistema")
    public JAXBElement<RetornarParametroSistema> createRetornarParametroSistema(RetornarParametroSistema value) {
	return new JAXBElement<RetornarParametroSistema>(_RetornarParametroSistema_QNAME,
		RetornarParametroSistema.class, null, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}
     * {@link RetornarParametroSistemaResponse } {@code >}}
     * 
     */
    @XmlElementDecl(namespace = "http://parametrosistema.ws.sped.evbenix.com/", name = "retornarParametroSistemaResponse")
    public JAXBElement<RetornarParametroSistemaResponse> createRetornarParametroSistemaResponse(
	    RetornarParametroSistemaResponse value) {
	return new JAXBElement<RetornarParametroSistemaResponse>(_RetornarParametroSistemaResponse_QNAME,
		RetornarParametroSistemaResponse.class, null, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link Persistir }
     * {@code >}}
     * 
     */
    @XmlElementDecl(namespace = "http://parametrosistema.ws.sped.evbenix.com/", name = "persistir")
    public JAXBElement<Persistir> createPersistir(Persistir value) {
	// This wraps the request bean as the "persistir" element, the form needed to marshal it as a
	// root element.
	return new JAXBElement<Persistir>(_Persistir_QNAME, Persistir.class, null, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}
     * {@link RetornarVersaoJVMResponse } {@code >}}
     * 
     */
    @XmlElementDecl(namespace = "http://parametrosistema.ws.sped.evbenix.com/", name = "retornarVersaoJVMResponse")
    public JAXBElement<RetornarVersaoJVMResponse> createRetornarVersaoJVMResponse(RetornarVersaoJVMResponse value) {
	return new JAXBElement<RetornarVersaoJVMResponse>(_RetornarVersaoJVMResponse_QNAME,
		RetornarVersaoJVMResponse.class, null, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}
     * {@link PersistirResponse } {@code >}}
     * 
     */
    @XmlElementDecl(namespace = "http://parametrosistema.ws.sped.evbenix.com/", name = "persistirResponse")
    public JAXBElement<PersistirResponse> createPersistirResponse(PersistirResponse value) {
	return new JAXBElement<PersistirResponse>(_PersistirResponse_QNAME, PersistirResponse.class, null, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}
     * {@link RetornarVersaoJVM } {@code >}}
     * 
     */
    @XmlElementDecl(namespace = "http://parametrosistema.ws.sped.evbenix.com/", name = "retornarVersaoJVM")
    public JAXBElement<RetornarVersaoJVM> createRetornarVersaoJVM(RetornarVersaoJVM value) {
	// RetornarVersaoJVM has no fields, so the marshalled element is empty and its name alone
	// identifies the operation.
	return new JAXBElement<RetornarVersaoJVM>(_RetornarVersaoJVM_QNAME, RetornarVersaoJVM.class, null, value);
    }

}
