package com.evbenix.email.ws;

import javax.xml.bind.JAXBElement;
import javax.xml.bind.annotation.XmlElementDecl;
import javax.xml.bind.annotation.XmlRegistry;
import javax.xml.namespace.QName;

/**
 * This object contains factory methods for each Java content interface and Java
 * element interface generated in this package.
 * <p>An ObjectFactory allows you to programatically construct new instances of the Java representation for XML content. The Java representation of XML content can consist of schema derived interfaces and classes representing the binding of schema type definitions, element declarations and model groups.  Factory methods for each of these are provided in this class.
 * 
 */
@XmlRegistry
public class ObjectFactory {

    private final static QName _ExcluirEmailsResponse_QNAME = new QName("http://ws.email.evbenix.com/", "excluirEmailsResponse");
    /**
     * A request and its response differ only by the Response suffix. They are separate elements
     * bound to separate classes, so never share a constant between them.
     */
    private final static QName _ExcluirEmails_QNAME = new QName("http://ws.email.evbenix.com/", "excluirEmails");
    /**
     * The order of these constants carries no meaning. What must hold is a one-to-one pairing with
     * the annotated creators below.
     */
    private final static QName _ExcluirAnexoResponse_QNAME = new QName("http://ws.email.evbenix.com/", "excluirAnexoResponse");
    private final static QName _RetornarQuantidadeEmails_QNAME = new QName("http://ws.email.evbenix.com/", "retornarQuantidadeEmails");
    private final static QName _RetornarEmailResponse_QNAME = new QName("http://ws.email.evbenix.com/", "retornarEmailResponse");
    private final static QName _ReprocessarEmailsFiltroResponse_QNAME = new QName("http://ws.email.evbenix.com/", "reprocessarEmailsFiltroResponse");
    private final static QName _RetornarAnexos_QNAME = new QName("http://ws.email.evbenix.com/", "retornarAnexos");
    private final static QName _RetornarDadosAnexoResponse_QNAME = new QName("http://ws.email.evbenix.com/", "retornarDadosAnexoResponse");
    private final static QName _RetornarQuantidadeAnexos_QNAME = new QName("http://ws.email.evbenix.com/", "retornarQuantidadeAnexos");
    private final static QName _ExcluirEmailsFiltro_QNAME = new QName("http://ws.email.evbenix.com/", "excluirEmailsFiltro");
    private final static QName _ExcluirAnexo_QNAME = new QName("http://ws.email.evbenix.com/", "excluirAnexo");
    private final static QName _RetornarQuantidadeAnexosResponse_QNAME = new QName("http://ws.email.evbenix.com/", "retornarQuantidadeAnexosResponse");
    private final static QName _RetornarDadosAnexo_QNAME = new QName("http://ws.email.evbenix.com/", "retornarDadosAnexo");
    /**
     * Unlike the others, this local name starts with an upper-case letter. XML names are
     * case-sensitive, so it must stay exactly as the annotation on createException(Exception)
     * spells it.
     */
    private final static QName _Exception_QNAME = new QName("http://ws.email.evbenix.com/", "Exception");
    private final static QName _ReprocessarEmailsResponse_QNAME = new QName("http://ws.email.evbenix.com/", "reprocessarEmailsResponse");
    private final static QName _RetornarQuantidadeEmailsResponse_QNAME = new QName("http://ws.email.evbenix.com/", "retornarQuantidadeEmailsResponse");
    private final static QName _RetornarAnexosResponse_QNAME = new QName("http://ws.email.evbenix.com/", "retornarAnexosResponse");
    private final static QName _ExcluirEmailsFiltroResponse_QNAME = new QName("http://ws.email.evbenix.com/", "excluirEmailsFiltroResponse");
    private final static QName _RetornarEmailsResponse_QNAME = new QName("http://ws.email.evbenix.com/", "retornarEmailsResponse");
    private final static QName _ReprocessarEmailsFiltro_QNAME = new QName("http://ws.email.evbenix.com/", "reprocessarEmailsFiltro");
    private final static QName _RetornarEmails_QNAME = new QName("http://ws.email.evbenix.com/", "retornarEmails");
    private final static QName _ReprocessarEmails_QNAME = new QName("http://ws.email.evbenix.com/", "reprocessarEmails");
    private final static QName _RetornarEmail_QNAME = new QName("http://ws.email.evbenix.com/", "retornarEmail");
    /**
     * Empty namespace: the return child is unqualified, unlike the top-level elements above. It is
     * paired only with the declaration scoped to RetornarDadosAnexoResponse.
     */
    private final static QName _RetornarDadosAnexoResponseReturn_QNAME = new QName("", "return");

