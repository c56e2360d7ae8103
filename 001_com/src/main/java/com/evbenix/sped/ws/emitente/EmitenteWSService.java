/*
 * A JAX-WS client for the emitente service. A static initializer builds the WSDL address once,
 * when the class loads. The no-argument constructor combines that address with a fixed service
 * QName. The getEmitenteWSPort methods then return an EmitenteWS proxy bound to the EmitenteWSPort
 * port, so a caller creates the service first and asks it for the port afterwards.
 */
package com.evbenix.sped.ws.emitente;

import java.net.MalformedURLException;
import java.net.URL;
import java.util.logging.Logger;

import javax.xml.namespace.QName;
import javax.xml.ws.Service;
import javax.xml.ws.WebEndpoint;
import javax.xml.ws.WebServiceClient;
import javax.xml.ws.WebServiceFeature;

@WebServiceClient(name = "EmitenteWSService", 
                  wsdlLocation = "http://localhost:9090/sped/emitente?WSDL",
                  targetNamespace = "http://emitente.ws.sped.evbenix.com/") 
public class EmitenteWSService extends Service {

    private final static URL EMITENTEWSSERVICE_WSDL_LOCATION;
    private final static Logger logger = Logger.getLogger(EmitenteWSService.class.getName());

    static {
        // If building the URL throws, url stays null, and that null becomes the stored WSDL
        // location once both warnings are logged.
        URL url = null;
        try {
            URL baseUrl;
            baseUrl = EmitenteWSService.class.getResource(".");
            // The spec is an absolute URL, so new URL(base, spec) ignores baseUrl and yields the
            // address exactly as written.
            url = new URL(baseUrl, "http://localhost:9090/sped/emitente?WSDL");
        } catch (MalformedURLException e) {
            logger.warning("Failed to create URL for the wsdl Location: 'http://localhost:9090/sped/emitente?WSDL', retrying as a local file");
            logger.warning(e.getMessage());
        }
        EMITENTEWSSERVICE_WSDL_LOCATION = url;
    }

    public EmitenteWSService(URL wsdlLocation, QName serviceName) {
        super(wsdlLocation, serviceName);
    }

    public EmitenteWSService() {
        // The namespace and local name must match the service element in the WSDL, or the Service
        // constructor cannot find the service.
        super(EMITENTEWSSERVICE_WSDL_LOCATION, new QName("http://emitente.ws.sped.evbenix.com/", "EmitenteWSService"));
    }

    /**
     *
     * @return
     *     returns EmitenteWS
     */
    @WebEndpoint(name = "EmitenteWSPort")
    public EmitenteWS getEmitenteWSPort() {
        return super.getPort(new QName("http://emitente.ws.sped.evbenix.com/", "EmitenteWSPort"), EmitenteWS.class);
    }

    /**
     * 
     * @param features
     *     A list of {@link javax.xml.ws.WebServiceFeature} to configure on the proxy.  Supported features not in the <code>features</code> parameter will have their default values.
     * @return
     *     returns EmitenteWS
     */
    @WebEndpoint(name = "EmitenteWSPort")
    public EmitenteWS getEmitenteWSPort(WebServiceFeature... features) {
        return super.getPort(new QName("http://emitente.ws.sped.evbenix.com/", "EmitenteWSPort"), EmitenteWS.class, features);
    }

}
