/*
 * Builds a JAX-WS client for the inutilizacao service: the static WSDL URL feeds the no-argument
 * constructor, and getInutilizacaoWSPort asks the base Service for a typed InutilizacaoWS proxy.
 */
package com.evbenix.sped.ws.inutilizacao;

import java.net.MalformedURLException;
import java.net.URL;

import javax.xml.namespace.QName;
import javax.xml.ws.Service;
import javax.xml.ws.WebEndpoint;
import javax.xml.ws.WebServiceClient;

@WebServiceClient(name = "InutilizacaoWSService", targetNamespace = "http://inutilizacao.ws.sped.evbenix.com/", wsdlLocation = "http://localhost:9090/sped/inutilizacao?WSDL")
public class InutilizacaoWSService
    extends Service
{

    private final static URL INUTILIZACAOWSSERVICE_WSDL_LOCATION;

    static {
        // The URL is built once, when the class loads; on MalformedURLException the trace is
        // printed and the field stays null, and the no-argument constructor passes that value on
        // to Service.
        URL url = null;
        try {
            url = new URL("http://localhost:9090/sped/inutilizacao?WSDL");
        } catch (MalformedURLException e) {
            e.printStackTrace();
        }
        INUTILIZACAOWSSERVICE_WSDL_LOCATION = url;
    }

    public InutilizacaoWSService(URL wsdlLocation, QName serviceName) {
        super(wsdlLocation, serviceName);
    }

    public InutilizacaoWSService() {
        super(INUTILIZACAOWSSERVICE_WSDL_LOCATION, new QName("http://inutilizacao.ws.sped.evbenix.com/", "InutilizacaoWSService"));
    }

    /**
     * 
     * @return
     *     returns InutilizacaoWS
     */
    @WebEndpoint(name = "InutilizacaoWSPort")
    public InutilizacaoWS getInutilizacaoWSPort() {
        // This QName must name the port in the WSDL's InutilizacaoWSService, or the proxy lookup
        // fails.
        return super.getPort(new QName("http://inutilizacao.ws.sped.evbenix.com/", "InutilizacaoWSPort"), InutilizacaoWS.class);
    }

}
