/*
 * JAXB registry for the XML of the parametroemitente service. The no-argument create methods
 * return empty beans for each request, response and fault type, and for ParametroEmitente. The
 * overloads that take a bean wrap it in a JAXBElement tagged with one of the static QNames, which
 * gives it the element name used on the wire. JAXB finds the @XmlElementDecl methods through
 * @XmlRegistry, so the name and namespace in each annotation must agree with the QName constant
 * its method uses.
 */
package com.evbenix.sped.ws.parametroemitente;

import javax.xml.bind.JAXBElement;
import javax.xml.bind.annotation.XmlElementDecl;
import javax.xml.bind.annotation.XmlRegistry;
import javax.xml.namespace.QName;

@XmlRegistry
public class ObjectFactory {

    /**
     * All eleven QNames share one namespace, and each local part is an element name, such as
     * "retornarParametrosDoEmitente" for the request wrapper bean of that name.
     */
    private final static QName _RetornarParametrosDoEmitente_QNAME = new QName("http://parametroemitente.ws.sped.evbenix.com/", "retornarParametrosDoEmitente");
    private final static QName _RetornarParametrosResponse_QNAME = new QName("http://parametroemitente.ws.sped.evbenix.com/", "retornarParametrosResponse");
    private final static QName _RetornarParametroEmitenteResponse_QNAME = new QName("http://parametroemitente.ws.sped.evbenix.com/", "retornarParametroEmitenteResponse");
    private final static QName _RemoverParametroResponse_QNAME = new QName("http://parametroemitente.ws.sped.evbenix.com/", "removerParametroResponse");
    private final static QName _RetornarParametrosDoEmitenteResponse_QNAME = new QName("http://parametroemitente.ws.sped.evbenix.com/", "retornarParametrosDoEmitenteResponse");
    private final static QName _RemoverParametro_QNAME = new QName("http://parametroemitente.ws.sped.evbenix.com/", "removerParametro");
    private final static QName _RetornarParametroEmitente_QNAME = new QName("http://parametroemitente.ws.sped.evbenix.com/", "retornarParametroEmitente");
    private final static QName _RetornarParametros_QNAME = new QName("http://parametroemitente.ws.sped.evbenix.com/", "retornarParametros");
    private final static QName _CadastrarParametro_QNAME = new QName("http://parametroemitente.ws.sped.evbenix.com/", "cadastrarParametro");
    private final static QName _CadastrarParametroResponse_QNAME = new QName("http://parametroemitente.ws.sped.evbenix.com/", "cadastrarParametroResponse");
    /**
     * Element name of the fault detail bean, which
     * createPersistenceException(PersistenceException) wraps.
     */
    private final static QName _PersistenceException_QNAME = new QName("http://parametroemitente.ws.sped.evbenix.com/", "PersistenceException");

    /**
     * The factory holds only static constants, so any number of instances behave the same.
     */
    public ObjectFactory() {
    }

    /**
     * Returns a bean with every field at its default, to be filled through its setters before
     * marshalling.
     */
    public RetornarParametrosResponse createRetornarParametrosResponse() {
        return new RetornarParametrosResponse();
    }

    public RetornarParametroEmitenteResponse createRetornarParametroEmitenteResponse() {
        return new RetornarParametroEmitenteResponse();
    }

    /**
     * Empty fault-detail bean for this package, distinct from the parametroemail package's fault
     * type.
     */
    public PersistenceException createPersistenceException() {
        return new PersistenceException();
    }

    public RetornarParametrosDoEmitenteResponse createRetornarParametrosDoEmitenteResponse() {
        return new RetornarParametrosDoEmitenteResponse();
    }

    /**
     * The parametro field of the new wrapper stays null until setParametro is called.
     */
    public CadastrarParametro createCadastrarParametro() {
        return new CadastrarParametro();
    }

    public RetornarParametrosDoEmitente createRetornarParametrosDoEmitente() {
        return new RetornarParametrosDoEmitente();
    }

    /**
     * ParametroEmitente has a bean factory but no element declaration here, so it travels nested,
     * for example in the parametro field of CadastrarParametro.
     */
    public ParametroEmitente createParametroEmitente() {
        return new ParametroEmitente();
    }

    public RetornarParametroEmitente createRetornarParametroEmitente() {
        return new RetornarParametroEmitente();
    }

    public CadastrarParametroResponse createCadastrarParametroResponse() {
        return new CadastrarParametroResponse();
    }

    public RetornarParametros createRetornarParametros() {
        return new RetornarParametros();
    }

    public RemoverParametro createRemoverParametro() {
        return new RemoverParametro();
    }

    public RemoverParametroResponse createRemoverParametroResponse() {
        return new RemoverParametroResponse();
    }

    /**
     * Wraps the bean as a global element: the null third argument means no enclosing scope, and
     * the declared type is the bean class itself.
     */
    @XmlElementDecl(namespace = "http://parametroemitente.ws.sped.evbenix.com/", name = "retornarParametrosDoEmitente")
    public JAXBElement<RetornarParametrosDoEmitente> createRetornarParametrosDoEmitente(RetornarParametrosDoEmitente value) {
        // Passing null as the value gives a JAXBElement whose isNil() is true, so the element is
        // written as nil rather than left out.
        return new JAXBElement<RetornarParametrosDoEmitente>(_RetornarParametrosDoEmitente_QNAME, RetornarParametrosDoEmitente.class, null, value);
    }

