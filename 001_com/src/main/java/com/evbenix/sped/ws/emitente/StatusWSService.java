/*
 * Builds JAX-WS client proxies for StatusWS. A static block resolves the WSDL URL once, when the
 * class loads. The no-argument constructor passes that URL and the SERVICE name to Service, which
 * reads the WSDL when the object is built. getStatusWSPort then returns a StatusWS proxy bound to
 * the StatusWSPort port.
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

@WebServiceClient(name = "StatusWSService", 
                  wsdlLocation = "http://localhost:9090/sped/status?WSDL",
                  targetNamespace = "http://emitente.ws.sped.evbenix.com/") 
public class StatusWSService extends Service {

    private final static URL WSDL_LOCATION;

    /**
     * These service and port QNames must match the names in the WSDL, or Service cannot find the
     * service or the port.
     */
    private final static QName SERVICE = new QName("http://emitente.ws.sped.evbenix.com/", "StatusWSService");
    private final static QName StatusWSPort = new QName("http://emitente.ws.sped.evbenix.com/", "StatusWSPort");
    private final static Logger logger = Logger.getLogger(StatusWSService.class.getName());

    static {
        URL url = null;
        try {
            // The spec passed on the next line is absolute, so this base URL does not change the
            // result.
            URL baseUrl = StatusWSService.class.getResource(".");
            url = new URL(baseUrl, "http://localhost:9090/sped/status?WSDL");
        } catch (MalformedURLException e) {
            logger.warning("Failed to create URL for the wsdl Location: 'http://localhost:9090/sped/status?WSDL', retrying as a local file");
            logger.warning(e.getMessage());
        }
        // If the URL could not be built, this stays null and the no-argument constructor passes
        // null to Service.
        WSDL_LOCATION = url;
    }

    /**
     * Lets a caller supply another WSDL location or service name instead of the static defaults.
     */
    public StatusWSService(URL wsdlLocation, QName serviceName) {
        super(wsdlLocation, serviceName);
    }

    public StatusWSService() {
        super(WSDL_LOCATION, SERVICE);
    }

    /**
     *
     * @return
     *     returns StatusWS
     */
    @WebEndpoint(name = "StatusWSPort")
    public StatusWS getStatusWSPort() {
        return super.getPort(StatusWSPort, StatusWS.class);
    }

    /**
     * 
     * @param features
     *            A list of {@link javax.xml.ws.WebServiceFeature} to configure on the proxy. Supported features not in the <code>features</code> parameter will have their default values.
     * @return
     *     returns StatusWS
     */
    @WebEndpoint(name = "StatusWSPort")
    public StatusWS getStatusWSPort(WebServiceFeature... features) {
        // Features not listed keep their default values on the returned proxy.
        return super.getPort(StatusWSPort, StatusWS.class, features);
    }

}
