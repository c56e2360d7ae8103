/*
 * Registers with JAXB the element names and object constructors for the email web service's XML
 * messages. A JAXBContext built over this package or class reads the @XmlRegistry methods. The
 * no-argument create methods give it a fresh instance of each bound type, and the @XmlElementDecl
 * overloads tell it which element name belongs to which type. To write a value as a named element,
 * callers pass it through one of those overloads, which pairs it with a QName constant held in a
 * static field. The factory keeps no per-instance state, so its methods can be called in any order
 * and on any instance.
 */
package com.evbenix.email.ws;

import javax.xml.bind.JAXBElement;
import javax.xml.bind.annotation.XmlElementDecl;
import javax.xml.bind.annotation.XmlRegistry;
import javax.xml.namespace.QName;

@XmlRegistry
public class ObjectFactory {

    private final static QName _ExcluirEmails_QNAME = new QName("http://ws.email.evbenix.com/", "excluirEmails");
    private final static QName _RetornarQuantidadeEmails_QNAME = new QName("http://ws.email.evbenix.com/", "retornarQuantidadeEmails");
    private final static QName _RetornarAnexos_QNAME = new QName("http://ws.email.evbenix.com/", "retornarAnexos");
    private final static QName _ExcluirAnexo_QNAME = new QName("http://ws.email.evbenix.com/", "excluirAnexo");
    private final static QName _RetornarDadosAnexo_QNAME = new QName("http://ws.email.evbenix.com/", "retornarDadosAnexo");
    private final static QName _RetornarQuantidadeAnexosResponse_QNAME = new QName("http://ws.email.evbenix.com/", "retornarQuantidadeAnexosResponse");
    private final static QName _ReprocessarEmailsResponse_QNAME = new QName("http://ws.email.evbenix.com/", "reprocessarEmailsResponse");
    private final static QName _AssociarEmailsResponse_QNAME = new QName("http://ws.email.evbenix.com/", "associarEmailsResponse");
    private final static QName _ExcluirEmailsFiltroResponse_QNAME = new QName("http://ws.email.evbenix.com/", "excluirEmailsFiltroResponse");
    private final static QName _RetornarEmailsResponse_QNAME = new QName("http://ws.email.evbenix.com/", "retornarEmailsResponse");
    private final static QName _ReprocessarEmailsFiltro_QNAME = new QName("http://ws.email.evbenix.com/", "reprocessarEmailsFiltro");
    private final static QName _ReprocessarEmails_QNAME = new QName("http://ws.email.evbenix.com/", "reprocessarEmails");
    private final static QName _RetornarEmail_QNAME = new QName("http://ws.email.evbenix.com/", "retornarEmail");
    private final static QName _ExcluirEmailsResponse_QNAME = new QName("http://ws.email.evbenix.com/", "excluirEmailsResponse");
    private final static QName _ExcluirAnexoResponse_QNAME = new QName("http://ws.email.evbenix.com/", "excluirAnexoResponse");
    private final static QName _RetornarEmailResponse_QNAME = new QName("http://ws.email.evbenix.com/", "retornarEmailResponse");
    private final static QName _ReprocessarEmailsFiltroResponse_QNAME = new QName("http://ws.email.evbenix.com/", "reprocessarEmailsFiltroResponse");
    private final static QName _RetornarDadosAnexoResponse_QNAME = new QName("http://ws.email.evbenix.com/", "retornarDadosAnexoResponse");
    private final static QName _RetornarQuantidadeAnexos_QNAME = new QName("http://ws.email.evbenix.com/", "retornarQuantidadeAnexos");
    private final static QName _ExcluirEmailsFiltro_QNAME = new QName("http://ws.email.evbenix.com/", "excluirEmailsFiltro");
    private final static QName _AssociarEmails_QNAME = new QName("http://ws.email.evbenix.com/", "associarEmails");
    private final static QName _Exception_QNAME = new QName("http://ws.email.evbenix.com/", "Exception");
    private final static QName _RetornarQuantidadeEmailsResponse_QNAME = new QName("http://ws.email.evbenix.com/", "retornarQuantidadeEmailsResponse");
    private final static QName _RetornarAnexosResponse_QNAME = new QName("http://ws.email.evbenix.com/", "retornarAnexosResponse");
    private final static QName _RetornarEmails_QNAME = new QName("http://ws.email.evbenix.com/", "retornarEmails");
    /**
     * The empty namespace makes return an unqualified name. This name is not global; its
     * declaration below scopes it to RetornarDadosAnexoResponse.
     */
    private final static QName _RetornarDadosAnexoResponseReturn_QNAME = new QName("", "return");

