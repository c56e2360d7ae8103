/*
 * Declares the client-side JAX-WS contract for a remote input-queue service with five
 * document/literal wrapped operations. Each call is marshalled into the request wrapper class
 * named in its @RequestWrapper, and the reply is read from the matching @ResponseWrapper class,
 * both bound through ObjectFactory. Parameters and results use an empty target namespace, so they
 * travel as unqualified child elements inside the namespaced wrappers. reprocessEntrys returns
 * nothing, so its response wrapper is empty, while getEntryMessagesContent returns its content as
 * a single byte array. Callers get an implementation only through the proxy returned by
 * InputQueueWSService.getInputQueueWSPort.
 */
package com.evbenix.sped.ws.entry;

import java.util.List;

import javax.jws.WebMethod;
import javax.jws.WebParam;
import javax.jws.WebResult;
import javax.jws.WebService;
import javax.xml.bind.annotation.XmlSeeAlso;
import javax.xml.ws.RequestWrapper;
import javax.xml.ws.ResponseWrapper;

/**
 * This target namespace must equal the one in every wrapper annotation below and in
 * ObjectFactory's QNames, because the runtime matches WSDL port types and elements by these names,
 * so changing one side alone breaks binding. The name attribute is the port type name the WSDL
 * must declare.
 */
@WebService(targetNamespace = "http://entry.ws.sped.evbenix.com/", name = "InputQueueWS")
@XmlSeeAlso({
    // Pulls ObjectFactory into the JAXB context built for this interface, so its element
    // declarations, including the scoped return element of getEntryMessagesContentResponse, are
    // known when messages are marshalled and unmarshalled.
    ObjectFactory.class
})
public interface InputQueueWS {


    /**
     * 
     * @param entryFilter
     * @return
     *     returns java.lang.Integer
     */
    @WebMethod
    @WebResult(targetNamespace = "")
    @RequestWrapper(localName = "retornarQuantidadeMensagensFilaEntrada", targetNamespace = "http://entry.ws.sped.evbenix.com/", className = "com.evbenix.sped.ws.entry.RetornarQuantidadeMensagensFilaEntrada")
    @ResponseWrapper(localName = "retornarQuantidadeMensagensFilaEntradaResponse", targetNamespace = "http://entry.ws.sped.evbenix.com/", className = "com.evbenix.sped.ws.entry.RetornarQuantidadeMensagensFilaEntradaResponse")
    public Integer retornarQuantidadeMensagensFilaEntrada(
        @WebParam(name = "entryFilter", targetNamespace = "")
        EntryFilter entryFilter);

    /**
     * 
     * @return
     *     returns boolean
     */
    @WebMethod
    @WebResult(targetNamespace = "")
    @RequestWrapper(localName = "isPublish", targetNamespace = "http://entry.ws.sped.evbenix.com/", className = "com.evbenix.sped.ws.entry.IsPublish")
    @ResponseWrapper(localName = "isPublishResponse", targetNamespace = "http://entry.ws.sped.evbenix.com/", className = "com.evbenix.sped.ws.entry.IsPublishResponse")
    public boolean isPublish();

    /**
     * 
     * @param entryIDs
     * @param login
     */
    @WebMethod
    @RequestWrapper(localName = "reprocessEntrys", targetNamespace = "http://entry.ws.sped.evbenix.com/", className = "com.evbenix.sped.ws.entry.ReprocessEntrys")
    @ResponseWrapper(localName = "reprocessEntrysResponse", targetNamespace = "http://entry.ws.sped.evbenix.com/", className = "com.evbenix.sped.ws.entry.ReprocessEntrysResponse")
    public void reprocessEntrys(
        @WebParam(name = "entryIDs", targetNamespace = "")
        List<Integer> entryIDs,
        @WebParam(name = "login", targetNamespace = "")
        String login);

    /**
     * 
     * @param entryIDs
     * @return
     *     returns byte[]
     */
    @WebMethod
    @WebResult(targetNamespace = "")
    @RequestWrapper(localName = "getEntryMessagesContent", targetNamespace = "http://entry.ws.sped.evbenix.com/", className = "com.evbenix.sped.ws.entry.GetEntryMessagesContent")
    @ResponseWrapper(localName = "getEntryMessagesContentResponse", targetNamespace = "http://entry.ws.sped.evbenix.com/", className = "com.evbenix.sped.ws.entry.GetEntryMessagesContentResponse")
    public byte[] getEntryMessagesContent(
        @WebParam(name = "entryIDs", targetNamespace = "")
        List<Integer> entryIDs);

    /**
     * 
     * @param entryFilter
     * @param primeiroRegistro
     * @param limite
     * @return
     *     returns java.util.List<com.evbenix.sped.ws.entry.Entry>
     */
    @WebMethod
    @WebResult(targetNamespace = "")
    @RequestWrapper(localName = "getEntrysByFilter", targetNamespace = "http://entry.ws.sped.evbenix.com/", className = "com.evbenix.sped.ws.entry.GetEntrysByFilter")
    @ResponseWrapper(localName = "getEntrysByFilterResponse", targetNamespace = "http://entry.ws.sped.evbenix.com/", className = "com.evbenix.sped.ws.entry.GetEntrysByFilterResponse")
    public List<Entry> getEntrysByFilter(
        @WebParam(name = "entryFilter", targetNamespace = "")
        EntryFilter entryFilter,
        @WebParam(name = "primeiroRegistro", targetNamespace = "")
        Integer primeiroRegistro,
        @WebParam(name = "limite", targetNamespace = "")
        Integer limite);

}
