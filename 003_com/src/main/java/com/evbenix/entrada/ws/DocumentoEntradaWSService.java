/*
 * JAX-WS client for the document-entry web service. A static block resolves the built-in WSDL
 * location once, the no-argument constructor pairs it with the fixed service QName, and
 * getDocumentoEntradaWSPort returns a typed DocumentoEntradaWS proxy.
 */
package com.evbenix.entrada.ws;

import java.net.MalformedURLException;
import java.net.URL;

import javax.xml.namespace.QName;
import javax.xml.ws.Service;
import javax.xml.ws.WebEndpoint;
import javax.xml.ws.WebServiceClient;

@WebServiceClient(name = "DocumentoEntradaWSService", targetNamespace = "http://ws.entrada.evbenix.com/", wsdlLocation = "http://localhost:9092/entrada/entrada?WSDL")
public class DocumentoEntradaWSService extends Service {

    private final static URL DOCUMENTOENTRADAWSSERVICE_WSDL_LOCATION;

    static {
        URL url = null;
        try {
            url = new URL("http://localhost:9092/entrada/entrada?WSDL");
        } catch (MalformedURLException e) {
            // A malformed URL literal is only printed, so url stays null.
            e.printStackTrace();
        }
        // The no-argument constructor then hands that null location to Service.
        DOCUMENTOENTRADAWSSERVICE_WSDL_LOCATION = url;
    }

    /**
     * Lets callers supply their own WSDL location and service name instead of the built-in ones.
     */
    public DocumentoEntradaWSService(URL wsdlLocation, QName serviceName) {
        super(wsdlLocation, serviceName);
    }

    public DocumentoEntradaWSService() {
        super(DOCUMENTOENTRADAWSSERVICE_WSDL_LOCATION, new QName(
                "http://ws.entrada.evbenix.com/", "DocumentoEntradaWSService"));
    }

    /**
     * 
     * @return returns DocumentoEntradaWS
     */
    @WebEndpoint(name = "DocumentoEntradaWSPort")
    public DocumentoEntradaWS getDocumentoEntradaWSPort() {
        // The namespace and port name must match the WSDL port for getPort to bind.
        return super.getPort(new QName("http://ws.entrada.evbenix.com/",
                "DocumentoEntradaWSPort"), DocumentoEntradaWS.class);
    }

}
