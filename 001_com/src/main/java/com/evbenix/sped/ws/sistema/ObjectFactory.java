/*
 * Registers with JAXB the six request and response wrapper types of the sistema service and
 * supplies two ways to obtain each one. The no-argument create methods return fresh empty
 * instances. The one-argument overloads wrap a given instance in a JAXBElement that carries its
 * root element name, so the instance can be marshalled as a top-level element. Those names live in
 * static QName constants that only the wrapping methods read, and SistemaWS lists this class in
 * its XmlSeeAlso so the binding context picks up these declarations.
 */
package com.evbenix.sped.ws.sistema;

import javax.xml.bind.JAXBElement;
import javax.xml.bind.annotation.XmlElementDecl;
import javax.xml.bind.annotation.XmlRegistry;
import javax.xml.namespace.QName;

@XmlRegistry
public class ObjectFactory {

    /**
     * Each constant pairs the service namespace with one element local name. It must match the
     * namespace and name in the XmlElementDecl of the method that uses it, or the names written on
     * marshalling and expected on unmarshalling would disagree.
     */
    private final static QName _LimparLogSistema_QNAME = new QName("http://sistema.ws.sped.evbenix.com/", "limparLogSistema");
    private final static QName _RetornarModulo_QNAME = new QName("http://sistema.ws.sped.evbenix.com/", "retornarModulo");
    private final static QName _RetornarLogSistema_QNAME = new QName("http://sistema.ws.sped.evbenix.com/", "retornarLogSistema");
    private final static QName _RetornarLogSistemaResponse_QNAME = new QName("http://sistema.ws.sped.evbenix.com/", "retornarLogSistemaResponse");
    private final static QName _LimparLogSistemaResponse_QNAME = new QName("http://sistema.ws.sped.evbenix.com/", "limparLogSistemaResponse");
    private final static QName _RetornarModuloResponse_QNAME = new QName("http://sistema.ws.sped.evbenix.com/", "retornarModuloResponse");

    public ObjectFactory() {
    }

    /**
     * Each call returns a new, empty wrapper, and calls share nothing.
     */
    public RetornarModuloResponse createRetornarModuloResponse() {
        return new RetornarModuloResponse();
    }

    public LimparLogSistema createLimparLogSistema() {
        return new LimparLogSistema();
    }

    public RetornarLogSistemaResponse createRetornarLogSistemaResponse() {
        return new RetornarLogSistemaResponse();
    }

    public RetornarModulo createRetornarModulo() {
        return new RetornarModulo();
    }

    public RetornarLogSistema createRetornarLogSistema() {
        return new RetornarLogSistema();
    }

    public LimparLogSistemaResponse createLimparLogSistemaResponse() {
        return new LimparLogSistemaResponse();
    }

    /**
     * The third JAXBElement argument is the scope, and passing null marks the element as global,
     * so it may stand as a document root rather than only inside another type. The value is stored
     * as given, and a null value makes the element report itself as nil.
     */
    @XmlElementDecl(namespace = "http://sistema.ws.sped.evbenix.com/", name = "limparLogSistema")
    public JAXBElement<LimparLogSistema> createLimparLogSistema(LimparLogSistema value) {
        return new JAXBElement<LimparLogSistema>(_LimparLogSistema_QNAME, LimparLogSistema.class, null, value);
    }

    @XmlElementDecl(namespace = "http://sistema.ws.sped.evbenix.com/", name = "retornarModulo")
    public JAXBElement<RetornarModulo> createRetornarModulo(RetornarModulo value) {
        return new JAXBElement<RetornarModulo>(_RetornarModulo_QNAME, RetornarModulo.class, null, value);
    }

    @XmlElementDecl(namespace = "http://sistema.ws.sped.evbenix.com/", name = "retornarLogSistema")
    public JAXBElement<RetornarLogSistema> createRetornarLogSistema(RetornarLogSistema value) {
        return new JAXBElement<RetornarLogSistema>(_RetornarLogSistema_QNAME, RetornarLogSistema.class, null, value);
    }

    @XmlElementDecl(namespace = "http://sistema.ws.sped.evbenix.com/", name = "retornarLogSistemaResponse")
    public JAXBElement<RetornarLogSistemaResponse> createRetornarLogSistemaResponse(RetornarLogSistemaResponse value) {
        return new JAXBElement<RetornarLogSistemaResponse>(_RetornarLogSistemaResponse_QNAME, RetornarLogSistemaResponse.class, null, value);
    }

    @XmlElementDecl(namespace = "http://sistema.ws.sped.evbenix.com/", name = "limparLogSistemaResponse")
    public JAXBElement<LimparLogSistemaResponse> createLimparLogSistemaResponse(LimparLogSistemaResponse value) {
        return new JAXBElement<LimparLogSistemaResponse>(_LimparLogSistemaResponse_QNAME, LimparLogSistemaResponse.class, null, value);
    }

    @XmlElementDecl(namespace = "http://sistema.ws.sped.evbenix.com/", name = "retornarModuloResponse")
    public JAXBElement<RetornarModuloResponse> createRetornarModuloResponse(RetornarModuloResponse value) {
        return new JAXBElement<RetornarModuloResponse>(_RetornarModuloResponse_QNAME, RetornarModuloResponse.class, null, value);
    }

}
