/*
 * Builds the JAX-WS client for the PortalWS operations. A constructor fixes the WSDL location and
 * service QName, and getPortalWSPort then returns a proxy whose method calls go out as SOAP
 * messages.
 */
package com.evbenix.portal.ws;

import java.net.MalformedURLException;
import java.net.URL;

import javax.xml.namespace.QName;
import javax.xml.ws.Service;
import javax.xml.ws.WebEndpoint;
import javax.xml.ws.WebServiceClient;

@WebServiceClient(name = "PortalWSService", targetNamespace = "http://ws.portal.evbenix.com/", wsdlLocation = "http://localhost:9090/portal/portal?WSDL")
public class PortalWSService
    extends Service {

    private final static URL PORTALWSSERVICE_WSDL_LOCATION;

    static {
        URL url = null;
        try {
            url = new URL("http://localhost:9090/portal/portal?WSDL");
        } catch (MalformedURLException e) {
            // If the fixed URL fails to parse, the stack trace is printed and the location is left
            // null.
            e.printStackTrace();
        }
        PORTALWSSERVICE_WSDL_LOCATION = url;
    }

    /**
     * Lets a caller supply another WSDL URL and service name in place of the fixed ones.
     */
    public PortalWSService(URL wsdlLocation, QName serviceName) {
        super(wsdlLocation, serviceName);
    }

    public PortalWSService() {
        super(PORTALWSSERVICE_WSDL_LOCATION, new QName("http://ws.portal.evbenix.com/", "PortalWSService"));
    }

    @WebEndpoint(name = "PortalWSPort")
    public PortalWS getPortalWSPort() {
        return super.getPort(new QName("http://ws.portal.evbenix.com/", "PortalWSPort"), PortalWS.class);
    }

}
