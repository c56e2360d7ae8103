/*
 * Registers with JAXB the XML elements of one service namespace and builds the Java beans bound to
 * them. A JAXBContext built over this package or class reads the @XmlRegistry class. While
 * unmarshalling, it uses the no-argument factory methods to instantiate beans. It uses each
 * @XmlElementDecl method to map a global element name to its bean type. The one-argument overloads
 * wrap an existing bean in a JAXBElement that carries the element QName, so a marshaller can write
 * any registered bean as a root element; the private QName constants are the only shared state,
 * and each wrapper method reads exactly one of them.
 */
package com.evbenix.parametroentradaemitente;

import javax.xml.bind.JAXBElement;
import javax.xml.bind.annotation.XmlElementDecl;
import javax.xml.bind.annotation.XmlRegistry;
import javax.xml.namespace.QName;

@XmlRegistry
public class ObjectFactory {

    private final static QName _RetornarParametrosDoEmitenteResponse_QNAME = new QName("http://parametroentradaemitente.evbenix.com/", "retornarParametrosDoEmitenteResponse");
    private final static QName _AtivarParametro_QNAME = new QName("http://parametroentradaemitente.evbenix.com/", "ativarParametro");
    private final static QName _RetornarParametrosEntradaEmitenteResponse_QNAME = new QName("http://parametroentradaemitente.evbenix.com/", "retornarParametrosEntradaEmitenteResponse");
    private final static QName _AtivarParametroResponse_QNAME = new QName("http://parametroentradaemitente.evbenix.com/", "ativarParametroResponse");
    /**
     * PersistenceException, RuntimeException and LicencaException use local names that begin with
     * a capital letter and match their class names, unlike the lower-case operation elements.
     * These local names must stay exactly as written for documents that use them to bind to these
     * types.
     */
    private final static QName _PersistenceException_QNAME = new QName("http://parametroentradaemitente.evbenix.com/", "PersistenceException");
    private final static QName _CadastrarParametroResponse_QNAME = new QName("http://parametroentradaemitente.evbenix.com/", "cadastrarParametroResponse");
    private final static QName _DesativarParametro_QNAME = new QName("http://parametroentradaemitente.evbenix.com/", "desativarParametro");
    private final static QName _RetornarParametrosEntradaEmitente_QNAME = new QName("http://parametroentradaemitente.evbenix.com/", "retornarParametrosEntradaEmitente");
    private final static QName _DesativarParametroResponse_QNAME = new QName("http://parametroentradaemitente.evbenix.com/", "desativarParametroResponse");
    private final static QName _RemoverParametro_QNAME = new QName("http://parametroentradaemitente.evbenix.com/", "removerParametro");
    private final static QName _RetornarParametros_QNAME = new QName("http://parametroentradaemitente.evbenix.com/", "retornarParametros");
    private final static QName _RetornarParametrosResponse_QNAME = new QName("http://parametroentradaemitente.evbenix.com/", "retornarParametrosResponse");
    private final static QName _RetornarParametrosDoEmitente_QNAME = new QName("http://parametroentradaemitente.evbenix.com/", "retornarParametrosDoEmitente");
    private final static QName _RemoverParametroResponse_QNAME = new QName("http://parametroentradaemitente.evbenix.com/", "removerParametroResponse");
    private final static QName _RuntimeException_QNAME = new QName("http://parametroentradaemitente.evbenix.com/", "RuntimeException");
    private final static QName _LicencaException_QNAME = new QName("http://parametroentradaemitente.evbenix.com/", "LicencaException");
    private final static QName _CadastrarParametro_QNAME = new QName("http://parametroentradaemitente.evbenix.com/", "cadastrarParametro");

    /**
     * JAXB instantiates the registry reflectively, so this public no-argument constructor must
     * stay. The factory holds no instance state, so any instance behaves the same as any other.
     */
    public ObjectFactory() {
    }
    
    /**
     * Each no-argument factory returns a fresh, empty bean on every call. Nothing is cached or
     * shared, so callers and the unmarshaller may fill the returned object freely.
     */
    public ParametroEmitente createParametroEmitente() {
        return new ParametroEmitente();
    }

    public RetornarParametrosResponse createRetornarParametrosResponse() {
        return new RetornarParametrosResponse();
    }

    public RetornarParametrosEntradaEmitente createRetornarParametrosEntradaEmitente() {
        return new RetornarParametrosEntradaEmitente();
    }

    public CadastrarParametroResponse createCadastrarParametroResponse() {
        return new CadastrarParametroResponse();
    }

    public RetornarParametrosDoEmitente createRetornarParametrosDoEmitente() {
        return new RetornarParametrosDoEmitente();
    }

    public DesativarParametro createDesativarParametro() {
        return new DesativarParametro();
    }

    public LicencaException createLicencaException() {
        return new LicencaException();
    }

    public RetornarParametrosDoEmitenteResponse createRetornarParametrosDoEmitenteResponse() {
        return new RetornarParametrosDoEmitenteResponse();
    }