    /**
     * Follows the same pattern. If the annotation's name and the QName constant disagree,
     * unmarshalled elements and the JAXBElements built here would carry different names.
     */
    @XmlElementDecl(namespace = "http://parametroemitente.ws.sped.evbenix.com/", name = "retornarParametrosResponse")
    public JAXBElement<RetornarParametrosResponse> createRetornarParametrosResponse(RetornarParametrosResponse value) {
        return new JAXBElement<RetornarParametrosResponse>(_RetornarParametrosResponse_QNAME, RetornarParametrosResponse.class, null, value);
    }

    /**
     * Wraps the response bean of retornarParametroEmitente.
     */
    @XmlElementDecl(namespace = "http://parametroemitente.ws.sped.evbenix.com/", name = "retornarParametroEmitenteResponse")
    public JAXBElement<RetornarParametroEmitenteResponse> createRetornarParametroEmitenteResponse(RetornarParametroEmitenteResponse value) {
        return new JAXBElement<RetornarParametroEmitenteResponse>(_RetornarParametroEmitenteResponse_QNAME, RetornarParametroEmitenteResponse.class, null, value);
    }

    /**
     * Wraps the reply to removerParametro.
     */
    @XmlElementDecl(namespace = "http://parametroemitente.ws.sped.evbenix.com/", name = "removerParametroResponse")
    public JAXBElement<RemoverParametroResponse> createRemoverParametroResponse(RemoverParametroResponse value) {
        return new JAXBElement<RemoverParametroResponse>(_RemoverParametroResponse_QNAME, RemoverParametroResponse.class, null, value);
    }

    /**
     * Wraps the reply to retornarParametrosDoEmitente. Request and response beans are told apart
     * only by the "Response" suffix of the local part.
     */
    @XmlElementDecl(namespace = "http://parametroemitente.ws.sped.evbenix.com/", name = "retornarParametrosDoEmitenteResponse")
    public JAXBElement<RetornarParametrosDoEmitenteResponse> createRetornarParametrosDoEmitenteResponse(RetornarParametrosDoEmitenteResponse value) {
        return new JAXBElement<RetornarParametrosDoEmitenteResponse>(_RetornarParametrosDoEmitenteResponse_QNAME, RetornarParametrosDoEmitenteResponse.class, null, value);
    }

    /**
     * Wraps the request bean for removerParametro.
     */
    @XmlElementDecl(namespace = "http://parametroemitente.ws.sped.evbenix.com/", name = "removerParametro")
    public JAXBElement<RemoverParametro> createRemoverParametro(RemoverParametro value) {
        return new JAXBElement<RemoverParametro>(_RemoverParametro_QNAME, RemoverParametro.class, null, value);
    }

    /**
     * Wraps the request bean for retornarParametroEmitente.
     */
    @XmlElementDecl(namespace = "http://parametroemitente.ws.sped.evbenix.com/", name = "retornarParametroEmitente")
    public JAXBElement<RetornarParametroEmitente> createRetornarParametroEmitente(RetornarParametroEmitente value) {
        return new JAXBElement<RetornarParametroEmitente>(_RetornarParametroEmitente_QNAME, RetornarParametroEmitente.class, null, value);
    }

    /**
     * Wraps the request bean for retornarParametros.
     */
    @XmlElementDecl(namespace = "http://parametroemitente.ws.sped.evbenix.com/", name = "retornarParametros")
    public JAXBElement<RetornarParametros> createRetornarParametros(RetornarParametros value) {
        return new JAXBElement<RetornarParametros>(_RetornarParametros_QNAME, RetornarParametros.class, null, value);
    }

    /**
     * For example, a CadastrarParametro w after w.setParametro(p) comes back as a JAXBElement
     * named cadastrarParametro in this namespace, whose parametro child holds p.
     */
    @XmlElementDecl(namespace = "http://parametroemitente.ws.sped.evbenix.com/", name = "cadastrarParametro")
    public JAXBElement<CadastrarParametro> createCadastrarParametro(CadastrarParametro value) {
        return new JAXBElement<CadastrarParametro>(_CadastrarParametro_QNAME, CadastrarParametro.class, null, value);
    }

    /**
     * Wraps the reply to cadastrarParametro.
     */
    @XmlElementDecl(namespace = "http://parametroemitente.ws.sped.evbenix.com/", name = "cadastrarParametroResponse")
    public JAXBElement<CadastrarParametroResponse> createCadastrarParametroResponse(CadastrarParametroResponse value) {
        return new JAXBElement<CadastrarParametroResponse>(_CadastrarParametroResponse_QNAME, CadastrarParametroResponse.class, null, value);
    }

    /**
     * Wraps the fault detail under the PersistenceException element name, the one named in this
     * namespace's _PersistenceException_QNAME.
     */
    @XmlElementDecl(namespace = "http://parametroemitente.ws.sped.evbenix.com/", name = "PersistenceException")
    public JAXBElement<PersistenceException> createPersistenceException(PersistenceException value) {
        return new JAXBElement<PersistenceException>(_PersistenceException_QNAME, PersistenceException.class, null, value);
    }

}
