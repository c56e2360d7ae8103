package com.evbenix.sped.ws.config;

import javax.xml.bind.JAXBElement;
import javax.xml.bind.annotation.XmlElementDecl;
import javax.xml.bind.annotation.XmlRegistry;
import javax.xml.namespace.QName;

/**
 * This object contains factory methods for each Java content interface and Java
 * element interface generated in the com.evbenix.sped.ws.config package.
 * <p>
 * An ObjectFactory allows you to programatically construct new instances of the
 * Java representation for XML content. The Java representation of XML content
 * can consist of schema derived interfaces and classes representing the binding
 * of schema type definitions, element declarations and model groups. Factory
 * methods for each of these are provided in this class.
 * 
 */
@XmlRegistry
public class ObjectFactory {

	private final static QName _IsPublishResponse_QNAME = new QName("http://config.ws.sped.evbenix.com/",
			"isPublishResponse");
	private final static QName _GetConfigs_QNAME = new QName("http://config.ws.sped.evbenix.com/", "getConfigs");
	private final static QName _GetTotalConfigs_QNAME = new QName("http://config.ws.sped.evbenix.com/", "getTotalConfigs");
	private final static QName _SalvaConfig_QNAME = new QName("http://config.ws.sped.evbenix.com/", "salvaConfig");
	private final static QName _GetTotalConfigsResponse_QNAME = new QName("http://config.ws.sped.evbenix.com/",
			"getTotalConfigsResponse");
	private final static QName _SalvaConfigResponse_QNAME = new QName("http://config.ws.sped.evbenix.com/",
			"salvaConfigResponse");
	private final static QName _GetConfigsResponse_QNAME = new QName("http://config.ws.sped.evbenix.com/",
			"getConfigsResponse");
	private final static QName _IsPublish_QNAME = new QName("http://config.ws.sped.evbenix.com/", "isPublish");

	/**
	 * Create a new ObjectFactory that can be used to create new instances of
	 * schema derived classes for package: com.evbenix.sped.ws.config
	 * 
	 */
	public ObjectFactory() {
	}

	/**
	 * Create an instance of {@link GetConfigs }
	 * 
	 */
	public GetConfigs createGetConfigs() {
		return new GetConfigs();
	}

	/**
	 * Create an instance of {@link GetTotalConfigs }
	 * 
	 */
	public GetTotalConfigs createGetTotalConfigs() {
		return new GetTotalConfigs();
	}

	/**
	 * Create an instance of {@link IsPublish }
	 * 
	 */
	public IsPublish createIsPublish() {
		return new IsPublish();
	}

	/**
	 * Create an instance of {@link IsPublishResponse }
	 * 
	 */
	public IsPublishResponse createIsPublishResponse() {
		return new IsPublishResponse();
	}

	/**
	 * Create an instance of {@link GetTotalConfigsResponse }
	 * 
	 */
	public GetTotalConfigsResponse createGetTotalConfigsResponse() {
		return new GetTotalConfigsResponse();
	}

	/**
	 * Create an instance of {@link SalvaConfigResponse }
	 * 
	 */
	public SalvaConfigResponse createSalvaConfigResponse() {
		return new SalvaConfigResponse();
	}

	/**
	 * Create an instance of {@link SalvaConfig }
	 * 
	 */
	public SalvaConfig createSalvaConfig() {
		return new SalvaConfig();
	}

	/**
	 * Create an instance of {@link ConfigFilter }
	 * 
	 */
	public ConfigFilter createConfigFilter() {
		// ConfigFilter and Config have factory methods here because the request and response
		// wrappers reference them. JAXB reaches them through this registry.
		return new ConfigFilter();
	}

	/**
	 * Create an instance of {@link Config }
	 * 
	 */
	public Config createConfig() {
		// Each call returns a fresh instance with all fields at their defaults: null for objects,
		// false or 0 for primitives.
		return new Config();
	}

	/**
	 * Create an instance of {@link GetConfigsResponse }
	 * 
	 */
	public GetConfigsResponse createGetConfigsResponse() {
		return new GetConfigsResponse();
	}

