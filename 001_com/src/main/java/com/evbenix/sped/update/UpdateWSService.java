/*
 * Client entry point for the update SOAP service, built on JAX-WS. The static block parses the
 * WSDL URL once, the no-argument constructor pairs it with the service QName, and each getter
 * returns an UpdateWSServicePortType proxy bound to either the SOAP 1.1 or the SOAP 1.2 port.
 */
package com.evbenix.sped.update;

import java.net.MalformedURLException;
import java.net.URL;

import javax.xml.namespace.QName;
import javax.xml.ws.Service;
import javax.xml.ws.WebEndpoint;
import javax.xml.ws.WebServiceClient;

@WebServiceClient(name = "UpdateWSService", 
                  wsdlLocation = "http://localhost:9092/axis2/services/UpdateWSService?wsdl",
                  targetNamespace = "http://update.sped.evbenix.com") 
public class UpdateWSService extends Service {

    private final static URL UPDATEWSSERVICE_WSDL_LOCATION;

    static {
        // Starting at null lets the final field be assigned on both paths; if parsing throws, the
        // stack trace is printed and the field stays null.
        URL url = null;
        try {
            url = new URL("http://localhost:9092/axis2/services/UpdateWSService?wsdl");
        } catch (MalformedURLException e) {
            e.printStackTrace();
        }
        UPDATEWSSERVICE_WSDL_LOCATION = url;
    }

    /**
     * Lets callers supply a different WSDL location and service QName instead of the built-in
     * ones.
     */
    public UpdateWSService(URL wsdlLocation, QName serviceName) {
        super(wsdlLocation, serviceName);
    }

    public UpdateWSService() {
        super(UPDATEWSSERVICE_WSDL_LOCATION, new QName("http://update.sped.evbenix.com", "UpdateWSService"));
    }
    

    /**
     * 
     * @return
     *     returns UpdateWSServicePortType
     */
    @WebEndpoint(name = "UpdateWSServiceHttpSoap11Endpoint")
    public UpdateWSServicePortType getUpdateWSServiceHttpSoap11Endpoint() {
        // The port QName's local part has to match a port declared in the WSDL.
        return super.getPort(new QName("http://update.sped.evbenix.com", "UpdateWSServiceHttpSoap11Endpoint"), UpdateWSServicePortType.class);
    }

    /**
     * 
     * @return
     *     returns UpdateWSServicePortType
     */
    @WebEndpoint(name = "UpdateWSServiceHttpSoap12Endpoint")
    public UpdateWSServicePortType getUpdateWSServiceHttpSoap12Endpoint() {
        return super.getPort(new QName("http://update.sped.evbenix.com", "UpdateWSServiceHttpSoap12Endpoint"), UpdateWSServicePortType.class);
    }

}
