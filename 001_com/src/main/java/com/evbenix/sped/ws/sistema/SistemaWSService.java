/*
 * Client entry point for the sistema service, which fixes a default WSDL location once at class
 * load and hands out SistemaWS proxies bound to the SistemaWSPort endpoint. The no-argument
 * constructor uses that default. The two-argument constructor lets the caller supply any WSDL
 * location and service name.
 */
package com.evbenix.sped.ws.sistema;

import java.net.MalformedURLException;
import java.net.URL;
import java.util.logging.Logger;

import javax.xml.namespace.QName;
import javax.xml.ws.Service;
import javax.xml.ws.WebEndpoint;
import javax.xml.ws.WebServiceClient;
import javax.xml.ws.WebServiceFeature;

@WebServiceClient(name = "SistemaWSService", targetNamespace = "http://sistema.ws.sped.evbenix.com/", wsdlLocation = "http://localhost:9090/sped/sistema?WSDL")
public class SistemaWSService
    extends Service
{

    private final static URL SISTEMAWSSERVICE_WSDL_LOCATION;
    private final static Logger logger = Logger.getLogger(com.evbenix.sped.ws.sistema.SistemaWSService.class.getName());

    static {
        // The spec string is an absolute URL, so it replaces the base that getResource returns. If
        // building the URL throws MalformedURLException, the two warnings are logged and the
        // location stays null.
        URL url = null;
        try {
            URL baseUrl;
            baseUrl = com.evbenix.sped.ws.sistema.SistemaWSService.class.getResource(".");
            url = new URL(baseUrl, "http://localhost:9090/sped/sistema?WSDL");
        } catch (MalformedURLException e) {
            logger.warning("Failed to create URL for the wsdl Location: 'http://localhost:9090/sped/sistema?WSDL', retrying as a local file");
            logger.warning(e.getMessage());
        }
        SISTEMAWSSERVICE_WSDL_LOCATION = url;
    }

    public SistemaWSService(URL wsdlLocation, QName serviceName) {
        super(wsdlLocation, serviceName);
    }

    public SistemaWSService() {
        super(SISTEMAWSSERVICE_WSDL_LOCATION, new QName("http://sistema.ws.sped.evbenix.com/", "SistemaWSService"));
    }

    @WebEndpoint(name = "SistemaWSPort")
    public SistemaWS getSistemaWSPort() {
        return super.getPort(new QName("http://sistema.ws.sped.evbenix.com/", "SistemaWSPort"), SistemaWS.class);
    }

    @WebEndpoint(name = "SistemaWSPort")
    public SistemaWS getSistemaWSPort(WebServiceFeature... features) {
        return super.getPort(new QName("http://sistema.ws.sped.evbenix.com/", "SistemaWSPort"), SistemaWS.class, features);
    }

}
