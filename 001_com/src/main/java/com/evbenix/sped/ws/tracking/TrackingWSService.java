/*
 * Client-side JAX-WS Service that hands out TrackingWS proxies. A static initializer resolves the
 * default WSDL address once, when the class loads. The no-arg constructor uses that address with
 * the fixed service QName, while the two-argument constructor lets a caller point at another WSDL
 * and service name. Either getTrackingWSPort variant then returns a proxy bound to the
 * TrackingWSPort port, optionally configured with WebServiceFeatures.
 */
package com.evbenix.sped.ws.tracking;

import java.net.MalformedURLException;
import java.net.URL;
import java.util.logging.Logger;

import javax.xml.namespace.QName;
import javax.xml.ws.Service;
import javax.xml.ws.WebEndpoint;
import javax.xml.ws.WebServiceClient;
import javax.xml.ws.WebServiceFeature;

@WebServiceClient(name = "TrackingWSService", targetNamespace = "http://tracking.ws.sped.evbenix.com/", wsdlLocation = "http://localhost:9090/sped/tracking?WSDL")
public class TrackingWSService
    extends Service
{

    private final static URL TRACKINGWSSERVICE_WSDL_LOCATION;
    private final static Logger logger = Logger.getLogger(com.evbenix.sped.ws.tracking.TrackingWSService.class.getName());

    static {
        URL url = null;
        try {
            URL baseUrl;
            baseUrl = com.evbenix.sped.ws.tracking.TrackingWSService.class.getResource(".");
            // The spec is an absolute http URL, so the base from getResource is ignored and the
            // result is just that address; a null base makes no difference either.
            url = new URL(baseUrl, "http://localhost:9090/sped/tracking?WSDL");
        } catch (MalformedURLException e) {
            logger.warning("Failed to create URL for the wsdl Location: 'http://localhost:9090/sped/tracking?WSDL', retrying as a local file");
            logger.warning(e.getMessage());
        }
        // If parsing failed, only the warnings are logged and the location stays null.
        TRACKINGWSSERVICE_WSDL_LOCATION = url;
    }

    public TrackingWSService(URL wsdlLocation, QName serviceName) {
        super(wsdlLocation, serviceName);
    }

    public TrackingWSService() {
        super(TRACKINGWSSERVICE_WSDL_LOCATION, new QName("http://tracking.ws.sped.evbenix.com/", "TrackingWSService"));
    }

    /**
     * 
     * @return
     *     returns TrackingWS
     */
    @WebEndpoint(name = "TrackingWSPort")
    public TrackingWS getTrackingWSPort() {
        // The port QName must match the port name in the WSDL, or getPort cannot bind the proxy.
        return super.getPort(new QName("http://tracking.ws.sped.evbenix.com/", "TrackingWSPort"), TrackingWS.class);
    }

    /**
     * 
     * @param features
     *     A list of {@link javax.xml.ws.WebServiceFeature} to configure on the proxy.  Supported features not in the <code>features</code> parameter will have their default values.
     * @return
     *     returns TrackingWS
     */
    @WebEndpoint(name = "TrackingWSPort")
    public TrackingWS getTrackingWSPort(WebServiceFeature... features) {
        return super.getPort(new QName("http://tracking.ws.sped.evbenix.com/", "TrackingWSPort"), TrackingWS.class, features);
    }

}
