/*
 * Declares the SOAP operations a client calls on the input queue service, as the proxy type
 * returned by InputQueueWSService.getInputQueueWSPort. Each call's parameters travel in the
 * request wrapper class named in its annotations and its result in the response wrapper's "return"
 * element, so parameter names and order here must stay in step with those classes. Entries come
 * back as Entry objects and are selected with an EntryFilter.
 */
package com.evbenix.sped.ws.entry;

import java.util.List;

import javax.jws.WebMethod;
import javax.jws.WebParam;
import javax.jws.WebResult;
import javax.jws.WebService;
import javax.xml.ws.RequestWrapper;
import javax.xml.ws.ResponseWrapper;

@WebService(targetNamespace = "http://entry.ws.sped.evbenix.com/", name = "InputQueueWS")
public interface InputQueueWS {

    @WebMethod
    @WebResult(targetNamespace = "")
    @RequestWrapper(localName = "retornarQuantidadeMensagensFilaEntrada", targetNamespace = "http://entry.ws.sped.evbenix.com/", className = "com.evbenix.sped.ws.entry.RetornarQuantidadeMensagensFilaEntrada")
    @ResponseWrapper(localName = "retornarQuantidadeMensagensFilaEntradaResponse", targetNamespace = "http://entry.ws.sped.evbenix.com/", className = "com.evbenix.sped.ws.entry.RetornarQuantidadeMensagensFilaEntradaResponse")
    Integer retornarQuantidadeMensagensFilaEntrada(
	    @WebParam(name = "entryFilter", targetNamespace = "") com.evbenix.sped.ws.entry.EntryFilter entryFilter);

    /**
     * Sends an empty request and reads IsPublishResponse's primitive boolean, which stays false if
     * the response carries no "return" element.
     */
    @WebMethod
    @WebResult(targetNamespace = "")
    @RequestWrapper(localName = "isPublish", targetNamespace = "http://entry.ws.sped.evbenix.com/", className = "com.evbenix.sped.ws.entry.IsPublish")
    @ResponseWrapper(localName = "isPublishResponse", targetNamespace = "http://entry.ws.sped.evbenix.com/", className = "com.evbenix.sped.ws.entry.IsPublishResponse")
    boolean isPublish();

    /**
     * The three parameters fill GetEntrysByFilter's fields in its propOrder (entryFilter,
     * primeiroRegistro, limite); GetEntrysByFilterResponse.getReturn creates an empty list when no
     * entries were received, so its result is never null.
     */
    @WebMethod
    @WebResult(targetNamespace = "")
    @RequestWrapper(localName = "getEntrysByFilter", targetNamespace = "http://entry.ws.sped.evbenix.com/", className = "com.evbenix.sped.ws.entry.GetEntrysByFilter")
    @ResponseWrapper(localName = "getEntrysByFilterResponse", targetNamespace = "http://entry.ws.sped.evbenix.com/", className = "com.evbenix.sped.ws.entry.GetEntrysByFilterResponse")
    List<Entry> getEntrysByFilter(@WebParam(name = "entryFilter", targetNamespace = "") com.evbenix.sped.ws.entry.EntryFilter entryFilter,
	    @WebParam(name = "primeiroRegistro", targetNamespace = "") Integer primeiroRegistro, @WebParam(name = "limite", targetNamespace = "") Integer limite);

    /**
     * Has no WebResult and returns void, so the response wrapper carries no value; entryIDs and
     * login are sent together in one request.
     */
    @WebMethod
    @RequestWrapper(localName = "reprocessEntrys", targetNamespace = "http://entry.ws.sped.evbenix.com/", className = "com.evbenix.sped.ws.entry.ReprocessEntrys")
    @ResponseWrapper(localName = "reprocessEntrysResponse", targetNamespace = "http://entry.ws.sped.evbenix.com/", className = "com.evbenix.sped.ws.entry.ReprocessEntrysResponse")
    void reprocessEntrys(@WebParam(name = "entryIDs", targetNamespace = "") List<Integer> entryIDs, @WebParam(name = "login", targetNamespace = "") String login);

    /**
     * The bytes come back wrapped in a JAXBElement under the unqualified "return" name of
     * GetEntryMessagesContentResponse, the element
     * ObjectFactory.createGetEntryMessagesContentResponseReturn builds.
     */
    @WebMethod
    @WebResult(targetNamespace = "")
    @RequestWrapper(localName = "getEntryMessagesContent", targetNamespace = "http://entry.ws.sped.evbenix.com/", className = "com.evbenix.sped.ws.entry.GetEntryMessagesContent")
    @ResponseWrapper(localName = "getEntryMessagesContentResponse", targetNamespace = "http://entry.ws.sped.evbenix.com/", className = "com.evbenix.sped.ws.entry.GetEntryMessagesContentResponse")
    byte[] getEntryMessagesContent(@WebParam(name = "entryIDs", targetNamespace = "") List<Integer> entryIDs);

}
