package com.evbenix.sped.ws.sefazmessage;

import javax.xml.bind.JAXBElement;
import javax.xml.bind.annotation.XmlElementDecl;
import javax.xml.bind.annotation.XmlRegistry;
import javax.xml.namespace.QName;

/**
 * This object contains factory methods for each
 * Java content interface and Java element interface
 * generated in the com.evbenix.sped.ws.sefazmessage package. 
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

    /**
     * These must match the service's namespace and local names exactly. A mismatch leaves the
     * element unrecognised when unmarshalling.
     */
    private final static QName _SefazMessage_QNAME = new QName("http://sefazmessage.ws.sped.evbenix.com/", "sefazMessage");
    private final static QName _GetSefazMessagesContent_QNAME = new QName("http://sefazmessage.ws.sped.evbenix.com/", "getSefazMessagesContent");
    private final static QName _IsPublishResponse_QNAME = new QName("http://sefazmessage.ws.sped.evbenix.com/", "isPublishResponse");
    private final static QName _RetornarQuantidadeMensagensSefaz_QNAME = new QName("http://sefazmessage.ws.sped.evbenix.com/", "retornarQuantidadeMensagensSefaz");
    private final static QName _GetSefazMessagesContentResponse_QNAME = new QName("http://sefazmessage.ws.sped.evbenix.com/", "getSefazMessagesContentResponse");
    private final static QName _GetMensagensSefazByFilter_QNAME = new QName("http://sefazmessage.ws.sped.evbenix.com/", "getMensagensSefazByFilter");
    private final static QName _IsPublish_QNAME = new QName("http://sefazmessage.ws.sped.evbenix.com/", "isPublish");
    private final static QName _GetMensagensSefazByFilterResponse_QNAME = new QName("http://sefazmessage.ws.sped.evbenix.com/", "getMensagensSefazByFilterResponse");
    private final static QName _RetornarQuantidadeMensagensSefazResponse_QNAME = new QName("http://sefazmessage.ws.sped.evbenix.com/", "retornarQuantidadeMensagensSefazResponse");
    /**
     * An empty namespace URI: unlike the top-level elements above, the return child is
     * unqualified.
     */
    private final static QName _GetSefazMessagesContentResponseReturn_QNAME = new QName("", "return");

    /**
     * Create a new ObjectFactory that can be used to create new instances of schema derived classes for package: com.evbenix.sped.ws.sefazmessage
     * 
     */
    public ObjectFactory() {
    }

    /**
     * Cria uma nova instância da classe {@link FornecedorXsd }
     * 
     */
    public FornecedorXsd createFornecedorXsd() {
        // These only construct empty objects, which carry no element name of their own. To marshal
        // one as a root element, wrap it with the matching create method that takes a value.
        return new FornecedorXsd();
    }

    /**
     * Cria uma nova instância da classe {@link GetMensagensSefazByFilter }
     * 
     */
    public GetMensagensSefazByFilter createGetMensagensSefazByFilter() {
        return new GetMensagensSefazByFilter();
    }

    /**
     * Cria uma nova instância da classe {@link Emitente }
     * 
     */
    public Emitente createEmitente() {
        return new Emitente();
    }

    /**
     * Cria uma nova instância da classe {@link SefazMessageFilter }
     * 
     */
    public SefazMessageFilter createSefazMessageFilter() {
        return new SefazMessageFilter();
    }

    /**
     * Cria uma nova instância da classe {@link GetSefazMessagesContent }
     * 
     */
    public GetSefazMessagesContent createGetSefazMessagesContent() {
        return new GetSefazMessagesContent();
    }

    /**
     * Cria uma nova instância da classe {@link Prefeitura }
     * 
     */
    public Prefeitura createPrefeitura() {
        return new Prefeitura();
    }

    /**
     * Cria uma nova instância da classe {@link IsPublish }
     * 
     */
    public IsPublish createIsPublish() {
        return new IsPublish();
    }

    /**
     * Cria uma nova instância da classe {@link GetMensagensSefazByFilterResponse }
     * 
     */
    public GetMensagensSefazByFilterResponse createGetMensagensSefazByFilterResponse() {
        return new GetMensagensSefazByFilterResponse();
    }

    /**
     * Cria uma nova instância da classe {@link RetornarQuantidadeMensagensSefazResponse }
     * 
     */
    public RetornarQuantidadeMensagensSefazResponse createRetornarQuantidadeMensagensSefazResponse() {
        return new RetornarQuantidadeMensagensSefazResponse();
    }

    /**
     * Cria uma nova instância da classe {@link IsPublishResponse }
     * 
     */
    public IsPublishResponse createIsPublishResponse() {
        return new IsPublishResponse();
    }

    /**
     * Cria uma nova instância da classe {@link SefazMessage }
     * 
     */
    public SefazMessage createSefazMessage() {
        return new SefazMessage();
    }

    /**
     * Cria uma nova instância da classe {@link GetSefazMessagesContentResponse }
     * 
     */
    public GetSefazMessagesContentResponse createGetSefazMessagesContentResponse() {
        return new GetSefazMessagesContentResponse();
    }

    /**
     * Cria uma nova instância da classe {@link Uf }
     * 
     */
    public Uf createUf() {
        return new Uf();
    }

    /**
     * Cria uma nova instância da classe {@link Municipio }
     * 
     */
    public Municipio createMunicipio() {
        return new Municipio();
    }

    /**
     * Cria uma nova instância da classe {@link ParametroEmitente }
     * 
     */
    public ParametroEmitente createParametroEmitente() {
        return new ParametroEmitente();
    }

    /**
     * Cria uma nova instância da classe {@link RetornarQuantidadeMensagensSefaz }
     * 
     */
    public RetornarQuantidadeMensagensSefaz createRetornarQuantidadeMensagensSefaz() {
        return new RetornarQuantidadeMensagensSefaz();
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link SefazMessage }{@code >}}
     * 
     */
    @XmlElementDecl(namespace = "http://sefazmessage.ws.sped.evbenix.com/", name = "sefazMessage")
    public JAXBElement<SefazMessage> createSefazMessage(SefazMessage value) {
        // A null scope makes this a global declaration, so sefazMessage can appear as a root
        // element.
        return new JAXBElement<SefazMessage>(_SefazMessage_QNAME, SefazMessage.class, null, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link GetSefazMessagesContent }{@code >}}
     * 
     */
    @XmlElementDecl(namespace = "http://sefazmessage.ws.sped.evbenix.com/", name = "getSefazMessagesContent")
    public JAXBElement<GetSefazMessagesContent> createGetSefazMessagesContent(GetSefazMessagesContent value) {
        return new JAXBElement<GetSefazMessagesContent>(_GetSefazMessagesContent_QNAME, GetSefazMessagesContent.class, null, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link IsPublishResponse }{@code >}}
     * 
     */
    @XmlElementDecl(namespace = "http://sefazmessage.ws.sped.evbenix.com/", name = "isPublishResponse")
    public JAXBElement<IsPublishResponse> createIsPublishResponse(IsPublishResponse value) {
        return new JAXBElement<IsPublishResponse>(_IsPublishResponse_QNAME, IsPublishResponse.class, null, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link RetornarQuantidadeMensagensSefaz }{@code >}}
     * 
     */
    @XmlElementDecl(namespace = "http://sefazmessage.ws.sped.evbenix.com/", name = "retornarQuantidadeMensagensSefaz")
    public JAXBElement<RetornarQuantidadeMensagensSefaz> createRetornarQuantidadeMensagensSefaz(RetornarQuantidadeMensagensSefaz value) {
        return new JAXBElement<RetornarQuantidadeMensagensSefaz>(_RetornarQuantidadeMensagensSefaz_QNAME, RetornarQuantidadeMensagensSefaz.class, null, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link GetSefazMessagesContentResponse }{@code >}}
     * 
     */
    @XmlElementDecl(namespace = "http://sefazmessage.ws.sped.evbenix.com/", name = "getSefazMessagesContentResponse")
    public JAXBElement<GetSefazMessagesContentResponse> createGetSefazMessagesContentResponse(GetSefazMessagesContentResponse value) {
        return new JAXBElement<GetSefazMessagesContentResponse>(_GetSefazMessagesContentResponse_QNAME, GetSefazMessagesContentResponse.class, null, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link GetMensagensSefazByFilter }{@code >}}
     * 
     */
    @XmlElementDecl(namespace = "http://sefazmessage.ws.sped.evbenix.com/", name = "getMensagensSefazByFilter")
    public JAXBElement<GetMensagensSefazByFilter> createGetMensagensSefazByFilter(GetMensagensSefazByFilter value) {
        return new JAXBElement<GetMensagensSefazByFilter>(_GetMensagensSefazByFilter_QNAME, GetMensagensSefazByFilter.class, null, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link IsPublish }{@code >}}
     * 
     */
    @XmlElementDecl(namespace = "http://sefazmessage.ws.sped.evbenix.com/", name = "isPublish")
    public JAXBElement<IsPublish> createIsPublish(IsPublish value) {
        // The isPublish type has no content, so this element is always written empty.
        return new JAXBElement<IsPublish>(_IsPublish_QNAME, IsPublish.class, null, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link GetMensagensSefazByFilterResponse }{@code >}}
     * 
     */
    @XmlElementDecl(namespace = "http://sefazmessage.ws.sped.evbenix.com/", name = "getMensagensSefazByFilterResponse")
    public JAXBElement<GetMensagensSefazByFilterResponse> createGetMensagensSefazByFilterResponse(GetMensagensSefazByFilterResponse value) {
        return new JAXBElement<GetMensagensSefazByFilterResponse>(_GetMensagensSefazByFilterResponse_QNAME, GetMensagensSefazByFilterResponse.class, null, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link RetornarQuantidadeMensagensSefazResponse }{@code >}}
     * 
     */
    @XmlElementDecl(namespace = "http://sefazmessage.ws.sped.evbenix.com/", name = "retornarQuantidadeMensagensSefazResponse")
    public JAXBElement<RetornarQuantidadeMensagensSefazResponse> createRetornarQuantidadeMensagensSefazResponse(RetornarQuantidadeMensagensSefazResponse value) {
        return new JAXBElement<RetornarQuantidadeMensagensSefazResponse>(_RetornarQuantidadeMensagensSefazResponse_QNAME, RetornarQuantidadeMensagensSefazResponse.class, null, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link byte[]}{@code >}}
     * 
     */
    @XmlElementDecl(namespace = "", name = "return", scope = GetSefazMessagesContentResponse.class)
    public JAXBElement<byte[]> createGetSefazMessagesContentResponseReturn(byte[] value) {
        // The scope restricts this declaration to the return child of
        // GetSefazMessagesContentResponse, and a return element anywhere else is not matched by
        // it. The bytes are base64-encoded on marshal.
        return new JAXBElement<byte[]>(_GetSefazMessagesContentResponseReturn_QNAME, byte[].class, GetSefazMessagesContentResponse.class, ((byte[]) value));
    }

}
