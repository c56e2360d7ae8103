/*
 * Declares the client-side contract for a JAX-WS SOAP service with four operations, each sent and
 * received through its own request and response wrapper class. getMensagensSefazByFilter and
 * retornarQuantidadeMensagensSefaz both take a SefazMessageFilter. The first also takes a
 * first-record index and a limit and returns a list of SefazMessage; the second returns an
 * Integer. getSefazMessagesContent takes a list of Integer IDs, like those held in
 * SefazMessage.id, and returns one byte array for all of them. Callers obtain an implementation of
 * this interface as a proxy from SefazMessageWSService.getSefazMessageWSPort.
 */
package com.evbenix.sped.ws.sefazmessage;

import java.util.List;

import javax.jws.WebMethod;
import javax.jws.WebParam;
import javax.jws.WebResult;
import javax.jws.WebService;
import javax.xml.bind.annotation.XmlSeeAlso;
import javax.xml.ws.RequestWrapper;
import javax.xml.ws.ResponseWrapper;

/**
 * The same namespace string is used in every wrapper annotation, in the port and service QNames of
 * SefazMessageWSService and in package-info, so all of them must be changed together. Parameters
 * and results use an empty namespace, which means they are written as unqualified child elements.
 */
@WebService(targetNamespace = "http://sefazmessage.ws.sped.evbenix.com/", name = "SefazMessageWS")
@XmlSeeAlso({
    // Registers ObjectFactory so that the JAXB context built for this endpoint also knows the
    // element factories it declares.
    ObjectFactory.class
})
public interface SefazMessageWS {


    /**
     * 
     * @param sefazMessageFilter
     * @return
     *     returns java.util.List<com.evbenix.sped.ws.sefazmessage.SefazMessage>
     */
    @WebMethod
    @WebResult(name = "return", targetNamespace = "")
    @RequestWrapper(localName = "getMensagensSefazByFilter", targetNamespace = "http://sefazmessage.ws.sped.evbenix.com/", className = "com.evbenix.sped.ws.sefazmessage.GetMensagensSefazByFilter")
    @ResponseWrapper(localName = "getMensagensSefazByFilterResponse", targetNamespace = "http://sefazmessage.ws.sped.evbenix.com/", className = "com.evbenix.sped.ws.sefazmessage.GetMensagensSefazByFilterResponse")
    public List<SefazMessage> getMensagensSefazByFilter(
        @WebParam(name = "sefazMessageFilter", targetNamespace = "")
        SefazMessageFilter sefazMessageFilter,
        @WebParam(name = "primeiroRegistro", targetNamespace = "")
        Integer primeiroRegistro,
        @WebParam(name = "limite", targetNamespace = "")
        Integer limite);

    /**
     * 
     * @param sefazMessageIDs
     * @return
     *     returns byte[]
     */
    @WebMethod
    @WebResult(name = "return", targetNamespace = "")
    @RequestWrapper(localName = "getSefazMessagesContent", targetNamespace = "http://sefazmessage.ws.sped.evbenix.com/", className = "com.evbenix.sped.ws.sefazmessage.GetSefazMessagesContent")
    @ResponseWrapper(localName = "getSefazMessagesContentResponse", targetNamespace = "http://sefazmessage.ws.sped.evbenix.com/", className = "com.evbenix.sped.ws.sefazmessage.GetSefazMessagesContentResponse")
    public byte[] getSefazMessagesContent(
        @WebParam(name = "sefazMessageIDs", targetNamespace = "")
        List<Integer> sefazMessageIDs);

    /**
     * 
     * @return
     *     returns boolean
     */
    @WebMethod
    @WebResult(name = "return", targetNamespace = "")
    @RequestWrapper(localName = "isPublish", targetNamespace = "http://sefazmessage.ws.sped.evbenix.com/", className = "com.evbenix.sped.ws.sefazmessage.IsPublish")
    @ResponseWrapper(localName = "isPublishResponse", targetNamespace = "http://sefazmessage.ws.sped.evbenix.com/", className = "com.evbenix.sped.ws.sefazmessage.IsPublishResponse")
    public boolean isPublish();

    /**
     * 
     * @param sefazMessageFilter
     * @return
     *     returns java.lang.Integer
     */
    @WebMethod
    @WebResult(name = "return", targetNamespace = "")
    @RequestWrapper(localName = "retornarQuantidadeMensagensSefaz", targetNamespace = "http://sefazmessage.ws.sped.evbenix.com/", className = "com.evbenix.sped.ws.sefazmessage.RetornarQuantidadeMensagensSefaz")
    @ResponseWrapper(localName = "retornarQuantidadeMensagensSefazResponse", targetNamespace = "http://sefazmessage.ws.sped.evbenix.com/", className = "com.evbenix.sped.ws.sefazmessage.RetornarQuantidadeMensagensSefazResponse")
    public Integer retornarQuantidadeMensagensSefaz(
        @WebParam(name = "sefazMessageFilter", targetNamespace = "")
        SefazMessageFilter sefazMessageFilter);

}
