package com.evbenix.sped.ws.fila;

import javax.xml.bind.JAXBElement;
import javax.xml.bind.annotation.XmlElementDecl;
import javax.xml.bind.annotation.XmlRegistry;
import javax.xml.namespace.QName;

/**
 * This object contains factory methods for each 
 * Java content interface and Java element interface 
 * generated in this package. 
 * <p>An ObjectFactory allows you to programatically 
 * construct new instances of the Java representation 
 * for XML content. The Java representation of XML 
 * content can consist of schema derived interfaces 
 * and classes representing the binding of schema 
 * type definitions, element declarations and model 
 * groups.  Factory methods for each of these are 
 * provided in this class.
 * 
 */
@XmlRegistry
public class ObjectFactory {

    private final static QName _RetornarFilasDisponiveis_QNAME = new QName("http://fila.ws.sped.evbenix.com/", "retornarFilasDisponiveis");
    private final static QName _RetornarFilas_QNAME = new QName("http://fila.ws.sped.evbenix.com/", "retornarFilas");
    private final static QName _RemoverFila_QNAME = new QName("http://fila.ws.sped.evbenix.com/", "removerFila");
    private final static QName _RetornarFilasRemotasResponse_QNAME = new QName("http://fila.ws.sped.evbenix.com/", "retornarFilasRemotasResponse");
    private final static QName _CadastrarFila_QNAME = new QName("http://fila.ws.sped.evbenix.com/", "cadastrarFila");
    private final static QName _RemoverFilaResponse_QNAME = new QName("http://fila.ws.sped.evbenix.com/", "removerFilaResponse");
    private final static QName _RetornarQuantidadeFilasResponse_QNAME = new QName("http://fila.ws.sped.evbenix.com/", "retornarQuantidadeFilasResponse");
    private final static QName _RetornarFilasResponse_QNAME = new QName("http://fila.ws.sped.evbenix.com/", "retornarFilasResponse");
    private final static QName _AtivaFilaResponse_QNAME = new QName("http://fila.ws.sped.evbenix.com/", "ativaFilaResponse");
    private final static QName _RetornarQuantidadeFilas_QNAME = new QName("http://fila.ws.sped.evbenix.com/", "retornarQuantidadeFilas");
    private final static QName _RetornarFilaResponse_QNAME = new QName("http://fila.ws.sped.evbenix.com/", "retornarFilaResponse");
    private final static QName _DesativaFilaResponse_QNAME = new QName("http://fila.ws.sped.evbenix.com/", "desativaFilaResponse");
    private final static QName _AtivaFila_QNAME = new QName("http://fila.ws.sped.evbenix.com/", "ativaFila");
    private final static QName _RetornarFila_QNAME = new QName("http://fila.ws.sped.evbenix.com/", "retornarFila");
    private final static QName _CadastrarFilaResponse_QNAME = new QName("http://fila.ws.sped.evbenix.com/", "cadastrarFilaResponse");
    private final static QName _RetornarFilasRemotas_QNAME = new QName("http://fila.ws.sped.evbenix.com/", "retornarFilasRemotas");
    private final static QName _RetornarFilasDisponiveisResponse_QNAME = new QName("http://fila.ws.sped.evbenix.com/", "retornarFilasDisponiveisResponse");
    private final static QName _PersistenceException_QNAME = new QName("http://fila.ws.sped.evbenix.com/", "PersistenceException");
    private final static QName _DesativaFila_QNAME = new QName("http://fila.ws.sped.evbenix.com/", "desativaFila");

    /**
     * Create a new ObjectFactory that can be used to create new instances of schema derived classes for this package
     * 
     */
    public ObjectFactory() {
    }

    /**
     * Create an instance of {@link RetornarQuantidadeFilasResponse }
     * 
     */
    public RetornarQuantidadeFilasResponse createRetornarQuantidadeFilasResponse() {
        // JAXB reads this @XmlRegistry class to learn which types belong to the package. These
        // no-argument factories return empty beans whose fields all start null.
        return new RetornarQuantidadeFilasResponse();
    }

    /**
     * Create an instance of {@link RetornarFilasDisponiveis }
     * 
     */
    public RetornarFilasDisponiveis createRetornarFilasDisponiveis() {
        // The overload of the same name that takes a value wraps the bean as an element. This one
        // only builds the bean itself.
        return new RetornarFilasDisponiveis();
    }

