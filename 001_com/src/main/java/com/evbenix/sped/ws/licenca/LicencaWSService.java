/*
 * Builds JAX-WS clients for the licensing service. The no-argument constructor points the base
 * Service at a fixed WSDL URL and service QName. The other constructor lets the caller supply a
 * different WSDL location and service name. getLicencaWSPort then asks the base Service for a
 * proxy implementing LicencaWS, bound to the LicencaWSPort port.
 */
package com.evbenix.sped.ws.licenca;

import java.net.MalformedURLException;
import java.net.URL;
import java.util.logging.Logger;

import javax.xml.namespace.QName;
import javax.xml.ws.Service;
import javax.xml.ws.WebEndpoint;
import javax.xml.ws.WebServiceClient;
import javax.xml.ws.WebServiceFeature;

@WebServiceClient(name = "LicencaWSService", wsdlLocation = "http://localhost:9090/sped/licenca?WSDL", targetNamespace = "http://licenca.ws.sped.evbenix.com/")
public class LicencaWSService extends Service {

    private final static URL WSDL_LOCATION;
    private final static Logger logger = Logger.getLogger(LicencaWSService.class.getName());

    private final static QName SERVICE = new QName("http://licenca.ws.sped.evbenix.com/", "LicencaWSService");
    /**
     * getPort looks up this port name in the WSDL, so it must match the port the service declares.
     */
    private final static QName LicencaWSPort = new QName("http://licenca.ws.sped.evbenix.com/", "LicencaWSPort");
    static {
        URL url = null;
        try {
            // new URL only checks the string's syntax and does not contact the host. If the syntax
            // check fails, url stays null and WSDL_LOCATION is null.
            url = new URL("http://localhost:9090/sped/licenca?WSDL");
        } catch (MalformedURLException e) {
            logger.warning("Failed to create URL for the wsdl Location: 'http://localhost:9090/sped/licenca?WSDL', retrying as a local file");
            logger.warning(e.getMessage());
        }
        WSDL_LOCATION = url;
    }

    public LicencaWSService(URL wsdlLocation, QName serviceName) {
        super(wsdlLocation, serviceName);
    }

    public LicencaWSService() {
        super(WSDL_LOCATION, SERVICE);
    }
    

    /**
     *
     * @return
     *     returns LicencaWS
     */
    @WebEndpoint(name = "LicencaWSPort")
    public LicencaWS getLicencaWSPort() {
        return super.getPort(LicencaWSPort, LicencaWS.class);
    }

    /**
     * 
     * @param features
     *     A list of {@link javax.xml.ws.WebServiceFeature} to configure on the proxy.  Supported features not in the <code>features</code> parameter will have their default values.
     * @return
     *     returns LicencaWS
     */
    @WebEndpoint(name = "LicencaWSPort")
    public LicencaWS getLicencaWSPort(WebServiceFeature... features) {
        // Each feature passed here configures only the proxy returned by this call.
        return super.getPort(LicencaWSPort, LicencaWS.class, features);
    }

}
