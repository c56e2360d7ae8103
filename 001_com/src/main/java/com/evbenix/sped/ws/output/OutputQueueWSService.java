/*
 * Builds the JAX-WS client Service that produces OutputQueueWS proxies. A static block resolves
 * the default WSDL URL once per class load. The no-argument constructor pairs that URL with a
 * fixed service QName, while the other constructor lets the caller supply both.
 */
package com.evbenix.sped.ws.output;

import java.net.MalformedURLException;
import java.net.URL;
import java.util.logging.Logger;

import javax.xml.namespace.QName;
import javax.xml.ws.Service;
import javax.xml.ws.WebEndpoint;
import javax.xml.ws.WebServiceClient;
import javax.xml.ws.WebServiceFeature;

@WebServiceClient(name = "OutputQueueWSService", 
                  wsdlLocation = "http://localhost:9090/sped/outputQueue?WSDL",
                  targetNamespace = "http://output.ws.sped.evbenix.com/") 
public class OutputQueueWSService extends Service {

    private final static URL OUTPUTQUEUEWSSERVICE_WSDL_LOCATION;
    private final static Logger logger = Logger.getLogger(OutputQueueWSService.class.getName());

    static {
        URL url = null;
        try {
            // The WSDL spec below is an absolute http URL, so new URL(baseUrl, spec) ignores
            // baseUrl, even if getResource returns null.
            URL baseUrl = OutputQueueWSService.class.getResource(".");
            url = new URL(baseUrl, "http://localhost:9090/sped/outputQueue?WSDL");
        } catch (MalformedURLException e) {
            logger.warning("Failed to create URL for the wsdl Location: 'http://localhost:9090/sped/outputQueue?WSDL', retrying as a local file");
            logger.warning(e.getMessage());
        }
        // If URL construction failed, url is still null and this constant keeps that null.
        OUTPUTQUEUEWSSERVICE_WSDL_LOCATION = url;
    }

    public OutputQueueWSService(URL wsdlLocation, QName serviceName) {
        super(wsdlLocation, serviceName);
    }

    public OutputQueueWSService() {
        // The namespace and local name here must match the service element in the WSDL, or the
        // Service cannot locate it.
        super(OUTPUTQUEUEWSSERVICE_WSDL_LOCATION, new QName("http://output.ws.sped.evbenix.com/", "OutputQueueWSService"));
    }

    /**
     *
     * @return
     *     returns OutputQueueWS
     */
    @WebEndpoint(name = "OutputQueueWSPort")
    public OutputQueueWS getOutputQueueWSPort() {
        // The port QName must name a port in the WSDL whose binding fits OutputQueueWS.
        return super.getPort(new QName("http://output.ws.sped.evbenix.com/", "OutputQueueWSPort"), OutputQueueWS.class);
    }

    /**
     * 
     * @param features
     *     A list of {@link javax.xml.ws.WebServiceFeature} to configure on the proxy.  Supported features not in the <code>features</code> parameter will have their default values.
     * @return
     *     returns OutputQueueWS
     */
    @WebEndpoint(name = "OutputQueueWSPort")
    public OutputQueueWS getOutputQueueWSPort(WebServiceFeature... features) {
        // Supported features left out of the list keep their default values on the returned proxy.
        return super.getPort(new QName("http://output.ws.sped.evbenix.com/", "OutputQueueWSPort"), OutputQueueWS.class, features);
    }

}
