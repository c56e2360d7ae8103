/*
 * Serves as the JAX-WS client entry point for the license SOAP service. A static block fixes a
 * default WSDL location, and the constructors bind a Service to a WSDL and a service QName. The
 * two getters return LicenseWSPortType proxies for the SOAP 1.1 or SOAP 1.2 port, so callers build
 * the service first and then ask for a port.
 */
package com.evbenix.sped.license.ws;

import java.net.MalformedURLException;
import java.net.URL;

import javax.xml.namespace.QName;
import javax.xml.ws.Service;
import javax.xml.ws.WebEndpoint;
import javax.xml.ws.WebServiceClient;

@WebServiceClient(name = "LicenseWS", targetNamespace = "http://ws.license.sped.evbenix.com", wsdlLocation = "http://licenseserver.example:8080/axis2/services/LicenseWS?wsdl")
public class LicenseWS extends Service {

    /**
     * Set once in the static block below, and used only by the no-argument constructor.
     */
    private final static URL LICENSEWS_WSDL_LOCATION;

    static {
        URL url = null;
        try {
            url = new URL("http://licenseserver.example:8080/axis2/services/LicenseWS?wsdl");
        } catch (MalformedURLException e) {
            e.printStackTrace();
        }
        // Assigned after the try so the final field is set exactly once, and to null when the URL
        // literal fails to parse.
        LICENSEWS_WSDL_LOCATION = url;
    }

    public LicenseWS(URL wsdlLocation, QName serviceName) {
        super(wsdlLocation, serviceName);
    }

    public LicenseWS() {
        super(LICENSEWS_WSDL_LOCATION, new QName("http://ws.license.sped.evbenix.com", "LicenseWS"));
    }

    /**
     * 
     * @return
     *     returns LicenseWSPortType
     */
    @WebEndpoint(name = "LicenseWSHttpSoap11Endpoint")
    public LicenseWSPortType getLicenseWSHttpSoap11Endpoint() {
        return super.getPort(new QName("http://ws.license.sped.evbenix.com", "LicenseWSHttpSoap11Endpoint"), LicenseWSPortType.class);
    }

    /**
     * 
     * @return
     *     returns LicenseWSPortType
     */
    @WebEndpoint(name = "LicenseWSHttpSoap12Endpoint")
    public LicenseWSPortType getLicenseWSHttpSoap12Endpoint() {
        return super.getPort(new QName("http://ws.license.sped.evbenix.com", "LicenseWSHttpSoap12Endpoint"), LicenseWSPortType.class);
    }

}
