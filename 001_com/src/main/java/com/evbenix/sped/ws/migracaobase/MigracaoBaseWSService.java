/*
 * Builds the JAX-WS client for the migration service. A static block fixes the WSDL address at
 * class load. The constructors pass it with the service QName to Service, and
 * getMigracaoBaseWSPort returns a proxy implementing MigracaoBaseWS. Construct the service first,
 * then take the port and call operations on it.
 */
package com.evbenix.sped.ws.migracaobase;

import java.net.MalformedURLException;
import java.net.URL;
import java.util.logging.Logger;

import javax.xml.namespace.QName;
import javax.xml.ws.Service;
import javax.xml.ws.WebEndpoint;
import javax.xml.ws.WebServiceClient;
import javax.xml.ws.WebServiceFeature;

@WebServiceClient(name = "MigracaoBaseWSService", targetNamespace = "http://migracaobase.ws.sped.evbenix.com/", wsdlLocation = "http://localhost:9090/sped/migracaobase?WSDL")
public class MigracaoBaseWSService
        extends Service {

    private final static URL MIGRACAOBASEWSSERVICE_WSDL_LOCATION;
    private final static Logger logger = Logger.getLogger(MigracaoBaseWSService.class.getName());

    static {
        // If URL construction throws, url stays null, only the warnings record it, and the final
        // field ends up null.
        URL url = null;
        try {
            URL baseUrl;
            // A null result here does no harm, because the address that follows is absolute and is
            // parsed without a base.
            baseUrl = MigracaoBaseWSService.class.getResource(".");
            url = new URL(baseUrl, "http://localhost:9090/sped/migracaobase?WSDL");
        } catch (MalformedURLException e) {
            logger.warning("Failed to create URL for the wsdl Location: 'http://localhost:9090/sped/migracaobase?WSDL', retrying as a local file");
            logger.warning(e.getMessage());
        }
        MIGRACAOBASEWSSERVICE_WSDL_LOCATION = url;
    }

    /**
     * Use this constructor when the WSDL is not at the fixed localhost address.
     */
    public MigracaoBaseWSService(URL wsdlLocation, QName serviceName) {
        super(wsdlLocation, serviceName);
    }

    public MigracaoBaseWSService() {
        super(MIGRACAOBASEWSSERVICE_WSDL_LOCATION, new QName("http://migracaobase.ws.sped.evbenix.com/", "MigracaoBaseWSService"));
    }

    /**
     * @return returns MigracaoBaseWS
     */
    @WebEndpoint(name = "MigracaoBaseWSPort")
    public MigracaoBaseWS getMigracaoBaseWSPort() {
        // The QName must name a port in the WSDL, and calls go to the endpoint that port declares.
        return super.getPort(new QName("http://migracaobase.ws.sped.evbenix.com/", "MigracaoBaseWSPort"), MigracaoBaseWS.class);
    }

    /**
     * @param features A list of  {@link javax.xml.ws.WebServiceFeature} to configure on the proxy.  Supported features not in the <code>features</code> parameter will have their default values.
     * @return returns MigracaoBaseWS
     */
    @WebEndpoint(name = "MigracaoBaseWSPort")
    public MigracaoBaseWS getMigracaoBaseWSPort(WebServiceFeature... features) {
        // Same port lookup as the no-argument version, with the given features applied to the
        // returned proxy.
        return super.getPort(new QName("http://migracaobase.ws.sped.evbenix.com/", "MigracaoBaseWSPort"), MigracaoBaseWS.class, features);
    }

}
