/*
 * Builds the JAX-WS client for the EmailWS port. The no-argument constructor uses a WSDL location
 * fixed when the class loads, and the two-argument constructor lets a caller supply another WSDL
 * and service name. getEmailWSPort then returns a proxy that implements EmailWS.
 */
package com.evbenix.email.ws;

import java.net.MalformedURLException;
import java.net.URL;

import javax.xml.namespace.QName;
import javax.xml.ws.Service;
import javax.xml.ws.WebEndpoint;
import javax.xml.ws.WebServiceClient;

@WebServiceClient(name = "EmailWSService", targetNamespace = "http://ws.email.evbenix.com/", wsdlLocation = "http://localhost:9092/entrada/email?WSDL")
public class EmailWSService
        extends Service {

    private final static URL EMAILWSSERVICE_WSDL_LOCATION;

    static {
        // If the fixed address cannot be parsed, the stack trace is printed and the location stays
        // null, so class loading does not fail.
        URL url = null;
        try {
            url = new URL("http://localhost:9092/entrada/email?WSDL");
        } catch (MalformedURLException e) {
            e.printStackTrace();
        }
        EMAILWSSERVICE_WSDL_LOCATION = url;
    }

    /**
     * @param wsdlLocation
     *            local do WSDL
     * @param serviceName
     *            nome qualificado do service
     */
    public EmailWSService(URL wsdlLocation, QName serviceName) {
        super(wsdlLocation, serviceName);
    }

    /**
     * <p>
     * Construtor
     */
    public EmailWSService() {
        super(EMAILWSSERVICE_WSDL_LOCATION, new QName("http://ws.email.evbenix.com/", "EmailWSService"));
    }

    /**
     * <p>
     * Retorna uma instância do service.
     * <p>
     * 
     * @return Instancia do service.
     */
    @WebEndpoint(name = "EmailWSPort")
    public EmailWS getEmailWSPort() {
        // The port QName has to match a port in the WSDL that was loaded, or getPort throws.
        return super.getPort(new QName("http://ws.email.evbenix.com/", "EmailWSPort"), EmailWS.class);
    }
}
