/*
 * JAX-WS client factory for the retorno service. A static block resolves the WSDL location once,
 * when the class loads. The no-argument constructor uses that location together with the
 * RetornoWSService name. getRetornoWSPort returns a RetornoWS proxy bound to the RetornoWSPort
 * port, optionally configured with WebServiceFeatures.
 */
package com.evbenix.sped.ws.retorno;

import java.net.MalformedURLException;
import java.net.URL;
import java.util.logging.Logger;

import javax.xml.namespace.QName;
import javax.xml.ws.Service;
import javax.xml.ws.WebEndpoint;
import javax.xml.ws.WebServiceClient;
import javax.xml.ws.WebServiceFeature;

@WebServiceClient(name = "RetornoWSService", targetNamespace = "http://retorno.ws.sped.evbenix.com/", wsdlLocation = "http://localhost:9090/sped/retorno?WSDL")
public class RetornoWSService
    extends Service
{

    private final static URL RETORNOWSSERVICE_WSDL_LOCATION;
    private final static Logger logger = Logger.getLogger(com.evbenix.sped.ws.retorno.RetornoWSService.class.getName());

    static {
        URL url = null;
        try {
            URL baseUrl;
            // The WSDL spec is an absolute URL, so new URL resolves to it whatever baseUrl, the
            // class's own package resource, holds.
            baseUrl = com.evbenix.sped.ws.retorno.RetornoWSService.class.getResource(".");
            url = new URL(baseUrl, "http://localhost:9090/sped/retorno?WSDL");
        } catch (MalformedURLException e) {
            // Only warnings are logged here, and url stays null. The static field then holds null,
            // and the no-argument constructor passes that null location to Service.
            logger.warning("Failed to create URL for the wsdl Location: 'http://localhost:9090/sped/retorno?WSDL', retrying as a local file");
            logger.warning(e.getMessage());
        }
        RETORNOWSSERVICE_WSDL_LOCATION = url;
    }

    /**
     * Lets callers supply their own WSDL location and service name instead of the built-in ones.
     */
    public RetornoWSService(URL wsdlLocation, QName serviceName) {
        super(wsdlLocation, serviceName);
    }

    public RetornoWSService() {
        super(RETORNOWSSERVICE_WSDL_LOCATION, new QName("http://retorno.ws.sped.evbenix.com/", "RetornoWSService"));
    }

    /**
     * 
     * @return
     *     returns RetornoWS
     */
    @WebEndpoint(name = "RetornoWSPort")
    public RetornoWS getRetornoWSPort() {
        return super.getPort(new QName("http://retorno.ws.sped.evbenix.com/", "RetornoWSPort"), RetornoWS.class);
    }

    /**
     * 
     * @param features
     *     A list of {@link javax.xml.ws.WebServiceFeature} to configure on the proxy.  Supported features not in the <code>features</code> parameter will have their default values.
     * @return
     *     returns RetornoWS
     */
    @WebEndpoint(name = "RetornoWSPort")
    public RetornoWS getRetornoWSPort(WebServiceFeature... features) {
        return super.getPort(new QName("http://retorno.ws.sped.evbenix.com/", "RetornoWSPort"), RetornoWS.class, features);
    }

}
