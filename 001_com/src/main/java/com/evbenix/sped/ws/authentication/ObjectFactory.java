/*
 * Creates the JAXB beans and root elements for every message of the authentication service. The
 * no-argument create methods return fresh, empty instances of each wrapper, the shared
 * Autenticacao bean and the fault bean. The overloads that take a value wrap it in a JAXBElement
 * tagged with one of the precomputed QNames, which is how JAXB writes or reads these types as
 * top-level elements. The runtime finds these methods through XmlRegistry and XmlElementDecl.
 * AutenticacaoWS brings this class into the JAXB context with XmlSeeAlso, so each element name
 * here must match the name used on the wire.
 */
package com.evbenix.sped.ws.authentication;

import javax.xml.bind.JAXBElement;
import javax.xml.bind.annotation.XmlElementDecl;
import javax.xml.bind.annotation.XmlRegistry;
import javax.xml.namespace.QName;

/**
 * XmlRegistry marks this class as a factory that JAXB scans for create methods and element
 * declarations when it builds its context.
 */
@XmlRegistry
public class ObjectFactory {

    /**
     * Thirteen element names share the service namespace: one request and one response for each of
     * the six operations, plus the fault element. Each create method that takes a value uses
     * exactly one of them.
     */
    private final static QName _ExcluirAutenticacao_QNAME = new QName("http://authentication.ws.sped.evbenix.com/", "excluirAutenticacao");
    private final static QName _PersistenceException_QNAME = new QName("http://authentication.ws.sped.evbenix.com/", "PersistenceException");
    private final static QName _RetornarAutenticacoesResponse_QNAME = new QName("http://authentication.ws.sped.evbenix.com/", "retornarAutenticacoesResponse");
    private final static QName _ExcluirAutenticacaoResponse_QNAME = new QName("http://authentication.ws.sped.evbenix.com/", "excluirAutenticacaoResponse");
    private final static QName _RetornarQuantidadeAutenticacoes_QNAME = new QName("http://authentication.ws.sped.evbenix.com/", "retornarQuantidadeAutenticacoes");
    private final static QName _RetornarQuantidadeAutenticacoesResponse_QNAME = new QName("http://authentication.ws.sped.evbenix.com/", "retornarQuantidadeAutenticacoesResponse");
    private final static QName _RetornarAutenticacaoResponse_QNAME = new QName("http://authentication.ws.sped.evbenix.com/", "retornarAutenticacaoResponse");
    private final static QName _RetornarTodas_QNAME = new QName("http://authentication.ws.sped.evbenix.com/", "retornarTodas");
    private final static QName _RetornarTodasResponse_QNAME = new QName("http://authentication.ws.sped.evbenix.com/", "retornarTodasResponse");
    private final static QName _RetornarAutenticacoes_QNAME = new QName("http://authentication.ws.sped.evbenix.com/", "retornarAutenticacoes");
    private final static QName _CadastrarAutenticacaoResponse_QNAME = new QName("http://authentication.ws.sped.evbenix.com/", "cadastrarAutenticacaoResponse");
    private final static QName _CadastrarAutenticacao_QNAME = new QName("http://authentication.ws.sped.evbenix.com/", "cadastrarAutenticacao");
    private final static QName _RetornarAutenticacao_QNAME = new QName("http://authentication.ws.sped.evbenix.com/", "retornarAutenticacao");

    /**
     * JAXB instantiates the factory reflectively, so the public no-argument constructor must stay.
     */
    public ObjectFactory() {
    }

    /**
     * Each no-argument create method returns a new bean with every field unset. List-valued
     * responses create their list only on the first call to getReturn.
     */
    public ExcluirAutenticacao createExcluirAutenticacao() {
        return new ExcluirAutenticacao();
    }

    public RetornarQuantidadeAutenticacoes createRetornarQuantidadeAutenticacoes() {
        return new RetornarQuantidadeAutenticacoes();
    }

    public RetornarAutenticacoesResponse createRetornarAutenticacoesResponse() {
        return new RetornarAutenticacoesResponse();
    }