    public CadastrarParametro createCadastrarParametro() {
        return new CadastrarParametro();
    }

    public AtivarParametro createAtivarParametro() {
        return new AtivarParametro();
    }

    public RetornarParametros createRetornarParametros() {
        return new RetornarParametros();
    }

    public RemoverParametro createRemoverParametro() {
        return new RemoverParametro();
    }

    /**
     * Emitente, ParametroEmitente and ParametroEmitenteEntrada have factories but no element
     * declaration in this registry. They can therefore appear only nested inside other elements,
     * never as a root element wrapped by this class.
     */
    public Emitente createEmitente() {
        return new Emitente();
    }

    public RetornarParametrosEntradaEmitenteResponse createRetornarParametrosEntradaEmitenteResponse() {
        return new RetornarParametrosEntradaEmitenteResponse();
    }

    public PersistenceException createPersistenceException() {
        return new PersistenceException();
    }

    public DesativarParametroResponse createDesativarParametroResponse() {
        return new DesativarParametroResponse();
    }

    public ParametroEmitenteEntrada createParametroEmitenteEntrada() {
        return new ParametroEmitenteEntrada();
    }

    public RuntimeException createRuntimeException() {
        return new RuntimeException();
    }

    public RemoverParametroResponse createRemoverParametroResponse() {
        return new RemoverParametroResponse();
    }

    public AtivarParametroResponse createAtivarParametroResponse() {
        return new AtivarParametroResponse();
    }

    /**
     * The annotation and the QName constant passed in the body must name the same namespace and
     * local name. JAXB uses the annotation to map incoming elements to this type, while the
     * constant decides the name written on output.
     */
    @XmlElementDecl(namespace = "http://parametroentradaemitente.evbenix.com/", name = "retornarParametrosDoEmitenteResponse")
    public JAXBElement<RetornarParametrosDoEmitenteResponse> createRetornarParametrosDoEmitenteResponse(RetornarParametrosDoEmitenteResponse value) {
        // The third JAXBElement argument is the declaration scope. Passing null makes JAXBElement
        // substitute its GlobalScope, which marks this as a top-level element declaration rather
        // than one local to a containing type. The value is stored as given, and a null value
        // yields an element that reports itself as nil.
        return new JAXBElement<RetornarParametrosDoEmitenteResponse>(_RetornarParametrosDoEmitenteResponse_QNAME, RetornarParametrosDoEmitenteResponse.class, null, value);
    }

    /**
     * Example: createAtivarParametro(p) returns a JAXBElement whose name is the constant with
     * local part ativarParametro, whose declared type is AtivarParametro.class and whose value is
     * p itself. Marshalling it writes p's content inside an ativarParametro element of the shared
     * namespace. This overload and the no-argument createAtivarParametro share a name, and Java
     * picks between them by argument count.
     */
    @XmlElementDecl(namespace = "http://parametroentradaemitente.evbenix.com/", name = "ativarParametro")
    public JAXBElement<AtivarParametro> createAtivarParametro(AtivarParametro value) {
        return new JAXBElement<AtivarParametro>(_AtivarParametro_QNAME, AtivarParametro.class, null, value);
    }

    @XmlElementDecl(namespace = "http://parametroentradaemitente.evbenix.com/", name = "retornarParametrosEntradaEmitenteResponse")
    public JAXBElement<RetornarParametrosEntradaEmitenteResponse> createRetornarParametrosEntradaEmitenteResponse(RetornarParametrosEntradaEmitenteResponse value) {
        return new JAXBElement<RetornarParametrosEntradaEmitenteResponse>(_RetornarParametrosEntradaEmitenteResponse_QNAME, RetornarParametrosEntradaEmitenteResponse.class, null, value);
    }

    @XmlElementDecl(namespace = "http://parametroentradaemitente.evbenix.com/", name = "ativarParametroResponse")
    public JAXBElement<AtivarParametroResponse> createAtivarParametroResponse(AtivarParametroResponse value) {
        return new JAXBElement<AtivarParametroResponse>(_AtivarParametroResponse_QNAME, AtivarParametroResponse.class, null, value);
    }

    /**
     * PersistenceException is declared as a global element like the operation messages. A
     * marshaller can therefore write a PersistenceException bean on its own as a root element,
     * under the capitalized local name.
     */
    @XmlElementDecl(namespace = "http://parametroentradaemitente.evbenix.com/", name = "PersistenceException")
    public JAXBElement<PersistenceException> createPersistenceException(PersistenceException value) {
        return new JAXBElement<PersistenceException>(_PersistenceException_QNAME, PersistenceException.class, null, value);
    }

    @XmlElementDecl(namespace = "http://parametroentradaemitente.evbenix.com/", name = "cadastrarParametroResponse")
    public JAXBElement<CadastrarParametroResponse> createCadastrarParametroResponse(CadastrarParametroResponse value) {
        return new JAXBElement<CadastrarParametroResponse>(_CadastrarParametroResponse_QNAME, CadastrarParametroResponse.class, null, value);
    }

