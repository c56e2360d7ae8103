/*
 * JAXB registry for the workflow namespace, read when a JAXB context is built for this package.
 * The no-arg create methods construct each bound class. The @XmlElementDecl methods wrap a value
 * in a JAXBElement under its root element name, which they take from the QName constants at the
 * top. Emitente, WorkflowFilter and ParametroEmitente get a creator but no element declaration
 * here.
 */
package com.telnolia.sped.ws.workflow;

import javax.xml.bind.JAXBElement;
import javax.xml.bind.annotation.XmlElementDecl;
import javax.xml.bind.annotation.XmlRegistry;
import javax.xml.namespace.QName;

@XmlRegistry
public class ObjectFactory {

    private final static QName _DesabilitarEventosWorkflow_QNAME = new QName("http://workflow.ws.sped.telnolia.com/", "desabilitarEventosWorkflow");
    private final static QName _IsPublish_QNAME = new QName("http://workflow.ws.sped.telnolia.com/", "isPublish");
    private final static QName _RetornarEventosWorkflow_QNAME = new QName("http://workflow.ws.sped.telnolia.com/", "retornarEventosWorkflow");
    private final static QName _ReagendarEventosWorkflowResponse_QNAME = new QName("http://workflow.ws.sped.telnolia.com/", "reagendarEventosWorkflowResponse");
    private final static QName _Workflow_QNAME = new QName("http://workflow.ws.sped.telnolia.com/", "workflow");
    private final static QName _DesabilitarEventosWorkflowResponse_QNAME = new QName("http://workflow.ws.sped.telnolia.com/", "desabilitarEventosWorkflowResponse");
    private final static QName _IsPublishResponse_QNAME = new QName("http://workflow.ws.sped.telnolia.com/", "isPublishResponse");
    private final static QName _ReagendarEventosWorkflow_QNAME = new QName("http://workflow.ws.sped.telnolia.com/", "reagendarEventosWorkflow");
    private final static QName _RetornarQuantidadeEventosWorkflow_QNAME = new QName("http://workflow.ws.sped.telnolia.com/", "retornarQuantidadeEventosWorkflow");
    private final static QName _RetornarEventosWorkflowResponse_QNAME = new QName("http://workflow.ws.sped.telnolia.com/", "retornarEventosWorkflowResponse");
    private final static QName _RetornarQuantidadeEventosWorkflowResponse_QNAME = new QName("http://workflow.ws.sped.telnolia.com/", "retornarQuantidadeEventosWorkflowResponse");

    /**
     * Plain creators only call the public constructor, so JAXB and client code can use them in
     * place of new.
     */
    public RetornarEventosWorkflowResponse createRetornarEventosWorkflowResponse() {
        return new RetornarEventosWorkflowResponse();
    }

    public ReagendarEventosWorkflowResponse createReagendarEventosWorkflowResponse() {
        return new ReagendarEventosWorkflowResponse();
    }

    public IsPublishResponse createIsPublishResponse() {
        return new IsPublishResponse();
    }

    public ReagendarEventosWorkflow createReagendarEventosWorkflow() {
        return new ReagendarEventosWorkflow();
    }

    public Emitente createEmitente() {
        return new Emitente();
    }

    public RetornarEventosWorkflow createRetornarEventosWorkflow() {
        return new RetornarEventosWorkflow();
    }

    public WorkflowFilter createWorkflowFilter() {
        return new WorkflowFilter();
    }

    public RetornarQuantidadeEventosWorkflowResponse createRetornarQuantidadeEventosWorkflowResponse() {
        return new RetornarQuantidadeEventosWorkflowResponse();
    }

    public IsPublish createIsPublish() {
        return new IsPublish();
    }

    public ParametroEmitente createParametroEmitente() {
        return new ParametroEmitente();
    }

    public RetornarQuantidadeEventosWorkflow createRetornarQuantidadeEventosWorkflow() {
        return new RetornarQuantidadeEventosWorkflow();
    }

    public Workflow createWorkflow() {
        return new Workflow();
    }

    public DesabilitarEventosWorkflowResponse createDesabilitarEventosWorkflowResponse() {
        return new DesabilitarEventosWorkflowResponse();
    }

    /**
     * The two createDesabilitarEventosWorkflow overloads share a name but differ by parameter:
     * this one builds the bean, and the one below wraps it as an element.
     */
    public DesabilitarEventosWorkflow createDesabilitarEventosWorkflow() {
        return new DesabilitarEventosWorkflow();
    }

    /**
     * Element wrappers pass null as the scope argument, which JAXBElement treats as global scope,
     * so the element is declared at top level rather than as local to an enclosing type.
     */
    @XmlElementDecl(namespace = "http://workflow.ws.sped.telnolia.com/", name = "desabilitarEventosWorkflow")
    public JAXBElement<DesabilitarEventosWorkflow> createDesabilitarEventosWorkflow(DesabilitarEventosWorkflow value) {
        return new JAXBElement<DesabilitarEventosWorkflow>(_DesabilitarEventosWorkflow_QNAME, DesabilitarEventosWorkflow.class, null, value);
    }

