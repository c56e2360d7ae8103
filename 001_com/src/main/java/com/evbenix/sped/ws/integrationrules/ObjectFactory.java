package com.evbenix.sped.ws.integrationrules;

import javax.xml.bind.JAXBElement;
import javax.xml.bind.annotation.XmlElementDecl;
import javax.xml.bind.annotation.XmlRegistry;
import javax.xml.namespace.QName;

/**
 * This object contains factory methods for each Java content interface and Java element interface generated in the com.evbenix.sped.ws.integrationrules
 * package. 
 * <p>An ObjectFactory allows you to programatically construct new instances of the Java representation for XML content. The Java representation of XML
 * content can consist of schema derived interfaces and classes representing the binding of schema type definitions, element declarations and model
 * groups.  Factory methods for each of these are provided in this class.
 * 
 */
@XmlRegistry
public class ObjectFactory {

    private final static QName _GetListaCamposDoGrupoResponse_QNAME = new QName("http://integrationrules.ws.sped.evbenix.com/", "getListaCamposDoGrupoResponse");
    private final static QName _ExcluirIntegrationRulesResponse_QNAME = new QName("http://integrationrules.ws.sped.evbenix.com/", "excluirIntegrationRulesResponse");
    private final static QName _AtivarDesativarIntegrationRulesResponse_QNAME = new QName("http://integrationrules.ws.sped.evbenix.com/", "ativarDesativarIntegrationRulesResponse");
    private final static QName _GetListaCamposDoGrupo_QNAME = new QName("http://integrationrules.ws.sped.evbenix.com/", "getListaCamposDoGrupo");
    private final static QName _GetListaOpcoesDefinidasDoCampo_QNAME = new QName("http://integrationrules.ws.sped.evbenix.com/", "getListaOpcoesDefinidasDoCampo");
    private final static QName _RetornarRegraDeIntegracao_QNAME = new QName("http://integrationrules.ws.sped.evbenix.com/", "retornarRegraDeIntegracao");
    private final static QName _AtivarDesativarIntegrationRules_QNAME = new QName("http://integrationrules.ws.sped.evbenix.com/", "ativarDesativarIntegrationRules");
    private final static QName _ExcluirIntegrationRules_QNAME = new QName("http://integrationrules.ws.sped.evbenix.com/", "excluirIntegrationRules");
    private final static QName _GetListaGruposResponse_QNAME = new QName("http://integrationrules.ws.sped.evbenix.com/", "getListaGruposResponse");
    /**
     * The capital P is deliberate: the element is named PersistenceException, unlike the
     * lower-camel names of the operation elements. Lowercasing it would change the XML element
     * name.
     */
    private final static QName _PersistenceException_QNAME = new QName("http://integrationrules.ws.sped.evbenix.com/", "PersistenceException");
    private final static QName _CadastrarIntegrationRulesResponse_QNAME = new QName("http://integrationrules.ws.sped.evbenix.com/", "cadastrarIntegrationRulesResponse");
    private final static QName _CadastrarIntegrationRules_QNAME = new QName("http://integrationrules.ws.sped.evbenix.com/", "cadastrarIntegrationRules");
    private final static QName _GetListaGrupos_QNAME = new QName("http://integrationrules.ws.sped.evbenix.com/", "getListaGrupos");
    private final static QName _RetornarRegraDeIntegracaoResponse_QNAME = new QName("http://integrationrules.ws.sped.evbenix.com/", "retornarRegraDeIntegracaoResponse");
    private final static QName _RetornarIntegrationRulesResponse_QNAME = new QName("http://integrationrules.ws.sped.evbenix.com/", "retornarIntegrationRulesResponse");
    private final static QName _RetornarIntegrationRules_QNAME = new QName("http://integrationrules.ws.sped.evbenix.com/", "retornarIntegrationRules");
    private final static QName _GetListaOpcoesDefinidasDoCampoResponse_QNAME = new QName("http://integrationrules.ws.sped.evbenix.com/", "getListaOpcoesDefinidasDoCampoResponse");
    /**
     * Like PersistenceException, this element name starts with a capital letter, and the
     * declaration below must keep that spelling.
     */
    private final static QName _Exception_QNAME = new QName("http://integrationrules.ws.sped.evbenix.com/", "Exception");

    /**
     * Create a new ObjectFactory that can be used to create new instances of schema derived classes for package: com.evbenix.sped.ws.integrationrules
     * 
     */
    public ObjectFactory() {
    }

    /**
     * Create an instance of {@link RetornarIntegrationRules }
     * 
     */
    public RetornarIntegrationRules createRetornarIntegrationRules() {
        // Each create method returns a new, unshared instance with default field values, so
        // callers may fill it in without affecting other callers.
        return new RetornarIntegrationRules();
    }

