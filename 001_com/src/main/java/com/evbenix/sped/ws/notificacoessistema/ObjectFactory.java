/*
 * Registers with JAXB the element types used by the notificacoessistema service and gives it a way
 * to instantiate them. The no-argument create methods return fresh beans for the request and
 * response wrappers, the entities and the fault bean. The overloads annotated with @XmlElementDecl
 * wrap an existing bean in a JAXBElement under the matching global element name, using the QName
 * constants held as static fields. JAXB finds this class through @XmlRegistry and through
 * @XmlSeeAlso on NotificacoesSistemaWS. The QName constants, the @XmlElementDecl names and the
 * wrapper names in that interface must stay in agreement.
 */
package com.evbenix.sped.ws.notificacoessistema;

import javax.xml.bind.JAXBElement;
import javax.xml.bind.annotation.XmlElementDecl;
import javax.xml.bind.annotation.XmlRegistry;
import javax.xml.namespace.QName;

@XmlRegistry
public class ObjectFactory {

    private final static QName _RetornarParametroEmailNotificacaoResponse_QNAME = new QName("http://notificacoessistema.ws.sped.evbenix.com/", "retornarParametroEmailNotificacaoResponse");
    private final static QName _RetornarNotificacoesResponse_QNAME = new QName("http://notificacoessistema.ws.sped.evbenix.com/", "retornarNotificacoesResponse");
    private final static QName _RetornaNotificacoesSistemaResponse_QNAME = new QName("http://notificacoessistema.ws.sped.evbenix.com/", "retornaNotificacoesSistemaResponse");
    private final static QName _ExcluirNotificacaoSistema_QNAME = new QName("http://notificacoessistema.ws.sped.evbenix.com/", "excluirNotificacaoSistema");
    private final static QName _GravarNotificacaoSistema_QNAME = new QName("http://notificacoessistema.ws.sped.evbenix.com/", "gravarNotificacaoSistema");
    private final static QName _AtivarDesativarNotificacaoSistemaResponse_QNAME = new QName("http://notificacoessistema.ws.sped.evbenix.com/", "ativarDesativarNotificacaoSistemaResponse");
    private final static QName _RetornaNotificacoesSistema_QNAME = new QName("http://notificacoessistema.ws.sped.evbenix.com/", "retornaNotificacoesSistema");
    private final static QName _RetornarNotificacoes_QNAME = new QName("http://notificacoessistema.ws.sped.evbenix.com/", "retornarNotificacoes");
    private final static QName _AtivarDesativarNotificacaoSistema_QNAME = new QName("http://notificacoessistema.ws.sped.evbenix.com/", "ativarDesativarNotificacaoSistema");
    private final static QName _RetornarQuantidadeNotificacoesResponse_QNAME = new QName("http://notificacoessistema.ws.sped.evbenix.com/", "retornarQuantidadeNotificacoesResponse");
    private final static QName _RetornarQuantidadeNotificacoes_QNAME = new QName("http://notificacoessistema.ws.sped.evbenix.com/", "retornarQuantidadeNotificacoes");
    private final static QName _GravarNotificacaoSistemaResponse_QNAME = new QName("http://notificacoessistema.ws.sped.evbenix.com/", "gravarNotificacaoSistemaResponse");
    private final static QName _PersistirParametroEmailNotificacao_QNAME = new QName("http://notificacoessistema.ws.sped.evbenix.com/", "persistirParametroEmailNotificacao");
    private final static QName _ExcluirNotificacaoSistemaResponse_QNAME = new QName("http://notificacoessistema.ws.sped.evbenix.com/", "excluirNotificacaoSistemaResponse");
    private final static QName _PersistenceException_QNAME = new QName("http://notificacoessistema.ws.sped.evbenix.com/", "PersistenceException");
    private final static QName _RetornarParametroEmailNotificacao_QNAME = new QName("http://notificacoessistema.ws.sped.evbenix.com/", "retornarParametroEmailNotificacao");
    private final static QName _PersistirParametroEmailNotificacaoResponse_QNAME = new QName("http://notificacoessistema.ws.sped.evbenix.com/", "persistirParametroEmailNotificacaoResponse");

    /**
     * JAXB needs a public no-argument constructor to instantiate the registry.
     */
    public ObjectFactory() {
    }

    /**
     * Each plain create method returns a new bean with its fields unset; callers fill it before
     * marshalling.
     */
    public ParametroEmailNotificacao createParametroEmailNotificacao() {
        return new ParametroEmailNotificacao();
    }

