/*
 * JAX-WS client factory for IntegrationRulesWS. A static initializer resolves a fixed WSDL
 * location once; the constructors hand that location, or one supplied by the caller, to Service,
 * and the getIntegrationRulesWSPort methods return a proxy that turns interface calls into SOAP
 * requests. Building a Service reads the WSDL, so the location must be reachable at construction
 * time.
 */
package com.evbenix.sped.ws.integrationrules;

import java.net.MalformedURLException;
import java.net.URL;
import java.util.logging.Logger;

import javax.xml.namespace.QName;
import javax.xml.ws.Service;
import javax.xml.ws.WebEndpoint;
import javax.xml.ws.WebServiceClient;
import javax.xml.ws.WebServiceFeature;

@WebServiceClient(name = "IntegrationRulesWSService", targetNamespace = "http://integrationrules.ws.sped.evbenix.com/", wsdlLocation = "http://localhost:9090/sped/integrationrules?WSDL")
public class IntegrationRulesWSService
    extends Service
{

    /**
     * Set once by the static block; stays null if building the URL throws, and the no-argument
     * constructor passes it on unchanged.
     */
    private final static URL INTEGRATIONRULESWSSERVICE_WSDL_LOCATION;
    private final static Logger logger = Logger.getLogger(com.evbenix.sped.ws.integrationrules.IntegrationRulesWSService.class.getName());

    static {
        URL url = null;
        try {
            URL baseUrl;
            baseUrl = com.evbenix.sped.ws.integrationrules.IntegrationRulesWSService.class.getResource(".");
            // The spec is an absolute URL, so it replaces the base taken from the class's own
            // location instead of resolving against it.
            url = new URL(baseUrl, "http://localhost:9090/sped/integrationrules?WSDL");
        } catch (MalformedURLException e) {
            logger.warning("Failed to create URL for the wsdl Location: 'http://localhost:9090/sped/integrationrules?WSDL', retrying as a local file");
            logger.warning(e.getMessage());
        }
        INTEGRATIONRULESWSSERVICE_WSDL_LOCATION = url;
    }

    /**
     * Use this constructor to point at a different WSDL or service name than the fixed defaults.
     */
    public IntegrationRulesWSService(URL wsdlLocation, QName serviceName) {
        super(wsdlLocation, serviceName);
    }

    public IntegrationRulesWSService() {
        super(INTEGRATIONRULESWSSERVICE_WSDL_LOCATION, new QName("http://integrationrules.ws.sped.evbenix.com/", "IntegrationRulesWSService"));
    }

    @WebEndpoint(name = "IntegrationRulesWSPort")
    public IntegrationRulesWS getIntegrationRulesWSPort() {
        // Returns a proxy bound to the IntegrationRulesWSPort port described by the WSDL, typed as
        // IntegrationRulesWS.
        return super.getPort(new QName("http://integrationrules.ws.sped.evbenix.com/", "IntegrationRulesWSPort"), IntegrationRulesWS.class);
    }

    @WebEndpoint(name = "IntegrationRulesWSPort")
    public IntegrationRulesWS getIntegrationRulesWSPort(WebServiceFeature... features) {
        // Same as the overload above, but applies the given features to the proxy.
        return super.getPort(new QName("http://integrationrules.ws.sped.evbenix.com/", "IntegrationRulesWSPort"), IntegrationRulesWS.class, features);
    }

}