    /**
     * Create an instance of {@link RetornarQuantidadeFilas }
     * 
     */
    public RetornarQuantidadeFilas createRetornarQuantidadeFilas() {
        return new RetornarQuantidadeFilas();
    }

    /**
     * Create an instance of {@link RetornarFilasDisponiveisResponse }
     * 
     */
    public RetornarFilasDisponiveisResponse createRetornarFilasDisponiveisResponse() {
        return new RetornarFilasDisponiveisResponse();
    }

    /**
     * Create an instance of {@link AtivaFilaResponse }
     * 
     */
    public AtivaFilaResponse createAtivaFilaResponse() {
        return new AtivaFilaResponse();
    }

    /**
     * Create an instance of {@link RetornarFilasResponse }
     * 
     */
    public RetornarFilasResponse createRetornarFilasResponse() {
        return new RetornarFilasResponse();
    }

    /**
     * Create an instance of {@link PersistenceException }
     * 
     */
    public PersistenceException createPersistenceException() {
        // This is the fault detail bean that PersistenceException_Exception carries as its
        // faultInfo.
        return new PersistenceException();
    }

    /**
     * Create an instance of {@link Fila }
     * 
     */
    public Fila createFila() {
        // Fila has no element factory below. It only travels nested inside other elements, such as
        // the "return" fields of the response classes.
        return new Fila();
    }

    /**
     * Create an instance of {@link RetornarFilaResponse }
     * 
     */
    public RetornarFilaResponse createRetornarFilaResponse() {
        return new RetornarFilaResponse();
    }

    /**
     * Create an instance of {@link DesativaFila }
     * 
     */
    public DesativaFila createDesativaFila() {
        return new DesativaFila();
    }

    /**
     * Create an instance of {@link CadastrarFilaResponse }
     * 
     */
    public CadastrarFilaResponse createCadastrarFilaResponse() {
        return new CadastrarFilaResponse();
    }

    /**
     * Create an instance of {@link RetornarFila }
     * 
     */
    public RetornarFila createRetornarFila() {
        return new RetornarFila();
    }

    /**
     * Create an instance of {@link RetornarFilas }
     * 
     */
    public RetornarFilas createRetornarFilas() {
        return new RetornarFilas();
    }

    /**
     * Create an instance of {@link RetornarFilasRemotasResponse }
     * 
     */
    public RetornarFilasRemotasResponse createRetornarFilasRemotasResponse() {
        return new RetornarFilasRemotasResponse();
    }

    /**
     * Create an instance of {@link RemoverFilaResponse }
     * 
     */
    public RemoverFilaResponse createRemoverFilaResponse() {
        return new RemoverFilaResponse();
    }

    /**
     * Create an instance of {@link RetornarFilasRemotas }
     * 
     */
    public RetornarFilasRemotas createRetornarFilasRemotas() {
        return new RetornarFilasRemotas();
    }

    /**
     * Create an instance of {@link CadastrarFila }
     * 
     */
    public CadastrarFila createCadastrarFila() {
        return new CadastrarFila();
    }

    /**
     * Create an instance of {@link RemoverFila }
     * 
     */
    public RemoverFila createRemoverFila() {
        return new RemoverFila();
    }

    /**
     * Create an instance of {@link AtivaFila }
     * 
     */
    public AtivaFila createAtivaFila() {
        return new AtivaFila();
    }