    /**
     * Create an instance of {@link CadastrarIntegrationRules }
     * 
     */
    public CadastrarIntegrationRules createCadastrarIntegrationRules() {
        return new CadastrarIntegrationRules();
    }

    /**
     * Create an instance of {@link RetornarRegraDeIntegracao }
     * 
     */
    public RetornarRegraDeIntegracao createRetornarRegraDeIntegracao() {
        return new RetornarRegraDeIntegracao();
    }

    /**
     * Create an instance of {@link AtivarDesativarIntegrationRulesResponse }
     * 
     */
    public AtivarDesativarIntegrationRulesResponse createAtivarDesativarIntegrationRulesResponse() {
        return new AtivarDesativarIntegrationRulesResponse();
    }

    /**
     * Create an instance of {@link GetListaGrupos }
     * 
     */
    public GetListaGrupos createGetListaGrupos() {
        return new GetListaGrupos();
    }

    /**
     * Create an instance of {@link PersistenceException }
     * 
     */
    public PersistenceException createPersistenceException() {
        // The name matches the PersistenceException element, and the JAXBElement overload below
        // wraps an instance of this same class.
        return new PersistenceException();
    }

    /**
     * Create an instance of {@link ExcluirIntegrationRulesResponse }
     * 
     */
    public ExcluirIntegrationRulesResponse createExcluirIntegrationRulesResponse() {
        return new ExcluirIntegrationRulesResponse();
    }

    /**
     * Create an instance of {@link CadastrarIntegrationRulesResponse }
     * 
     */
    public CadastrarIntegrationRulesResponse createCadastrarIntegrationRulesResponse() {
        return new CadastrarIntegrationRulesResponse();
    }

    /**
     * Create an instance of {@link RetornarRegraDeIntegracaoResponse }
     * 
     */
    public RetornarRegraDeIntegracaoResponse createRetornarRegraDeIntegracaoResponse() {
        return new RetornarRegraDeIntegracaoResponse();
    }

    /**
     * Create an instance of {@link GetListaOpcoesDefinidasDoCampoResponse }
     * 
     */
    public GetListaOpcoesDefinidasDoCampoResponse createGetListaOpcoesDefinidasDoCampoResponse() {
        return new GetListaOpcoesDefinidasDoCampoResponse();
    }

    /**
     * Create an instance of {@link GetListaOpcoesDefinidasDoCampo }
     * 
     */
    public GetListaOpcoesDefinidasDoCampo createGetListaOpcoesDefinidasDoCampo() {
        return new GetListaOpcoesDefinidasDoCampo();
    }

    /**
     * Create an instance of {@link AtivarDesativarIntegrationRules }
     * 
     */
    public AtivarDesativarIntegrationRules createAtivarDesativarIntegrationRules() {
        return new AtivarDesativarIntegrationRules();
    }

    /**
     * Create an instance of {@link IntegrationRules }
     * 
     */
    public IntegrationRules createIntegrationRules() {
        // The registry also creates the nested value types, such as this one, Emitente and
        // ParametroEmitente. So every type reachable from the operation elements can be built
        // through one factory.
        return new IntegrationRules();
    }

    /**
     * Create an instance of {@link Emitente }
     * 
     */
    public Emitente createEmitente() {
        // There is no @XmlElementDecl for this type. It is only built as content of other
        // elements, never as a top-level element.
        return new Emitente();
    }