	/**
	 * Create an instance of {@link JAXBElement }{@code <}
	 * {@link IsPublishResponse }{@code >}
	 * 
	 */
	@XmlElementDecl(namespace = "http://config.ws.sped.evbenix.com/", name = "isPublishResponse")
	public JAXBElement<IsPublishResponse> createIsPublishResponse(IsPublishResponse value) {
		// A null scope makes the element global, usable as a document root. The class argument
		// fixes which type the element unmarshals into.
		return new JAXBElement<IsPublishResponse>(_IsPublishResponse_QNAME, IsPublishResponse.class, null, value);
	}

	/**
	 * Create an instance of {@link JAXBElement }{@code <}
	 * {@link GetConfigs }{@code >}
	 * 
	 */
	@XmlElementDecl(namespace = "http://config.ws.sped.evbenix.com/", name = "getConfigs")
	public JAXBElement<GetConfigs> createGetConfigs(GetConfigs value) {
		// Overloading on the parameter lets one name serve both purposes. Called with no arguments
		// it builds a bare value; called with a value it wraps it for marshalling.
		return new JAXBElement<GetConfigs>(_GetConfigs_QNAME, GetConfigs.class, null, value);
	}

	/**
	 * Create an instance of {@link JAXBElement }{@code <}
	 * {@link GetTotalConfigs }{@code >}
	 * 
	 */
	@XmlElementDecl(namespace = "http://config.ws.sped.evbenix.com/", name = "getTotalConfigs")
	public JAXBElement<GetTotalConfigs> createGetTotalConfigs(GetTotalConfigs value) {
		return new JAXBElement<GetTotalConfigs>(_GetTotalConfigs_QNAME, GetTotalConfigs.class, null, value);
	}

	/**
	 * Create an instance of {@link JAXBElement }{@code <}
	 * {@link SalvaConfig }{@code >}
	 * 
	 */
	@XmlElementDecl(namespace = "http://config.ws.sped.evbenix.com/", name = "salvaConfig")
	public JAXBElement<SalvaConfig> createSalvaConfig(SalvaConfig value) {
		return new JAXBElement<SalvaConfig>(_SalvaConfig_QNAME, SalvaConfig.class, null, value);
	}

	/**
	 * Create an instance of {@link JAXBElement }{@code <}
	 * {@link GetTotalConfigsResponse }{@code >}
	 * 
	 */
	@XmlElementDecl(namespace = "http://config.ws.sped.evbenix.com/", name = "getTotalConfigsResponse")
	public JAXBElement<GetTotalConfigsResponse> createGetTotalConfigsResponse(GetTotalConfigsResponse value) {
		// Changing the declared class here without changing the generic type would put the wrapper
		// and its content type out of step.
		return new JAXBElement<GetTotalConfigsResponse>(_GetTotalConfigsResponse_QNAME, GetTotalConfigsResponse.class,
				null, value);
	}

	/**
	 * Create an instance of {@link JAXBElement }{@code <}
	 * {@link SalvaConfigResponse }{@code >}
	 * 
	 */
	@XmlElementDecl(namespace = "http://config.ws.sped.evbenix.com/", name = "salvaConfigResponse")
	public JAXBElement<SalvaConfigResponse> createSalvaConfigResponse(SalvaConfigResponse value) {
		return new JAXBElement<SalvaConfigResponse>(_SalvaConfigResponse_QNAME, SalvaConfigResponse.class, null, value);
	}

	/**
	 * Create an instance of {@link JAXBElement }{@code <}
	 * {@link GetConfigsResponse }{@code >}
	 * 
	 */
	@XmlElementDecl(namespace = "http://config.ws.sped.evbenix.com/", name = "getConfigsResponse")
	public JAXBElement<GetConfigsResponse> createGetConfigsResponse(GetConfigsResponse value) {
		// The returned GetConfigsResponse list is live, so items added after wrapping are still
		// marshalled.
		return new JAXBElement<GetConfigsResponse>(_GetConfigsResponse_QNAME, GetConfigsResponse.class, null, value);
	}

	/**
	 * Create an instance of {@link JAXBElement }{@code <}
	 * {@link IsPublish }{@code >}
	 * 
	 */
	@XmlElementDecl(namespace = "http://config.ws.sped.evbenix.com/", name = "isPublish")
	public JAXBElement<IsPublish> createIsPublish(IsPublish value) {
		// isPublish takes no parameters, but the request still needs this wrapper element to be
		// sent.
		return new JAXBElement<IsPublish>(_IsPublish_QNAME, IsPublish.class, null, value);
	}

}
