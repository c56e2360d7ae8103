/*
 * Builds JAX-WS proxies for SefazMessageWS. A static initializer resolves the WSDL address once,
 * and the no-argument constructor passes that address together with the fixed service QName to
 * Service. Each getSefazMessageWSPort call then asks Service for a new proxy bound to the single
 * port name, optionally with extra features.
 */
package com.evbenix.sped.ws.sefazmessage;

import java.net.MalformedURLException;
import java.net.URL;
import java.util.logging.Logger;

import javax.xml.namespace.QName;
import javax.xml.ws.Service;
import javax.xml.ws.WebEndpoint;
import javax.xml.ws.WebServiceClient;
import javax.xml.ws.WebServiceFeature;

@WebServiceClient(name = "SefazMessageWSService", targetNamespace = "http://sefazmessage.ws.sped.evbenix.com/",
                  wsdlLocation = "http://localhost:9090/sped/sefazMessage?WSDL")
public class SefazMessageWSService
    extends Service
{

    private final static URL SEFAZMESSAGEWSSERVICE_WSDL_LOCATION;
    private final static Logger logger = Logger.getLogger(com.evbenix.sped.ws.sefazmessage.SefazMessageWSService.class.getName());

    static {
        URL url = null;
        try {
            URL baseUrl;
            // If the class has no directory resource, getResource returns null; the absolute
            // address below still parses, because a full http spec overrides any base.
            baseUrl = com.evbenix.sped.ws.sefazmessage.SefazMessageWSService.class.getResource(".");
            url = new URL(baseUrl, "http://localhost:9090/sped/sefazMessage?WSDL");
        } catch (MalformedURLException e) {
            // After this failure, no other URL is tried.
            logger.warning("Failed to create URL for the wsdl Location: 'http://localhost:9090/sped/sefazMessage?WSDL', retrying as a local file");
            logger.warning(e.getMessage());
        }
        // When URL creation failed, the value stays null.
        SEFAZMESSAGEWSSERVICE_WSDL_LOCATION = url;
    }

    /**
     * Lets callers supply a different WSDL and service name instead of the built-in ones.
     */
    public SefazMessageWSService(URL wsdlLocation, QName serviceName) {
        super(wsdlLocation, serviceName);
    }

    public SefazMessageWSService() {
        super(SEFAZMESSAGEWSSERVICE_WSDL_LOCATION, new QName("http://sefazmessage.ws.sped.evbenix.com/", "SefazMessageWSService"));
    }

    /**
     * 
     * @return
     *     returns SefazMessageWS
     */
    @WebEndpoint(name = "SefazMessageWSPort")
    public SefazMessageWS getSefazMessageWSPort() {
        return super.getPort(new QName("http://sefazmessage.ws.sped.evbenix.com/", "SefazMessageWSPort"), SefazMessageWS.class);
    }

    /**
     * 
     * @param features
     *     A list of {@link javax.xml.ws.WebServiceFeature} to configure on the proxy.  Supported features not in the <code>features</code> parameter will have their default values.
     * @return
     *     returns SefazMessageWS
     */
    @WebEndpoint(name = "SefazMessageWSPort")
    public SefazMessageWS getSefazMessageWSPort(WebServiceFeature... features) {
        return super.getPort(new QName("http://sefazmessage.ws.sped.evbenix.com/", "SefazMessageWSPort"), SefazMessageWS.class, features);
    }

}
