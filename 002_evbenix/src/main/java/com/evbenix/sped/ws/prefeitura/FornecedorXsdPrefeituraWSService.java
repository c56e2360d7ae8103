/*
 * Builds JAX-WS client proxies for FornecedorXsdPrefeituraWS. The no-argument constructor uses a
 * WSDL URL parsed once at class load, while the two-argument constructor accepts any WSDL URL and
 * service name. Either way, getFornecedorXsdPrefeituraWSPort then yields a proxy bound to the port
 * QName.
 */
package com.evbenix.sped.ws.prefeitura;

import java.net.MalformedURLException;
import java.net.URL;

import javax.xml.namespace.QName;
import javax.xml.ws.Service;
import javax.xml.ws.WebEndpoint;
import javax.xml.ws.WebServiceClient;

@WebServiceClient(name = "FornecedorXsdPrefeituraWSService", targetNamespace = "http://prefeitura.ws.sped.evbenix.com/", wsdlLocation = "http://localhost:9090/sped/fornecedorXsdPrefeitura?WSDL")
public class FornecedorXsdPrefeituraWSService
        extends Service {

    private final static URL FORNECEDORXSDPREFEITURAWSSERVICE_WSDL_LOCATION;

    static {
        // If parsing throws MalformedURLException, only a stack trace is printed and the static
        // location is left null.
        URL url = null;
        try {
            url = new URL("http://localhost:9090/sped/fornecedorXsdPrefeitura?WSDL");
        } catch (MalformedURLException e) {
            e.printStackTrace();
        }
        FORNECEDORXSDPREFEITURAWSSERVICE_WSDL_LOCATION = url;
    }

    public FornecedorXsdPrefeituraWSService(URL wsdlLocation, QName serviceName) {
        super(wsdlLocation, serviceName);
    }

    public FornecedorXsdPrefeituraWSService() {
        super(FORNECEDORXSDPREFEITURAWSSERVICE_WSDL_LOCATION, new QName("http://prefeitura.ws.sped.evbenix.com/", "FornecedorXsdPrefeituraWSService"));
    }

    /**
     *
     * @return returns FornecedorXsdPrefeituraWS
     */
    @WebEndpoint(name = "FornecedorXsdPrefeituraWSPort")
    public FornecedorXsdPrefeituraWS getFornecedorXsdPrefeituraWSPort() {
        // The namespace and local part must match the port declared in the WSDL, or getPort cannot
        // bind the proxy.
        return super.getPort(new QName("http://prefeitura.ws.sped.evbenix.com/", "FornecedorXsdPrefeituraWSPort"), FornecedorXsdPrefeituraWS.class);
    }

}
