/*
 * JAX-WS client for the notification web service. A static block builds the fixed WSDL location
 * once, and the no-argument constructor pairs it with the service's qualified name. Each endpoint
 * getter returns a NotificationWSPortType proxy, one over SOAP 1.1 and one over SOAP 1.2. Callers
 * build the service first, then fetch a port and call post or disponivel on it.
 */
package com.evbenix.sped.notification.ws;

import java.net.MalformedURLException;
import java.net.URL;

import javax.xml.namespace.QName;
import javax.xml.ws.Service;
import javax.xml.ws.WebEndpoint;
import javax.xml.ws.WebServiceClient;

@WebServiceClient(name = "NotificationWS", targetNamespace = "http://ws.notification.sped.evbenix.com", wsdlLocation = "http://localhost:9091/axis2/services/NotificationWS?wsdl")
public class NotificationWS extends Service {

    private final static URL NOTIFICATIONWS_WSDL_LOCATION;

    static {
        URL url = null;
        try {
            url = new URL("http://localhost:9091/axis2/services/NotificationWS?wsdl");
        } catch (MalformedURLException e) {
            // On a malformed URL the stack trace is printed and url stays null, so the no-argument
            // constructor passes a null WSDL location.
            e.printStackTrace();
        }
        NOTIFICATIONWS_WSDL_LOCATION = url;
    }

    /**
     * Lets callers point at another WSDL and service name instead of the built-in ones.
     */
    public NotificationWS(URL wsdlLocation, QName serviceName) {
        super(wsdlLocation, serviceName);
    }

    public NotificationWS() {
        super(NOTIFICATIONWS_WSDL_LOCATION, new QName("http://ws.notification.sped.evbenix.com", "NotificationWS"));
    }

    /**
     * 
     * @return returns NotificationWSPortType
     */
    @WebEndpoint(name = "NotificationWSHttpSoap11Endpoint")
    public NotificationWSPortType getNotificationWSHttpSoap11Endpoint() {
        return super.getPort(new QName("http://ws.notification.sped.evbenix.com",
                "NotificationWSHttpSoap11Endpoint"), NotificationWSPortType.class);
    }

    /**
     * 
     * @return returns NotificationWSPortType
     */
    @WebEndpoint(name = "NotificationWSHttpSoap12Endpoint")
    public NotificationWSPortType getNotificationWSHttpSoap12Endpoint() {
        return super.getPort(new QName("http://ws.notification.sped.evbenix.com",
                "NotificationWSHttpSoap12Endpoint"), NotificationWSPortType.class);
    }

}
