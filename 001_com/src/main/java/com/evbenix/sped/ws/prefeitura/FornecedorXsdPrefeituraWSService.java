/*
 * Builds JAX-WS client proxies for FornecedorXsdPrefeituraWS. A static initializer resolves the
 * WSDL location once, when the class loads. The no-argument constructor pairs that location with
 * the fixed service QName, and each getter asks the base Service for a port proxy by its port
 * QName.
 */
package com.evbenix.sped.ws.prefeitura;

import java.net.MalformedURLException;
import java.net.URL;
import java.util.logging.Logger;

import javax.xml.namespace.QName;
import javax.xml.ws.Service;
import javax.xml.ws.WebEndpoint;
import javax.xml.ws.WebServiceClient;
import javax.xml.ws.WebServiceFeature;

/**
 * Cliente JAX-WS do serviço FornecedorXsdPrefeituraWSService.
 */
@WebServiceClient(name = "FornecedorXsdPrefeituraWSService", targetNamespace = "http://prefeitura.ws.sped.evbenix.com/", wsdlLocation = "http://localhost:9090/sped/fornecedorXsdPrefeitura?WSDL")
public class FornecedorXsdPrefeituraWSService
    extends Service
{

    /**
     * Stays null when the address in the static block cannot be parsed; the no-argument
     * constructor then passes null to Service.
     */
    private final static URL FORNECEDORXSDPREFEITURAWSSERVICE_WSDL_LOCATION;
    private final static Logger logger = Logger.getLogger(com.evbenix.sped.ws.prefeitura.FornecedorXsdPrefeituraWSService.class.getName());

    static {
        URL url = null;
        try {
            URL baseUrl;
            // getResource(".") gives this package's location or null. The address passed to new
            // URL is absolute, so the base is ignored and a null base yields the same URL.
            baseUrl = com.evbenix.sped.ws.prefeitura.FornecedorXsdPrefeituraWSService.class.getResource(".");
            url = new URL(baseUrl, "http://localhost:9090/sped/fornecedorXsdPrefeitura?WSDL");
        } catch (MalformedURLException e) {
            logger.warning("Failed to create URL for the wsdl Location: 'http://localhost:9090/sped/fornecedorXsdPrefeitura?WSDL', retrying as a local file");
            logger.warning(e.getMessage());
        }
        FORNECEDORXSDPREFEITURAWSSERVICE_WSDL_LOCATION = url;
    }

    /**
     * Lets a caller supply another WSDL location and service name instead of the built-in ones.
     */
    public FornecedorXsdPrefeituraWSService(URL wsdlLocation, QName serviceName) {
        super(wsdlLocation, serviceName);
    }

    /**
     * Service reads the WSDL during construction, so the built-in location must be reachable at
     * this point.
     */
    public FornecedorXsdPrefeituraWSService() {
        super(FORNECEDORXSDPREFEITURAWSSERVICE_WSDL_LOCATION, new QName("http://prefeitura.ws.sped.evbenix.com/", "FornecedorXsdPrefeituraWSService"));
    }

    /**
     * 
     * @return
     *     returns FornecedorXsdPrefeituraWS
     */
    @WebEndpoint(name = "FornecedorXsdPrefeituraWSPort")
    public FornecedorXsdPrefeituraWS getFornecedorXsdPrefeituraWSPort() {
        // The port QName must name a port in the WSDL's service, or getPort fails.
        return super.getPort(new QName("http://prefeitura.ws.sped.evbenix.com/", "FornecedorXsdPrefeituraWSPort"), FornecedorXsdPrefeituraWS.class);
    }

    /**
     * 
     * @param features
     *     A list of {@link javax.xml.ws.WebServiceFeature} to configure on the proxy.  Supported features not in the <code>features</code> parameter will have their default values.
     * @return
     *     returns FornecedorXsdPrefeituraWS
     */
    @WebEndpoint(name = "FornecedorXsdPrefeituraWSPort")
    public FornecedorXsdPrefeituraWS getFornecedorXsdPrefeituraWSPort(WebServiceFeature... features) {
        // Same lookup, with the given features, such as MTOMFeature or AddressingFeature, applied
        // to this proxy.
        return super.getPort(new QName("http://prefeitura.ws.sped.evbenix.com/", "FornecedorXsdPrefeituraWSPort"), FornecedorXsdPrefeituraWS.class, features);
    }

}