    /**
     * JAXB may create the registry reflectively, so a public no-argument constructor is kept. It
     * sets nothing because all shared data is static.
     */
    public ObjectFactory() {
    }

    /**
     * Each no-argument create method returns the result of a fresh new, so two calls never hand
     * back the same object. Callers fill the instance through its setters before marshalling it.
     */
    public RetornarQuantidadeAnexosResponse createRetornarQuantidadeAnexosResponse() {
        return new RetornarQuantidadeAnexosResponse();
    }

    public RetornarEmailsResponse createRetornarEmailsResponse() {
        return new RetornarEmailsResponse();
    }

    public ExcluirAnexo createExcluirAnexo() {
        return new ExcluirAnexo();
    }

    public RetornarDadosAnexoResponse createRetornarDadosAnexoResponse() {
        return new RetornarDadosAnexoResponse();
    }

    /**
     * Exception here resolves by normal Java name lookup, where a type of that name in this
     * package takes precedence over java.lang.Exception. The same type is paired with the
     * Exception element name in the one-argument overload further down.
     */
    public Exception createException() {
        return new Exception();
    }

    public AnexoEmail createAnexoEmail() {
        return new AnexoEmail();
    }

    public ReprocessarEmailsFiltro createReprocessarEmailsFiltro() {
        return new ReprocessarEmailsFiltro();
    }

    public AssociarEmails createAssociarEmails() {
        return new AssociarEmails();
    }

    public RetornarQuantidadeEmailsResponse createRetornarQuantidadeEmailsResponse() {
        return new RetornarQuantidadeEmailsResponse();
    }

    public AssociarEmailsResponse createAssociarEmailsResponse() {
        return new AssociarEmailsResponse();
    }

    public RetornarQuantidadeAnexos createRetornarQuantidadeAnexos() {
        return new RetornarQuantidadeAnexos();
    }

    public ExcluirEmailsFiltroResponse createExcluirEmailsFiltroResponse() {
        return new ExcluirEmailsFiltroResponse();
    }

    public ReprocessarEmails createReprocessarEmails() {
        return new ReprocessarEmails();
    }

    /**
     * No element-declaration overload exists for FilterFlagsEmail, nor for AnexoEmail, Emitente,
     * Email or ParametroEmitente. These types can be built here but cannot be wrapped as named
     * top-level elements by this factory.
     */
    public FilterFlagsEmail createFilterFlagsEmail() {
        return new FilterFlagsEmail();
    }

    public ReprocessarEmailsFiltroResponse createReprocessarEmailsFiltroResponse() {
        return new ReprocessarEmailsFiltroResponse();
    }

    /**
     * RetornarEmail and RetornarEmails are distinct types with distinct element names that differ
     * only by the trailing s, so picking the wrong overload silently produces the other message.
     */
    public RetornarEmail createRetornarEmail() {
        return new RetornarEmail();
    }

    public ReprocessarEmailsResponse createReprocessarEmailsResponse() {
        return new ReprocessarEmailsResponse();
    }

    public RetornarAnexos createRetornarAnexos() {
        return new RetornarAnexos();
    }

    public RetornarEmails createRetornarEmails() {
        return new RetornarEmails();
    }

    public Emitente createEmitente() {
        return new Emitente();
    }

    public Email createEmail() {
        return new Email();
    }

    public ExcluirEmailsFiltro createExcluirEmailsFiltro() {
        return new ExcluirEmailsFiltro();
    }

    public RetornarAnexosResponse createRetornarAnexosResponse() {
        return new RetornarAnexosResponse();
    }

    public ExcluirEmailsResponse createExcluirEmailsResponse() {
        return new ExcluirEmailsResponse();
    }

    public ExcluirAnexoResponse createExcluirAnexoResponse() {
        return new ExcluirAnexoResponse();
    }

