/*
 * Client-side JAX-WS service that hands out proxies implementing ParametroEmitenteWS. A static
 * initializer fixes the WSDL location once, when the class loads. The no-argument constructor
 * binds that location to the fixed service name, and each port getter asks the base Service for a
 * proxy bound to the ParametroEmitenteWSPort port name.
 */
package com.evbenix.sped.ws.parametroemitente;

import java.net.MalformedURLException;
import java.net.URL;
import java.util.logging.Logger;

import javax.xml.namespace.QName;
import javax.xml.ws.Service;
import javax.xml.ws.WebEndpoint;
import javax.xml.ws.WebServiceClient;
import javax.xml.ws.WebServiceFeature;

@WebServiceClient(
	name = "ParametroEmitenteWSService",
	targetNamespace = "http://parametroemitente.ws.sped.evbenix.com/",
	wsdlLocation = "http://localhost:9090/sped/parametroEmitente?WSDL")
public class ParametroEmitenteWSService
	extends Service
{

	private final static URL PARAMETROEMITENTEWSSERVICE_WSDL_LOCATION;
	private final static Logger logger = Logger.getLogger(com.evbenix.sped.ws.parametroemitente.ParametroEmitenteWSService.class.getName());

	static {
		URL url = null;
		try {
			URL baseUrl;
			baseUrl = com.evbenix.sped.ws.parametroemitente.ParametroEmitenteWSService.class.getResource(".");
			// The spec is an absolute URL, so baseUrl does not change the result. On
			// MalformedURLException, url stays null and the location field holds null.
			url = new URL(baseUrl, "http://localhost:9090/sped/parametroEmitente?WSDL");
		} catch (MalformedURLException e) {
			logger.warning("Failed to create URL for the wsdl Location: 'http://localhost:9090/sped/parametroEmitente?WSDL', retrying as a local file");
			logger.warning(e.getMessage());
		}
		PARAMETROEMITENTEWSSERVICE_WSDL_LOCATION = url;
	}

	/**
	 * Use this constructor to point at a WSDL address and service name other than the fixed
	 * localhost defaults.
	 */
	public ParametroEmitenteWSService(URL wsdlLocation, QName serviceName) {
		super(wsdlLocation, serviceName);
	}

	public ParametroEmitenteWSService() {
		super(PARAMETROEMITENTEWSSERVICE_WSDL_LOCATION, new QName("http://parametroemitente.ws.sped.evbenix.com/", "ParametroEmitenteWSService"));
	}

	/**
	 * 
	 * @return
	 *     returns ParametroEmitenteWS
	 */
	@WebEndpoint(name = "ParametroEmitenteWSPort")
	public ParametroEmitenteWS getParametroEmitenteWSPort() {
		return super.getPort(new QName("http://parametroemitente.ws.sped.evbenix.com/", "ParametroEmitenteWSPort"), ParametroEmitenteWS.class);
	}

	/**
	 * 
	 * @param features
	 *     A list of {@link javax.xml.ws.WebServiceFeature} to configure on the proxy.  Supported features not in the <code>features</code> parameter will have their default values.
	 * @return
	 *     returns ParametroEmitenteWS
	 */
	@WebEndpoint(name = "ParametroEmitenteWSPort")
	public ParametroEmitenteWS getParametroEmitenteWSPort(WebServiceFeature... features) {
		// Same as the no-argument getter, but the given features configure the returned proxy.
		return super.getPort(new QName("http://parametroemitente.ws.sped.evbenix.com/", "ParametroEmitenteWSPort"), ParametroEmitenteWS.class, features);
	}

}
