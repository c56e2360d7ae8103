/*
 * Registry that JAXB uses to create the retorno service's request, response, record and fault
 * beans, and to wrap three of them as top-level elements. The no-argument methods build bare
 * beans. The one-argument overloads pair a bean with its matching QName, so it can be written as a
 * root element.
 */
package com.evbenix.sped.ws.retorno;

import javax.xml.bind.JAXBElement;
import javax.xml.bind.annotation.XmlElementDecl;
import javax.xml.bind.annotation.XmlRegistry;
import javax.xml.namespace.QName;

@XmlRegistry
public class ObjectFactory {

    /**
     * Each name sits in the service namespace and must equal the name in its method's
     * XmlElementDecl, or elements would be written under a tag the schema does not declare.
     */
    private static final QName _PersistenceException_QNAME = new QName("http://retorno.ws.sped.evbenix.com/", "PersistenceException");
    private static final QName _RetornarRetornosNaoRetornados_QNAME = new QName("http://retorno.ws.sped.evbenix.com/", "retornarRetornosNaoRetornados");
    private static final QName _RetornarRetornosNaoRetornadosResponse_QNAME = new QName("http://retorno.ws.sped.evbenix.com/", "retornarRetornosNaoRetornadosResponse");

    public ObjectFactory() {
    }

    /**
     * Plain bean factories that JAXB can call when unmarshalling these types.
     */
    public Retorno createRetorno() {
        return new Retorno();
    }

    public RetornarRetornosNaoRetornadosResponse createRetornarRetornosNaoRetornadosResponse() {
        return new RetornarRetornosNaoRetornadosResponse();
    }

    public PersistenceException createPersistenceException() {
        return new PersistenceException();
    }

    public RetornarRetornosNaoRetornados createRetornarRetornosNaoRetornados() {
        return new RetornarRetornosNaoRetornados();
    }

    @XmlElementDecl(namespace = "http://retorno.ws.sped.evbenix.com/", name = "PersistenceException")
    public JAXBElement<PersistenceException> createPersistenceException(PersistenceException value) {
        // A null scope makes this a global element rather than one local to an enclosing type.
        return new JAXBElement<PersistenceException>(_PersistenceException_QNAME, PersistenceException.class, null, value);
    }

    @XmlElementDecl(namespace = "http://retorno.ws.sped.evbenix.com/", name = "retornarRetornosNaoRetornados")
    public JAXBElement<RetornarRetornosNaoRetornados> createRetornarRetornosNaoRetornados(RetornarRetornosNaoRetornados value) {
        return new JAXBElement<RetornarRetornosNaoRetornados>(_RetornarRetornosNaoRetornados_QNAME, RetornarRetornosNaoRetornados.class, null, value);
    }

    @XmlElementDecl(namespace = "http://retorno.ws.sped.evbenix.com/", name = "retornarRetornosNaoRetornadosResponse")
    public JAXBElement<RetornarRetornosNaoRetornadosResponse> createRetornarRetornosNaoRetornadosResponse(RetornarRetornosNaoRetornadosResponse value) {
        return new JAXBElement<RetornarRetornosNaoRetornadosResponse>(_RetornarRetornosNaoRetornadosResponse_QNAME, RetornarRetornosNaoRetornadosResponse.class, null, value);
    }

}
