/*
 * Builds the JAX-WS client for the login service. A static block resolves the WSDL address once
 * when the class loads. The constructors hand that address and the service QName to Service.
 * getUsuarioWSPort then asks Service for a proxy implementing UsuarioWS, so callers construct the
 * service first and call operations on the returned port.
 */
package com.evbenix.sped.ws.login;

import java.net.MalformedURLException;
import java.net.URL;
import java.util.logging.Logger;

import javax.xml.namespace.QName;
import javax.xml.ws.Service;
import javax.xml.ws.WebEndpoint;
import javax.xml.ws.WebServiceClient;
import javax.xml.ws.WebServiceFeature;

@WebServiceClient(name = "UsuarioWSService", targetNamespace = "http://login.ws.sped.evbenix.com/", wsdlLocation = "http://localhost:9090/sped/usuario?WSDL")
public class UsuarioWSService
        extends Service {

    private final static URL USUARIOWSSERVICE_WSDL_LOCATION;
    private final static Logger logger = Logger.getLogger(com.evbenix.sped.ws.login.UsuarioWSService.class.getName());

    static {
        // If building the URL fails, url stays null, the warnings are the only trace, and the
        // final field is set to null.
        URL url = null;
        try {
            URL baseUrl;
            // getResource(".") can return null. The second argument is an absolute http address,
            // so new URL parses it on its own and does not need a base.
            baseUrl = com.evbenix.sped.ws.login.UsuarioWSService.class.getResource(".");
            url = new URL(baseUrl, "http://localhost:9090/sped/usuario?WSDL");
        } catch (MalformedURLException e) {
            logger.warning("Failed to create URL for the wsdl Location: 'http://localhost:9090/sped/usuario?WSDL', retrying as a local file");
            logger.warning(e.getMessage());
        }
        USUARIOWSSERVICE_WSDL_LOCATION = url;
    }

    /**
     * Use this constructor to reach a WSDL somewhere other than the fixed localhost address.
     */
    public UsuarioWSService(URL wsdlLocation, QName serviceName) {
        super(wsdlLocation, serviceName);
    }

    public UsuarioWSService() {
        super(USUARIOWSSERVICE_WSDL_LOCATION, new QName("http://login.ws.sped.evbenix.com/", "UsuarioWSService"));
    }

    /**
     * @return returns UsuarioWS
     */
    @WebEndpoint(name = "UsuarioWSPort")
    public UsuarioWS getUsuarioWSPort() {
        // This port QName must match a port in the WSDL, and the proxy sends calls to the address
        // that port declares.
        return super.getPort(new QName("http://login.ws.sped.evbenix.com/", "UsuarioWSPort"), UsuarioWS.class);
    }

    /**
     * @param features A list of  {@link javax.xml.ws.WebServiceFeature} to configure on the proxy.  Supported features not in the <code>features</code> parameter will have their default values.
     * @return returns UsuarioWS
     */
    @WebEndpoint(name = "UsuarioWSPort")
    public UsuarioWS getUsuarioWSPort(WebServiceFeature... features) {
        return super.getPort(new QName("http://login.ws.sped.evbenix.com/", "UsuarioWSPort"), UsuarioWS.class, features);
    }

}