    /**
     * Create a new ObjectFactory that can be used to create new instances of schema derived classes for this package.
     * 
     */
    public ObjectFactory() {
    }

    /**
     * Create an instance of {@link ExcluirEmailsFiltroResponse }
     * 
     */
    public ExcluirEmailsFiltroResponse createExcluirEmailsFiltroResponse() {
        // A JAXB context built from this registry also learns of every class returned by a no-arg
        // creator, so dropping one can leave that type unknown to the context. Each call returns a
        // new instance with every property unset.
        return new ExcluirEmailsFiltroResponse();
    }

    /**
     * Create an instance of {@link RetornarQuantidadeEmailsResponse }
     * 
     */
    public RetornarQuantidadeEmailsResponse createRetornarQuantidadeEmailsResponse() {
        // This returns a bare bean. To marshal it as a root, pass it to the creator of the same
        // name that takes a value and returns a JAXBElement.
        return new RetornarQuantidadeEmailsResponse();
    }

    /**
     * Create an instance of {@link AnexoEmail }
     * 
     */
    public AnexoEmail createAnexoEmail() {
        // This registry declares no element for AnexoEmail or Email. They can be written as a root
        // only by wrapping them in a hand-built JAXBElement; otherwise they appear nested inside
        // other types.
        return new AnexoEmail();
    }

    /**
     * Create an instance of {@link Exception }
     * 
     */
    public Exception createException() {
        // The simple name Exception resolves to a type of that name in this package before
        // java.lang.Exception. Whichever one is bound decides what the fault element maps to.
        return new Exception();
    }

    /**
     * Create an instance of {@link RetornarQuantidadeAnexos }
     * 
     */
    public RetornarQuantidadeAnexos createRetornarQuantidadeAnexos() {
        return new RetornarQuantidadeAnexos();
    }

    /**
     * Create an instance of {@link RetornarEmail }
     * 
     */
    public RetornarEmail createRetornarEmail() {
        return new RetornarEmail();
    }

    /**
     * Create an instance of {@link ReprocessarEmailsFiltro }
     * 
     */
    public ReprocessarEmailsFiltro createReprocessarEmailsFiltro() {
        return new ReprocessarEmailsFiltro();
    }

    /**
     * Create an instance of {@link ExcluirEmails }
     * 
     */
    public ExcluirEmails createExcluirEmails() {
        return new ExcluirEmails();
    }

    /**
     * Create an instance of {@link RetornarAnexos }
     * 
     */
    public RetornarAnexos createRetornarAnexos() {
        return new RetornarAnexos();
    }

    /**
     * Create an instance of {@link ExcluirAnexo }
     * 
     */
    public ExcluirAnexo createExcluirAnexo() {
        return new ExcluirAnexo();
    }

    /**
     * Create an instance of {@link RetornarDadosAnexoResponse }
     * 
     */
    public RetornarDadosAnexoResponse createRetornarDadosAnexoResponse() {
        // The payload of this response is held as a JAXBElement. After creating it, build that
        // payload with createRetornarDadosAnexoResponseReturn(byte[]) before calling setReturn.
        return new RetornarDadosAnexoResponse();
    }

    /**
     * Create an instance of {@link RetornarAnexosResponse }
     * 
     */
    public RetornarAnexosResponse createRetornarAnexosResponse() {
        return new RetornarAnexosResponse();
    }

    /**
     * Create an instance of {@link ReprocessarEmailsResponse }
     * 
     */
    public ReprocessarEmailsResponse createReprocessarEmailsResponse() {
        return new ReprocessarEmailsResponse();
    }

    /**
     * Create an instance of {@link RetornarEmailsResponse }
     * 
     */
    public RetornarEmailsResponse createRetornarEmailsResponse() {
        return new RetornarEmailsResponse();
    }

    /**
     * Create an instance of {@link ExcluirAnexoResponse }
     * 
     */
    public ExcluirAnexoResponse createExcluirAnexoResponse() {
        return new ExcluirAnexoResponse();
    }

    /**
     * Create an instance of {@link ReprocessarEmails }
     * 
     */
    public ReprocessarEmails createReprocessarEmails() {
        return new ReprocessarEmails();
    }

    /**
     * Create an instance of {@link RetornarEmailResponse }
     * 
     */
    public RetornarEmailResponse createRetornarEmailResponse() {
        return new RetornarEmailResponse();
    }

