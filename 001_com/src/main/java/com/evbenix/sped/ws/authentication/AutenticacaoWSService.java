/*
 * Locates the authentication SOAP service and hands out typed proxies for it. A static initialiser
 * resolves the WSDL location once, when the class loads. The no-argument constructor uses that
 * location and the fixed service QName, while the two-argument constructor lets callers supply
 * both. Each getAutenticacaoWSPort call asks the Service base class for a proxy that implements
 * AutenticacaoWS.
 */
package com.evbenix.sped.ws.authentication;

import java.net.MalformedURLException;
import java.net.URL;
import java.util.logging.Logger;

import javax.xml.namespace.QName;
import javax.xml.ws.Service;
import javax.xml.ws.WebEndpoint;
import javax.xml.ws.WebServiceClient;
import javax.xml.ws.WebServiceFeature;

@WebServiceClient(name = "AutenticacaoWSService", targetNamespace = "http://authentication.ws.sped.evbenix.com/", wsdlLocation = "http://localhost:9090/sped/autenticacao?WSDL")
public class AutenticacaoWSService
    extends Service
{

    /**
     * Stays null if the URL cannot be built, and the no-argument constructor passes it on
     * unchanged.
     */
    private final static URL AUTENTICACAOWSSERVICE_WSDL_LOCATION;
    private final static Logger logger = Logger.getLogger(com.evbenix.sped.ws.authentication.AutenticacaoWSService.class.getName());

    static {
        URL url = null;
        try {
            URL baseUrl;
            baseUrl = com.evbenix.sped.ws.authentication.AutenticacaoWSService.class.getResource(".");
            // The location string is an absolute URL, so this URL constructor ignores the base
            // taken from the class's own package.
            url = new URL(baseUrl, "http://localhost:9090/sped/autenticacao?WSDL");
        } catch (MalformedURLException e) {
            logger.warning("Failed to create URL for the wsdl Location: 'http://localhost:9090/sped/autenticacao?WSDL', retrying as a local file");
            logger.warning(e.getMessage());
        }
        AUTENTICACAOWSSERVICE_WSDL_LOCATION = url;
    }

    /**
     * Points at another WSDL copy or deployment; the service name must match that WSDL.
     */
    public AutenticacaoWSService(URL wsdlLocation, QName serviceName) {
        super(wsdlLocation, serviceName);
    }

    public AutenticacaoWSService() {
        super(AUTENTICACAOWSSERVICE_WSDL_LOCATION, new QName("http://authentication.ws.sped.evbenix.com/", "AutenticacaoWSService"));
    }

    /**
     * 
     * @return
     *     returns AutenticacaoWS
     */
    @WebEndpoint(name = "AutenticacaoWSPort")
    public AutenticacaoWS getAutenticacaoWSPort() {
        return super.getPort(new QName("http://authentication.ws.sped.evbenix.com/", "AutenticacaoWSPort"), AutenticacaoWS.class);
    }

    /**
     * 
     * @param features
     *     A list of {@link javax.xml.ws.WebServiceFeature} to configure on the proxy.  Supported features not in the <code>features</code> parameter will have their default values.
     * @return
     *     returns AutenticacaoWS
     */
    @WebEndpoint(name = "AutenticacaoWSPort")
    public AutenticacaoWS getAutenticacaoWSPort(WebServiceFeature... features) {
        return super.getPort(new QName("http://authentication.ws.sped.evbenix.com/", "AutenticacaoWSPort"), AutenticacaoWS.class, features);
    }

}
