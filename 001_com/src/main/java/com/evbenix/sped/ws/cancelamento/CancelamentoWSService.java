/*
 * Builds the JAX-WS service object that hands out CancelamentoWS proxies. The static initialiser
 * resolves a fixed WSDL location once, and the no-argument constructor uses it. The two-argument
 * constructor takes a location and service name from the caller, and both getters ask the base
 * Service for a proxy bound to the one port.
 */
package com.evbenix.sped.ws.cancelamento;

import java.net.MalformedURLException;
import java.net.URL;
import java.util.logging.Logger;

import javax.xml.namespace.QName;
import javax.xml.ws.Service;
import javax.xml.ws.WebEndpoint;
import javax.xml.ws.WebServiceClient;
import javax.xml.ws.WebServiceFeature;

@WebServiceClient(name = "CancelamentoWSService", targetNamespace = "http://cancelamento.ws.sped.evbenix.com/", wsdlLocation = "http://localhost:9090/sped/cancelamento?WSDL")
public class CancelamentoWSService
    extends Service
{

    /**
     * Assigned once in the static block below, and left null when the URL cannot be built.
     */
    private final static URL CANCELAMENTOWSSERVICE_WSDL_LOCATION;
    private final static Logger logger = Logger.getLogger(com.evbenix.sped.ws.cancelamento.CancelamentoWSService.class.getName());

    static {
        URL url = null;
        try {
            URL baseUrl;
            baseUrl = com.evbenix.sped.ws.cancelamento.CancelamentoWSService.class.getResource(".");
            // The spec is an absolute URL, so the base returned by getResource(".") does not
            // change the result, even when that base is null.
            url = new URL(baseUrl, "http://localhost:9090/sped/cancelamento?WSDL");
        } catch (MalformedURLException e) {
            // On failure both warnings are logged and url stays null, which the field then holds.
            logger.warning("Failed to create URL for the wsdl Location: 'http://localhost:9090/sped/cancelamento?WSDL', retrying as a local file");
            logger.warning(e.getMessage());
        }
        CANCELAMENTOWSSERVICE_WSDL_LOCATION = url;
    }

    public CancelamentoWSService(URL wsdlLocation, QName serviceName) {
        super(wsdlLocation, serviceName);
    }

    /**
     * Uses the class-level WSDL location and this service's qualified name; the two-argument
     * constructor points at a different description.
     */
    public CancelamentoWSService() {
        super(CANCELAMENTOWSSERVICE_WSDL_LOCATION, new QName("http://cancelamento.ws.sped.evbenix.com/", "CancelamentoWSService"));
    }

    /**
     * 
     * @return
     *     returns CancelamentoWS
     */
    @WebEndpoint(name = "CancelamentoWSPort")
    public CancelamentoWS getCancelamentoWSPort() {
        // Returns a typed proxy whose calls go to the CancelamentoWSPort port of the loaded
        // description.
        return super.getPort(new QName("http://cancelamento.ws.sped.evbenix.com/", "CancelamentoWSPort"), CancelamentoWS.class);
    }

    /**
     * 
     * @param features
     *     A list of {@link javax.xml.ws.WebServiceFeature} to configure on the proxy.  Supported features not in the <code>features</code> parameter will have their default values.
     * @return
     *     returns CancelamentoWS
     */
    @WebEndpoint(name = "CancelamentoWSPort")
    public CancelamentoWS getCancelamentoWSPort(WebServiceFeature... features) {
        // Same as above, with the given features applied to the proxy.
        return super.getPort(new QName("http://cancelamento.ws.sped.evbenix.com/", "CancelamentoWSPort"), CancelamentoWS.class, features);
    }

}