    /**
     * Creates the fault detail bean, not the exception. PersistenceException_Exception holds an
     * instance of this as its fault info.
     */
    public PersistenceException createPersistenceException() {
        return new PersistenceException();
    }

    public GravarNotificacaoSistemaResponse createGravarNotificacaoSistemaResponse() {
        return new GravarNotificacaoSistemaResponse();
    }

    /**
     * Entity bean exchanged by gravarNotificacaoSistema, retornaNotificacoesSistema and, as list
     * items, retornarNotificacoes.
     */
    public NotificacoesSistema createNotificacoesSistema() {
        return new NotificacoesSistema();
    }

    public RetornarNotificacoesResponse createRetornarNotificacoesResponse() {
        return new RetornarNotificacoesResponse();
    }

    public RetornaNotificacoesSistemaResponse createRetornaNotificacoesSistemaResponse() {
        return new RetornaNotificacoesSistemaResponse();
    }

    /**
     * Request wrapper for excluirNotificacaoSistema. The proxy builds it from the interface call,
     * so callers of the proxy need not create it themselves.
     */
    public ExcluirNotificacaoSistema createExcluirNotificacaoSistema() {
        return new ExcluirNotificacaoSistema();
    }

    /**
     * Request wrapper for the only operation without parameters.
     */
    public RetornarParametroEmailNotificacao createRetornarParametroEmailNotificacao() {
        return new RetornarParametroEmailNotificacao();
    }

    /**
     * Wrapper whose single arg0 field holds the ParametroEmailNotificacao being persisted.
     */
    public PersistirParametroEmailNotificacao createPersistirParametroEmailNotificacao() {
        return new PersistirParametroEmailNotificacao();
    }

    public GravarNotificacaoSistema createGravarNotificacaoSistema() {
        return new GravarNotificacaoSistema();
    }

    public AtivarDesativarNotificacaoSistema createAtivarDesativarNotificacaoSistema() {
        return new AtivarDesativarNotificacaoSistema();
    }

    /**
     * Request wrapper for the four-parameter retornarNotificacoes call.
     */
    public RetornarNotificacoes createRetornarNotificacoes() {
        return new RetornarNotificacoes();
    }

    /**
     * Response wrapper for a void operation; it gives the runtime a type for the response element.
     */
    public PersistirParametroEmailNotificacaoResponse createPersistirParametroEmailNotificacaoResponse() {
        return new PersistirParametroEmailNotificacaoResponse();
    }

    /**
     * Response wrapper whose return value the proxy hands back as a Long.
     */
    public RetornarQuantidadeNotificacoesResponse createRetornarQuantidadeNotificacoesResponse() {
        return new RetornarQuantidadeNotificacoesResponse();
    }

    public ExcluirNotificacaoSistemaResponse createExcluirNotificacaoSistemaResponse() {
        return new ExcluirNotificacaoSistemaResponse();
    }

    /**
     * Response wrapper from which the proxy extracts the single ParametroEmailNotificacao.
     */
    public RetornarParametroEmailNotificacaoResponse createRetornarParametroEmailNotificacaoResponse() {
        return new RetornarParametroEmailNotificacaoResponse();
    }

    public RetornaNotificacoesSistema createRetornaNotificacoesSistema() {
        return new RetornaNotificacoesSistema();
    }

    public RetornarQuantidadeNotificacoes createRetornarQuantidadeNotificacoes() {
        return new RetornarQuantidadeNotificacoes();
    }

    /**
     * Response wrapper from which the proxy extracts the Boolean returned by
     * ativarDesativarNotificacaoSistema.
     */
    public AtivarDesativarNotificacaoSistemaResponse createAtivarDesativarNotificacaoSistemaResponse() {
        return new AtivarDesativarNotificacaoSistemaResponse();
    }

    /**
     * Wraps a bean as a JAXBElement named by the QName constant. A null scope makes it a global
     * element declaration, and the declared type tells JAXB which class to build when it reads
     * this element.
     */
    @XmlElementDecl(namespace = "http://notificacoessistema.ws.sped.evbenix.com/", name = "retornarParametroEmailNotificacaoResponse")
    public JAXBElement<RetornarParametroEmailNotificacaoResponse> createRetornarParametroEmailNotificacaoResponse(RetornarParametroEmailNotificacaoResponse value) {
        return new JAXBElement<RetornarParametroEmailNotificacaoResponse>(_RetornarParametroEmailNotificacaoResponse_QNAME, RetornarParametroEmailNotificacaoResponse.class, null, value);
    }

