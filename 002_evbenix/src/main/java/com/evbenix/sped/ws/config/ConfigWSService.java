/*
 * Builds a JAX-WS client for the config service from a WSDL location and returns ConfigWS proxies
 * through getConfigWSPort.
 */
package com.evbenix.sped.ws.config;

import java.net.MalformedURLException;
import java.net.URL;

import javax.xml.namespace.QName;
import javax.xml.ws.Service;
import javax.xml.ws.WebEndpoint;
import javax.xml.ws.WebServiceClient;

@WebServiceClient(name = "ConfigWSService", targetNamespace = "http://config.ws.sped.evbenix.com/", wsdlLocation = "http://localhost:9090/sped/config?WSDL")
public class ConfigWSService extends Service {

	private final static URL CONFIGWSSERVICE_WSDL_LOCATION;

	static {
		URL url = null;
		try {
			url = new URL("http://localhost:9090/sped/config?WSDL");
		} catch (MalformedURLException e) {
			// On a malformed URL the stack trace is printed and the location stays null.
			e.printStackTrace();
		}
		CONFIGWSSERVICE_WSDL_LOCATION = url;
	}

	public ConfigWSService(URL wsdlLocation, QName serviceName) {
		super(wsdlLocation, serviceName);
	}

	/**
	 * Uses the fixed WSDL location resolved in the static block.
	 */
	public ConfigWSService() {
		super(CONFIGWSSERVICE_WSDL_LOCATION, new QName("http://config.ws.sped.evbenix.com/", "ConfigWSService"));
	}

	/**
	 * 
	 * @return returns ConfigWS
	 */
	@WebEndpoint(name = "ConfigWSPort")
	public ConfigWS getConfigWSPort() {
		// This port name must match the port name in the WSDL.
		return super.getPort(new QName("http://config.ws.sped.evbenix.com/", "ConfigWSPort"), ConfigWS.class);
	}

}