    /**
     * Create an instance of {@link RetornarQuantidadeEmails }
     * 
     */
    public RetornarQuantidadeEmails createRetornarQuantidadeEmails() {
        return new RetornarQuantidadeEmails();
    }

    /**
     * Create an instance of {@link ExcluirEmailsResponse }
     * 
     */
    public ExcluirEmailsResponse createExcluirEmailsResponse() {
        return new ExcluirEmailsResponse();
    }

    /**
     * Create an instance of {@link Email }
     * 
     */
    public Email createEmail() {
        return new Email();
    }

    /**
     * Create an instance of {@link ReprocessarEmailsFiltroResponse }
     * 
     */
    public ReprocessarEmailsFiltroResponse createReprocessarEmailsFiltroResponse() {
        return new ReprocessarEmailsFiltroResponse();
    }

    /**
     * Create an instance of {@link ExcluirEmailsFiltro }
     * 
     */
    public ExcluirEmailsFiltro createExcluirEmailsFiltro() {
        return new ExcluirEmailsFiltro();
    }

    /**
     * Create an instance of {@link RetornarDadosAnexo }
     * 
     */
    public RetornarDadosAnexo createRetornarDadosAnexo() {
        return new RetornarDadosAnexo();
    }

    /**
     * Create an instance of {@link RetornarQuantidadeAnexosResponse }
     * 
     */
    public RetornarQuantidadeAnexosResponse createRetornarQuantidadeAnexosResponse() {
        return new RetornarQuantidadeAnexosResponse();
    }

