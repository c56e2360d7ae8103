/*
 * Builds the client-side service object that reads the WSDL and hands out typed GuardianWS
 * proxies. The static block resolves the default WSDL location once, at class load. The
 * no-argument constructor uses that location with a fixed service name, while the other
 * constructor lets the caller supply both.
 */
package com.evbenix.guardian.ws;

import java.net.MalformedURLException;
import java.net.URL;

import javax.xml.namespace.QName;
import javax.xml.ws.Service;
import javax.xml.ws.WebEndpoint;
import javax.xml.ws.WebServiceClient;

@WebServiceClient(name = "GuardianWSService", targetNamespace = "http://ws.guardian.evbenix.com/", wsdlLocation = "http://localhost:9090/guardian/guardian?WSDL")
public class GuardianWSService extends Service {

	private final static URL GUARDIANWSSERVICE_WSDL_LOCATION;

	static {
		URL url = null;
		try {
			url = new URL("http://localhost:9090/guardian/guardian?WSDL");
		} catch (MalformedURLException e) {
			e.printStackTrace();
		}
		GUARDIANWSSERVICE_WSDL_LOCATION = url;
	}

	public GuardianWSService(URL wsdlLocation, QName serviceName) {
		super(wsdlLocation, serviceName);
	}

	public GuardianWSService() {
		// This service name must match the one declared in the WSDL, or the Service constructor
		// fails.
		super(GUARDIANWSSERVICE_WSDL_LOCATION, new QName(
				"http://ws.guardian.evbenix.com/", "GuardianWSService"));
	}

	/**
	 * 
	 * @return returns GuardianWS
	 */
	@WebEndpoint(name = "GuardianWSPort")
	public GuardianWS getGuardianWSPort() {
		// The port name must match a port in the WSDL.
		return super.getPort(new QName("http://ws.guardian.evbenix.com/",
				"GuardianWSPort"), GuardianWS.class);
	}

}
