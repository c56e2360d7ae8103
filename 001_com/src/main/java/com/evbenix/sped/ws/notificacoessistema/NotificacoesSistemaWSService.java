/*
 * Builds the JAX-WS Service from which callers obtain a NotificacoesSistemaWS proxy. A static
 * block resolves the default WSDL URL once per class load. The no-argument constructor pairs that
 * URL with the fixed service QName, and getNotificacoesSistemaWSPort asks the base Service for a
 * proxy bound to the port QName.
 */
package com.evbenix.sped.ws.notificacoessistema;

import java.net.MalformedURLException;
import java.net.URL;
import java.util.logging.Logger;

import javax.xml.namespace.QName;
import javax.xml.ws.Service;
import javax.xml.ws.WebEndpoint;
import javax.xml.ws.WebServiceClient;
import javax.xml.ws.WebServiceFeature;

@WebServiceClient(name = "NotificacoesSistemaWSService", targetNamespace = "http://notificacoessistema.ws.sped.evbenix.com/", wsdlLocation = "http://localhost:9090/sped/notificacaoSistema?WSDL")
public class NotificacoesSistemaWSService
    extends Service
{

    /**
     * Default WSDL location shared by every instance built with the no-argument constructor. It
     * stays null when URL construction fails.
     */
    private final static URL NOTIFICACOESSISTEMAWSSERVICE_WSDL_LOCATION;
    private final static Logger logger = Logger.getLogger(com.evbenix.sped.ws.notificacoessistema.NotificacoesSistemaWSService.class.getName());

    static {
        URL url = null;
        try {
            URL baseUrl;
            baseUrl = com.evbenix.sped.ws.notificacoessistema.NotificacoesSistemaWSService.class.getResource(".");
            // The spec is an absolute http URL, so the base from getResource is ignored; the
            // result is that address even when the base is null.
            url = new URL(baseUrl, "http://localhost:9090/sped/notificacaoSistema?WSDL");
        } catch (MalformedURLException e) {
            // On failure url keeps its null value, and only the two warnings record what happened.
            logger.warning("Failed to create URL for the wsdl Location: 'http://localhost:9090/sped/notificacaoSistema?WSDL', retrying as a local file");
            logger.warning(e.getMessage());
        }
        NOTIFICACOESSISTEMAWSSERVICE_WSDL_LOCATION = url;
    }

    /**
     * Use this constructor to point at another WSDL or service name, because the default location
     * is fixed at class load.
     */
    public NotificacoesSistemaWSService(URL wsdlLocation, QName serviceName) {
        super(wsdlLocation, serviceName);
    }

    public NotificacoesSistemaWSService() {
        super(NOTIFICACOESSISTEMAWSSERVICE_WSDL_LOCATION, new QName("http://notificacoessistema.ws.sped.evbenix.com/", "NotificacoesSistemaWSService"));
    }

    /**
     * 
     * @return
     *     returns NotificacoesSistemaWS
     */
    @WebEndpoint(name = "NotificacoesSistemaWSPort")
    public NotificacoesSistemaWS getNotificacoesSistemaWSPort() {
        // The port QName must match the port name in the WSDL, or getPort cannot locate the
        // endpoint.
        return super.getPort(new QName("http://notificacoessistema.ws.sped.evbenix.com/", "NotificacoesSistemaWSPort"), NotificacoesSistemaWS.class);
    }

    /**
     * 
     * @param features
     *     A list of {@link javax.xml.ws.WebServiceFeature} to configure on the proxy.  Supported features not in the <code>features</code> parameter will have their default values.
     * @return
     *     returns NotificacoesSistemaWS
     */
    @WebEndpoint(name = "NotificacoesSistemaWSPort")
    public NotificacoesSistemaWS getNotificacoesSistemaWSPort(WebServiceFeature... features) {
        // Same port lookup as the no-argument overload, with the given features applied when the
        // proxy is configured.
        return super.getPort(new QName("http://notificacoessistema.ws.sped.evbenix.com/", "NotificacoesSistemaWSPort"), NotificacoesSistemaWS.class, features);
    }

}
