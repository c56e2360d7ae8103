/*
 * Creates proxies for TrackingWS through the JAX-WS Service API, from a fixed WSDL location or
 * from one the caller supplies.
 */
package com.evbenix.sped.ws.tracking;

import java.net.MalformedURLException;
import java.net.URL;

import javax.xml.namespace.QName;
import javax.xml.ws.Service;
import javax.xml.ws.WebEndpoint;
import javax.xml.ws.WebServiceClient;

@WebServiceClient(name = "TrackingWSService", targetNamespace = "http://tracking.ws.sped.evbenix.com/", wsdlLocation = "http://localhost:9090/sped/tracking?WSDL")
public class TrackingWSService extends Service {

	/**
	 * Built once per class load; it stays null if the URL cannot be parsed.
	 */
	private final static URL TRACKINGWSSERVICE_WSDL_LOCATION;

	static {
		URL url = null;
		try {
			url = new URL("http://localhost:9090/sped/tracking?WSDL");
		} catch (MalformedURLException e) {
			e.printStackTrace();
		}
		TRACKINGWSSERVICE_WSDL_LOCATION = url;
	}

	/**
	 * Use this constructor to reach a deployment other than the built-in WSDL location.
	 */
	public TrackingWSService(URL wsdlLocation, QName serviceName) {
		super(wsdlLocation, serviceName);
	}

	public TrackingWSService() {
		super(TRACKINGWSSERVICE_WSDL_LOCATION, new QName(
				"http://tracking.ws.sped.evbenix.com/", "TrackingWSService"));
	}

	/**
	 * 
	 * @return returns TrackingWS
	 */
	@WebEndpoint(name = "TrackingWSPort")
	public TrackingWS getTrackingWSPort() {
		// Each call asks the runtime for a proxy bound to this port name.
		return super.getPort(new QName(
				"http://tracking.ws.sped.evbenix.com/", "TrackingWSPort"),
				TrackingWS.class);
	}

}
