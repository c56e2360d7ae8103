/*
 * Builds a JAX-WS client for the PerfilWSService service. A static block works out the WSDL
 * address once, when the class loads. The no-argument constructor passes that URL and the service
 * QName to Service. Each getPerfilWSPort call then returns a PerfilWS proxy for the PerfilWSPort
 * port, and one overload also applies the given features to it.
 */
package com.evbenix.sped.ws.perfil;

import java.net.MalformedURLException;
import java.net.URL;
import java.util.logging.Logger;

import javax.xml.namespace.QName;
import javax.xml.ws.Service;
import javax.xml.ws.WebEndpoint;
import javax.xml.ws.WebServiceClient;
import javax.xml.ws.WebServiceFeature;

@WebServiceClient(name = "PerfilWSService", targetNamespace = "http://perfil.ws.sped.evbenix.com/", wsdlLocation = "http://localhost:9090/sped/perfil?WSDL")
public class PerfilWSService
    extends Service
{

    private final static URL PERFILWSSERVICE_WSDL_LOCATION;
    private final static Logger logger = Logger.getLogger(com.evbenix.sped.ws.perfil.PerfilWSService.class.getName());

    static {
        URL url = null;
        try {
            URL baseUrl;
            baseUrl = com.evbenix.sped.ws.perfil.PerfilWSService.class.getResource(".");
            // The second argument is an absolute http address, so the resulting URL is that
            // address whatever getResource(".") returned.
            url = new URL(baseUrl, "http://localhost:9090/sped/perfil?WSDL");
        } catch (MalformedURLException e) {
            logger.warning("Failed to create URL for the wsdl Location: 'http://localhost:9090/sped/perfil?WSDL', retrying as a local file");
            logger.warning(e.getMessage());
        }
        // If building the URL failed, the constant stays null, and the no-argument constructor
        // then passes null as the WSDL location.
        PERFILWSSERVICE_WSDL_LOCATION = url;
    }

    /**
     * Lets callers supply a different WSDL location or service name instead of the built-in ones.
     */
    public PerfilWSService(URL wsdlLocation, QName serviceName) {
        super(wsdlLocation, serviceName);
    }

    public PerfilWSService() {
        super(PERFILWSSERVICE_WSDL_LOCATION, new QName("http://perfil.ws.sped.evbenix.com/", "PerfilWSService"));
    }

    /**
     * 
     * @return
     *     returns PerfilWS
     */
    @WebEndpoint(name = "PerfilWSPort")
    public PerfilWS getPerfilWSPort() {
        return super.getPort(new QName("http://perfil.ws.sped.evbenix.com/", "PerfilWSPort"), PerfilWS.class);
    }

    /**
     * 
     * @param features
     *     A list of {@link javax.xml.ws.WebServiceFeature} to configure on the proxy.  Supported features not in the <code>features</code> parameter will have their default values.
     * @return
     *     returns PerfilWS
     */
    @WebEndpoint(name = "PerfilWSPort")
    public PerfilWS getPerfilWSPort(WebServiceFeature... features) {
        return super.getPort(new QName("http://perfil.ws.sped.evbenix.com/", "PerfilWSPort"), PerfilWS.class, features);
    }

}