    @XmlElementDecl(namespace = "http://parametroentradaemitente.evbenix.com/", name = "desativarParametro")
    public JAXBElement<DesativarParametro> createDesativarParametro(DesativarParametro value) {
        return new JAXBElement<DesativarParametro>(_DesativarParametro_QNAME, DesativarParametro.class, null, value);
    }

    @XmlElementDecl(namespace = "http://parametroentradaemitente.evbenix.com/", name = "retornarParametrosEntradaEmitente")
    public JAXBElement<RetornarParametrosEntradaEmitente> createRetornarParametrosEntradaEmitente(RetornarParametrosEntradaEmitente value) {
        return new JAXBElement<RetornarParametrosEntradaEmitente>(_RetornarParametrosEntradaEmitente_QNAME, RetornarParametrosEntradaEmitente.class, null, value);
    }

    /**
     * Request and response elements come in pairs whose names differ only by the Response suffix,
     * such as desativarParametro and desativarParametroResponse. Each side has its own bean class
     * and its own QName constant, so adding a pair means adding a constant, a no-argument factory
     * and a wrapper for each side.
     */
    @XmlElementDecl(namespace = "http://parametroentradaemitente.evbenix.com/", name = "desativarParametroResponse")
    public JAXBElement<DesativarParametroResponse> createDesativarParametroResponse(DesativarParametroResponse value) {
        return new JAXBElement<DesativarParametroResponse>(_DesativarParametroResponse_QNAME, DesativarParametroResponse.class, null, value);
    }

    @XmlElementDecl(namespace = "http://parametroentradaemitente.evbenix.com/", name = "removerParametro")
    public JAXBElement<RemoverParametro> createRemoverParametro(RemoverParametro value) {
        return new JAXBElement<RemoverParametro>(_RemoverParametro_QNAME, RemoverParametro.class, null, value);
    }

    @XmlElementDecl(namespace = "http://parametroentradaemitente.evbenix.com/", name = "retornarParametros")
    public JAXBElement<RetornarParametros> createRetornarParametros(RetornarParametros value) {
        return new JAXBElement<RetornarParametros>(_RetornarParametros_QNAME, RetornarParametros.class, null, value);
    }

    @XmlElementDecl(namespace = "http://parametroentradaemitente.evbenix.com/", name = "retornarParametrosResponse")
    public JAXBElement<RetornarParametrosResponse> createRetornarParametrosResponse(RetornarParametrosResponse value) {
        return new JAXBElement<RetornarParametrosResponse>(_RetornarParametrosResponse_QNAME, RetornarParametrosResponse.class, null, value);
    }

    @XmlElementDecl(namespace = "http://parametroentradaemitente.evbenix.com/", name = "retornarParametrosDoEmitente")
    public JAXBElement<RetornarParametrosDoEmitente> createRetornarParametrosDoEmitente(RetornarParametrosDoEmitente value) {
        return new JAXBElement<RetornarParametrosDoEmitente>(_RetornarParametrosDoEmitente_QNAME, RetornarParametrosDoEmitente.class, null, value);
    }

    @XmlElementDecl(namespace = "http://parametroentradaemitente.evbenix.com/", name = "removerParametroResponse")
    public JAXBElement<RemoverParametroResponse> createRemoverParametroResponse(RemoverParametroResponse value) {
        return new JAXBElement<RemoverParametroResponse>(_RemoverParametroResponse_QNAME, RemoverParametroResponse.class, null, value);
    }

    @XmlElementDecl(namespace = "http://parametroentradaemitente.evbenix.com/", name = "RuntimeException")
    public JAXBElement<RuntimeException> createRuntimeException(RuntimeException value) {
        return new JAXBElement<RuntimeException>(_RuntimeException_QNAME, RuntimeException.class, null, value);
    }

    /**
     * LicencaException follows the same scheme. The annotation registers the capitalized element
     * name for the global mapping, and the body wraps the value under the matching constant with
     * global scope.
     */
    @XmlElementDecl(namespace = "http://parametroentradaemitente.evbenix.com/", name = "LicencaException")
    public JAXBElement<LicencaException> createLicencaException(LicencaException value) {
        return new JAXBElement<LicencaException>(_LicencaException_QNAME, LicencaException.class, null, value);
    }

    /**
     * This last wrapper, for cadastrarParametro, pairs with cadastrarParametroResponse declared
     * earlier. The order of these methods in the class has no effect on how JAXB registers them.
     */
    @XmlElementDecl(namespace = "http://parametroentradaemitente.evbenix.com/", name = "cadastrarParametro")
    public JAXBElement<CadastrarParametro> createCadastrarParametro(CadastrarParametro value) {
        return new JAXBElement<CadastrarParametro>(_CadastrarParametro_QNAME, CadastrarParametro.class, null, value);
    }

}