    public RetornarAutenticacoes createRetornarAutenticacoes() {
        return new RetornarAutenticacoes();
    }

    public CadastrarAutenticacao createCadastrarAutenticacao() {
        return new CadastrarAutenticacao();
    }

    public CadastrarAutenticacaoResponse createCadastrarAutenticacaoResponse() {
        return new CadastrarAutenticacaoResponse();
    }

    /**
     * Autenticacao is the record carried in both directions: as input inside
     * CadastrarAutenticacao, and as output in the response wrappers.
     */
    public Autenticacao createAutenticacao() {
        return new Autenticacao();
    }

    public RetornarTodasResponse createRetornarTodasResponse() {
        return new RetornarTodasResponse();
    }

    public RetornarAutenticacao createRetornarAutenticacao() {
        return new RetornarAutenticacao();
    }

    public RetornarTodas createRetornarTodas() {
        return new RetornarTodas();
    }

    public RetornarQuantidadeAutenticacoesResponse createRetornarQuantidadeAutenticacoesResponse() {
        return new RetornarQuantidadeAutenticacoesResponse();
    }

    /**
     * Creates the bean that PersistenceException_Exception carries as its fault info; the runtime
     * fills it when unmarshalling a PersistenceException fault detail.
     */
    public PersistenceException createPersistenceException() {
        return new PersistenceException();
    }

    public RetornarAutenticacaoResponse createRetornarAutenticacaoResponse() {
        return new RetornarAutenticacaoResponse();
    }

    public ExcluirAutenticacaoResponse createExcluirAutenticacaoResponse() {
        return new ExcluirAutenticacaoResponse();
    }

    /**
     * The value is bound to its element name with a null scope, meaning a global declaration
     * rather than one local to another type. For example, a bean holding codigoAutenticacao 7
     * becomes an excluirAutenticacao element whose child holds 7.
     */
    @XmlElementDecl(namespace = "http://authentication.ws.sped.evbenix.com/", name = "excluirAutenticacao")
    public JAXBElement<ExcluirAutenticacao> createExcluirAutenticacao(ExcluirAutenticacao value) {
        return new JAXBElement<ExcluirAutenticacao>(_ExcluirAutenticacao_QNAME, ExcluirAutenticacao.class, null, value);
    }

    /**
     * Declares the fault detail element, so its name must equal the WebFault name on
     * PersistenceException_Exception.
     */
    @XmlElementDecl(namespace = "http://authentication.ws.sped.evbenix.com/", name = "PersistenceException")
    public JAXBElement<PersistenceException> createPersistenceException(PersistenceException value) {
        return new JAXBElement<PersistenceException>(_PersistenceException_QNAME, PersistenceException.class, null, value);
    }

    @XmlElementDecl(namespace = "http://authentication.ws.sped.evbenix.com/", name = "retornarAutenticacoesResponse")
    public JAXBElement<RetornarAutenticacoesResponse> createRetornarAutenticacoesResponse(RetornarAutenticacoesResponse value) {
        return new JAXBElement<RetornarAutenticacoesResponse>(_RetornarAutenticacoesResponse_QNAME, RetornarAutenticacoesResponse.class, null, value);
    }

    @XmlElementDecl(namespace = "http://authentication.ws.sped.evbenix.com/", name = "excluirAutenticacaoResponse")
    public JAXBElement<ExcluirAutenticacaoResponse> createExcluirAutenticacaoResponse(ExcluirAutenticacaoResponse value) {
        return new JAXBElement<ExcluirAutenticacaoResponse>(_ExcluirAutenticacaoResponse_QNAME, ExcluirAutenticacaoResponse.class, null, value);
    }

    /**
     * Declarations come in a request and response pair for each operation, differing only in
     * element name and bean type.
     */
    @XmlElementDecl(namespace = "http://authentication.ws.sped.evbenix.com/", name = "retornarQuantidadeAutenticacoes")
    public JAXBElement<RetornarQuantidadeAutenticacoes> createRetornarQuantidadeAutenticacoes(RetornarQuantidadeAutenticacoes value) {
        return new JAXBElement<RetornarQuantidadeAutenticacoes>(_RetornarQuantidadeAutenticacoes_QNAME, RetornarQuantidadeAutenticacoes.class, null, value);
    }