    /**
     * Wrapping an empty IsPublish still yields an isPublish element, which is how the
     * argument-less call is sent.
     */
    @XmlElementDecl(namespace = "http://workflow.ws.sped.telnolia.com/", name = "isPublish")
    public JAXBElement<IsPublish> createIsPublish(IsPublish value) {
        return new JAXBElement<IsPublish>(_IsPublish_QNAME, IsPublish.class, null, value);
    }

    @XmlElementDecl(namespace = "http://workflow.ws.sped.telnolia.com/", name = "retornarEventosWorkflow")
    public JAXBElement<RetornarEventosWorkflow> createRetornarEventosWorkflow(RetornarEventosWorkflow value) {
        return new JAXBElement<RetornarEventosWorkflow>(_RetornarEventosWorkflow_QNAME, RetornarEventosWorkflow.class, null, value);
    }

    /**
     * The element name must match the reply the server sends, or that reply cannot be mapped back
     * to ReagendarEventosWorkflowResponse.
     */
    @XmlElementDecl(namespace = "http://workflow.ws.sped.telnolia.com/", name = "reagendarEventosWorkflowResponse")
    public JAXBElement<ReagendarEventosWorkflowResponse> createReagendarEventosWorkflowResponse(ReagendarEventosWorkflowResponse value) {
        return new JAXBElement<ReagendarEventosWorkflowResponse>(_ReagendarEventosWorkflowResponse_QNAME, ReagendarEventosWorkflowResponse.class, null, value);
    }

    /**
     * Declares workflow as a root element, so a Workflow can be marshalled on its own under the
     * workflow name.
     */
    @XmlElementDecl(namespace = "http://workflow.ws.sped.telnolia.com/", name = "workflow")
    public JAXBElement<Workflow> createWorkflow(Workflow value) {
        return new JAXBElement<Workflow>(_Workflow_QNAME, Workflow.class, null, value);
    }

    @XmlElementDecl(namespace = "http://workflow.ws.sped.telnolia.com/", name = "desabilitarEventosWorkflowResponse")
    public JAXBElement<DesabilitarEventosWorkflowResponse> createDesabilitarEventosWorkflowResponse(DesabilitarEventosWorkflowResponse value) {
        return new JAXBElement<DesabilitarEventosWorkflowResponse>(_DesabilitarEventosWorkflowResponse_QNAME, DesabilitarEventosWorkflowResponse.class, null, value);
    }

    @XmlElementDecl(namespace = "http://workflow.ws.sped.telnolia.com/", name = "isPublishResponse")
    public JAXBElement<IsPublishResponse> createIsPublishResponse(IsPublishResponse value) {
        return new JAXBElement<IsPublishResponse>(_IsPublishResponse_QNAME, IsPublishResponse.class, null, value);
    }

    /**
     * Each operation's request and response are separate declarations, so adding an operation
     * needs both, plus their QName constants and creators.
     */
    @XmlElementDecl(namespace = "http://workflow.ws.sped.telnolia.com/", name = "reagendarEventosWorkflow")
    public JAXBElement<ReagendarEventosWorkflow> createReagendarEventosWorkflow(ReagendarEventosWorkflow value) {
        return new JAXBElement<ReagendarEventosWorkflow>(_ReagendarEventosWorkflow_QNAME, ReagendarEventosWorkflow.class, null, value);
    }

    @XmlElementDecl(namespace = "http://workflow.ws.sped.telnolia.com/", name = "retornarQuantidadeEventosWorkflow")
    public JAXBElement<RetornarQuantidadeEventosWorkflow> createRetornarQuantidadeEventosWorkflow(RetornarQuantidadeEventosWorkflow value) {
        // The declared type argument fixes which class JAXB creates for this element when reading
        // XML.
        return new JAXBElement<RetornarQuantidadeEventosWorkflow>(_RetornarQuantidadeEventosWorkflow_QNAME, RetornarQuantidadeEventosWorkflow.class, null, value);
    }

    @XmlElementDecl(namespace = "http://workflow.ws.sped.telnolia.com/", name = "retornarEventosWorkflowResponse")
    public JAXBElement<RetornarEventosWorkflowResponse> createRetornarEventosWorkflowResponse(RetornarEventosWorkflowResponse value) {
        return new JAXBElement<RetornarEventosWorkflowResponse>(_RetornarEventosWorkflowResponse_QNAME, RetornarEventosWorkflowResponse.class, null, value);
    }

    @XmlElementDecl(namespace = "http://workflow.ws.sped.telnolia.com/", name = "retornarQuantidadeEventosWorkflowResponse")
    public JAXBElement<RetornarQuantidadeEventosWorkflowResponse> createRetornarQuantidadeEventosWorkflowResponse(RetornarQuantidadeEventosWorkflowResponse value) {
        // A null value is accepted here, and the resulting JAXBElement then reports isNil as true.
        return new JAXBElement<RetornarQuantidadeEventosWorkflowResponse>(_RetornarQuantidadeEventosWorkflowResponse_QNAME, RetornarQuantidadeEventosWorkflowResponse.class, null, value);
    }

}
