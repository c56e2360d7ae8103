/*
 * Builds the JAX-WS client for the print service. A static block resolves the WSDL address once,
 * when the class loads, and the no-argument constructor uses it, while the second constructor
 * takes any WSDL location and service name. The getPrintWSPort methods then return PrintWS proxies
 * that send each interface call as a SOAP operation.
 */
package com.evbenix.sped.ws.print;

import java.net.MalformedURLException;
import java.net.URL;
import java.util.logging.Logger;

import javax.xml.namespace.QName;
import javax.xml.ws.Service;
import javax.xml.ws.WebEndpoint;
import javax.xml.ws.WebServiceClient;
import javax.xml.ws.WebServiceFeature;

/**
 * wsdlLocation must be the same URL that the static block resolves.
 */
@WebServiceClient(name = "PrintWSService", targetNamespace = "http://print.ws.sped.evbenix.com/", wsdlLocation = "http://localhost:9090/sped/print?WSDL")
public class PrintWSService
    extends Service
{

    private final static URL PRINTWSSERVICE_WSDL_LOCATION;
    private final static Logger logger = Logger.getLogger(com.evbenix.sped.ws.print.PrintWSService.class.getName());

    static {
        URL url = null;
        try {
            URL baseUrl;
            // The spec below is an absolute URL, so URL parsing ignores this base and a null
            // result from getResource does no harm.
            baseUrl = com.evbenix.sped.ws.print.PrintWSService.class.getResource(".");
            url = new URL(baseUrl, "http://localhost:9090/sped/print?WSDL");
        } catch (MalformedURLException e) {
            // No second attempt is made, so url stays null.
            logger.warning("Failed to create URL for the wsdl Location: 'http://localhost:9090/sped/print?WSDL', retrying as a local file");
            logger.warning(e.getMessage());
        }
        // When URL creation failed this is null, and the no-argument constructor passes null to
        // Service.
        PRINTWSSERVICE_WSDL_LOCATION = url;
    }

    /**
     * Lets callers reach a server other than the built-in address without changing this class.
     */
    public PrintWSService(URL wsdlLocation, QName serviceName) {
        super(wsdlLocation, serviceName);
    }

    public PrintWSService() {
        super(PRINTWSSERVICE_WSDL_LOCATION, new QName("http://print.ws.sped.evbenix.com/", "PrintWSService"));
    }

    /**
     * 
     * @return
     *     returns PrintWS
     */
    @WebEndpoint(name = "PrintWSPort")
    public PrintWS getPrintWSPort() {
        // The port QName must name a port in the WSDL.
        return super.getPort(new QName("http://print.ws.sped.evbenix.com/", "PrintWSPort"), PrintWS.class);
    }

    /**
     * 
     * @param features
     *     A list of {@link javax.xml.ws.WebServiceFeature} to configure on the proxy.  Supported features not in the <code>features</code> parameter will have their default values.
     * @return
     *     returns PrintWS
     */
    @WebEndpoint(name = "PrintWSPort")
    public PrintWS getPrintWSPort(WebServiceFeature... features) {
        // Same proxy as above, with the given WebServiceFeature options applied to it.
        return super.getPort(new QName("http://print.ws.sped.evbenix.com/", "PrintWSPort"), PrintWS.class, features);
    }

}
