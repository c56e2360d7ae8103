package com.evbenix.sped.ws.integrationrules;

import javax.xml.bind.JAXBElement;
import javax.xml.bind.annotation.XmlElementDecl;
import javax.xml.bind.annotation.XmlRegistry;
import javax.xml.namespace.QName;

/**
 * This object contains factory methods for each Java content interface and Java
 * element interface generated in the
 * com.evbenix.sped.ws.integrationrules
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
    private final static QName _GetListaCamposDoGrupoResponse_QNAME = new QName(
	    "http://integrationrules.ws.sped.evbenix.com/",
	    "getListaCamposDoGrupoResponse");
    private final static QName _ExcluirIntegrationRulesResponse_QNAME = new QName(
	    "http://integrationrules.ws.sped.evbenix.com/",
	    "excluirIntegrationRulesResponse");
    private final static QName _AtivarDesativarIntegrationRulesResponse_QNAME = new QName(
	    "http://integrationrules.ws.sped.evbenix.com/",
	    "ativarDesativarIntegrationRulesResponse");
    private final static QName _GetListaCamposDoGrupo_QNAME = new QName(
	    "http://integrationrules.ws.sped.evbenix.com/",
	    "getListaCamposDoGrupo");
    private final static QName _GetListaOpcoesDefinidasDoCampo_QNAME = new QName(
	    "http://integrationrules.ws.sped.evbenix.com/",
	    "getListaOpcoesDefinidasDoCampo");
    private final static QName _RetornarRegraDeIntegracao_QNAME = new QName(
	    "http://integrationrules.ws.sped.evbenix.com/",
	    "retornarRegraDeIntegracao");
    private final static QName _AtivarDesativarIntegrationRules_QNAME = new QName(
	    "http://integrationrules.ws.sped.evbenix.com/",
	    "ativarDesativarIntegrationRules");
    private final static QName _ExcluirIntegrationRules_QNAME = new QName(
	    "http://integrationrules.ws.sped.evbenix.com/",
	    "excluirIntegrationRules");
    private final static QName _GetListaGruposResponse_QNAME = new QName(
	    "http://integrationrules.ws.sped.evbenix.com/",
	    "getListaGruposResponse");
    /**
     * Local names are case sensitive. This one and the Exception name below start with a capital
     * letter, unlike the operation names, and must keep that exact spelling to match the element
     * declarations.
     */
    private final static QName _PersistenceException_QNAME = new QName(
	    "http://integrationrules.ws.sped.evbenix.com/", "PersistenceException");
    private final static QName _CadastrarIntegrationRulesResponse_QNAME = new QName(
	    "http://integrationrules.ws.sped.evbenix.com/",
	    "cadastrarIntegrationRulesResponse");
    private final static QName _CadastrarIntegrationRules_QNAME = new QName(
	    "http://integrationrules.ws.sped.evbenix.com/",
	    "cadastrarIntegrationRules");
    private final static QName _GetListaGrupos_QNAME = new QName(
	    "http://integrationrules.ws.sped.evbenix.com/", "getListaGrupos");
    private final static QName _RetornarRegraDeIntegracaoResponse_QNAME = new QName(
	    "http://integrationrules.ws.sped.evbenix.com/",
	    "retornarRegraDeIntegracaoResponse");
    private final static QName _RetornarIntegrationRulesResponse_QNAME = new QName(
	    "http://integrationrules.ws.sped.evbenix.com/",
	    "retornarIntegrationRulesResponse");
    private final static QName _RetornarIntegrationRules_QNAME = new QName(
	    "http://integrationrules.ws.sped.evbenix.com/",
	    "retornarIntegrationRules");
    private final static QName _GetListaOpcoesDefinidasDoCampoResponse_QNAME = new QName(
	    "http://integrationrules.ws.sped.evbenix.com/",
	    "getListaOpcoesDefinidasDoCampoResponse");
    /**
     * Inside this package, "Exception" refers to a type named Exception in this package if one
     * exists, which takes precedence over java.lang.Exception. Moving or renaming that type
     * silently changes what this QName wraps.
     */
    private final static QName _Exception_QNAME = new QName(
	    "http://integrationrules.ws.sped.evbenix.com/", "Exception");

    /**
     * Create a new ObjectFactory that can be used to create new instances of
     * schema derived classes for package:
     * com.evbenix.sped.ws.integrationrules
     * 
     */
    public ObjectFactory() {
    }

    /**
     * Create an instance of {@link RetornarRegraDeIntegracaoResponse }
     * 
     */
    public RetornarRegraDeIntegracaoResponse createRetornarRegraDeIntegracaoResponse() {
	// Every no-arg create method returns a new instance on each call and keeps no reference to it.
	// Callers own the result and can change it freely.
	return new RetornarRegraDeIntegracaoResponse();
    }

    /**
     * Create an instance of {@link GetListaGrupos }
     * 
     */
    public GetListaGrupos createGetListaGrupos() {
	return new GetListaGrupos();
    }

    /**
     * Create an instance of {@link ParametroEmitente }
     * 
     */
    public ParametroEmitente createParametroEmitente() {
	// The JAXB context learns about the types in this registry through the return types of these
	// create methods. Removing one can drop its class from a context built from this package, even
	// if no code calls the method.
	return new ParametroEmitente();
    }

    /**
     * Create an instance of {@link RetornarIntegrationRules }
     * 
     */
    public RetornarIntegrationRules createRetornarIntegrationRules() {
	return new RetornarIntegrationRules();
    }

    /**
     * Create an instance of {@link Emitente }
     * 
     */
    public Emitente createEmitente() {
	return new Emitente();
    }

    /**
     * Create an instance of {@link ExcluirIntegrationRules }
     * 
     */
    public ExcluirIntegrationRules createExcluirIntegrationRules() {
	return new ExcluirIntegrationRules();
    }

    /**
     * Create an instance of {@link RetornarRegraDeIntegracao }
     * 
     */
    public RetornarRegraDeIntegracao createRetornarRegraDeIntegracao() {
	return new RetornarRegraDeIntegracao();
    }

    /**
     * Create an instance of {@link GetListaCamposDoGrupo }
     * 
     */
    public GetListaCamposDoGrupo createGetListaCamposDoGrupo() {
	return new GetListaCamposDoGrupo();
    }

    /**
     * Create an instance of {@link Exception }
     * 
     */
    public Exception createException() {
	// The same package-over-java.lang rule applies here, so this returns the package's own
	// Exception type when there is one. It is not a throwable from the standard library unless no
	// such type exists.
	return new Exception();
    }

    /**
     * Create an instance of {@link RetornarIntegrationRulesResponse }
     * 
     */
    public RetornarIntegrationRulesResponse createRetornarIntegrationRulesResponse() {
	return new RetornarIntegrationRulesResponse();
    }

    /**
     * Create an instance of {@link PersistenceException }
     * 
     */
    public PersistenceException createPersistenceException() {
	// There is no import for PersistenceException, so the name is resolved within this package.
	return new PersistenceException();
    }

    /**
     * Create an instance of {@link IntegrationRules }
     * 
     */
    public IntegrationRules createIntegrationRules() {
	// No element declaration in this registry names IntegrationRules, ParametroEmitente, Emitente
	// or OpcaoDefinidaDoCampo. These types are reached only as content of the declared elements.
	return new IntegrationRules();
    }

    /**
     * Create an instance of {@link CadastrarIntegrationRulesResponse }
     * 
     */
    public CadastrarIntegrationRulesResponse createCadastrarIntegrationRulesResponse() {
	return new CadastrarIntegrationRulesResponse();
    }

    /**
     * Create an instance of {@link ExcluirIntegrationRulesResponse }
     * 
     */
    public ExcluirIntegrationRulesResponse createExcluirIntegrationRulesResponse() {
	return new ExcluirIntegrationRulesResponse();
    }

    /**
     * Create an instance of {@link AtivarDesativarIntegrationRulesResponse }
     * 
     */
    public AtivarDesativarIntegrationRulesResponse createAtivarDesativarIntegrationRulesResponse() {
	return new AtivarDesativarIntegrationRulesResponse();
    }

    /**
     * Create an instance of {@link CadastrarIntegrationRules }
     * 
     */
    public CadastrarIntegrationRules createCadastrarIntegrationRules() {
	return new CadastrarIntegrationRules();
    }

    /**
     * Create an instance of {@link OpcaoDefinidaDoCampo }
     * 
     */
    public OpcaoDefinidaDoCampo createOpcaoDefinidaDoCampo() {
	return new OpcaoDefinidaDoCampo();
    }

    /**
     * Create an instance of {@link GetListaGruposResponse }
     * 
     */
    public GetListaGruposResponse createGetListaGruposResponse() {
	return new GetListaGruposResponse();
    }

    /**
     * Create an instance of {@link AtivarDesativarIntegrationRules }
     * 
     */
    public AtivarDesativarIntegrationRules createAtivarDesativarIntegrationRules() {
	return new AtivarDesativarIntegrationRules();
    }

    /**
     * Create an instance of {@link GetListaOpcoesDefinidasDoCampo }
     * 
     */
    public GetListaOpcoesDefinidasDoCampo createGetListaOpcoesDefinidasDoCampo() {
	return new GetListaOpcoesDefinidasDoCampo();
    }

    /**
     * Create an instance of {@link GetListaCamposDoGrupoResponse }
     * 
     */
    public GetListaCamposDoGrupoResponse createGetListaCamposDoGrupoResponse() {
	return new GetListaCamposDoGrupoResponse();
    }

    /**
     * Create an instance of {@link GetListaOpcoesDefinidasDoCampoResponse }
     * 
     */
    public GetListaOpcoesDefinidasDoCampoResponse createGetListaOpcoesDefinidasDoCampoResponse() {
	return new GetListaOpcoesDefinidasDoCampoResponse();
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}
     * {@link GetListaCamposDoGrupoResponse }{@code >}
     * 
     */
    @XmlElementDecl(namespace = "http://integrationrules.ws.sped.evbenix.com/", name = "getListaCamposDoGrupoResponse")
    public JAXBElement<GetListaCamposDoGrupoResponse> createGetListaCamposDoGrupoResponse(
	    GetListaCamposDoGrupoResponse value) {
	// The third argument is the scope. Passing null makes JAXBElement use the global scope, which
	// marks this as a top-level element declaration rather than one local to an enclosing type.
	// The value may be null, and such an element reports itself as nil.
	return new JAXBElement<GetListaCamposDoGrupoResponse>(
		_GetListaCamposDoGrupoResponse_QNAME,
		GetListaCamposDoGrupoResponse.class, null, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}
     * {@link ExcluirIntegrationRulesResponse }{@code >}
     * 
     */
    @XmlElementDecl(namespace = "http://integrationrules.ws.sped.evbenix.com/", name = "excluirIntegrationRulesResponse")
    public JAXBElement<ExcluirIntegrationRulesResponse> createExcluirIntegrationRulesResponse(
	    ExcluirIntegrationRulesResponse value) {
	// This overloads the no-arg create method of the same name. The element form only wraps an
	// existing value under its QName and does not copy it, so later changes to the value show in
	// the element.
	return new JAXBElement<ExcluirIntegrationRulesResponse>(
		_ExcluirIntegrationRulesResponse_QNAME,
		ExcluirIntegrationRulesResponse.class, null, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}
     * {@link AtivarDesativarIntegrationRulesResponse }{@code >}
     * 
     */
    @XmlElementDecl(namespace = "http://integrationrules.ws.sped.evbenix.com/", name = "ativarDesativarIntegrationRulesResponse")
    public JAXBElement<AtivarDesativarIntegrationRulesResponse> createAtivarDesativarIntegrationRulesResponse(
	    AtivarDesativarIntegrationRulesResponse value) {
	// The declared type passed here must be the class of the value's static type. JAXB uses it to
	// decide whether an xsi:type attribute is needed when marshalling.
	return new JAXBElement<AtivarDesativarIntegrationRulesResponse>(
		_AtivarDesativarIntegrationRulesResponse_QNAME,
		AtivarDesativarIntegrationRulesResponse.class, null, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}
     * {@link GetListaCamposDoGrupo }{@code >}
     * 
     */
    @XmlElementDecl(namespace = "http://integrationrules.ws.sped.evbenix.com/", name = "getListaCamposDoGrupo")
    public JAXBElement<GetListaCamposDoGrupo> createGetListaCamposDoGrupo(
	    GetListaCamposDoGrupo value) {
	// Request elements and their responses come in pairs, with the response name being the request
	// name plus "Response". Both halves of a pair must be kept in step when an operation is
	// renamed.
	return new JAXBElement<GetListaCamposDoGrupo>(
		_GetListaCamposDoGrupo_QNAME, GetListaCamposDoGrupo.class,
		null, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}
     * {@link GetListaOpcoesDefinidasDoCampo }{@code >}
     * 
     */
    @XmlElementDecl(namespace = "http://integrationrules.ws.sped.evbenix.com/", name = "getListaOpcoesDefinidasDoCampo")
    public JAXBElement<GetListaOpcoesDefinidasDoCampo> createGetListaOpcoesDefinidasDoCampo(
	    GetListaOpcoesDefinidasDoCampo value) {
	return new JAXBElement<GetListaOpcoesDefinidasDoCampo>(
		_GetListaOpcoesDefinidasDoCampo_QNAME,
		GetListaOpcoesDefinidasDoCampo.class, null, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}
     * {@link RetornarRegraDeIntegracao }{@code >}
     * 
     */
    @XmlElementDecl(namespace = "http://integrationrules.ws.sped.evbenix.com/", name = "retornarRegraDeIntegracao")
    public JAXBElement<RetornarRegraDeIntegracao> createRetornarRegraDeIntegracao(
	    RetornarRegraDeIntegracao value) {
	return new JAXBElement<RetornarRegraDeIntegracao>(
		_RetornarRegraDeIntegracao_QNAME,
		RetornarRegraDeIntegracao.class, null, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}
     * {@link AtivarDesativarIntegrationRules }{@code >}
     * 
     */
    @XmlElementDecl(namespace = "http://integrationrules.ws.sped.evbenix.com/", name = "ativarDesativarIntegrationRules")
    public JAXBElement<AtivarDesativarIntegrationRules> createAtivarDesativarIntegrationRules(
	    AtivarDesativarIntegrationRules value) {
	return new JAXBElement<AtivarDesativarIntegrationRules>(
		_AtivarDesativarIntegrationRules_QNAME,
		AtivarDesativarIntegrationRules.class, null, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}
     * {@link ExcluirIntegrationRules }{@code >}
     * 
     */
    @XmlElementDecl(namespace = "http://integrationrules.ws.sped.evbenix.com/", name = "excluirIntegrationRules")
    public JAXBElement<ExcluirIntegrationRules> createExcluirIntegrationRules(
	    ExcluirIntegrationRules value) {
	return new JAXBElement<ExcluirIntegrationRules>(
		_ExcluirIntegrationRules_QNAME, ExcluirIntegrationRules.class,
		null, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}
     * {@link GetListaGruposResponse }{@code >}
     * 
     */
    @XmlElementDecl(namespace = "http://integrationrules.ws.sped.evbenix.com/", name = "getListaGruposResponse")
    public JAXBElement<GetListaGruposResponse> createGetListaGruposResponse(
	    GetListaGruposResponse value) {
	// The name in the annotation, the QName constant and the declared class together form one
	// registration. Changing any one of them alone leaves the registry inconsistent.
	return new JAXBElement<GetListaGruposResponse>(
		_GetListaGruposResponse_QNAME, GetListaGruposResponse.class,
		null, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}
     * {@link PersistenceException }{@code >}
     * 
     */
    @XmlElementDecl(namespace = "http://integrationrules.ws.sped.evbenix.com/", name = "PersistenceException")
    public JAXBElement<PersistenceException> createPersistenceException(
	    PersistenceException value) {
	// This element is declared like any other top-level element here. As with every method in this
	// class, nothing ties it to being thrown.
	return new JAXBElement<PersistenceException>(
		_PersistenceException_QNAME, PersistenceException.class, null,
		value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}
     * {@link CadastrarIntegrationRulesResponse }{@code >}
     * 
     */
    @XmlElementDecl(namespace = "http://integrationrules.ws.sped.evbenix.com/", name = "cadastrarIntegrationRulesResponse")
    public JAXBElement<CadastrarIntegrationRulesResponse> createCadastrarIntegrationRulesResponse(
	    CadastrarIntegrationRulesResponse value) {
	return new JAXBElement<CadastrarIntegrationRulesResponse>(
		_CadastrarIntegrationRulesResponse_QNAME,
		CadastrarIntegrationRulesResponse.class, null, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}
     * {@link CadastrarIntegrationRules }{@code >}
     * 
     */
    @XmlElementDecl(namespace = "http://integrationrules.ws.sped.evbenix.com/", name = "cadastrarIntegrationRules")
    public JAXBElement<CadastrarIntegrationRules> createCadastrarIntegrationRules(
	    CadastrarIntegrationRules value) {
	return new JAXBElement<CadastrarIntegrationRules>(
		_CadastrarIntegrationRules_QNAME,
		CadastrarIntegrationRules.class, null, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}
     * {@link GetListaGrupos }{@code >}
     * 
     */
    @XmlElementDecl(namespace = "http://integrationrules.ws.sped.evbenix.com/", name = "getListaGrupos")
    public JAXBElement<GetListaGrupos> createGetListaGrupos(
	    GetListaGrupos value) {
	// GetListaGrupos is wrapped in the same way as the other requests. The element form exists
	// alongside the no-arg create method, and callers choose between them by argument count.
	return new JAXBElement<GetListaGrupos>(_GetListaGrupos_QNAME,
		GetListaGrupos.class, null, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}
     * {@link RetornarRegraDeIntegracaoResponse }{@code >}
     * 
     */
    @XmlElementDecl(namespace = "http://integrationrules.ws.sped.evbenix.com/", name = "retornarRegraDeIntegracaoResponse")
    public JAXBElement<RetornarRegraDeIntegracaoResponse> createRetornarRegraDeIntegracaoResponse(
	    RetornarRegraDeIntegracaoResponse value) {
	return new JAXBElement<RetornarRegraDeIntegracaoResponse>(
		_RetornarRegraDeIntegracaoResponse_QNAME,
		RetornarRegraDeIntegracaoResponse.class, null, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}
     * {@link RetornarIntegrationRulesResponse }{@code >}
     * 
     */
    @XmlElementDecl(namespace = "http://integrationrules.ws.sped.evbenix.com/", name = "retornarIntegrationRulesResponse")
    public JAXBElement<RetornarIntegrationRulesResponse> createRetornarIntegrationRulesResponse(
	    RetornarIntegrationRulesResponse value) {
	return new JAXBElement<RetornarIntegrationRulesResponse>(
		_RetornarIntegrationRulesResponse_QNAME,
		RetornarIntegrationRulesResponse.class, null, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}
     * {@link RetornarIntegrationRules }{@code >}
     * 
     */
    @XmlElementDecl(namespace = "http://integrationrules.ws.sped.evbenix.com/", name = "retornarIntegrationRules")
    public JAXBElement<RetornarIntegrationRules> createRetornarIntegrationRules(
	    RetornarIntegrationRules value) {
	return new JAXBElement<RetornarIntegrationRules>(
		_RetornarIntegrationRules_QNAME,
		RetornarIntegrationRules.class, null, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}
     * {@link GetListaOpcoesDefinidasDoCampoResponse }{@code >}
     * 
     */
    @XmlElementDecl(namespace = "http://integrationrules.ws.sped.evbenix.com/", name = "getListaOpcoesDefinidasDoCampoResponse")
    public JAXBElement<GetListaOpcoesDefinidasDoCampoResponse> createGetListaOpcoesDefinidasDoCampoResponse(
	    GetListaOpcoesDefinidasDoCampoResponse value) {
	return new JAXBElement<GetListaOpcoesDefinidasDoCampoResponse>(
		_GetListaOpcoesDefinidasDoCampoResponse_QNAME,
		GetListaOpcoesDefinidasDoCampoResponse.class, null, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}
     * {@link Exception }{@code >}
     * 
     */
    @XmlElementDecl(namespace = "http://integrationrules.ws.sped.evbenix.com/", name = "Exception")
    public JAXBElement<Exception> createException(Exception value) {
	// The declared type argument is this package's Exception whenever such a type exists, so it
	// must agree with the annotation's element name "Exception". Otherwise marshalling and
	// unmarshalling would resolve to different classes.
	return new JAXBElement<Exception>(_Exception_QNAME, Exception.class,
		null, value);
    }

}
