/*
 * Declares the client view of the remote workflow service. JAX-WS maps each method to a SOAP
 * operation: parameters travel inside the named request wrapper class, and the result comes back
 * inside the response wrapper. Implementations are proxies obtained from WorkflowWSService, not
 * written by hand. Two operations take a list of workflow ids and return nothing,
 * retornarQuantidadeEventosWorkflow returns an Integer for a WorkflowFilter,
 * retornarEventosWorkflow returns a list of Workflow for a filter plus primeiroRegistro and
 * limite, and isPublish returns a bare boolean. Every parameter and result element uses an empty
 * namespace, so it is unqualified inside its namespaced wrapper.
 */
package com.telnolia.sped.ws.workflow;

import java.util.List;

import javax.jws.WebMethod;
import javax.jws.WebParam;
import javax.jws.WebResult;
import javax.jws.WebService;
import javax.xml.bind.annotation.XmlSeeAlso;
import javax.xml.ws.RequestWrapper;
import javax.xml.ws.ResponseWrapper;

/**
 * XmlSeeAlso pulls ObjectFactory into the JAXB context built for this port, so classes reachable
 * only through it are known when messages are marshalled and unmarshalled.
 */
@WebService(name = "WorkflowWS", targetNamespace = "http://workflow.ws.sped.telnolia.com/")
@XmlSeeAlso({ ObjectFactory.class })
public interface WorkflowWS {

    // A List parameter marshals as one repeated workflowIDs element per entry. Because the method
    // is not marked Oneway, the client still waits for the empty response and receives any SOAP
    // fault as an exception.
    @WebMethod
    @RequestWrapper(localName = "desabilitarEventosWorkflow", targetNamespace = "http://workflow.ws.sped.telnolia.com/", className = "com.telnolia.sped.ws.workflow.DesabilitarEventosWorkflow")
    @ResponseWrapper(localName = "desabilitarEventosWorkflowResponse", targetNamespace = "http://workflow.ws.sped.telnolia.com/", className = "com.telnolia.sped.ws.workflow.DesabilitarEventosWorkflowResponse")
    void desabilitarEventosWorkflow(@WebParam(name = "workflowIDs", targetNamespace = "") List<Integer> workflowIDs);

    // Takes the same shape as the call above, so only the wrapper names tell the two operations
    // apart on the wire; keep the localName and className values paired.
    @WebMethod
    @RequestWrapper(localName = "reagendarEventosWorkflow", targetNamespace = "http://workflow.ws.sped.telnolia.com/", className = "com.telnolia.sped.ws.workflow.ReagendarEventosWorkflow")
    @ResponseWrapper(localName = "reagendarEventosWorkflowResponse", targetNamespace = "http://workflow.ws.sped.telnolia.com/", className = "com.telnolia.sped.ws.workflow.ReagendarEventosWorkflowResponse")
    void reagendarEventosWorkflow(@WebParam(name = "workflowIDs", targetNamespace = "") List<Integer> workflowIDs);

    /**
     * @return
     *         returns java.lang.Integer
     */
    @WebMethod
    @WebResult(targetNamespace = "")
    @RequestWrapper(localName = "retornarQuantidadeEventosWorkflow", targetNamespace = "http://workflow.ws.sped.telnolia.com/", className = "com.telnolia.sped.ws.workflow.RetornarQuantidadeEventosWorkflow")
    @ResponseWrapper(localName = "retornarQuantidadeEventosWorkflowResponse", targetNamespace = "http://workflow.ws.sped.telnolia.com/", className = "com.telnolia.sped.ws.workflow.RetornarQuantidadeEventosWorkflowResponse")
    Integer retornarQuantidadeEventosWorkflow(@WebParam(name = "workflowFilter", targetNamespace = "") WorkflowFilter workflowFilter);

    /**
     * @return
     *         returns boolean
     */
    @WebMethod
    @WebResult(targetNamespace = "")
    @RequestWrapper(localName = "isPublish", targetNamespace = "http://workflow.ws.sped.telnolia.com/", className = "com.telnolia.sped.ws.workflow.IsPublish")
    @ResponseWrapper(localName = "isPublishResponse", targetNamespace = "http://workflow.ws.sped.telnolia.com/", className = "com.telnolia.sped.ws.workflow.IsPublishResponse")
    boolean isPublish();

    /**
     * @return
     *         returns java.util.List<com.telnolia.sped.ws.workflow.Workflow>
     */
    @WebMethod
    @WebResult(targetNamespace = "")
    @RequestWrapper(localName = "retornarEventosWorkflow", targetNamespace = "http://workflow.ws.sped.telnolia.com/", className = "com.telnolia.sped.ws.workflow.RetornarEventosWorkflow")
    @ResponseWrapper(localName = "retornarEventosWorkflowResponse", targetNamespace = "http://workflow.ws.sped.telnolia.com/", className = "com.telnolia.sped.ws.workflow.RetornarEventosWorkflowResponse")
    List<Workflow> retornarEventosWorkflow(@WebParam(name = "workflowFilter", targetNamespace = "") WorkflowFilter workflowFilter,
            @WebParam(name = "primeiroRegistro", targetNamespace = "") Integer primeiroRegistro,
            @WebParam(name = "limite", targetNamespace = "") Integer limite);
}