    public RetornarEmailResponse createRetornarEmailResponse() {
        return new RetornarEmailResponse();
    }

    public RetornarDadosAnexo createRetornarDadosAnexo() {
        return new RetornarDadosAnexo();
    }

    public RetornarQuantidadeEmails createRetornarQuantidadeEmails() {
        return new RetornarQuantidadeEmails();
    }

    public ExcluirEmails createExcluirEmails() {
        return new ExcluirEmails();
    }

    public ParametroEmitente createParametroEmitente() {
        return new ParametroEmitente();
    }

    /**
     * This overloads createExcluirEmails(): it takes an existing value and pairs it with the
     * excluirEmails name. The null scope argument makes the wrapper a global element, matching the
     * annotation, which sets no scope. ExcluirEmails.class is the declared type JAXB uses to
     * decide how to write the value.
     */
    @XmlElementDecl(namespace = "http://ws.email.evbenix.com/", name = "excluirEmails")
    public JAXBElement<ExcluirEmails> createExcluirEmails(ExcluirEmails value) {
        // Each call builds a new JAXBElement but reuses the shared constant, so every wrapper from
        // this method carries exactly _ExcluirEmails_QNAME.
        return new JAXBElement<ExcluirEmails>(_ExcluirEmails_QNAME, ExcluirEmails.class, null, value);
    }

    @XmlElementDecl(namespace = "http://ws.email.evbenix.com/", name = "retornarQuantidadeEmails")
    public JAXBElement<RetornarQuantidadeEmails> createRetornarQuantidadeEmails(RetornarQuantidadeEmails value) {
        return new JAXBElement<RetornarQuantidadeEmails>(_RetornarQuantidadeEmails_QNAME, RetornarQuantidadeEmails.class, null, value);
    }

    @XmlElementDecl(namespace = "http://ws.email.evbenix.com/", name = "retornarAnexos")
    public JAXBElement<RetornarAnexos> createRetornarAnexos(RetornarAnexos value) {
        return new JAXBElement<RetornarAnexos>(_RetornarAnexos_QNAME, RetornarAnexos.class, null, value);
    }

    @XmlElementDecl(namespace = "http://ws.email.evbenix.com/", name = "excluirAnexo")
    public JAXBElement<ExcluirAnexo> createExcluirAnexo(ExcluirAnexo value) {
        return new JAXBElement<ExcluirAnexo>(_ExcluirAnexo_QNAME, ExcluirAnexo.class, null, value);
    }

    @XmlElementDecl(namespace = "http://ws.email.evbenix.com/", name = "retornarDadosAnexo")
    public JAXBElement<RetornarDadosAnexo> createRetornarDadosAnexo(RetornarDadosAnexo value) {
        return new JAXBElement<RetornarDadosAnexo>(_RetornarDadosAnexo_QNAME, RetornarDadosAnexo.class, null, value);
    }

    /**
     * Response elements are declared with the same pattern as the others. Nothing in this class
     * links a name to its Response counterpart; each declaration stands on its own.
     */
    @XmlElementDecl(namespace = "http://ws.email.evbenix.com/", name = "retornarQuantidadeAnexosResponse")
    public JAXBElement<RetornarQuantidadeAnexosResponse> createRetornarQuantidadeAnexosResponse(RetornarQuantidadeAnexosResponse value) {
        return new JAXBElement<RetornarQuantidadeAnexosResponse>(_RetornarQuantidadeAnexosResponse_QNAME, RetornarQuantidadeAnexosResponse.class, null, value);
    }

    @XmlElementDecl(namespace = "http://ws.email.evbenix.com/", name = "reprocessarEmailsResponse")
    public JAXBElement<ReprocessarEmailsResponse> createReprocessarEmailsResponse(ReprocessarEmailsResponse value) {
        return new JAXBElement<ReprocessarEmailsResponse>(_ReprocessarEmailsResponse_QNAME, ReprocessarEmailsResponse.class, null, value);
    }

    @XmlElementDecl(namespace = "http://ws.email.evbenix.com/", name = "associarEmailsResponse")
    public JAXBElement<AssociarEmailsResponse> createAssociarEmailsResponse(AssociarEmailsResponse value) {
        return new JAXBElement<AssociarEmailsResponse>(_AssociarEmailsResponse_QNAME, AssociarEmailsResponse.class, null, value);
    }

