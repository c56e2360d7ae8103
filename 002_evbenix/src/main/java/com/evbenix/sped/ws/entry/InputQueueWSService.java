/*
 * Builds the JAX-WS client for the input queue service and hands out InputQueueWS proxies; the
 * no-argument constructor uses a fixed local WSDL address, while the two-argument one lets a
 * caller supply another location.
 */
package com.evbenix.sped.ws.entry;

import java.net.MalformedURLException;
import java.net.URL;

import javax.xml.namespace.QName;
import javax.xml.ws.Service;
import javax.xml.ws.WebEndpoint;
import javax.xml.ws.WebServiceClient;

@WebServiceClient(name = "InputQueueWSService", wsdlLocation = "http://localhost:9090/sped/inputQueue?WSDL", targetNamespace = "http://entry.ws.sped.evbenix.com/")
public class InputQueueWSService extends Service {

    private final static URL INPUTQUEUEWSSERVICE_WSDL_LOCATION;

    static {
	URL url = null;
	try {
	    // A malformed address only prints a stack trace, leaving the location null.
	    url = new URL("http://localhost:9090/sped/inputQueue?WSDL");
	} catch (MalformedURLException e) {
	    e.printStackTrace();
	}
	INPUTQUEUEWSSERVICE_WSDL_LOCATION = url;
    }

    public InputQueueWSService(URL wsdlLocation, QName serviceName) {
	super(wsdlLocation, serviceName);
    }

    public InputQueueWSService() {
	super(INPUTQUEUEWSSERVICE_WSDL_LOCATION, new QName("http://entry.ws.sped.evbenix.com/", "InputQueueWSService"));
    }

    @WebEndpoint(name = "InputQueueWSPort")
    public InputQueueWS getInputQueueWSPort() {
	// This port QName must match the port name in the WSDL.
	return super.getPort(new QName("http://entry.ws.sped.evbenix.com/", "InputQueueWSPort"), InputQueueWS.class);
    }

}
