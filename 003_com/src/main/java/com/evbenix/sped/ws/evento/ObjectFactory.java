package com.evbenix.sped.ws.evento;

import javax.xml.bind.JAXBElement;
import javax.xml.bind.annotation.XmlElementDecl;
import javax.xml.bind.annotation.XmlRegistry;
import javax.xml.namespace.QName;

/**
 * This object contains factory methods for each Java content interface and Java element interface
 * generated in the com.evbenix.sped.ws.evento package.
 * <p>
 * An ObjectFactory allows you to programatically construct new instances of the Java representation
 * for XML content. The Java representation of XML content can consist of schema derived interfaces
 * and classes representing the binding of schema type definitions, element declarations and model
 * groups. Factory methods for each of these are provided in this class.
 * 
 */
@XmlRegistry
public class ObjectFactory {

    /**
     * Every element name here must match the service schema exactly, case included, and all share
     * the service namespace. Changing one string stops that element from binding to its class on
     * both marshal and unmarshal.
     */
    private final static QName _RetornarXmlEnvio_QNAME = new QName("http://evento.ws.sped.evbenix.com/", "retornarXmlEnvio");
    private final static QName _RetornarEvento_QNAME = new QName("http://evento.ws.sped.evbenix.com/", "retornarEvento");
    private final static QName _RetornarXmlDistribuicao_QNAME = new QName("http://evento.ws.sped.evbenix.com/", "retornarXmlDistribuicao");
    private final static QName _ConsultarResponse_QNAME = new QName("http://evento.ws.sped.evbenix.com/", "consultarResponse");
    private final static QName _RetornarEventoERPResponse_QNAME = new QName("http://evento.ws.sped.evbenix.com/", "retornarEventoERPResponse");
    private final static QName _RetornarEventoResponse_QNAME = new QName("http://evento.ws.sped.evbenix.com/", "retornarEventoResponse");
    private final static QName _RetornarUltimoEventoAutorizadoResponse_QNAME = new QName("http://evento.ws.sped.evbenix.com/", "retornarUltimoEventoAutorizadoResponse");
    private final static QName _RetornarXmlRetorno_QNAME = new QName("http://evento.ws.sped.evbenix.com/", "retornarXmlRetorno");
    /**
     * The wire name is Exception with a capital E, unlike the other element names, which start
     * lowercase. Keep the case as it is.
     */
    private final static QName _Exception_QNAME = new QName("http://evento.ws.sped.evbenix.com/", "Exception");
    private final static QName _EnviarCartaCorrecaoResponse_QNAME = new QName("http://evento.ws.sped.evbenix.com/", "enviarCartaCorrecaoResponse");
    private final static QName _Consultar_QNAME = new QName("http://evento.ws.sped.evbenix.com/", "consultar");
    private final static QName _RetornarXmlDistribuicaoResponse_QNAME = new QName("http://evento.ws.sped.evbenix.com/", "retornarXmlDistribuicaoResponse");
    private final static QName _RetornarXmlEnvioResponse_QNAME = new QName("http://evento.ws.sped.evbenix.com/", "retornarXmlEnvioResponse");
    private final static QName _RetornarXmlRetornoResponse_QNAME = new QName("http://evento.ws.sped.evbenix.com/", "retornarXmlRetornoResponse");
    private final static QName _RetornarEventoERP_QNAME = new QName("http://evento.ws.sped.evbenix.com/", "retornarEventoERP");
    private final static QName _RetornarUltimoEventoAutorizado_QNAME = new QName("http://evento.ws.sped.evbenix.com/", "retornarUltimoEventoAutorizado");
    private final static QName _EnviarCartaCorrecao_QNAME = new QName("http://evento.ws.sped.evbenix.com/", "enviarCartaCorrecao");
    /**
     * The return child has an empty namespace, so it is written unqualified while its parent
     * response element is qualified. All three scoped return declarations below reuse this one
     * constant, and only the scope class tells them apart.
     */
    private final static QName _RetornarXmlDistribuicaoResponseReturn_QNAME = new QName("", "return");

    /**
     * Create a new ObjectFactory that can be used to create new instances of schema derived
     * classes for package: com.evbenix.sped.ws.evento
     * 
     */
    public ObjectFactory() {
    }

    /**
     * Create an instance of {@link RetornarUltimoEventoAutorizado }
     * 
     */
    public RetornarUltimoEventoAutorizado createRetornarUltimoEventoAutorizado() {
        // Returns a bean with every property null. All child elements are optional, so marshalling
        // it unchanged yields the wrapper element with no children.
        return new RetornarUltimoEventoAutorizado();
    }

    /**
     * Create an instance of {@link Exception }
     * 
     */
    public Exception createException() {
        // java.lang is only imported on demand, so a class named Exception in this package takes
        // precedence over java.lang.Exception for this name.
        return new Exception();
    }

