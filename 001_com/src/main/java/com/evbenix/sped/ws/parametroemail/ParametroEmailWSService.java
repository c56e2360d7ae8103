/*
 * JAX-WS service class that hands out proxies implementing ParametroEmailWS. A static block
 * resolves the WSDL address once. The no-arg constructor uses that address with the fixed service
 * QName, while the two-argument constructor lets callers name another WSDL and service. Proxies
 * come from the two getParametroEmailWSPort methods, one of which also applies WebServiceFeatures.
 */
package com.evbenix.sped.ws.parametroemail;

import java.util.logging.Logger;

import javax.xml.namespace.QName;
import javax.xml.ws.Service;
import javax.xml.ws.WebEndpoint;
import javax.xml.ws.WebServiceClient;
import javax.xml.ws.WebServiceFeature;

@WebServiceClient(name = "ParametroEmailWSService", 
                  wsdlLocation = "http://localhost:9090/sped/parametroEmail?WSDL",
                  targetNamespace = "http://parametroemail.ws.sped.evbenix.com/") 
public class ParametroEmailWSService extends Service {

    /**
     * Used only by the static initializer, to report a malformed WSDL URL.
     */
    private static final Logger logger = Logger.getLogger(ParametroEmailWSService.class.getName());

    /** Created from the URL above. */
    private static final java.net.URL PARAMETROEMAILWSSERVICE_WSDL_LOCATION;

    static {
        // Stays null if URL creation fails, and that null is then what the no-arg constructor
        // passes to Service.
        java.net.URL url = null;
        try {
            // The class's own location serves only as context: the spec string is absolute, so the
            // resulting URL is that absolute address.
            java.net.URL baseUrl = ParametroEmailWSService.class.getResource(".");
            url = new java.net.URL(baseUrl, "http://localhost:9090/sped/parametroEmail?WSDL");
        } catch (java.net.MalformedURLException e) {
            logger.warning("Failed to create URL for the wsdl Location: 'http://localhost:9090/sped/parametroEmail?WSDL', retrying as a local file");
            logger.warning(e.getMessage());
        }
        PARAMETROEMAILWSSERVICE_WSDL_LOCATION = url;
    }

    /**
     * Lets callers reach a WSDL or service name other than the annotated one without changing this
     * class.
     */
    public ParametroEmailWSService(java.net.URL wsdlLocation, QName serviceName) {
        super(wsdlLocation, serviceName);
    }

    public ParametroEmailWSService() {
        super(PARAMETROEMAILWSSERVICE_WSDL_LOCATION, new QName("http://parametroemail.ws.sped.evbenix.com/", "ParametroEmailWSService"));
    }


    /**
     *
     * @return
     *     returns ParametroEmailWS
     */
    @WebEndpoint(name = "ParametroEmailWSPort")
    public ParametroEmailWS getParametroEmailWSPort() {
        // The port QName must match a port name in the WSDL for getPort to bind the
        // ParametroEmailWS interface to it.
        return super.getPort(new QName("http://parametroemail.ws.sped.evbenix.com/", "ParametroEmailWSPort"), ParametroEmailWS.class);
    }

    /**
     *
     * @param features
     *     A list of {@link javax.xml.ws.WebServiceFeature} to configure on the proxy.  Supported features not in the <code>features</code> parameter will have their default values.
     * @return
     *     returns ParametroEmailWS
     */
    @WebEndpoint(name = "ParametroEmailWSPort")
    public ParametroEmailWS getParametroEmailWSPort(WebServiceFeature... features) {
        // Features not listed keep their default values on the proxy.
        return super.getPort(new QName("http://parametroemail.ws.sped.evbenix.com/", "ParametroEmailWSPort"), ParametroEmailWS.class, features);
    }

}