    /**
     * Unlike the no-argument createRetornarNotificacoesResponse, this overload does not create a
     * bean; it wraps the one the caller passes.
     */
    @XmlElementDecl(namespace = "http://notificacoessistema.ws.sped.evbenix.com/", name = "retornarNotificacoesResponse")
    public JAXBElement<RetornarNotificacoesResponse> createRetornarNotificacoesResponse(RetornarNotificacoesResponse value) {
        return new JAXBElement<RetornarNotificacoesResponse>(_RetornarNotificacoesResponse_QNAME, RetornarNotificacoesResponse.class, null, value);
    }

    /**
     * Overloads share a name with the plain factories and differ only by taking the bean, so
     * calling with no argument gives a bean and calling with one gives its element.
     */
    @XmlElementDecl(namespace = "http://notificacoessistema.ws.sped.evbenix.com/", name = "retornaNotificacoesSistemaResponse")
    public JAXBElement<RetornaNotificacoesSistemaResponse> createRetornaNotificacoesSistemaResponse(RetornaNotificacoesSistemaResponse value) {
        return new JAXBElement<RetornaNotificacoesSistemaResponse>(_RetornaNotificacoesSistemaResponse_QNAME, RetornaNotificacoesSistemaResponse.class, null, value);
    }

    @XmlElementDecl(namespace = "http://notificacoessistema.ws.sped.evbenix.com/", name = "excluirNotificacaoSistema")
    public JAXBElement<ExcluirNotificacaoSistema> createExcluirNotificacaoSistema(ExcluirNotificacaoSistema value) {
        return new JAXBElement<ExcluirNotificacaoSistema>(_ExcluirNotificacaoSistema_QNAME, ExcluirNotificacaoSistema.class, null, value);
    }

    @XmlElementDecl(namespace = "http://notificacoessistema.ws.sped.evbenix.com/", name = "gravarNotificacaoSistema")
    public JAXBElement<GravarNotificacaoSistema> createGravarNotificacaoSistema(GravarNotificacaoSistema value) {
        return new JAXBElement<GravarNotificacaoSistema>(_GravarNotificacaoSistema_QNAME, GravarNotificacaoSistema.class, null, value);
    }

    /**
     * Response element for the Boolean operation, declared under the same namespace as its
     * request.
     */
    @XmlElementDecl(namespace = "http://notificacoessistema.ws.sped.evbenix.com/", name = "ativarDesativarNotificacaoSistemaResponse")
    public JAXBElement<AtivarDesativarNotificacaoSistemaResponse> createAtivarDesativarNotificacaoSistemaResponse(AtivarDesativarNotificacaoSistemaResponse value) {
        return new JAXBElement<AtivarDesativarNotificacaoSistemaResponse>(_AtivarDesativarNotificacaoSistemaResponse_QNAME, AtivarDesativarNotificacaoSistemaResponse.class, null, value);
    }

    @XmlElementDecl(namespace = "http://notificacoessistema.ws.sped.evbenix.com/", name = "retornaNotificacoesSistema")
    public JAXBElement<RetornaNotificacoesSistema> createRetornaNotificacoesSistema(RetornaNotificacoesSistema value) {
        return new JAXBElement<RetornaNotificacoesSistema>(_RetornaNotificacoesSistema_QNAME, RetornaNotificacoesSistema.class, null, value);
    }

    /**
     * Request element for retornarNotificacoes, paired with the retornarNotificacoesResponse
     * declaration above.
     */
    @XmlElementDecl(namespace = "http://notificacoessistema.ws.sped.evbenix.com/", name = "retornarNotificacoes")
    public JAXBElement<RetornarNotificacoes> createRetornarNotificacoes(RetornarNotificacoes value) {
        return new JAXBElement<RetornarNotificacoes>(_RetornarNotificacoes_QNAME, RetornarNotificacoes.class, null, value);
    }

    @XmlElementDecl(namespace = "http://notificacoessistema.ws.sped.evbenix.com/", name = "ativarDesativarNotificacaoSistema")
    public JAXBElement<AtivarDesativarNotificacaoSistema> createAtivarDesativarNotificacaoSistema(AtivarDesativarNotificacaoSistema value) {
        return new JAXBElement<AtivarDesativarNotificacaoSistema>(_AtivarDesativarNotificacaoSistema_QNAME, AtivarDesativarNotificacaoSistema.class, null, value);
    }