    @XmlElementDecl(namespace = "http://ws.email.evbenix.com/", name = "excluirEmailsFiltroResponse")
    public JAXBElement<ExcluirEmailsFiltroResponse> createExcluirEmailsFiltroResponse(ExcluirEmailsFiltroResponse value) {
        return new JAXBElement<ExcluirEmailsFiltroResponse>(_ExcluirEmailsFiltroResponse_QNAME, ExcluirEmailsFiltroResponse.class, null, value);
    }

    @XmlElementDecl(namespace = "http://ws.email.evbenix.com/", name = "retornarEmailsResponse")
    public JAXBElement<RetornarEmailsResponse> createRetornarEmailsResponse(RetornarEmailsResponse value) {
        return new JAXBElement<RetornarEmailsResponse>(_RetornarEmailsResponse_QNAME, RetornarEmailsResponse.class, null, value);
    }

    /**
     * The Filtro variants are separate elements with their own types. For example,
     * reprocessarEmailsFiltro and reprocessarEmails share a stem, but one cannot be wrapped in
     * place of the other.
     */
    @XmlElementDecl(namespace = "http://ws.email.evbenix.com/", name = "reprocessarEmailsFiltro")
    public JAXBElement<ReprocessarEmailsFiltro> createReprocessarEmailsFiltro(ReprocessarEmailsFiltro value) {
        return new JAXBElement<ReprocessarEmailsFiltro>(_ReprocessarEmailsFiltro_QNAME, ReprocessarEmailsFiltro.class, null, value);
    }

    @XmlElementDecl(namespace = "http://ws.email.evbenix.com/", name = "reprocessarEmails")
    public JAXBElement<ReprocessarEmails> createReprocessarEmails(ReprocessarEmails value) {
        return new JAXBElement<ReprocessarEmails>(_ReprocessarEmails_QNAME, ReprocessarEmails.class, null, value);
    }

    @XmlElementDecl(namespace = "http://ws.email.evbenix.com/", name = "retornarEmail")
    public JAXBElement<RetornarEmail> createRetornarEmail(RetornarEmail value) {
        return new JAXBElement<RetornarEmail>(_RetornarEmail_QNAME, RetornarEmail.class, null, value);
    }

    @XmlElementDecl(namespace = "http://ws.email.evbenix.com/", name = "excluirEmailsResponse")
    public JAXBElement<ExcluirEmailsResponse> createExcluirEmailsResponse(ExcluirEmailsResponse value) {
        return new JAXBElement<ExcluirEmailsResponse>(_ExcluirEmailsResponse_QNAME, ExcluirEmailsResponse.class, null, value);
    }

    @XmlElementDecl(namespace = "http://ws.email.evbenix.com/", name = "excluirAnexoResponse")
    public JAXBElement<ExcluirAnexoResponse> createExcluirAnexoResponse(ExcluirAnexoResponse value) {
        return new JAXBElement<ExcluirAnexoResponse>(_ExcluirAnexoResponse_QNAME, ExcluirAnexoResponse.class, null, value);
    }

    @XmlElementDecl(namespace = "http://ws.email.evbenix.com/", name = "retornarEmailResponse")
    public JAXBElement<RetornarEmailResponse> createRetornarEmailResponse(RetornarEmailResponse value) {
        return new JAXBElement<RetornarEmailResponse>(_RetornarEmailResponse_QNAME, RetornarEmailResponse.class, null, value);
    }

    @XmlElementDecl(namespace = "http://ws.email.evbenix.com/", name = "reprocessarEmailsFiltroResponse")
    public JAXBElement<ReprocessarEmailsFiltroResponse> createReprocessarEmailsFiltroResponse(ReprocessarEmailsFiltroResponse value) {
        return new JAXBElement<ReprocessarEmailsFiltroResponse>(_ReprocessarEmailsFiltroResponse_QNAME, ReprocessarEmailsFiltroResponse.class, null, value);
    }