    /**
     * Create an instance of {@link DesativaFilaResponse }
     * 
     */
    public DesativaFilaResponse createDesativaFilaResponse() {
        return new DesativaFilaResponse();
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link RetornarFilasDisponiveis }{@code >}}
     * 
     */
    @XmlElementDecl(namespace = "http://fila.ws.sped.evbenix.com/", name = "retornarFilasDisponiveis")
    public JAXBElement<RetornarFilasDisponiveis> createRetornarFilasDisponiveis(RetornarFilasDisponiveis value) {
        // The null scope marks a global element declaration. The bean classes shown here carry no
        // @XmlRootElement, so marshalling one as a document root needs this wrapper. The value is
        // held by reference, so changes made to the bean after wrapping still appear when it is
        // marshalled.
        return new JAXBElement<RetornarFilasDisponiveis>(_RetornarFilasDisponiveis_QNAME, RetornarFilasDisponiveis.class, null, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link RetornarFilas }{@code >}}
     * 
     */
    @XmlElementDecl(namespace = "http://fila.ws.sped.evbenix.com/", name = "retornarFilas")
    public JAXBElement<RetornarFilas> createRetornarFilas(RetornarFilas value) {
        return new JAXBElement<RetornarFilas>(_RetornarFilas_QNAME, RetornarFilas.class, null, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link RemoverFila }{@code >}}
     * 
     */
    @XmlElementDecl(namespace = "http://fila.ws.sped.evbenix.com/", name = "removerFila")
    public JAXBElement<RemoverFila> createRemoverFila(RemoverFila value) {
        // The element name comes from the QName constant, not the class. Changing either the
        // constant or the annotation alone makes marshalling and unmarshalling disagree.
        return new JAXBElement<RemoverFila>(_RemoverFila_QNAME, RemoverFila.class, null, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link RetornarFilasRemotasResponse }{@code >}}
     * 
     */
    @XmlElementDecl(namespace = "http://fila.ws.sped.evbenix.com/", name = "retornarFilasRemotasResponse")
    public JAXBElement<RetornarFilasRemotasResponse> createRetornarFilasRemotasResponse(RetornarFilasRemotasResponse value) {
        return new JAXBElement<RetornarFilasRemotasResponse>(_RetornarFilasRemotasResponse_QNAME, RetornarFilasRemotasResponse.class, null, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link CadastrarFila }{@code >}}
     * 
     */
    @XmlElementDecl(namespace = "http://fila.ws.sped.evbenix.com/", name = "cadastrarFila")
    public JAXBElement<CadastrarFila> createCadastrarFila(CadastrarFila value) {
        return new JAXBElement<CadastrarFila>(_CadastrarFila_QNAME, CadastrarFila.class, null, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link RemoverFilaResponse }{@code >}}
     * 
     */
    @XmlElementDecl(namespace = "http://fila.ws.sped.evbenix.com/", name = "removerFilaResponse")
    public JAXBElement<RemoverFilaResponse> createRemoverFilaResponse(RemoverFilaResponse value) {
        return new JAXBElement<RemoverFilaResponse>(_RemoverFilaResponse_QNAME, RemoverFilaResponse.class, null, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link RetornarQuantidadeFilasResponse }{@code >}}
     * 
     */
    @XmlElementDecl(namespace = "http://fila.ws.sped.evbenix.com/", name = "retornarQuantidadeFilasResponse")
    public JAXBElement<RetornarQuantidadeFilasResponse> createRetornarQuantidadeFilasResponse(RetornarQuantidadeFilasResponse value) {
        // Response elements are what the service sends back. On the client side they mostly arrive
        // through unmarshalling rather than through these factories.
        return new JAXBElement<RetornarQuantidadeFilasResponse>(_RetornarQuantidadeFilasResponse_QNAME, RetornarQuantidadeFilasResponse.class, null, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link RetornarFilasResponse }{@code >}}
     * 
     */
    @XmlElementDecl(namespace = "http://fila.ws.sped.evbenix.com/", name = "retornarFilasResponse")
    public JAXBElement<RetornarFilasResponse> createRetornarFilasResponse(RetornarFilasResponse value) {
        return new JAXBElement<RetornarFilasResponse>(_RetornarFilasResponse_QNAME, RetornarFilasResponse.class, null, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link AtivaFilaResponse }{@code >}}
     * 
     */
    @XmlElementDecl(namespace = "http://fila.ws.sped.evbenix.com/", name = "ativaFilaResponse")
    public JAXBElement<AtivaFilaResponse> createAtivaFilaResponse(AtivaFilaResponse value) {
        return new JAXBElement<AtivaFilaResponse>(_AtivaFilaResponse_QNAME, AtivaFilaResponse.class, null, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link RetornarQuantidadeFilas }{@code >}}
     * 
     */
    @XmlElementDecl(namespace = "http://fila.ws.sped.evbenix.com/", name = "retornarQuantidadeFilas")
    public JAXBElement<RetornarQuantidadeFilas> createRetornarQuantidadeFilas(RetornarQuantidadeFilas value) {
        return new JAXBElement<RetornarQuantidadeFilas>(_RetornarQuantidadeFilas_QNAME, RetornarQuantidadeFilas.class, null, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link RetornarFilaResponse }{@code >}}
     * 
     */
    @XmlElementDecl(namespace = "http://fila.ws.sped.evbenix.com/", name = "retornarFilaResponse")
    public JAXBElement<RetornarFilaResponse> createRetornarFilaResponse(RetornarFilaResponse value) {
        return new JAXBElement<RetornarFilaResponse>(_RetornarFilaResponse_QNAME, RetornarFilaResponse.class, null, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link DesativaFilaResponse }{@code >}}
     * 
     */
    @XmlElementDecl(namespace = "http://fila.ws.sped.evbenix.com/", name = "desativaFilaResponse")
    public JAXBElement<DesativaFilaResponse> createDesativaFilaResponse(DesativaFilaResponse value) {
        return new JAXBElement<DesativaFilaResponse>(_DesativaFilaResponse_QNAME, DesativaFilaResponse.class, null, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link AtivaFila }{@code >}}
     * 
     */
    @XmlElementDecl(namespace = "http://fila.ws.sped.evbenix.com/", name = "ativaFila")
    public JAXBElement<AtivaFila> createAtivaFila(AtivaFila value) {
        return new JAXBElement<AtivaFila>(_AtivaFila_QNAME, AtivaFila.class, null, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link RetornarFila }{@code >}}
     * 
     */
    @XmlElementDecl(namespace = "http://fila.ws.sped.evbenix.com/", name = "retornarFila")
    public JAXBElement<RetornarFila> createRetornarFila(RetornarFila value) {
        return new JAXBElement<RetornarFila>(_RetornarFila_QNAME, RetornarFila.class, null, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link CadastrarFilaResponse }{@code >}}
     * 
     */
    @XmlElementDecl(namespace = "http://fila.ws.sped.evbenix.com/", name = "cadastrarFilaResponse")
    public JAXBElement<CadastrarFilaResponse> createCadastrarFilaResponse(CadastrarFilaResponse value) {
        return new JAXBElement<CadastrarFilaResponse>(_CadastrarFilaResponse_QNAME, CadastrarFilaResponse.class, null, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link RetornarFilasRemotas }{@code >}}
     * 
     */
    @XmlElementDecl(namespace = "http://fila.ws.sped.evbenix.com/", name = "retornarFilasRemotas")
    public JAXBElement<RetornarFilasRemotas> createRetornarFilasRemotas(RetornarFilasRemotas value) {
        return new JAXBElement<RetornarFilasRemotas>(_RetornarFilasRemotas_QNAME, RetornarFilasRemotas.class, null, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link RetornarFilasDisponiveisResponse }{@code >}}
     * 
     */
    @XmlElementDecl(namespace = "http://fila.ws.sped.evbenix.com/", name = "retornarFilasDisponiveisResponse")
    public JAXBElement<RetornarFilasDisponiveisResponse> createRetornarFilasDisponiveisResponse(RetornarFilasDisponiveisResponse value) {
        return new JAXBElement<RetornarFilasDisponiveisResponse>(_RetornarFilasDisponiveisResponse_QNAME, RetornarFilasDisponiveisResponse.class, null, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link PersistenceException }{@code >}}
     * 
     */
    @XmlElementDecl(namespace = "http://fila.ws.sped.evbenix.com/", name = "PersistenceException")
    public JAXBElement<PersistenceException> createPersistenceException(PersistenceException value) {
        // The name and namespace must match @WebFault on PersistenceException_Exception. Otherwise
        // the fault detail is not mapped back to that exception when a fault is received.
        return new JAXBElement<PersistenceException>(_PersistenceException_QNAME, PersistenceException.class, null, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link DesativaFila }{@code >}}
     * 
     */
    @XmlElementDecl(namespace = "http://fila.ws.sped.evbenix.com/", name = "desativaFila")
    public JAXBElement<DesativaFila> createDesativaFila(DesativaFila value) {
        // Like every element factory here, a null value is passed straight to JAXBElement without
        // any check.
        return new JAXBElement<DesativaFila>(_DesativaFila_QNAME, DesativaFila.class, null, value);
    }

}
