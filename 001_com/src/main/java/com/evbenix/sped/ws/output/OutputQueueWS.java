/*
 * Declares the JAX-WS endpoint interface that a client proxy implements for the output queue
 * service. Each call is sent as a request wrapper bean named in @RequestWrapper, and the reply is
 * read back from the matching @ResponseWrapper bean. Two operations select queue entries by an
 * OutputQueueFilter, and two act on lists of Integer ids. All parameters and results use an empty
 * targetNamespace, so they travel as unqualified child elements of the wrapper.
 */
package com.evbenix.sped.ws.output;

import java.util.List;

import javax.jws.WebMethod;
import javax.jws.WebParam;
import javax.jws.WebResult;
import javax.jws.WebService;
import javax.xml.bind.annotation.XmlSeeAlso;
import javax.xml.ws.RequestWrapper;
import javax.xml.ws.ResponseWrapper;

@WebService(targetNamespace = "http://output.ws.sped.evbenix.com/", name = "OutputQueueWS")
@XmlSeeAlso({ObjectFactory.class})
public interface OutputQueueWS {

    // Returns OutputQueue entries matching the filter. primeiroRegistro and limite are boxed
    // Integers, so a caller may pass null for either.
    @WebResult(targetNamespace = "")
    @RequestWrapper(localName = "getOutputQueuesByFilter", targetNamespace = "http://output.ws.sped.evbenix.com/", className = "com.evbenix.sped.ws.output.GetOutputQueuesByFilter")
    @WebMethod
    @ResponseWrapper(localName = "getOutputQueuesByFilterResponse", targetNamespace = "http://output.ws.sped.evbenix.com/", className = "com.evbenix.sped.ws.output.GetOutputQueuesByFilterResponse")
    public List<OutputQueue> getOutputQueuesByFilter(
        @WebParam(name = "filter", targetNamespace = "")
        OutputQueueFilter filter,
        @WebParam(name = "primeiroRegistro", targetNamespace = "")
        java.lang.Integer primeiroRegistro,
        @WebParam(name = "limite", targetNamespace = "")
        java.lang.Integer limite
    );

    // Takes the same OutputQueueFilter type as getOutputQueuesByFilter, but without
    // primeiroRegistro or limite. The Integer result comes from the response wrapper's "return"
    // element, which has minOccurs 0, so callers should be ready for null.
    @WebResult(targetNamespace = "")
    @RequestWrapper(localName = "retornarQuantidadeMensagensFilaSaida", targetNamespace = "http://output.ws.sped.evbenix.com/", className = "com.evbenix.sped.ws.output.RetornarQuantidadeMensagensFilaSaida")
    @WebMethod
    @ResponseWrapper(localName = "retornarQuantidadeMensagensFilaSaidaResponse", targetNamespace = "http://output.ws.sped.evbenix.com/", className = "com.evbenix.sped.ws.output.RetornarQuantidadeMensagensFilaSaidaResponse")
    public java.lang.Integer retornarQuantidadeMensagensFilaSaida(
        @WebParam(name = "filter", targetNamespace = "")
        OutputQueueFilter filter
    );

    // Takes no input and returns a primitive boolean, so the result is never null on the client
    // side.
    @WebResult(targetNamespace = "")
    @RequestWrapper(localName = "isPublish", targetNamespace = "http://output.ws.sped.evbenix.com/", className = "com.evbenix.sped.ws.output.IsPublish")
    @WebMethod
    @ResponseWrapper(localName = "isPublishResponse", targetNamespace = "http://output.ws.sped.evbenix.com/", className = "com.evbenix.sped.ws.output.IsPublishResponse")
    public boolean isPublish();

    // Has no @WebResult and returns void, because its response wrapper
    // ReprocessOutputQueuesResponse carries no elements. Completion without a fault is the only
    // outcome the caller sees.
    @RequestWrapper(localName = "reprocessOutputQueues", targetNamespace = "http://output.ws.sped.evbenix.com/", className = "com.evbenix.sped.ws.output.ReprocessOutputQueues")
    @WebMethod
    @ResponseWrapper(localName = "reprocessOutputQueuesResponse", targetNamespace = "http://output.ws.sped.evbenix.com/", className = "com.evbenix.sped.ws.output.ReprocessOutputQueuesResponse")
    public void reprocessOutputQueues(
        @WebParam(name = "ids", targetNamespace = "")
        List<java.lang.Integer> ids
    );

    // The byte[] result follows the standard JAXB binary mapping. The whole content for every
    // listed id arrives in one array.
    @WebResult(targetNamespace = "")
    @RequestWrapper(localName = "getOutputQueueMessagesContent", targetNamespace = "http://output.ws.sped.evbenix.com/", className = "com.evbenix.sped.ws.output.GetOutputQueueMessagesContent")
    @WebMethod
    @ResponseWrapper(localName = "getOutputQueueMessagesContentResponse", targetNamespace = "http://output.ws.sped.evbenix.com/", className = "com.evbenix.sped.ws.output.GetOutputQueueMessagesContentResponse")
    public byte[] getOutputQueueMessagesContent(
        @WebParam(name = "ids", targetNamespace = "")
        List<java.lang.Integer> ids
    );
}