    /**
     * Create an instance of {@link RetornarUltimoEventoAutorizadoResponse }
     * 
     */
    public RetornarUltimoEventoAutorizadoResponse createRetornarUltimoEventoAutorizadoResponse() {
        return new RetornarUltimoEventoAutorizadoResponse();
    }

    /**
     * Create an instance of {@link RetornarEventoERP }
     * 
     */
    public RetornarEventoERP createRetornarEventoERP() {
        return new RetornarEventoERP();
    }

    /**
     * Create an instance of {@link RetornarEventoERPResponse }
     * 
     */
    public RetornarEventoERPResponse createRetornarEventoERPResponse() {
        return new RetornarEventoERPResponse();
    }

    /**
     * Create an instance of {@link RetornarXmlEnvio }
     * 
     */
    public RetornarXmlEnvio createRetornarXmlEnvio() {
        return new RetornarXmlEnvio();
    }

    /**
     * Create an instance of {@link ConsultarResponse }
     * 
     */
    public ConsultarResponse createConsultarResponse() {
        return new ConsultarResponse();
    }

    /**
     * Create an instance of {@link EnviarCartaCorrecao }
     * 
     */
    public EnviarCartaCorrecao createEnviarCartaCorrecao() {
        return new EnviarCartaCorrecao();
    }

    /**
     * Create an instance of {@link Consultar }
     * 
     */
    public Consultar createConsultar() {
        return new Consultar();
    }

    /**
     * Create an instance of {@link RetornarXmlDistribuicaoResponse }
     * 
     */
    public RetornarXmlDistribuicaoResponse createRetornarXmlDistribuicaoResponse() {
        return new RetornarXmlDistribuicaoResponse();
    }

    /**
     * Create an instance of {@link RetornarEventoResponse }
     * 
     */
    public RetornarEventoResponse createRetornarEventoResponse() {
        return new RetornarEventoResponse();
    }

    /**
     * Create an instance of {@link DadosResumidosEvento }
     * 
     */
    public DadosResumidosEvento createDadosResumidosEvento() {
        // DadosResumidosEvento has no element declaration in this registry. It appears nested, as
        // the return child of RetornarEventoResponse and RetornarUltimoEventoAutorizadoResponse.
        return new DadosResumidosEvento();
    }

    /**
     * Create an instance of {@link RetornarXmlDistribuicao }
     * 
     */
    public RetornarXmlDistribuicao createRetornarXmlDistribuicao() {
        return new RetornarXmlDistribuicao();
    }

    /**
     * Create an instance of {@link EnviarCartaCorrecaoResponse }
     * 
     */
    public EnviarCartaCorrecaoResponse createEnviarCartaCorrecaoResponse() {
        return new EnviarCartaCorrecaoResponse();
    }

    /**
     * Create an instance of {@link RetornarXmlRetornoResponse }
     * 
     */
    public RetornarXmlRetornoResponse createRetornarXmlRetornoResponse() {
        return new RetornarXmlRetornoResponse();
    }

    /**
     * Create an instance of {@link RetornarEvento }
     * 
     */
    public RetornarEvento createRetornarEvento() {
        return new RetornarEvento();
    }

    /**
     * Create an instance of {@link RetornarXmlEnvioResponse }
     * 
     */
    public RetornarXmlEnvioResponse createRetornarXmlEnvioResponse() {
        return new RetornarXmlEnvioResponse();
    }

