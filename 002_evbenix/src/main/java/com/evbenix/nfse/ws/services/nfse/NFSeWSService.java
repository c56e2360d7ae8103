/*
 * A JAX-WS client service for the NFSeWS endpoint. The no-argument constructor reads the service
 * description from a fixed local address held in a static field. The other constructor lets the
 * caller give a different address and service name. getNFSeWSPort then returns a typed NFSeWS
 * proxy for calls.
 */
package com.evbenix.nfse.ws.services.nfse;

import java.net.MalformedURLException;
import java.net.URL;

import javax.xml.namespace.QName;
import javax.xml.ws.Service;
import javax.xml.ws.WebEndpoint;
import javax.xml.ws.WebServiceClient;

@WebServiceClient(name = "NFSeWSService", 
                  wsdlLocation = "http://localhost:9090/nfse/nfse?WSDL",
                  targetNamespace = "http://nfse.services.ws.nfse.evbenix.com/") 
public class NFSeWSService extends Service {

    private final static URL NFSEWSSERVICE_WSDL_LOCATION;

    static {
        URL url = null;
        try {
            url = new URL("http://localhost:9090/nfse/nfse?WSDL");
        } catch (MalformedURLException e) {
            e.printStackTrace();
        }
        // The field is assigned once, after the try, so the final field is always set. If the URL
        // fails to parse, it holds null.
        NFSEWSSERVICE_WSDL_LOCATION = url;
    }

    public NFSeWSService(URL wsdlLocation, QName serviceName) {
        super(wsdlLocation, serviceName);
    }

    public NFSeWSService() {
        super(NFSEWSSERVICE_WSDL_LOCATION, new QName("http://nfse.services.ws.nfse.evbenix.com/", "NFSeWSService"));
    }

    /**
     *
     * @return
     *     returns NFSeWS
     */
    @WebEndpoint(name = "NFSeWSPort")
    public NFSeWS getNFSeWSPort() {
        // The port QName's namespace and local name must match a port in the loaded WSDL for
        // getPort to resolve it.
        return super.getPort(new QName("http://nfse.services.ws.nfse.evbenix.com/", "NFSeWSPort"), NFSeWS.class);
    }
}