    @XmlElementDecl(namespace = "http://notificacoessistema.ws.sped.evbenix.com/", name = "retornarQuantidadeNotificacoesResponse")
    public JAXBElement<RetornarQuantidadeNotificacoesResponse> createRetornarQuantidadeNotificacoesResponse(RetornarQuantidadeNotificacoesResponse value) {
        return new JAXBElement<RetornarQuantidadeNotificacoesResponse>(_RetornarQuantidadeNotificacoesResponse_QNAME, RetornarQuantidadeNotificacoesResponse.class, null, value);
    }

    /**
     * Both the request and the response of retornarQuantidadeNotificacoes are declared, since that
     * operation also declares the persistence fault.
     */
    @XmlElementDecl(namespace = "http://notificacoessistema.ws.sped.evbenix.com/", name = "retornarQuantidadeNotificacoes")
    public JAXBElement<RetornarQuantidadeNotificacoes> createRetornarQuantidadeNotificacoes(RetornarQuantidadeNotificacoes value) {
        return new JAXBElement<RetornarQuantidadeNotificacoes>(_RetornarQuantidadeNotificacoes_QNAME, RetornarQuantidadeNotificacoes.class, null, value);
    }

    @XmlElementDecl(namespace = "http://notificacoessistema.ws.sped.evbenix.com/", name = "gravarNotificacaoSistemaResponse")
    public JAXBElement<GravarNotificacaoSistemaResponse> createGravarNotificacaoSistemaResponse(GravarNotificacaoSistemaResponse value) {
        return new JAXBElement<GravarNotificacaoSistemaResponse>(_GravarNotificacaoSistemaResponse_QNAME, GravarNotificacaoSistemaResponse.class, null, value);
    }

    /**
     * Request element for persistirParametroEmailNotificacao, whose wrapper bean carries the
     * parameter object in arg0.
     */
    @XmlElementDecl(namespace = "http://notificacoessistema.ws.sped.evbenix.com/", name = "persistirParametroEmailNotificacao")
    public JAXBElement<PersistirParametroEmailNotificacao> createPersistirParametroEmailNotificacao(PersistirParametroEmailNotificacao value) {
        return new JAXBElement<PersistirParametroEmailNotificacao>(_PersistirParametroEmailNotificacao_QNAME, PersistirParametroEmailNotificacao.class, null, value);
    }

    @XmlElementDecl(namespace = "http://notificacoessistema.ws.sped.evbenix.com/", name = "excluirNotificacaoSistemaResponse")
    public JAXBElement<ExcluirNotificacaoSistemaResponse> createExcluirNotificacaoSistemaResponse(ExcluirNotificacaoSistemaResponse value) {
        return new JAXBElement<ExcluirNotificacaoSistemaResponse>(_ExcluirNotificacaoSistemaResponse_QNAME, ExcluirNotificacaoSistemaResponse.class, null, value);
    }

    /**
     * Wraps a fault bean under the PersistenceException element, the form used when a fault detail
     * is marshalled or read.
     */
    @XmlElementDecl(namespace = "http://notificacoessistema.ws.sped.evbenix.com/", name = "PersistenceException")
    public JAXBElement<PersistenceException> createPersistenceException(PersistenceException value) {
        return new JAXBElement<PersistenceException>(_PersistenceException_QNAME, PersistenceException.class, null, value);
    }

    @XmlElementDecl(namespace = "http://notificacoessistema.ws.sped.evbenix.com/", name = "retornarParametroEmailNotificacao")
    public JAXBElement<RetornarParametroEmailNotificacao> createRetornarParametroEmailNotificacao(RetornarParametroEmailNotificacao value) {
        return new JAXBElement<RetornarParametroEmailNotificacao>(_RetornarParametroEmailNotificacao_QNAME, RetornarParametroEmailNotificacao.class, null, value);
    }

    @XmlElementDecl(namespace = "http://notificacoessistema.ws.sped.evbenix.com/", name = "persistirParametroEmailNotificacaoResponse")
    public JAXBElement<PersistirParametroEmailNotificacaoResponse> createPersistirParametroEmailNotificacaoResponse(PersistirParametroEmailNotificacaoResponse value) {
        return new JAXBElement<PersistirParametroEmailNotificacaoResponse>(_PersistirParametroEmailNotificacaoResponse_QNAME, PersistirParametroEmailNotificacaoResponse.class, null, value);
    }

}
