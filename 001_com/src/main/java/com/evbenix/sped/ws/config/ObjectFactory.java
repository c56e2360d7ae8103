package com.evbenix.sped.ws.config;

import javax.xml.bind.JAXBElement;
import javax.xml.bind.annotation.XmlElementDecl;
import javax.xml.bind.annotation.XmlRegistry;
import javax.xml.namespace.QName;

/**
 * This object contains factory methods for each 
 * Java content interface and Java element interface 
 * generated in the com.evbenix.sped.ws.config package. 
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
     * Every element name uses the same namespace as the package-level XmlSchema, and each QName is
     * paired with one XmlElementDecl method below that repeats the same namespace and local name.
     * If they differ, incoming root elements no longer match these declarations.
     */
    private final static QName _IsPublishResponse_QNAME = new QName("http://config.ws.sped.evbenix.com/", "isPublishResponse");
    private final static QName _GetConfigs_QNAME = new QName("http://config.ws.sped.evbenix.com/", "getConfigs");
    private final static QName _GetTotalConfigs_QNAME = new QName("http://config.ws.sped.evbenix.com/", "getTotalConfigs");
    private final static QName _SalvaConfig_QNAME = new QName("http://config.ws.sped.evbenix.com/", "salvaConfig");
    /**
     * The only name starting with a capital letter; it must equal the name in the WebFault
     * annotation on SaveConfigException_Exception so fault details bind to that exception.
     */
    private final static QName _SaveConfigException_QNAME = new QName("http://config.ws.sped.evbenix.com/", "SaveConfigException");
    private final static QName _GetSystemConfig_QNAME = new QName("http://config.ws.sped.evbenix.com/", "getSystemConfig");
    private final static QName _GetTotalConfigsResponse_QNAME = new QName("http://config.ws.sped.evbenix.com/", "getTotalConfigsResponse");
    private final static QName _GetConfigResponse_QNAME = new QName("http://config.ws.sped.evbenix.com/", "getConfigResponse");
    private final static QName _GetConfigsResponse_QNAME = new QName("http://config.ws.sped.evbenix.com/", "getConfigsResponse");
    private final static QName _GetConfig_QNAME = new QName("http://config.ws.sped.evbenix.com/", "getConfig");
    private final static QName _GetConfigByNameTypeAndCodeResponse_QNAME = new QName("http://config.ws.sped.evbenix.com/", "getConfigByNameTypeAndCodeResponse");
    private final static QName _DeleteEmitenteConfig_QNAME = new QName("http://config.ws.sped.evbenix.com/", "deleteEmitenteConfig");
    private final static QName _GetSystemConfigResponse_QNAME = new QName("http://config.ws.sped.evbenix.com/", "getSystemConfigResponse");
    private final static QName _GetConfigByNameTypeAndCode_QNAME = new QName("http://config.ws.sped.evbenix.com/", "getConfigByNameTypeAndCode");
    private final static QName _SalvaConfigResponse_QNAME = new QName("http://config.ws.sped.evbenix.com/", "salvaConfigResponse");
    private final static QName _IsPublish_QNAME = new QName("http://config.ws.sped.evbenix.com/", "isPublish");
    private final static QName _DeleteEmitenteConfigResponse_QNAME = new QName("http://config.ws.sped.evbenix.com/", "deleteEmitenteConfigResponse");

    /**
     * Create a new ObjectFactory that can be used to create new instances of schema derived classes for package: com.evbenix.sped.ws.config
     * 
     */
    public ObjectFactory() {
    }

    /**
     * Create an instance of {@link IsPublishResponse }
     * 
     */
    public IsPublishResponse createIsPublishResponse() {
        // The no-argument factory methods only build the content object and set no field, so every
        // property starts as null. They share names with the element-wrapping overloads below,
        // which differ only by taking the value as a parameter.
        return new IsPublishResponse();
    }

    /**
     * Create an instance of {@link GetConfigs }
     * 
     */
    public GetConfigs createGetConfigs() {
        return new GetConfigs();
    }

    /**
     * Create an instance of {@link SalvaConfig }
     * 
     */
    public SalvaConfig createSalvaConfig() {
        return new SalvaConfig();
    }

    /**
     * Create an instance of {@link GetConfigResponse }
     * 
     */
    public GetConfigResponse createGetConfigResponse() {
        return new GetConfigResponse();
    }

    /**
     * Create an instance of {@link GetTotalConfigs }
     * 
     */
    public GetTotalConfigs createGetTotalConfigs() {
        return new GetTotalConfigs();
    }

    /**
     * Create an instance of {@link DeleteEmitenteConfig }
     * 
     */
    public DeleteEmitenteConfig createDeleteEmitenteConfig() {
        return new DeleteEmitenteConfig();
    }

    /**
     * Create an instance of {@link DeleteEmitenteConfigResponse }
     * 
     */
    public DeleteEmitenteConfigResponse createDeleteEmitenteConfigResponse() {
        return new DeleteEmitenteConfigResponse();
    }

    /**
     * Create an instance of {@link ConfigFilter }
     * 
     */
    public ConfigFilter createConfigFilter() {
        // Config and ConfigFilter have no element declaration in this factory, so they appear only
        // nested inside other messages, such as the arg0 of GetTotalConfigs and the return of
        // GetSystemConfigResponse, never as a root element.
        return new ConfigFilter();
    }

    /**
     * Create an instance of {@link GetConfigByNameTypeAndCodeResponse }
     * 
     */
    public GetConfigByNameTypeAndCodeResponse createGetConfigByNameTypeAndCodeResponse() {
        return new GetConfigByNameTypeAndCodeResponse();
    }

    /**
     * Create an instance of {@link GetTotalConfigsResponse }
     * 
     */
    public GetTotalConfigsResponse createGetTotalConfigsResponse() {
        return new GetTotalConfigsResponse();
    }

    /**
     * Create an instance of {@link GetSystemConfigResponse }
     * 
     */
    public GetSystemConfigResponse createGetSystemConfigResponse() {
        return new GetSystemConfigResponse();
    }

    /**
     * Create an instance of {@link SalvaConfigResponse }
     * 
     */
    public SalvaConfigResponse createSalvaConfigResponse() {
        return new SalvaConfigResponse();
    }

    /**
     * Create an instance of {@link Config }
     * 
     */
    public Config createConfig() {
        return new Config();
    }

    /**
     * Create an instance of {@link GetConfigByNameTypeAndCode }
     * 
     */
    public GetConfigByNameTypeAndCode createGetConfigByNameTypeAndCode() {
        return new GetConfigByNameTypeAndCode();
    }

    /**
     * Create an instance of {@link IsPublish }
     * 
     */
    public IsPublish createIsPublish() {
        // IsPublish declares an empty sequence, like SalvaConfigResponse, so its instance has no
        // fields and serializes to an empty element; only the element name carries meaning.
        return new IsPublish();
    }

    /**
     * Create an instance of {@link GetSystemConfig }
     * 
     */
    public GetSystemConfig createGetSystemConfig() {
        return new GetSystemConfig();
    }

    /**
     * Create an instance of {@link SaveConfigException }
     * 
     */
    public SaveConfigException createSaveConfigException() {
        // SaveConfigException is the fault detail bean that SaveConfigException_Exception carries
        // as its fault info.
        return new SaveConfigException();
    }

    /**
     * Create an instance of {@link GetConfigsResponse }
     * 
     */
    public GetConfigsResponse createGetConfigsResponse() {
        return new GetConfigsResponse();
    }

    /**
     * Create an instance of {@link GetConfig }
     * 
     */
    public GetConfig createGetConfig() {
        return new GetConfig();
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link IsPublishResponse }{@code >}}
     * 
     */
    @XmlElementDecl(namespace = "http://config.ws.sped.evbenix.com/", name = "isPublishResponse")
    public JAXBElement<IsPublishResponse> createIsPublishResponse(IsPublishResponse value) {
        // Each wrapper passes null as the scope, declaring a global element that may appear as a
        // document root; the declared type class tells the runtime how to read the content. The
        // value is wrapped as given.
        return new JAXBElement<IsPublishResponse>(_IsPublishResponse_QNAME, IsPublishResponse.class, null, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link GetConfigs }{@code >}}
     * 
     */
    @XmlElementDecl(namespace = "http://config.ws.sped.evbenix.com/", name = "getConfigs")
    public JAXBElement<GetConfigs> createGetConfigs(GetConfigs value) {
        return new JAXBElement<GetConfigs>(_GetConfigs_QNAME, GetConfigs.class, null, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link GetTotalConfigs }{@code >}}
     * 
     */
    @XmlElementDecl(namespace = "http://config.ws.sped.evbenix.com/", name = "getTotalConfigs")
    public JAXBElement<GetTotalConfigs> createGetTotalConfigs(GetTotalConfigs value) {
        return new JAXBElement<GetTotalConfigs>(_GetTotalConfigs_QNAME, GetTotalConfigs.class, null, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link SalvaConfig }{@code >}}
     * 
     */
    @XmlElementDecl(namespace = "http://config.ws.sped.evbenix.com/", name = "salvaConfig")
    public JAXBElement<SalvaConfig> createSalvaConfig(SalvaConfig value) {
        return new JAXBElement<SalvaConfig>(_SalvaConfig_QNAME, SalvaConfig.class, null, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link SaveConfigException }{@code >}}
     * 
     */
    @XmlElementDecl(namespace = "http://config.ws.sped.evbenix.com/", name = "SaveConfigException")
    public JAXBElement<SaveConfigException> createSaveConfigException(SaveConfigException value) {
        // Wraps the fault bean under the capitalised SaveConfigException name, the form the fault
        // detail takes on the wire.
        return new JAXBElement<SaveConfigException>(_SaveConfigException_QNAME, SaveConfigException.class, null, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link GetSystemConfig }{@code >}}
     * 
     */
    @XmlElementDecl(namespace = "http://config.ws.sped.evbenix.com/", name = "getSystemConfig")
    public JAXBElement<GetSystemConfig> createGetSystemConfig(GetSystemConfig value) {
        return new JAXBElement<GetSystemConfig>(_GetSystemConfig_QNAME, GetSystemConfig.class, null, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link GetTotalConfigsResponse }{@code >}}
     * 
     */
    @XmlElementDecl(namespace = "http://config.ws.sped.evbenix.com/", name = "getTotalConfigsResponse")
    public JAXBElement<GetTotalConfigsResponse> createGetTotalConfigsResponse(GetTotalConfigsResponse value) {
        return new JAXBElement<GetTotalConfigsResponse>(_GetTotalConfigsResponse_QNAME, GetTotalConfigsResponse.class, null, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link GetConfigResponse }{@code >}}
     * 
     */
    @XmlElementDecl(namespace = "http://config.ws.sped.evbenix.com/", name = "getConfigResponse")
    public JAXBElement<GetConfigResponse> createGetConfigResponse(GetConfigResponse value) {
        return new JAXBElement<GetConfigResponse>(_GetConfigResponse_QNAME, GetConfigResponse.class, null, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link GetConfigsResponse }{@code >}}
     * 
     */
    @XmlElementDecl(namespace = "http://config.ws.sped.evbenix.com/", name = "getConfigsResponse")
    public JAXBElement<GetConfigsResponse> createGetConfigsResponse(GetConfigsResponse value) {
        return new JAXBElement<GetConfigsResponse>(_GetConfigsResponse_QNAME, GetConfigsResponse.class, null, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link GetConfig }{@code >}}
     * 
     */
    @XmlElementDecl(namespace = "http://config.ws.sped.evbenix.com/", name = "getConfig")
    public JAXBElement<GetConfig> createGetConfig(GetConfig value) {
        return new JAXBElement<GetConfig>(_GetConfig_QNAME, GetConfig.class, null, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link GetConfigByNameTypeAndCodeResponse }{@code >}}
     * 
     */
    @XmlElementDecl(namespace = "http://config.ws.sped.evbenix.com/", name = "getConfigByNameTypeAndCodeResponse")
    public JAXBElement<GetConfigByNameTypeAndCodeResponse> createGetConfigByNameTypeAndCodeResponse(GetConfigByNameTypeAndCodeResponse value) {
        // Element names are case sensitive and must match the declared names exactly; a request
        // and its response differ only by the Response suffix.
        return new JAXBElement<GetConfigByNameTypeAndCodeResponse>(_GetConfigByNameTypeAndCodeResponse_QNAME, GetConfigByNameTypeAndCodeResponse.class, null, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link DeleteEmitenteConfig }{@code >}}
     * 
     */
    @XmlElementDecl(namespace = "http://config.ws.sped.evbenix.com/", name = "deleteEmitenteConfig")
    public JAXBElement<DeleteEmitenteConfig> createDeleteEmitenteConfig(DeleteEmitenteConfig value) {
        return new JAXBElement<DeleteEmitenteConfig>(_DeleteEmitenteConfig_QNAME, DeleteEmitenteConfig.class, null, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link GetSystemConfigResponse }{@code >}}
     * 
     */
    @XmlElementDecl(namespace = "http://config.ws.sped.evbenix.com/", name = "getSystemConfigResponse")
    public JAXBElement<GetSystemConfigResponse> createGetSystemConfigResponse(GetSystemConfigResponse value) {
        return new JAXBElement<GetSystemConfigResponse>(_GetSystemConfigResponse_QNAME, GetSystemConfigResponse.class, null, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link GetConfigByNameTypeAndCode }{@code >}}
     * 
     */
    @XmlElementDecl(namespace = "http://config.ws.sped.evbenix.com/", name = "getConfigByNameTypeAndCode")
    public JAXBElement<GetConfigByNameTypeAndCode> createGetConfigByNameTypeAndCode(GetConfigByNameTypeAndCode value) {
        return new JAXBElement<GetConfigByNameTypeAndCode>(_GetConfigByNameTypeAndCode_QNAME, GetConfigByNameTypeAndCode.class, null, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link SalvaConfigResponse }{@code >}}
     * 
     */
    @XmlElementDecl(namespace = "http://config.ws.sped.evbenix.com/", name = "salvaConfigResponse")
    public JAXBElement<SalvaConfigResponse> createSalvaConfigResponse(SalvaConfigResponse value) {
        return new JAXBElement<SalvaConfigResponse>(_SalvaConfigResponse_QNAME, SalvaConfigResponse.class, null, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link IsPublish }{@code >}}
     * 
     */
    @XmlElementDecl(namespace = "http://config.ws.sped.evbenix.com/", name = "isPublish")
    public JAXBElement<IsPublish> createIsPublish(IsPublish value) {
        return new JAXBElement<IsPublish>(_IsPublish_QNAME, IsPublish.class, null, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link DeleteEmitenteConfigResponse }{@code >}}
     * 
     */
    @XmlElementDecl(namespace = "http://config.ws.sped.evbenix.com/", name = "deleteEmitenteConfigResponse")
    public JAXBElement<DeleteEmitenteConfigResponse> createDeleteEmitenteConfigResponse(DeleteEmitenteConfigResponse value) {
        return new JAXBElement<DeleteEmitenteConfigResponse>(_DeleteEmitenteConfigResponse_QNAME, DeleteEmitenteConfigResponse.class, null, value);
    }

}