    @XmlElementDecl(namespace = "http://authentication.ws.sped.evbenix.com/", name = "retornarQuantidadeAutenticacoesResponse")
    public JAXBElement<RetornarQuantidadeAutenticacoesResponse> createRetornarQuantidadeAutenticacoesResponse(RetornarQuantidadeAutenticacoesResponse value) {
        return new JAXBElement<RetornarQuantidadeAutenticacoesResponse>(_RetornarQuantidadeAutenticacoesResponse_QNAME, RetornarQuantidadeAutenticacoesResponse.class, null, value);
    }

    @XmlElementDecl(namespace = "http://authentication.ws.sped.evbenix.com/", name = "retornarAutenticacaoResponse")
    public JAXBElement<RetornarAutenticacaoResponse> createRetornarAutenticacaoResponse(RetornarAutenticacaoResponse value) {
        return new JAXBElement<RetornarAutenticacaoResponse>(_RetornarAutenticacaoResponse_QNAME, RetornarAutenticacaoResponse.class, null, value);
    }

    @XmlElementDecl(namespace = "http://authentication.ws.sped.evbenix.com/", name = "retornarTodas")
    public JAXBElement<RetornarTodas> createRetornarTodas(RetornarTodas value) {
        return new JAXBElement<RetornarTodas>(_RetornarTodas_QNAME, RetornarTodas.class, null, value);
    }

    @XmlElementDecl(namespace = "http://authentication.ws.sped.evbenix.com/", name = "retornarTodasResponse")
    public JAXBElement<RetornarTodasResponse> createRetornarTodasResponse(RetornarTodasResponse value) {
        return new JAXBElement<RetornarTodasResponse>(_RetornarTodasResponse_QNAME, RetornarTodasResponse.class, null, value);
    }

    @XmlElementDecl(namespace = "http://authentication.ws.sped.evbenix.com/", name = "retornarAutenticacoes")
    public JAXBElement<RetornarAutenticacoes> createRetornarAutenticacoes(RetornarAutenticacoes value) {
        // The wrapped bean is the class that the interface's RequestWrapper names for the nome,
        // registro and quantidade parameters, so its fields follow that operation's signature.
        return new JAXBElement<RetornarAutenticacoes>(_RetornarAutenticacoes_QNAME, RetornarAutenticacoes.class, null, value);
    }

    @XmlElementDecl(namespace = "http://authentication.ws.sped.evbenix.com/", name = "cadastrarAutenticacaoResponse")
    public JAXBElement<CadastrarAutenticacaoResponse> createCadastrarAutenticacaoResponse(CadastrarAutenticacaoResponse value) {
        return new JAXBElement<CadastrarAutenticacaoResponse>(_CadastrarAutenticacaoResponse_QNAME, CadastrarAutenticacaoResponse.class, null, value);
    }

    @XmlElementDecl(namespace = "http://authentication.ws.sped.evbenix.com/", name = "cadastrarAutenticacao")
    public JAXBElement<CadastrarAutenticacao> createCadastrarAutenticacao(CadastrarAutenticacao value) {
        return new JAXBElement<CadastrarAutenticacao>(_CadastrarAutenticacao_QNAME, CadastrarAutenticacao.class, null, value);
    }

    @XmlElementDecl(namespace = "http://authentication.ws.sped.evbenix.com/", name = "retornarAutenticacao")
    public JAXBElement<RetornarAutenticacao> createRetornarAutenticacao(RetornarAutenticacao value) {
        // This is the last of the thirteen declarations. Adding an operation needs a new QName
        // constant, a no-argument creator and a matching declaration here, alongside its wrapper
        // classes.
        return new JAXBElement<RetornarAutenticacao>(_RetornarAutenticacao_QNAME, RetornarAutenticacao.class, null, value);
    }

}