    /**
     * Create an instance of {@link RetornarEmails }
     * 
     */
    public RetornarEmails createRetornarEmails() {
        return new RetornarEmails();
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link ExcluirEmailsResponse }{@code >}
     * 
     * @param value
     *      Java instance representing xml element's value.
     * @return
     *      the new instance of {@link JAXBElement }{@code <}{@link ExcluirEmailsResponse }{@code >}
     */
    @XmlElementDecl(namespace = "http://ws.email.evbenix.com/", name = "excluirEmailsResponse")
    public JAXBElement<ExcluirEmailsResponse> createExcluirEmailsResponse(ExcluirEmailsResponse value) {
        // Scope null makes this a global element that may appear as a root. The declared type must
        // equal the generic type argument, because it selects the bean binding when writing. A
        // null value is allowed and gives an element whose isNil() is true.
        return new JAXBElement<ExcluirEmailsResponse>(_ExcluirEmailsResponse_QNAME, ExcluirEmailsResponse.class, null, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link ExcluirEmails }{@code >}
     * 
     * @param value
     *      Java instance representing xml element's value.
     * @return
     *      the new instance of {@link JAXBElement }{@code <}{@link ExcluirEmails }{@code >}
     */
    @XmlElementDecl(namespace = "http://ws.email.evbenix.com/", name = "excluirEmails")
    public JAXBElement<ExcluirEmails> createExcluirEmails(ExcluirEmails value) {
        // Request wrappers such as this are global elements, so a request body is this JAXBElement
        // rather than the bare bean.
        return new JAXBElement<ExcluirEmails>(_ExcluirEmails_QNAME, ExcluirEmails.class, null, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link ExcluirAnexoResponse }{@code >}
     * 
     * @param value
     *      Java instance representing xml element's value.
     * @return
     *      the new instance of {@link JAXBElement }{@code <}{@link ExcluirAnexoResponse }{@code >}
     */
    @XmlElementDecl(namespace = "http://ws.email.evbenix.com/", name = "excluirAnexoResponse")
    public JAXBElement<ExcluirAnexoResponse> createExcluirAnexoResponse(ExcluirAnexoResponse value) {
        return new JAXBElement<ExcluirAnexoResponse>(_ExcluirAnexoResponse_QNAME, ExcluirAnexoResponse.class, null, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link RetornarQuantidadeEmails }{@code >}
     * 
     * @param value
     *      Java instance representing xml element's value.
     * @return
     *      the new instance of {@link JAXBElement }{@code <}{@link RetornarQuantidadeEmails }{@code >}
     */
    @XmlElementDecl(namespace = "http://ws.email.evbenix.com/", name = "retornarQuantidadeEmails")
    public JAXBElement<RetornarQuantidadeEmails> createRetornarQuantidadeEmails(RetornarQuantidadeEmails value) {
        return new JAXBElement<RetornarQuantidadeEmails>(_RetornarQuantidadeEmails_QNAME, RetornarQuantidadeEmails.class, null, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link RetornarEmailResponse }{@code >}
     * 
     * @param value
     *      Java instance representing xml element's value.
     * @return
     *      the new instance of {@link JAXBElement }{@code <}{@link RetornarEmailResponse }{@code >}
     */
    @XmlElementDecl(namespace = "http://ws.email.evbenix.com/", name = "retornarEmailResponse")
    public JAXBElement<RetornarEmailResponse> createRetornarEmailResponse(RetornarEmailResponse value) {
        return new JAXBElement<RetornarEmailResponse>(_RetornarEmailResponse_QNAME, RetornarEmailResponse.class, null, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link ReprocessarEmailsFiltroResponse }{@code >}
     * 
     * @param value
     *      Java instance representing xml element's value.
     * @return
     *      the new instance of {@link JAXBElement }{@code <}{@link ReprocessarEmailsFiltroResponse }{@code >}
     */
    @XmlElementDecl(namespace = "http://ws.email.evbenix.com/", name = "reprocessarEmailsFiltroResponse")
    public JAXBElement<ReprocessarEmailsFiltroResponse> createReprocessarEmailsFiltroResponse(ReprocessarEmailsFiltroResponse value) {
        // These responses carry no fields, so their element is written empty. Passing a null value
        // instead gives a nil element.
        return new JAXBElement<ReprocessarEmailsFiltroResponse>(_ReprocessarEmailsFiltroResponse_QNAME, ReprocessarEmailsFiltroResponse.class, null, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link RetornarAnexos }{@code >}
     * 
     * @param value
     *      Java instance representing xml element's value.
     * @return
     *      the new instance of {@link JAXBElement }{@code <}{@link RetornarAnexos }{@code >}
     */
    @XmlElementDecl(namespace = "http://ws.email.evbenix.com/", name = "retornarAnexos")
    public JAXBElement<RetornarAnexos> createRetornarAnexos(RetornarAnexos value) {
        return new JAXBElement<RetornarAnexos>(_RetornarAnexos_QNAME, RetornarAnexos.class, null, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link RetornarDadosAnexoResponse }{@code >}
     * 
     * @param value
     *      Java instance representing xml element's value.
     * @return
     *      the new instance of {@link JAXBElement }{@code <}{@link RetornarDadosAnexoResponse }{@code >}
     */
    @XmlElementDecl(namespace = "http://ws.email.evbenix.com/", name = "retornarDadosAnexoResponse")
    public JAXBElement<RetornarDadosAnexoResponse> createRetornarDadosAnexoResponse(RetornarDadosAnexoResponse value) {
        // This wraps the whole response. Its inner return element is a separate, scoped
        // declaration near the end of this class.
        return new JAXBElement<RetornarDadosAnexoResponse>(_RetornarDadosAnexoResponse_QNAME, RetornarDadosAnexoResponse.class, null, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link RetornarQuantidadeAnexos }{@code >}
     * 
     * @param value
     *      Java instance representing xml element's value.
     * @return
     *      the new instance of {@link JAXBElement }{@code <}{@link RetornarQuantidadeAnexos }{@code >}
     */
    @XmlElementDecl(namespace = "http://ws.email.evbenix.com/", name = "retornarQuantidadeAnexos")
    public JAXBElement<RetornarQuantidadeAnexos> createRetornarQuantidadeAnexos(RetornarQuantidadeAnexos value) {
        return new JAXBElement<RetornarQuantidadeAnexos>(_RetornarQuantidadeAnexos_QNAME, RetornarQuantidadeAnexos.class, null, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link ExcluirEmailsFiltro }{@code >}
     * 
     * @param value
     *      Java instance representing xml element's value.
     * @return
     *      the new instance of {@link JAXBElement }{@code <}{@link ExcluirEmailsFiltro }{@code >}
     */
    @XmlElementDecl(namespace = "http://ws.email.evbenix.com/", name = "excluirEmailsFiltro")
    public JAXBElement<ExcluirEmailsFiltro> createExcluirEmailsFiltro(ExcluirEmailsFiltro value) {
        return new JAXBElement<ExcluirEmailsFiltro>(_ExcluirEmailsFiltro_QNAME, ExcluirEmailsFiltro.class, null, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link ExcluirAnexo }{@code >}
     * 
     * @param value
     *      Java instance representing xml element's value.
     * @return
     *      the new instance of {@link JAXBElement }{@code <}{@link ExcluirAnexo }{@code >}
     */
    @XmlElementDecl(namespace = "http://ws.email.evbenix.com/", name = "excluirAnexo")
    public JAXBElement<ExcluirAnexo> createExcluirAnexo(ExcluirAnexo value) {
        return new JAXBElement<ExcluirAnexo>(_ExcluirAnexo_QNAME, ExcluirAnexo.class, null, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link RetornarQuantidadeAnexosResponse }{@code >}
     * 
     * @param value
     *      Java instance representing xml element's value.
     * @return
     *      the new instance of {@link JAXBElement }{@code <}{@link RetornarQuantidadeAnexosResponse }{@code >}
     */
    @XmlElementDecl(namespace = "http://ws.email.evbenix.com/", name = "retornarQuantidadeAnexosResponse")
    public JAXBElement<RetornarQuantidadeAnexosResponse> createRetornarQuantidadeAnexosResponse(RetornarQuantidadeAnexosResponse value) {
        return new JAXBElement<RetornarQuantidadeAnexosResponse>(_RetornarQuantidadeAnexosResponse_QNAME, RetornarQuantidadeAnexosResponse.class, null, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link RetornarDadosAnexo }{@code >}
     * 
     * @param value
     *      Java instance representing xml element's value.
     * @return
     *      the new instance of {@link JAXBElement }{@code <}{@link RetornarDadosAnexo }{@code >}
     */
    @XmlElementDecl(namespace = "http://ws.email.evbenix.com/", name = "retornarDadosAnexo")
    public JAXBElement<RetornarDadosAnexo> createRetornarDadosAnexo(RetornarDadosAnexo value) {
        return new JAXBElement<RetornarDadosAnexo>(_RetornarDadosAnexo_QNAME, RetornarDadosAnexo.class, null, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link Exception }{@code >}
     * 
     * @param value
     *      Java instance representing xml element's value.
     * @return
     *      the new instance of {@link JAXBElement }{@code <}{@link Exception }{@code >}
     */
    @XmlElementDecl(namespace = "http://ws.email.evbenix.com/", name = "Exception")
    public JAXBElement<Exception> createException(Exception value) {
        // Fault element. Reading an element with local name Exception in the service namespace
        // yields a JAXBElement of this type, so the name here and in its QName constant must
        // change together.
        return new JAXBElement<Exception>(_Exception_QNAME, Exception.class, null, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link ReprocessarEmailsResponse }{@code >}
     * 
     * @param value
     *      Java instance representing xml element's value.
     * @return
     *      the new instance of {@link JAXBElement }{@code <}{@link ReprocessarEmailsResponse }{@code >}
     */
    @XmlElementDecl(namespace = "http://ws.email.evbenix.com/", name = "reprocessarEmailsResponse")
    public JAXBElement<ReprocessarEmailsResponse> createReprocessarEmailsResponse(ReprocessarEmailsResponse value) {
        return new JAXBElement<ReprocessarEmailsResponse>(_ReprocessarEmailsResponse_QNAME, ReprocessarEmailsResponse.class, null, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link RetornarQuantidadeEmailsResponse }{@code >}
     * 
     * @param value
     *      Java instance representing xml element's value.
     * @return
     *      the new instance of {@link JAXBElement }{@code <}{@link RetornarQuantidadeEmailsResponse }{@code >}
     */
    @XmlElementDecl(namespace = "http://ws.email.evbenix.com/", name = "retornarQuantidadeEmailsResponse")
    public JAXBElement<RetornarQuantidadeEmailsResponse> createRetornarQuantidadeEmailsResponse(RetornarQuantidadeEmailsResponse value) {
        return new JAXBElement<RetornarQuantidadeEmailsResponse>(_RetornarQuantidadeEmailsResponse_QNAME, RetornarQuantidadeEmailsResponse.class, null, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link RetornarAnexosResponse }{@code >}
     * 
     * @param value
     *      Java instance representing xml element's value.
     * @return
     *      the new instance of {@link JAXBElement }{@code <}{@link RetornarAnexosResponse }{@code >}
     */
    @XmlElementDecl(namespace = "http://ws.email.evbenix.com/", name = "retornarAnexosResponse")
    public JAXBElement<RetornarAnexosResponse> createRetornarAnexosResponse(RetornarAnexosResponse value) {
        return new JAXBElement<RetornarAnexosResponse>(_RetornarAnexosResponse_QNAME, RetornarAnexosResponse.class, null, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link ExcluirEmailsFiltroResponse }{@code >}
     * 
     * @param value
     *      Java instance representing xml element's value.
     * @return
     *      the new instance of {@link JAXBElement }{@code <}{@link ExcluirEmailsFiltroResponse }{@code >}
     */
    @XmlElementDecl(namespace = "http://ws.email.evbenix.com/", name = "excluirEmailsFiltroResponse")
    public JAXBElement<ExcluirEmailsFiltroResponse> createExcluirEmailsFiltroResponse(ExcluirEmailsFiltroResponse value) {
        return new JAXBElement<ExcluirEmailsFiltroResponse>(_ExcluirEmailsFiltroResponse_QNAME, ExcluirEmailsFiltroResponse.class, null, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link RetornarEmailsResponse }{@code >}
     * 
     * @param value
     *      Java instance representing xml element's value.
     * @return
     *      the new instance of {@link JAXBElement }{@code <}{@link RetornarEmailsResponse }{@code >}
     */
    @XmlElementDecl(namespace = "http://ws.email.evbenix.com/", name = "retornarEmailsResponse")
    public JAXBElement<RetornarEmailsResponse> createRetornarEmailsResponse(RetornarEmailsResponse value) {
        return new JAXBElement<RetornarEmailsResponse>(_RetornarEmailsResponse_QNAME, RetornarEmailsResponse.class, null, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link ReprocessarEmailsFiltro }{@code >}
     * 
     * @param value
     *      Java instance representing xml element's value.
     * @return
     *      the new instance of {@link JAXBElement }{@code <}{@link ReprocessarEmailsFiltro }{@code >}
     */
    @XmlElementDecl(namespace = "http://ws.email.evbenix.com/", name = "reprocessarEmailsFiltro")
    public JAXBElement<ReprocessarEmailsFiltro> createReprocessarEmailsFiltro(ReprocessarEmailsFiltro value) {
        return new JAXBElement<ReprocessarEmailsFiltro>(_ReprocessarEmailsFiltro_QNAME, ReprocessarEmailsFiltro.class, null, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link RetornarEmails }{@code >}
     * 
     * @param value
     *      Java instance representing xml element's value.
     * @return
     *      the new instance of {@link JAXBElement }{@code <}{@link RetornarEmails }{@code >}
     */
    @XmlElementDecl(namespace = "http://ws.email.evbenix.com/", name = "retornarEmails")
    public JAXBElement<RetornarEmails> createRetornarEmails(RetornarEmails value) {
        return new JAXBElement<RetornarEmails>(_RetornarEmails_QNAME, RetornarEmails.class, null, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link ReprocessarEmails }{@code >}
     * 
     * @param value
     *      Java instance representing xml element's value.
     * @return
     *      the new instance of {@link JAXBElement }{@code <}{@link ReprocessarEmails }{@code >}
     */
    @XmlElementDecl(namespace = "http://ws.email.evbenix.com/", name = "reprocessarEmails")
    public JAXBElement<ReprocessarEmails> createReprocessarEmails(ReprocessarEmails value) {
        return new JAXBElement<ReprocessarEmails>(_ReprocessarEmails_QNAME, ReprocessarEmails.class, null, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link RetornarEmail }{@code >}
     * 
     * @param value
     *      Java instance representing xml element's value.
     * @return
     *      the new instance of {@link JAXBElement }{@code <}{@link RetornarEmail }{@code >}
     */
    @XmlElementDecl(namespace = "http://ws.email.evbenix.com/", name = "retornarEmail")
    public JAXBElement<RetornarEmail> createRetornarEmail(RetornarEmail value) {
        return new JAXBElement<RetornarEmail>(_RetornarEmail_QNAME, RetornarEmail.class, null, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link byte[]}{@code >}}
     * 
     * @param value
     *      Java instance representing xml element's value.
     * @return
     *      the new instance of {@link JAXBElement }{@code <}{@link byte[]}{@code >}}
     */
    @XmlElementDecl(namespace = "", name = "return", scope = RetornarDadosAnexoResponse.class)
    public JAXBElement<byte[]> createRetornarDadosAnexoResponseReturn(byte[] value) {
        // scope limits this declaration to a return child directly inside
        // RetornarDadosAnexoResponse. The @XmlElementRef on that class resolves to it, so name,
        // namespace and scope must stay in step with that field. byte[] is written as
        // base64Binary. A null array gives a nil return element, which differs from leaving the
        // response field null, since that omits the element.
        return new JAXBElement<byte[]>(_RetornarDadosAnexoResponseReturn_QNAME, byte[].class, RetornarDadosAnexoResponse.class, ((byte[]) value));
    }

}
