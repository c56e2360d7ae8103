/*
 * JAX-WS client for the NFSeWSService. A static block fixes the default WSDL URL once, when the
 * class loads. The constructors pass a WSDL URL and a service QName to Service, and getNFSeWSPort
 * returns an NFSeWS proxy bound to the NFSeWSPort port.
 */
package com.evbenix.nfse.ws.services.nfse;

import java.net.MalformedURLException;
import java.net.URL;
import java.util.logging.Logger;

import javax.xml.namespace.QName;
import javax.xml.ws.Service;
import javax.xml.ws.WebEndpoint;
import javax.xml.ws.WebServiceClient;
import javax.xml.ws.WebServiceFeature;

@WebServiceClient(name = "NFSeWSService", 
		wsdlLocation = "http://localhost:9090/nfse/nfse?WSDL",
		targetNamespace = "http://nfse.services.ws.nfse.evbenix.com/") 
public class NFSeWSService extends Service {

    private static final URL NFSEWSSERVICE_WSDL_LOCATION;

    private final static Logger logger = Logger.getLogger(com.evbenix.nfse.ws.services.nfse.NFSeWSService.class.getName());

    static {
        URL url = null;
        try {
            URL baseUrl = com.evbenix.nfse.ws.services.nfse.NFSeWSService.class.getResource(".");
            // The spec is an absolute http URL, so the base from getResource is ignored and the
            // address comes out unchanged.
            url = new URL(baseUrl, "http://localhost:9090/nfse/nfse?WSDL");
        } catch (MalformedURLException e) {
            logger.warning("Failed to create URL for the wsdl Location: 'http://localhost:9090/nfse/nfse?WSDL', retrying as a local file");
            logger.warning(e.getMessage());
        }
        // On MalformedURLException url stays null, so the no-argument constructor would hand
        // Service a null WSDL location.
        NFSEWSSERVICE_WSDL_LOCATION = url;
    }

    /**
     * Lets callers supply another WSDL location or service name in place of the built-in defaults.
     */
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
        // The port QName must match the namespace and port name declared in the WSDL for getPort
        // to resolve it.
        return super.getPort(new QName("http://nfse.services.ws.nfse.evbenix.com/", "NFSeWSPort"), NFSeWS.class);
    }

    /**
     * 
     * @param features
     *     A list of {@link javax.xml.ws.WebServiceFeature} to configure on the proxy.  Supported features not in the <code>features</code> parameter will have their default values.
     * @return
     *     returns NFSeWS
     */
    @WebEndpoint(name = "NFSeWSPort")
    public NFSeWS getNFSeWSPort(WebServiceFeature... features) {
        return super.getPort(new QName("http://nfse.services.ws.nfse.evbenix.com/", "NFSeWSPort"), NFSeWS.class, features);
    }
}
