/*
 * JAXB registry for the output package: JAXB reads it to learn which classes and root elements
 * belong here. The no-argument create methods just construct beans. The XmlElementDecl methods
 * wrap a bean in a JAXBElement that carries one of the cached QNames, so the bean can be
 * marshalled as a top-level element in the service namespace. The last method is scoped to
 * GetOutputQueueMessagesContentResponse and builds the unqualified return element that the
 * XmlElementRef field in that class resolves to, which ties the two classes together.
 */
package com.evbenix.sped.ws.output;

import javax.xml.bind.JAXBElement;
import javax.xml.bind.annotation.XmlElementDecl;
import javax.xml.bind.annotation.XmlRegistry;
import javax.xml.namespace.QName;

@XmlRegistry
public class ObjectFactory {

    /**
     * Each QName is built once and reused by the element factory methods below; QName is
     * immutable, so the shared constants need no locking across threads.
     */
    private static final QName _RetornarQuantidadeMensagensFilaSaida_QNAME = new QName("http://output.ws.sped.evbenix.com/", "retornarQuantidadeMensagensFilaSaida");
    private static final QName _RetornarQuantidadeMensagensFilaSaidaResponse_QNAME = new QName("http://output.ws.sped.evbenix.com/", "retornarQuantidadeMensagensFilaSaidaResponse");
    private static final QName _IsPublish_QNAME = new QName("http://output.ws.sped.evbenix.com/", "isPublish");
    private static final QName _IsPublishResponse_QNAME = new QName("http://output.ws.sped.evbenix.com/", "isPublishResponse");
    private static final QName _GetOutputQueueMessagesContent_QNAME = new QName("http://output.ws.sped.evbenix.com/", "getOutputQueueMessagesContent");
    private static final QName _GetOutputQueuesByFilterResponse_QNAME = new QName("http://output.ws.sped.evbenix.com/", "getOutputQueuesByFilterResponse");
    private static final QName _ReprocessOutputQueues_QNAME = new QName("http://output.ws.sped.evbenix.com/", "reprocessOutputQueues");
    private static final QName _GetOutputQueueMessagesContentResponse_QNAME = new QName("http://output.ws.sped.evbenix.com/", "getOutputQueueMessagesContentResponse");
    /**
     * Declares outputQueue as a root element, so an OutputQueue can be marshalled on its own and
     * not only as a list item in a response.
     */
    private static final QName _OutputQueue_QNAME = new QName("http://output.ws.sped.evbenix.com/", "outputQueue");
    private static final QName _GetOutputQueuesByFilter_QNAME = new QName("http://output.ws.sped.evbenix.com/", "getOutputQueuesByFilter");
    private static final QName _ReprocessOutputQueuesResponse_QNAME = new QName("http://output.ws.sped.evbenix.com/", "reprocessOutputQueuesResponse");
    /**
     * Empty namespace URI: this return element is unqualified, unlike the other elements here,
     * which all use the service namespace.
     */
    private static final QName _GetOutputQueueMessagesContentResponseReturn_QNAME = new QName("", "return");

    /**
     * Each plain factory returns a new, empty bean; none keeps state between calls.
     */
    public GetOutputQueuesByFilterResponse createGetOutputQueuesByFilterResponse() {
        return new GetOutputQueuesByFilterResponse();
    }

    public GetOutputQueuesByFilter createGetOutputQueuesByFilter() {
        return new GetOutputQueuesByFilter();
    }

    public GetOutputQueueMessagesContentResponse createGetOutputQueueMessagesContentResponse() {
        return new GetOutputQueueMessagesContentResponse();
    }

    /**
     * Fila gets this bean factory but no XmlElementDecl method, so this registry gives it no root
     * element of its own.
     */
    public Fila createFila() {
        return new Fila();
    }

    public ReprocessOutputQueues createReprocessOutputQueues() {
        return new ReprocessOutputQueues();
    }

    public GetOutputQueueMessagesContent createGetOutputQueueMessagesContent() {
        return new GetOutputQueueMessagesContent();
    }

    public ReprocessOutputQueuesResponse createReprocessOutputQueuesResponse() {
        return new ReprocessOutputQueuesResponse();
    }

    public OutputQueueFilter createOutputQueueFilter() {
        return new OutputQueueFilter();
    }

    public OutputQueue createOutputQueue() {
        return new OutputQueue();
    }

    public RetornarQuantidadeMensagensFilaSaida createRetornarQuantidadeMensagensFilaSaida() {
        return new RetornarQuantidadeMensagensFilaSaida();
    }

    public IsPublishResponse createIsPublishResponse() {
        return new IsPublishResponse();
    }

    public IsPublish createIsPublish() {
        return new IsPublish();
    }

    public RetornarQuantidadeMensagensFilaSaidaResponse createRetornarQuantidadeMensagensFilaSaidaResponse() {
        return new RetornarQuantidadeMensagensFilaSaidaResponse();
    }

    /**
     * Overloads the no-argument factory of the same name. This version wraps an existing bean with
     * a null scope, which makes the declaration global. The bean is stored by reference, not
     * copied, and a null value yields a JAXBElement that reports itself as nil.
     */
    @XmlElementDecl(namespace = "http://output.ws.sped.evbenix.com/", name = "retornarQuantidadeMensagensFilaSaida")
    public JAXBElement<RetornarQuantidadeMensagensFilaSaida> createRetornarQuantidadeMensagensFilaSaida(RetornarQuantidadeMensagensFilaSaida value) {
        return new JAXBElement<RetornarQuantidadeMensagensFilaSaida>(_RetornarQuantidadeMensagensFilaSaida_QNAME, RetornarQuantidadeMensagensFilaSaida.class, null, value);
    }

