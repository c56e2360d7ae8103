/*
 * Builds the JAX-WS client entry point for the IntegracaoWS port. A static block resolves a
 * default WSDL URL once at class load, and the no-argument constructor binds to that URL and the
 * fixed service QName. getIntegracaoWSPort returns a dynamic proxy typed as IntegracaoWS. The
 * two-argument constructor lets callers supply another WSDL location and service name instead.
 */
package com.evbenix.sped.ws.integracao;

import java.net.MalformedURLException;
import java.net.URL;
import java.util.logging.Logger;

import javax.xml.namespace.QName;
import javax.xml.ws.Service;
import javax.xml.ws.WebEndpoint;
import javax.xml.ws.WebServiceClient;
import javax.xml.ws.WebServiceFeature;

@WebServiceClient(name = "IntegracaoWSService", 
                  wsdlLocation = "http://localhost:9090/sped/integracao?WSDL",
                  targetNamespace = "http://integracao.ws.sped.evbenix.com/") 
public class IntegracaoWSService extends Service {

    /**
     * Set once in the static block. It stays null if building the URL throws, and the no-argument
     * constructor then passes that null to Service.
     */
    private final static URL INTEGRACAOWSSERVICE_WSDL_LOCATION;
    private final static Logger logger = Logger.getLogger(IntegracaoWSService.class.getName());

    static {
        URL url = null;
        try {
            // The base URL has no effect on the result because the spec is absolute. java.net.URL
            // ignores the context whenever the spec carries its own protocol, even if getResource
            // returns null.
            URL baseUrl = IntegracaoWSService.class.getResource(".");
            url = new URL(baseUrl, "http://localhost:9090/sped/integracao?WSDL");
        } catch (MalformedURLException e) {
            logger.warning("Failed to create URL for the wsdl Location: 'http://localhost:9090/sped/integracao?WSDL', retrying as a local file");
            logger.warning(e.getMessage());
        }
        INTEGRACAOWSSERVICE_WSDL_LOCATION = url;
    }

    public IntegracaoWSService(URL wsdlLocation, QName serviceName) {
        super(wsdlLocation, serviceName);
    }

    public IntegracaoWSService() {
        super(INTEGRACAOWSSERVICE_WSDL_LOCATION,
                new QName("http://integracao.ws.sped.evbenix.com/", "IntegracaoWSService"));
    }
    

    /**
     * 
     * @return
     *     returns IntegracaoWS
     */
    @WebEndpoint(name = "IntegracaoWSPort")
    public IntegracaoWS getIntegracaoWSPort() {
        return super.getPort(new QName("http://integracao.ws.sped.evbenix.com/", "IntegracaoWSPort"), IntegracaoWS.class);
    }

    /**
     * 
     * @param features
     *     A list of {@link javax.xml.ws.WebServiceFeature} to configure on the proxy.  Supported features not in the <code>features</code> parameter will have their default values.
     * @return
     *     returns IntegracaoWS
     */
    @WebEndpoint(name = "IntegracaoWSPort")
    public IntegracaoWS getIntegracaoWSPort(WebServiceFeature... features) {
        return super.getPort(new QName("http://integracao.ws.sped.evbenix.com/", "IntegracaoWSPort"), IntegracaoWS.class, features);
    }

}
