/*
 * JAX-WS client for the bootstrap service: a static block builds the default WSDL URL once, the
 * no-argument constructor uses it with the fixed service name, and getBootstrapWSPort returns a
 * typed BootstrapWS proxy for the port.
 */
package com.evbenix.bootstrap.ws;

import java.net.MalformedURLException;
import java.net.URL;

import javax.xml.namespace.QName;
import javax.xml.ws.Service;
import javax.xml.ws.WebEndpoint;
import javax.xml.ws.WebServiceClient;

@WebServiceClient(name = "BootstrapWSService", targetNamespace = "http://ws.bootstrap.evbenix.com/", wsdlLocation = "http://localhost:9590/g2ka/bootstrap?WSDL")
public class BootstrapWSService
    extends Service
{

    private final static URL BOOTSTRAPWSSERVICE_WSDL_LOCATION;

    static {
        URL url = null;
        try {
            url = new URL("http://localhost:9590/g2ka/bootstrap?WSDL");
        } catch (MalformedURLException e) {
            // On a malformed URL the trace is printed and the default location stays null.
            e.printStackTrace();
        }
        BOOTSTRAPWSSERVICE_WSDL_LOCATION = url;
    }

    public BootstrapWSService(URL wsdlLocation, QName serviceName) {
    	super(wsdlLocation, serviceName);
    }

    public BootstrapWSService() {
        super(BOOTSTRAPWSSERVICE_WSDL_LOCATION, new QName("http://ws.bootstrap.evbenix.com/", "BootstrapWSService"));
    }

    /**
     * 
     * @return
     *     returns BootstrapWS
     */
    @WebEndpoint(name = "BootstrapWSPort")
    public BootstrapWS getBootstrapWSPort() {
        // The port QName must match a port declared in the WSDL under this namespace.
        return super.getPort(new QName("http://ws.bootstrap.evbenix.com/", "BootstrapWSPort"), BootstrapWS.class);
    }

}