    /**
     * Create an instance of {@link Exception }
     * 
     */
    public Exception createException() {
        // This factory and the wrapping overload share a name and differ only by the parameter.
        // Remove one and calls that rely on the other no longer compile.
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
     * Create an instance of {@link ExcluirIntegrationRules }
     * 
     */
    public ExcluirIntegrationRules createExcluirIntegrationRules() {
        return new ExcluirIntegrationRules();
    }

    /**
     * Create an instance of {@link GetListaCamposDoGrupo }
     * 
     */
    public GetListaCamposDoGrupo createGetListaCamposDoGrupo() {
        return new GetListaCamposDoGrupo();
    }

    /**
     * Create an instance of {@link ParametroEmitente }
     * 
     */
    public ParametroEmitente createParametroEmitente() {
        // Like Emitente, this type has no element name of its own in this registry.
        return new ParametroEmitente();
    }

    /**
     * Create an instance of {@link OpcaoDefinidaDoCampo }
     * 
     */
    public OpcaoDefinidaDoCampo createOpcaoDefinidaDoCampo() {
        // This one also has no element declaration here; it appears only inside the response of
        // getListaOpcoesDefinidasDoCampo.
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
     * Create an instance of {@link GetListaCamposDoGrupoResponse }
     * 
     */
    public GetListaCamposDoGrupoResponse createGetListaCamposDoGrupoResponse() {
        return new GetListaCamposDoGrupoResponse();
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link GetListaCamposDoGrupoResponse }{@code >}
     * 
     */
    @XmlElementDecl(namespace = "http://integrationrules.ws.sped.evbenix.com/", name = "getListaCamposDoGrupoResponse")
    public JAXBElement<GetListaCamposDoGrupoResponse> createGetListaCamposDoGrupoResponse(GetListaCamposDoGrupoResponse value) {
        // A null scope makes JAXBElement treat this as a global (top-level) declaration. A null
        // value is accepted, and the element then reports itself as nil.
        return new JAXBElement<>(_GetListaCamposDoGrupoResponse_QNAME, GetListaCamposDoGrupoResponse.class, null, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link ExcluirIntegrationRulesResponse }{@code >}
     * 
     */
    @XmlElementDecl(namespace = "http://integrationrules.ws.sped.evbenix.com/", name = "excluirIntegrationRulesResponse")
    public JAXBElement<ExcluirIntegrationRulesResponse> createExcluirIntegrationRulesResponse(ExcluirIntegrationRulesResponse value) {
        // The declared type passed here must be the same class as the generic argument, since JAXB
        // uses it, not the runtime class of value, as the element's declared type.
        return new JAXBElement<>(_ExcluirIntegrationRulesResponse_QNAME, ExcluirIntegrationRulesResponse.class, null, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link AtivarDesativarIntegrationRulesResponse }{@code >}
     * 
     */
    @XmlElementDecl(namespace = "http://integrationrules.ws.sped.evbenix.com/", name = "ativarDesativarIntegrationRulesResponse")
    public JAXBElement<AtivarDesativarIntegrationRulesResponse> createAtivarDesativarIntegrationRulesResponse(AtivarDesativarIntegrationRulesResponse value) {
        // The value is stored by reference, so changes to it after wrapping show up when the
        // element is marshalled.
        return new JAXBElement<>(_AtivarDesativarIntegrationRulesResponse_QNAME, AtivarDesativarIntegrationRulesResponse.class, null, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link GetListaCamposDoGrupo }{@code >}
     * 
     */
    @XmlElementDecl(namespace = "http://integrationrules.ws.sped.evbenix.com/", name = "getListaCamposDoGrupo")
    public JAXBElement<GetListaCamposDoGrupo> createGetListaCamposDoGrupo(GetListaCamposDoGrupo value) {
        // Request and response elements come in pairs, and each pair differs only by the Response
        // suffix. Keep both in step when an operation is renamed.
        return new JAXBElement<>(_GetListaCamposDoGrupo_QNAME, GetListaCamposDoGrupo.class, null, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link GetListaOpcoesDefinidasDoCampo }{@code >}
     * 
     */
    @XmlElementDecl(namespace = "http://integrationrules.ws.sped.evbenix.com/", name = "getListaOpcoesDefinidasDoCampo")
    public JAXBElement<GetListaOpcoesDefinidasDoCampo> createGetListaOpcoesDefinidasDoCampo(GetListaOpcoesDefinidasDoCampo value) {
        return new JAXBElement<>(_GetListaOpcoesDefinidasDoCampo_QNAME, GetListaOpcoesDefinidasDoCampo.class, null, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link RetornarRegraDeIntegracao }{@code >}
     * 
     */
    @XmlElementDecl(namespace = "http://integrationrules.ws.sped.evbenix.com/", name = "retornarRegraDeIntegracao")
    public JAXBElement<RetornarRegraDeIntegracao> createRetornarRegraDeIntegracao(RetornarRegraDeIntegracao value) {
        return new JAXBElement<>(_RetornarRegraDeIntegracao_QNAME, RetornarRegraDeIntegracao.class, null, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link AtivarDesativarIntegrationRules }{@code >}
     * 
     */
    @XmlElementDecl(namespace = "http://integrationrules.ws.sped.evbenix.com/", name = "ativarDesativarIntegrationRules")
    public JAXBElement<AtivarDesativarIntegrationRules> createAtivarDesativarIntegrationRules(AtivarDesativarIntegrationRules value) {
        return new JAXBElement<>(_AtivarDesativarIntegrationRules_QNAME, AtivarDesativarIntegrationRules.class, null, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link ExcluirIntegrationRules }{@code >}
     * 
     */
    @XmlElementDecl(namespace = "http://integrationrules.ws.sped.evbenix.com/", name = "excluirIntegrationRules")
    public JAXBElement<ExcluirIntegrationRules> createExcluirIntegrationRules(ExcluirIntegrationRules value) {
        return new JAXBElement<>(_ExcluirIntegrationRules_QNAME, ExcluirIntegrationRules.class, null, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link GetListaGruposResponse }{@code >}
     * 
     */
    @XmlElementDecl(namespace = "http://integrationrules.ws.sped.evbenix.com/", name = "getListaGruposResponse")
    public JAXBElement<GetListaGruposResponse> createGetListaGruposResponse(GetListaGruposResponse value) {
        return new JAXBElement<>(_GetListaGruposResponse_QNAME, GetListaGruposResponse.class, null, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link PersistenceException }{@code >}
     * 
     */
    @XmlElementDecl(namespace = "http://integrationrules.ws.sped.evbenix.com/", name = "PersistenceException")
    public JAXBElement<PersistenceException> createPersistenceException(PersistenceException value) {
        // The wrapper is built fresh on every call; the only shared state is the constant name.
        return new JAXBElement<>(_PersistenceException_QNAME, PersistenceException.class, null, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link CadastrarIntegrationRulesResponse }{@code >}
     * 
     */
    @XmlElementDecl(namespace = "http://integrationrules.ws.sped.evbenix.com/", name = "cadastrarIntegrationRulesResponse")
    public JAXBElement<CadastrarIntegrationRulesResponse> createCadastrarIntegrationRulesResponse(CadastrarIntegrationRulesResponse value) {
        return new JAXBElement<>(_CadastrarIntegrationRulesResponse_QNAME, CadastrarIntegrationRulesResponse.class, null, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link CadastrarIntegrationRules }{@code >}
     * 
     */
    @XmlElementDecl(namespace = "http://integrationrules.ws.sped.evbenix.com/", name = "cadastrarIntegrationRules")
    public JAXBElement<CadastrarIntegrationRules> createCadastrarIntegrationRules(CadastrarIntegrationRules value) {
        return new JAXBElement<>(_CadastrarIntegrationRules_QNAME, CadastrarIntegrationRules.class, null, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link GetListaGrupos }{@code >}
     * 
     */
    @XmlElementDecl(namespace = "http://integrationrules.ws.sped.evbenix.com/", name = "getListaGrupos")
    public JAXBElement<GetListaGrupos> createGetListaGrupos(GetListaGrupos value) {
        // The getListaGrupos request element maps to its own class, distinct from the response
        // class that the next-but-one method wraps.
        return new JAXBElement<>(_GetListaGrupos_QNAME, GetListaGrupos.class, null, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link RetornarRegraDeIntegracaoResponse }{@code >}
     * 
     */
    @XmlElementDecl(namespace = "http://integrationrules.ws.sped.evbenix.com/", name = "retornarRegraDeIntegracaoResponse")
    public JAXBElement<RetornarRegraDeIntegracaoResponse> createRetornarRegraDeIntegracaoResponse(RetornarRegraDeIntegracaoResponse value) {
        return new JAXBElement<>(_RetornarRegraDeIntegracaoResponse_QNAME, RetornarRegraDeIntegracaoResponse.class, null, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link RetornarIntegrationRulesResponse }{@code >}
     * 
     */
    @XmlElementDecl(namespace = "http://integrationrules.ws.sped.evbenix.com/", name = "retornarIntegrationRulesResponse")
    public JAXBElement<RetornarIntegrationRulesResponse> createRetornarIntegrationRulesResponse(RetornarIntegrationRulesResponse value) {
        // retornarIntegrationRules and retornarRegraDeIntegracao are separate elements with
        // separate classes. Do not merge their factories even though their names look alike.
        return new JAXBElement<>(_RetornarIntegrationRulesResponse_QNAME, RetornarIntegrationRulesResponse.class, null, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link RetornarIntegrationRules }{@code >}
     * 
     */
    @XmlElementDecl(namespace = "http://integrationrules.ws.sped.evbenix.com/", name = "retornarIntegrationRules")
    public JAXBElement<RetornarIntegrationRules> createRetornarIntegrationRules(RetornarIntegrationRules value) {
        return new JAXBElement<>(_RetornarIntegrationRules_QNAME, RetornarIntegrationRules.class, null, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link GetListaOpcoesDefinidasDoCampoResponse }{@code >}
     * 
     */
    @XmlElementDecl(namespace = "http://integrationrules.ws.sped.evbenix.com/", name = "getListaOpcoesDefinidasDoCampoResponse")
    public JAXBElement<GetListaOpcoesDefinidasDoCampoResponse> createGetListaOpcoesDefinidasDoCampoResponse(GetListaOpcoesDefinidasDoCampoResponse value) {
        return new JAXBElement<>(_GetListaOpcoesDefinidasDoCampoResponse_QNAME, GetListaOpcoesDefinidasDoCampoResponse.class, null, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link Exception }{@code >}
     * 
     */
    @XmlElementDecl(namespace = "http://integrationrules.ws.sped.evbenix.com/", name = "Exception")
    public JAXBElement<Exception> createException(Exception value) {
        // Exception here means the type of this package if one exists, because a same-package type
        // shadows java.lang.Exception. Renaming or moving that type changes which class this
        // element binds to.
        return new JAXBElement<>(_Exception_QNAME, Exception.class, null, value);
    }
}
