/*
 * Gives callers a DocumentoWS proxy. The WSDL URL is resolved once, when the class is loaded. The
 * no-argument constructor binds that URL to the DocumentoWSService name, and getDocumentoWSPort
 * then returns a proxy for the DocumentoWSPort port.
 */
package com.evbenix.sped.ws.documento;

import java.net.MalformedURLException;
import java.net.URL;
import java.util.logging.Logger;

import javax.xml.namespace.QName;
import javax.xml.ws.Service;
import javax.xml.ws.WebEndpoint;
import javax.xml.ws.WebServiceClient;
import javax.xml.ws.WebServiceFeature;

/**
 * Cliente do serviço web DocumentoWSService.
 */
@WebServiceClient(name = "DocumentoWSService", targetNamespace = "http://documento.ws.sped.evbenix.com/", wsdlLocation = "http://localhost:9090/sped/documento?WSDL")
public class DocumentoWSService
    extends Service
{

    /**
     * Stays null if the URL cannot be built, and the no-argument constructor then passes null on
     * to Service.
     */
    private final static URL DOCUMENTOWSSERVICE_WSDL_LOCATION;
    private final static Logger logger = Logger.getLogger(com.evbenix.sped.ws.documento.DocumentoWSService.class.getName());

    static {
        // Starts as null so that the final field is assigned once even when construction fails.
        URL url = null;
        try {
            URL baseUrl;
            // The spec below is absolute, so this base, which getResource may return as null, does
            // not change the resulting URL.
            baseUrl = com.evbenix.sped.ws.documento.DocumentoWSService.class.getResource(".");
            url = new URL(baseUrl, "http://localhost:9090/sped/documento?WSDL");
        } catch (MalformedURLException e) {
            logger.warning("Failed to create URL for the wsdl Location: 'http://localhost:9090/sped/documento?WSDL', retrying as a local file");
            logger.warning(e.getMessage());
        }
        DOCUMENTOWSSERVICE_WSDL_LOCATION = url;
    }

    /**
     * Lets callers point at another WSDL location or service name, such as a different host.
     */
    public DocumentoWSService(URL wsdlLocation, QName serviceName) {
        super(wsdlLocation, serviceName);
    }

    public DocumentoWSService() {
        super(DOCUMENTOWSSERVICE_WSDL_LOCATION, new QName("http://documento.ws.sped.evbenix.com/", "DocumentoWSService"));
    }

    /**
     * 
     * @return
     *     returns DocumentoWS
     */
    @WebEndpoint(name = "DocumentoWSPort")
    public DocumentoWS getDocumentoWSPort() {
        // The port name must match the one in the WSDL; calls on the returned proxy send the
        // operations declared in DocumentoWS.
        return super.getPort(new QName("http://documento.ws.sped.evbenix.com/", "DocumentoWSPort"), DocumentoWS.class);
    }

    /**
     * 
     * @param features
     *     A list of {@link javax.xml.ws.WebServiceFeature} to configure on the proxy.  Supported features not in the <code>features</code> parameter will have their default values.
     * @return
     *     returns DocumentoWS
     */
    @WebEndpoint(name = "DocumentoWSPort")
    public DocumentoWS getDocumentoWSPort(WebServiceFeature... features) {
        // Same port as the overload above, with the given features passed to getPort to configure
        // the proxy.
        return super.getPort(new QName("http://documento.ws.sped.evbenix.com/", "DocumentoWSPort"), DocumentoWS.class, features);
    }

}
