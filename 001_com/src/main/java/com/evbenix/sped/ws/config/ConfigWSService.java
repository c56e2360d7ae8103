/*
 * Builds the JAX-WS service object that supplies ConfigWS proxies. A static initialiser fixes the
 * WSDL location used by the no-argument constructor. The other constructor accepts any location
 * and service name, and each getter obtains a proxy for the single ConfigWSPort port.
 */
package com.evbenix.sped.ws.config;

import java.net.MalformedURLException;
import java.net.URL;
import java.util.logging.Logger;

import javax.xml.namespace.QName;
import javax.xml.ws.Service;
import javax.xml.ws.WebEndpoint;
import javax.xml.ws.WebServiceClient;
import javax.xml.ws.WebServiceFeature;

@WebServiceClient(name = "ConfigWSService", targetNamespace = "http://config.ws.sped.evbenix.com/", wsdlLocation = "http://localhost:9090/sped/config?WSDL")
public class ConfigWSService
    extends Service
{

    /**
     * Set once during class initialisation, and null if building the URL fails.
     */
    private final static URL CONFIGWSSERVICE_WSDL_LOCATION;
    private final static Logger logger = Logger.getLogger(com.evbenix.sped.ws.config.ConfigWSService.class.getName());

    static {
        URL url = null;
        try {
            URL baseUrl;
            baseUrl = com.evbenix.sped.ws.config.ConfigWSService.class.getResource(".");
            // Because the spec is absolute, the base from getResource(".") has no effect on the
            // result, even when that base is null.
            url = new URL(baseUrl, "http://localhost:9090/sped/config?WSDL");
        } catch (MalformedURLException e) {
            logger.warning("Failed to create URL for the wsdl Location: 'http://localhost:9090/sped/config?WSDL', retrying as a local file");
            logger.warning(e.getMessage());
        }
        // Reached on success and on failure, so the field holds either the built URL or null.
        CONFIGWSSERVICE_WSDL_LOCATION = url;
    }

    public ConfigWSService(URL wsdlLocation, QName serviceName) {
        super(wsdlLocation, serviceName);
    }

    /**
     * Pairs the class-level WSDL location with this service's qualified name.
     */
    public ConfigWSService() {
        super(CONFIGWSSERVICE_WSDL_LOCATION, new QName("http://config.ws.sped.evbenix.com/", "ConfigWSService"));
    }

    /**
     * 
     * @return
     *     returns ConfigWS
     */
    @WebEndpoint(name = "ConfigWSPort")
    public ConfigWS getConfigWSPort() {
        // Returns a proxy typed as ConfigWS for the ConfigWSPort port.
        return super.getPort(new QName("http://config.ws.sped.evbenix.com/", "ConfigWSPort"), ConfigWS.class);
    }

    /**
     * 
     * @param features
     *     A list of {@link javax.xml.ws.WebServiceFeature} to configure on the proxy.  Supported features not in the <code>features</code> parameter will have their default values.
     * @return
     *     returns ConfigWS
     */
    @WebEndpoint(name = "ConfigWSPort")
    public ConfigWS getConfigWSPort(WebServiceFeature... features) {
        // Same lookup, with the given features applied to the proxy.
        return super.getPort(new QName("http://config.ws.sped.evbenix.com/", "ConfigWSPort"), ConfigWS.class, features);
    }

}