    /**
     * Create an instance of {@link RetornarXmlRetorno }
     * 
     */
    public RetornarXmlRetorno createRetornarXmlRetorno() {
        return new RetornarXmlRetorno();
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link RetornarXmlEnvio }{@code >}
     * 
     */
    @XmlElementDecl(namespace = "http://evento.ws.sped.evbenix.com/", name = "retornarXmlEnvio")
    public JAXBElement<RetornarXmlEnvio> createRetornarXmlEnvio(RetornarXmlEnvio value) {
        // The bean classes carry @XmlType but no @XmlRootElement, so they can be marshalled as a
        // document root only through one of these JAXBElement wrappers. A null scope makes the
        // element global. Name and declared type must be non-null, and a null value yields an
        // element whose isNil() is true.
        return new JAXBElement<RetornarXmlEnvio>(_RetornarXmlEnvio_QNAME, RetornarXmlEnvio.class, null, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link RetornarEvento }{@code >}
     * 
     */
    @XmlElementDecl(namespace = "http://evento.ws.sped.evbenix.com/", name = "retornarEvento")
    public JAXBElement<RetornarEvento> createRetornarEvento(RetornarEvento value) {
        return new JAXBElement<RetornarEvento>(_RetornarEvento_QNAME, RetornarEvento.class, null, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link RetornarXmlDistribuicao }{@code >}
     * 
     */
    @XmlElementDecl(namespace = "http://evento.ws.sped.evbenix.com/", name = "retornarXmlDistribuicao")
    public JAXBElement<RetornarXmlDistribuicao> createRetornarXmlDistribuicao(RetornarXmlDistribuicao value) {
        return new JAXBElement<RetornarXmlDistribuicao>(_RetornarXmlDistribuicao_QNAME, RetornarXmlDistribuicao.class, null, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link ConsultarResponse }{@code >}
     * 
     */
    @XmlElementDecl(namespace = "http://evento.ws.sped.evbenix.com/", name = "consultarResponse")
    public JAXBElement<ConsultarResponse> createConsultarResponse(ConsultarResponse value) {
        // Response wrappers are built the same way as requests. The QName passed here must be the
        // constant whose local name matches the @XmlElementDecl above, or the marshalled name and
        // the registry disagree.
        return new JAXBElement<ConsultarResponse>(_ConsultarResponse_QNAME, ConsultarResponse.class, null, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link RetornarEventoERPResponse }{@code >}
     * 
     */
    @XmlElementDecl(namespace = "http://evento.ws.sped.evbenix.com/", name = "retornarEventoERPResponse")
    public JAXBElement<RetornarEventoERPResponse> createRetornarEventoERPResponse(RetornarEventoERPResponse value) {
        // RetornarEventoERPResponse has no properties, so this element always marshals with no
        // content.
        return new JAXBElement<RetornarEventoERPResponse>(_RetornarEventoERPResponse_QNAME, RetornarEventoERPResponse.class, null, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link RetornarEventoResponse }{@code >}
     * 
     */
    @XmlElementDecl(namespace = "http://evento.ws.sped.evbenix.com/", name = "retornarEventoResponse")
    public JAXBElement<RetornarEventoResponse> createRetornarEventoResponse(RetornarEventoResponse value) {
        return new JAXBElement<RetornarEventoResponse>(_RetornarEventoResponse_QNAME, RetornarEventoResponse.class, null, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link RetornarUltimoEventoAutorizadoResponse }{@code >}
     * 
     */
    @XmlElementDecl(namespace = "http://evento.ws.sped.evbenix.com/", name = "retornarUltimoEventoAutorizadoResponse")
    public JAXBElement<RetornarUltimoEventoAutorizadoResponse> createRetornarUltimoEventoAutorizadoResponse(RetornarUltimoEventoAutorizadoResponse value) {
        return new JAXBElement<RetornarUltimoEventoAutorizadoResponse>(_RetornarUltimoEventoAutorizadoResponse_QNAME, RetornarUltimoEventoAutorizadoResponse.class, null, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link RetornarXmlRetorno }{@code >}
     * 
     */
    @XmlElementDecl(namespace = "http://evento.ws.sped.evbenix.com/", name = "retornarXmlRetorno")
    public JAXBElement<RetornarXmlRetorno> createRetornarXmlRetorno(RetornarXmlRetorno value) {
        return new JAXBElement<RetornarXmlRetorno>(_RetornarXmlRetorno_QNAME, RetornarXmlRetorno.class, null, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link Exception }{@code >}
     * 
     */
    @XmlElementDecl(namespace = "http://evento.ws.sped.evbenix.com/", name = "Exception")
    public JAXBElement<Exception> createException(Exception value) {
        // Wraps the value under the capitalised Exception element name, matching the registry
        // declaration above.
        return new JAXBElement<Exception>(_Exception_QNAME, Exception.class, null, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link EnviarCartaCorrecaoResponse }{@code >}
     * 
     */
    @XmlElementDecl(namespace = "http://evento.ws.sped.evbenix.com/", name = "enviarCartaCorrecaoResponse")
    public JAXBElement<EnviarCartaCorrecaoResponse> createEnviarCartaCorrecaoResponse(EnviarCartaCorrecaoResponse value) {
        return new JAXBElement<EnviarCartaCorrecaoResponse>(_EnviarCartaCorrecaoResponse_QNAME, EnviarCartaCorrecaoResponse.class, null, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link Consultar }{@code >}
     * 
     */
    @XmlElementDecl(namespace = "http://evento.ws.sped.evbenix.com/", name = "consultar")
    public JAXBElement<Consultar> createConsultar(Consultar value) {
        return new JAXBElement<Consultar>(_Consultar_QNAME, Consultar.class, null, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link RetornarXmlDistribuicaoResponse }{@code >}
     * 
     */
    @XmlElementDecl(namespace = "http://evento.ws.sped.evbenix.com/", name = "retornarXmlDistribuicaoResponse")
    public JAXBElement<RetornarXmlDistribuicaoResponse> createRetornarXmlDistribuicaoResponse(RetornarXmlDistribuicaoResponse value) {
        return new JAXBElement<RetornarXmlDistribuicaoResponse>(_RetornarXmlDistribuicaoResponse_QNAME, RetornarXmlDistribuicaoResponse.class, null, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link RetornarXmlEnvioResponse }{@code >}
     * 
     */
    @XmlElementDecl(namespace = "http://evento.ws.sped.evbenix.com/", name = "retornarXmlEnvioResponse")
    public JAXBElement<RetornarXmlEnvioResponse> createRetornarXmlEnvioResponse(RetornarXmlEnvioResponse value) {
        return new JAXBElement<RetornarXmlEnvioResponse>(_RetornarXmlEnvioResponse_QNAME, RetornarXmlEnvioResponse.class, null, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link RetornarXmlRetornoResponse }{@code >}
     * 
     */
    @XmlElementDecl(namespace = "http://evento.ws.sped.evbenix.com/", name = "retornarXmlRetornoResponse")
    public JAXBElement<RetornarXmlRetornoResponse> createRetornarXmlRetornoResponse(RetornarXmlRetornoResponse value) {
        return new JAXBElement<RetornarXmlRetornoResponse>(_RetornarXmlRetornoResponse_QNAME, RetornarXmlRetornoResponse.class, null, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link RetornarEventoERP }{@code >}
     * 
     */
    @XmlElementDecl(namespace = "http://evento.ws.sped.evbenix.com/", name = "retornarEventoERP")
    public JAXBElement<RetornarEventoERP> createRetornarEventoERP(RetornarEventoERP value) {
        return new JAXBElement<RetornarEventoERP>(_RetornarEventoERP_QNAME, RetornarEventoERP.class, null, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link RetornarUltimoEventoAutorizado }{@code >}
     * 
     */
    @XmlElementDecl(namespace = "http://evento.ws.sped.evbenix.com/", name = "retornarUltimoEventoAutorizado")
    public JAXBElement<RetornarUltimoEventoAutorizado> createRetornarUltimoEventoAutorizado(RetornarUltimoEventoAutorizado value) {
        return new JAXBElement<RetornarUltimoEventoAutorizado>(_RetornarUltimoEventoAutorizado_QNAME, RetornarUltimoEventoAutorizado.class, null, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link EnviarCartaCorrecao }{@code >}
     * 
     */
    @XmlElementDecl(namespace = "http://evento.ws.sped.evbenix.com/", name = "enviarCartaCorrecao")
    public JAXBElement<EnviarCartaCorrecao> createEnviarCartaCorrecao(EnviarCartaCorrecao value) {
        return new JAXBElement<EnviarCartaCorrecao>(_EnviarCartaCorrecao_QNAME, EnviarCartaCorrecao.class, null, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link byte[]}{@code >}}
     * 
     */
    @XmlElementDecl(namespace = "", name = "return", scope = RetornarXmlDistribuicaoResponse.class)
    public JAXBElement<byte[]> createRetornarXmlDistribuicaoResponseReturn(byte[] value) {
        // The scope limits this declaration to the return child of
        // RetornarXmlDistribuicaoResponse, which lets three declarations share one unqualified
        // name. byte[] is written as base64Binary, so 10 bytes become ceil(10/3)*4 = 16
        // characters. A null value yields an element whose isNil() is true.
        return new JAXBElement<byte[]>(_RetornarXmlDistribuicaoResponseReturn_QNAME, byte[].class, RetornarXmlDistribuicaoResponse.class, ((byte[]) value));
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link byte[]}{@code >}}
     * 
     */
    @XmlElementDecl(namespace = "", name = "return", scope = RetornarXmlRetornoResponse.class)
    public JAXBElement<byte[]> createRetornarXmlRetornoResponseReturn(byte[] value) {
        // This uses the same QName as the distribution response, and only the scope class differs.
        // Pointing the scope at another class would leave RetornarXmlRetornoResponse without a
        // matching declaration for its return field.
        return new JAXBElement<byte[]>(_RetornarXmlDistribuicaoResponseReturn_QNAME, byte[].class, RetornarXmlRetornoResponse.class, ((byte[]) value));
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link byte[]}{@code >}}
     * 
     */
    @XmlElementDecl(namespace = "", name = "return", scope = RetornarXmlEnvioResponse.class)
    public JAXBElement<byte[]> createRetornarXmlEnvioResponseReturn(byte[] value) {
        // As above, but scoped to RetornarXmlEnvioResponse. Each response class holding a
        // JAXBElement return needs its own scoped declaration here.
        return new JAXBElement<byte[]>(_RetornarXmlDistribuicaoResponseReturn_QNAME, byte[].class, RetornarXmlEnvioResponse.class, ((byte[]) value));
    }

}