    @XmlElementDecl(namespace = "http://ws.email.evbenix.com/", name = "retornarDadosAnexoResponse")
    public JAXBElement<RetornarDadosAnexoResponse> createRetornarDadosAnexoResponse(RetornarDadosAnexoResponse value) {
        return new JAXBElement<RetornarDadosAnexoResponse>(_RetornarDadosAnexoResponse_QNAME, RetornarDadosAnexoResponse.class, null, value);
    }

    @XmlElementDecl(namespace = "http://ws.email.evbenix.com/", name = "retornarQuantidadeAnexos")
    public JAXBElement<RetornarQuantidadeAnexos> createRetornarQuantidadeAnexos(RetornarQuantidadeAnexos value) {
        return new JAXBElement<RetornarQuantidadeAnexos>(_RetornarQuantidadeAnexos_QNAME, RetornarQuantidadeAnexos.class, null, value);
    }

    @XmlElementDecl(namespace = "http://ws.email.evbenix.com/", name = "excluirEmailsFiltro")
    public JAXBElement<ExcluirEmailsFiltro> createExcluirEmailsFiltro(ExcluirEmailsFiltro value) {
        return new JAXBElement<ExcluirEmailsFiltro>(_ExcluirEmailsFiltro_QNAME, ExcluirEmailsFiltro.class, null, value);
    }

    @XmlElementDecl(namespace = "http://ws.email.evbenix.com/", name = "associarEmails")
    public JAXBElement<AssociarEmails> createAssociarEmails(AssociarEmails value) {
        return new JAXBElement<AssociarEmails>(_AssociarEmails_QNAME, AssociarEmails.class, null, value);
    }

    /**
     * This declares the element named Exception, whose value type is the Exception resolved as
     * described at createException(). Reading that element name back yields a JAXBElement holding
     * that type.
     */
    @XmlElementDecl(namespace = "http://ws.email.evbenix.com/", name = "Exception")
    public JAXBElement<Exception> createException(Exception value) {
        return new JAXBElement<Exception>(_Exception_QNAME, Exception.class, null, value);
    }

    @XmlElementDecl(namespace = "http://ws.email.evbenix.com/", name = "retornarQuantidadeEmailsResponse")
    public JAXBElement<RetornarQuantidadeEmailsResponse> createRetornarQuantidadeEmailsResponse(RetornarQuantidadeEmailsResponse value) {
        return new JAXBElement<RetornarQuantidadeEmailsResponse>(_RetornarQuantidadeEmailsResponse_QNAME, RetornarQuantidadeEmailsResponse.class, null, value);
    }

    @XmlElementDecl(namespace = "http://ws.email.evbenix.com/", name = "retornarAnexosResponse")
    public JAXBElement<RetornarAnexosResponse> createRetornarAnexosResponse(RetornarAnexosResponse value) {
        return new JAXBElement<RetornarAnexosResponse>(_RetornarAnexosResponse_QNAME, RetornarAnexosResponse.class, null, value);
    }

    /**
     * This is the last global declaration. Any element added to the service needs both a QName
     * constant above and an annotated overload like this one, with the namespace and name spelled
     * the same in both.
     */
    @XmlElementDecl(namespace = "http://ws.email.evbenix.com/", name = "retornarEmails")
    public JAXBElement<RetornarEmails> createRetornarEmails(RetornarEmails value) {
        return new JAXBElement<RetornarEmails>(_RetornarEmails_QNAME, RetornarEmails.class, null, value);
    }

    /**
     * Unlike the others, this declaration has an empty namespace and a scope of
     * RetornarDadosAnexoResponse, so JAXB applies it only to a return child inside that type, not
     * to a top-level return element. The byte[] value type binds by JAXB's default to
     * base64Binary, so the bytes are written as Base64 text.
     */
    @XmlElementDecl(namespace = "", name = "return", scope = RetornarDadosAnexoResponse.class)
    public JAXBElement<byte[]> createRetornarDadosAnexoResponseReturn(byte[] value) {
        // The third argument passes RetornarDadosAnexoResponse.class, matching the annotation's
        // scope. All the other wrappers pass null because their declarations are global.
        return new JAXBElement<byte[]>(_RetornarDadosAnexoResponseReturn_QNAME, byte[].class, RetornarDadosAnexoResponse.class, ((byte[]) value));
    }

}
