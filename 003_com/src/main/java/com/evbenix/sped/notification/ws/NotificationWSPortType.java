/*
 * Service endpoint interface that JAX-WS turns into a SOAP proxy. post sends one JSON string
 * wrapped in a post element as a one-way call, so no reply or server fault comes back. disponivel
 * sends nothing, in bare style, and returns the whole disponivelResponse element, whose boolean
 * may be null.
 */
package com.evbenix.sped.notification.ws;

import javax.jws.Oneway;
import javax.jws.WebMethod;
import javax.jws.WebParam;
import javax.jws.WebResult;
import javax.jws.WebService;
import javax.jws.soap.SOAPBinding;
import javax.xml.ws.RequestWrapper;

@WebService(name = "NotificationWSPortType", targetNamespace = "http://ws.notification.sped.evbenix.com")
public interface NotificationWSPortType {

    /**
     * 
     * @param json
     */
    @WebMethod(action = "urn:post")
    @Oneway
    @RequestWrapper(localName = "post", targetNamespace = "http://ws.notification.sped.evbenix.com", className = "com.evbenix.sped.notification.ws.Post")
    public void post(@WebParam(name = "json", targetNamespace = "http://ws.notification.sped.evbenix.com") String json);

    /**
     * 
     * @return returns com.evbenix.sped.notification.ws.DisponivelResponse
     */
    @WebMethod(action = "urn:disponivel")
    @WebResult(name = "disponivelResponse", targetNamespace = "http://ws.notification.sped.evbenix.com", partName = "parameters")
    @SOAPBinding(parameterStyle = SOAPBinding.ParameterStyle.BARE)
    public DisponivelResponse disponivel();

}
