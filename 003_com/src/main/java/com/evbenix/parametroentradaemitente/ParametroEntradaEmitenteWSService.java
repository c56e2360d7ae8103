/*
 * Builds the JAX-WS client for the parameter service. A fixed WSDL URL is resolved once at class
 * load and handed with the service QName to Service. getParametroEntradaEmitenteWSPort then
 * returns a proxy whose method calls become SOAP requests.
 */
package com.evbenix.parametroentradaemitente;

import java.net.MalformedURLException;
import java.net.URL;

import javax.xml.namespace.QName;
import javax.xml.ws.Service;
import javax.xml.ws.WebEndpoint;
import javax.xml.ws.WebServiceClient;

@WebServiceClient(name = "ParametroEntradaEmitenteWSService", targetNamespace = "http://parametroentradaemitente.evbenix.com/", wsdlLocation = "http://localhost:9092/sped/parametroEntradaEmitenteCTeWS?WSDL")
public class ParametroEntradaEmitenteWSService
        extends Service
{
    private final static URL PARAMETROENTRADAEMITENTEWSSERVICE_WSDL_LOCATION;

    static {
        // If the constant URL failed to parse, the error would only be printed and the location
        // would stay null, and the no-arg constructor passes that on.
        URL url = null;
        try {
            url = new URL("http://localhost:9092/sped/parametroEntradaEmitenteCTeWS?WSDL");
        } catch (MalformedURLException e) {
            e.printStackTrace();
        }
        PARAMETROENTRADAEMITENTEWSSERVICE_WSDL_LOCATION = url;
    }

    /**
     * Lets callers point the client at another WSDL location and service name instead of the
     * built-in ones.
     */
    public ParametroEntradaEmitenteWSService(URL wsdlLocation, QName serviceName) {
        super(wsdlLocation, serviceName);
    }

    public ParametroEntradaEmitenteWSService() {
        super(PARAMETROENTRADAEMITENTEWSSERVICE_WSDL_LOCATION, new QName("http://parametroentradaemitente.evbenix.com/", "ParametroEntradaEmitenteWSService"));
    }

    /**
     * 
     * @return
     *     returns ParametroEntradaEmitenteWS
     */
    @WebEndpoint(name = "ParametroEntradaEmitenteWSPort")
    public ParametroEntradaEmitenteWS getParametroEntradaEmitenteWSPort() {
        // The port QName must match a port named in the loaded WSDL for the proxy to be created.
        return super.getPort(new QName("http://parametroentradaemitente.evbenix.com/", "ParametroEntradaEmitenteWSPort"), ParametroEntradaEmitenteWS.class);
    }

}