    @XmlElementDecl(namespace = "http://output.ws.sped.evbenix.com/", name = "retornarQuantidadeMensagensFilaSaidaResponse")
    public JAXBElement<RetornarQuantidadeMensagensFilaSaidaResponse> createRetornarQuantidadeMensagensFilaSaidaResponse(RetornarQuantidadeMensagensFilaSaidaResponse value) {
        return new JAXBElement<RetornarQuantidadeMensagensFilaSaidaResponse>(_RetornarQuantidadeMensagensFilaSaidaResponse_QNAME, RetornarQuantidadeMensagensFilaSaidaResponse.class, null, value);
    }

    @XmlElementDecl(namespace = "http://output.ws.sped.evbenix.com/", name = "isPublish")
    public JAXBElement<IsPublish> createIsPublish(IsPublish value) {
        return new JAXBElement<IsPublish>(_IsPublish_QNAME, IsPublish.class, null, value);
    }

    @XmlElementDecl(namespace = "http://output.ws.sped.evbenix.com/", name = "isPublishResponse")
    public JAXBElement<IsPublishResponse> createIsPublishResponse(IsPublishResponse value) {
        return new JAXBElement<IsPublishResponse>(_IsPublishResponse_QNAME, IsPublishResponse.class, null, value);
    }

    @XmlElementDecl(namespace = "http://output.ws.sped.evbenix.com/", name = "getOutputQueueMessagesContent")
    public JAXBElement<GetOutputQueueMessagesContent> createGetOutputQueueMessagesContent(GetOutputQueueMessagesContent value) {
        return new JAXBElement<GetOutputQueueMessagesContent>(_GetOutputQueueMessagesContent_QNAME, GetOutputQueueMessagesContent.class, null, value);
    }

    @XmlElementDecl(namespace = "http://output.ws.sped.evbenix.com/", name = "getOutputQueuesByFilterResponse")
    public JAXBElement<GetOutputQueuesByFilterResponse> createGetOutputQueuesByFilterResponse(GetOutputQueuesByFilterResponse value) {
        return new JAXBElement<GetOutputQueuesByFilterResponse>(_GetOutputQueuesByFilterResponse_QNAME, GetOutputQueuesByFilterResponse.class, null, value);
    }

    @XmlElementDecl(namespace = "http://output.ws.sped.evbenix.com/", name = "reprocessOutputQueues")
    public JAXBElement<ReprocessOutputQueues> createReprocessOutputQueues(ReprocessOutputQueues value) {
        return new JAXBElement<ReprocessOutputQueues>(_ReprocessOutputQueues_QNAME, ReprocessOutputQueues.class, null, value);
    }

    @XmlElementDecl(namespace = "http://output.ws.sped.evbenix.com/", name = "getOutputQueueMessagesContentResponse")
    public JAXBElement<GetOutputQueueMessagesContentResponse> createGetOutputQueueMessagesContentResponse(GetOutputQueueMessagesContentResponse value) {
        return new JAXBElement<GetOutputQueueMessagesContentResponse>(_GetOutputQueueMessagesContentResponse_QNAME, GetOutputQueueMessagesContentResponse.class, null, value);
    }

    @XmlElementDecl(namespace = "http://output.ws.sped.evbenix.com/", name = "outputQueue")
    public JAXBElement<OutputQueue> createOutputQueue(OutputQueue value) {
        return new JAXBElement<OutputQueue>(_OutputQueue_QNAME, OutputQueue.class, null, value);
    }

    /**
     * Pairs with createGetOutputQueuesByFilter above: that method builds the empty bean, and this
     * one wraps the filled bean for marshalling as a root element.
     */
    @XmlElementDecl(namespace = "http://output.ws.sped.evbenix.com/", name = "getOutputQueuesByFilter")
    public JAXBElement<GetOutputQueuesByFilter> createGetOutputQueuesByFilter(GetOutputQueuesByFilter value) {
        return new JAXBElement<GetOutputQueuesByFilter>(_GetOutputQueuesByFilter_QNAME, GetOutputQueuesByFilter.class, null, value);
    }

    @XmlElementDecl(namespace = "http://output.ws.sped.evbenix.com/", name = "reprocessOutputQueuesResponse")
    public JAXBElement<ReprocessOutputQueuesResponse> createReprocessOutputQueuesResponse(ReprocessOutputQueuesResponse value) {
        return new JAXBElement<ReprocessOutputQueuesResponse>(_ReprocessOutputQueuesResponse_QNAME, ReprocessOutputQueuesResponse.class, null, value);
    }

    /**
     * The scope argument limits this return declaration to content inside
     * GetOutputQueueMessagesContentResponse, so other responses that also use an element named
     * return are not affected by it.
     */
    @XmlElementDecl(namespace = "", name = "return", scope = GetOutputQueueMessagesContentResponse.class)
    public JAXBElement<byte[]> createGetOutputQueueMessagesContentResponseReturn(byte[] value) {
        // The array is wrapped by reference, so changes made to it after this call show up in the
        // marshalled content; a null array gives a nil element.
        return new JAXBElement<byte[]>(_GetOutputQueueMessagesContentResponseReturn_QNAME, byte[].class, GetOutputQueueMessagesContentResponse.class, ((byte[]) value));
    }

}
