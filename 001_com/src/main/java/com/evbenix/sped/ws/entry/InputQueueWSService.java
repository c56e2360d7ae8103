/*
 * Builds the JAX-WS client that hands out InputQueueWS proxies. A static initializer resolves the
 * WSDL location once, and the no-argument constructor pairs it with the fixed service QName, while
 * the other constructor lets callers point at any WSDL and service. getInputQueueWSPort then asks
 * the base Service for a dynamic proxy bound to the named port.
 */
package com.evbenix.sped.ws.entry;

import java.net.MalformedURLException;
import java.net.URL;
import java.util.logging.Logger;

import javax.xml.namespace.QName;
import javax.xml.ws.Service;
import javax.xml.ws.WebEndpoint;
import javax.xml.ws.WebServiceClient;
import javax.xml.ws.WebServiceFeature;

@WebServiceClient(name = "InputQueueWSService", targetNamespace = "http://entry.ws.sped.evbenix.com/", wsdlLocation = "http://localhost:9090/sped/inputQueue?WSDL")
public class InputQueueWSService
    extends Service
{

    /**
     * Set once at class load, and stays null if the URL could not be built.
     */
    private final static URL INPUTQUEUEWSSERVICE_WSDL_LOCATION;
    private final static Logger logger = Logger.getLogger(com.evbenix.sped.ws.entry.InputQueueWSService.class.getName());

    static {
        URL url = null;
        try {
            URL baseUrl;
            baseUrl = com.evbenix.sped.ws.entry.InputQueueWSService.class.getResource(".");
            // The spec is an absolute URL, so the base from getResource is ignored during
            // resolution and may even be null.
            url = new URL(baseUrl, "http://localhost:9090/sped/inputQueue?WSDL");
        } catch (MalformedURLException e) {
            logger.warning("Failed to create URL for the wsdl Location: 'http://localhost:9090/sped/inputQueue?WSDL', retrying as a local file");
            logger.warning(e.getMessage());
        }
        INPUTQUEUEWSSERVICE_WSDL_LOCATION = url;
    }

    /**
     * Use this to target a deployed WSDL other than the compiled-in default.
     */
    public InputQueueWSService(URL wsdlLocation, QName serviceName) {
        super(wsdlLocation, serviceName);
    }

    public InputQueueWSService() {
        super(INPUTQUEUEWSSERVICE_WSDL_LOCATION, new QName("http://entry.ws.sped.evbenix.com/", "InputQueueWSService"));
    }

    /**
     * 
     * @return
     *     returns InputQueueWS
     */
    @WebEndpoint(name = "InputQueueWSPort")
    public InputQueueWS getInputQueueWSPort() {
        return super.getPort(new QName("http://entry.ws.sped.evbenix.com/", "InputQueueWSPort"), InputQueueWS.class);
    }

    /**
     * 
     * @param features
     *     A list of {@link javax.xml.ws.WebServiceFeature} to configure on the proxy.  Supported features not in the <code>features</code> parameter will have their default values.
     * @return
     *     returns InputQueueWS
     */
    @WebEndpoint(name = "InputQueueWSPort")
    public InputQueueWS getInputQueueWSPort(WebServiceFeature... features) {
        // Same port lookup, applying the given features to the proxy.
        return super.getPort(new QName("http://entry.ws.sped.evbenix.com/", "InputQueueWSPort"), InputQueueWS.class, features);
    }

}
