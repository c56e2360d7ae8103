/*
 * JAX-WS client factory for the ParametroSistemaWS service. A static block resolves the WSDL
 * address once, when the class loads. The no-argument constructor uses that address and a fixed
 * service name, while the other constructor takes both from the caller. The
 * getParametroSistemaWSPort methods return proxies bound to the ParametroSistemaWSPort port, and
 * one of them also applies the given WebServiceFeatures.
 */
package com.evbenix.sped.ws.parametrosistema;

import java.net.MalformedURLException;
import java.net.URL;
import java.util.logging.Logger;

import javax.xml.namespace.QName;
import javax.xml.ws.Service;
import javax.xml.ws.WebEndpoint;
import javax.xml.ws.WebServiceClient;
import javax.xml.ws.WebServiceFeature;

@WebServiceClient(name = "ParametroSistemaWSService", 
                  targetNamespace = "http://parametrosistema.ws.sped.evbenix.com/", 
                  wsdlLocation = "http://localhost:9090/sped/parametroSistema?WSDL")
public class ParametroSistemaWSService extends Service {

    private final static URL PARAMETROSISTEMAWSSERVICE_WSDL_LOCATION;
    private final static Logger logger = Logger.getLogger(ParametroSistemaWSService.class.getName());

    static {
        URL url = null;
        try {
            URL baseUrl = ParametroSistemaWSService.class.getResource(".");
            // The second argument is an absolute URL, so baseUrl does not change the result; the
            // constructor throws only if that string is malformed.
            url = new URL(baseUrl, "http://localhost:9090/sped/parametroSistema?WSDL");
        } catch (MalformedURLException e) {
            logger.warning("Failed to create URL for the wsdl Location: 'http://localhost:9090/sped/parametroSistema?WSDL', retrying as a local file");
            logger.warning(e.getMessage());
        }
        // If MalformedURLException was caught, url is still null here, and null becomes the WSDL
        // location.
        PARAMETROSISTEMAWSSERVICE_WSDL_LOCATION = url;
    }

    public ParametroSistemaWSService(URL wsdlLocation, QName serviceName) {
        super(wsdlLocation, serviceName);
    }

    /**
     * Uses the WSDL address resolved at class load, together with the service's qualified name.
     */
    public ParametroSistemaWSService() {
        super(PARAMETROSISTEMAWSSERVICE_WSDL_LOCATION,
                new QName("http://parametrosistema.ws.sped.evbenix.com/", "ParametroSistemaWSService"));
    }
    

    /**
     *
     * @return
     *     returns ParametroSistemaWS
     */
    @WebEndpoint(name = "ParametroSistemaWSPort")
    public ParametroSistemaWS getParametroSistemaWSPort() {
        return super.getPort(new QName("http://parametrosistema.ws.sped.evbenix.com/", "ParametroSistemaWSPort"),
                ParametroSistemaWS.class);
    }

    /**
     * 
     * @param features
     *     A list of {@link javax.xml.ws.WebServiceFeature} to configure on the proxy.  Supported features not in the <code>features</code> parameter will have their default values.
     * @return
     *     returns ParametroSistemaWS
     */
    @WebEndpoint(name = "ParametroSistemaWSPort")
    public ParametroSistemaWS getParametroSistemaWSPort(WebServiceFeature... features) {
        // Binds to the same port as above and applies the given features to the returned proxy.
        return super.getPort(new QName("http://parametrosistema.ws.sped.evbenix.com/", "ParametroSistemaWSPort"),
                ParametroSistemaWS.class, features);
    }

}
