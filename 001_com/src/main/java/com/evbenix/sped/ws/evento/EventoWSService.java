/*
 * Builds the JAX-WS service object for the event service and hands out proxies that implement
 * EventoWS. The no-argument constructor uses the WSDL location held in a static field; the
 * two-argument one takes both the location and the service name from the caller.
 */
package com.evbenix.sped.ws.evento;

import java.net.MalformedURLException;
import java.net.URL;

import javax.xml.namespace.QName;
import javax.xml.ws.Service;
import javax.xml.ws.WebEndpoint;
import javax.xml.ws.WebServiceClient;

@WebServiceClient(name = "EventoWSService", targetNamespace = "http://evento.ws.sped.evbenix.com/", wsdlLocation = "http://localhost:9090/sped/evento?WSDL")
public class EventoWSService
    extends Service
{

    private final static URL EVENTOWSSERVICE_WSDL_LOCATION;

    static {
        // A local variable is needed because the final field may be assigned only once, after the
        // checked MalformedURLException from the URL constructor has been caught.
        URL url = null;
        try {
            url = new URL("http://localhost:9090/sped/evento?WSDL");
        } catch (MalformedURLException e) {
            e.printStackTrace();
        }
        EVENTOWSSERVICE_WSDL_LOCATION = url;
    }

    public EventoWSService(URL wsdlLocation, QName serviceName) {
        super(wsdlLocation, serviceName);
    }

    public EventoWSService() {
        super(EVENTOWSSERVICE_WSDL_LOCATION, new QName("http://evento.ws.sped.evbenix.com/", "EventoWSService"));
    }

    /**
     * 
     * @return
     *     returns EventoWS
     */
    @WebEndpoint(name = "EventoWSPort")
    public EventoWS getEventoWSPort() {
        // The port QName must name a port in the loaded WSDL for the proxy to be bound.
        return super.getPort(new QName("http://evento.ws.sped.evbenix.com/", "EventoWSPort"), EventoWS.class);
    }

}
