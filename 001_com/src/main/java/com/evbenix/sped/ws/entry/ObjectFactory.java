/*
 * Tells JAXB how to build every type of the input-queue binding and how to name its XML elements.
 * Twelve no-argument methods return empty wrapper and data objects, and twelve overloads wrap a
 * value in a JAXBElement carrying one of the precomputed QNames. Eleven of those elements are
 * global in the service namespace, while the return element of getEntryMessagesContentResponse has
 * no namespace and is scoped to that type. JAXB finds this class through @XmlSeeAlso on
 * InputQueueWS and calls these methods while marshalling and unmarshalling messages.
 */
package com.evbenix.sped.ws.entry;

import javax.xml.bind.JAXBElement;
import javax.xml.bind.annotation.XmlElementDecl;
import javax.xml.bind.annotation.XmlRegistry;
import javax.xml.namespace.QName;

@XmlRegistry
public class ObjectFactory {

    /**
     * QNames are built once and reused by the JAXBElement factories, and each local name must
     * match the request or response wrapper names declared on InputQueueWS.
     */
    private final static QName _IsPublishResponse_QNAME = new QName("http://entry.ws.sped.evbenix.com/", "isPublishResponse");
    private final static QName _GetEntrysByFilter_QNAME = new QName("http://entry.ws.sped.evbenix.com/", "getEntrysByFilter");
    private final static QName _ReprocessEntrys_QNAME = new QName("http://entry.ws.sped.evbenix.com/", "reprocessEntrys");
    private final static QName _ReprocessEntrysResponse_QNAME = new QName("http://entry.ws.sped.evbenix.com/", "reprocessEntrysResponse");
    /**
     * Entry is the only data type given its own global element; EntryFilter has a creator below
     * but no element name.
     */
    private final static QName _Entry_QNAME = new QName("http://entry.ws.sped.evbenix.com/", "entry");
    private final static QName _GetEntrysByFilterResponse_QNAME = new QName("http://entry.ws.sped.evbenix.com/", "getEntrysByFilterResponse");
    private final static QName _GetEntryMessagesContent_QNAME = new QName("http://entry.ws.sped.evbenix.com/", "getEntryMessagesContent");
    private final static QName _RetornarQuantidadeMensagensFilaEntrada_QNAME = new QName("http://entry.ws.sped.evbenix.com/", "retornarQuantidadeMensagensFilaEntrada");
    private final static QName _IsPublish_QNAME = new QName("http://entry.ws.sped.evbenix.com/", "isPublish");
    private final static QName _RetornarQuantidadeMensagensFilaEntradaResponse_QNAME = new QName("http://entry.ws.sped.evbenix.com/", "retornarQuantidadeMensagensFilaEntradaResponse");
    private final static QName _GetEntryMessagesContentResponse_QNAME = new QName("http://entry.ws.sped.evbenix.com/", "getEntryMessagesContentResponse");
    /**
     * The empty namespace makes return an unqualified element, matching the empty targetNamespace
     * on the WebResult of getEntryMessagesContent.
     */
    private final static QName _GetEntryMessagesContentResponseReturn_QNAME = new QName("", "return");

    /**
     * JAXB creates the registry through this constructor.
     */
    public ObjectFactory() {
    }

    /**
     * No-argument creators like this one return fresh, empty objects for JAXB to fill while
     * unmarshalling, and they share their names with the JAXBElement overloads further down.
     */
    public ReprocessEntrys createReprocessEntrys() {
        return new ReprocessEntrys();
    }

    public IsPublish createIsPublish() {
        return new IsPublish();
    }

    public GetEntrysByFilter createGetEntrysByFilter() {
        return new GetEntrysByFilter();
    }

    public ReprocessEntrysResponse createReprocessEntrysResponse() {
        return new ReprocessEntrysResponse();
    }

    /**
     * EntryFilter is created here for use as a parameter type, although no element QName is
     * declared for it.
     */
    public EntryFilter createEntryFilter() {
        return new EntryFilter();
    }

    public GetEntrysByFilterResponse createGetEntrysByFilterResponse() {
        return new GetEntrysByFilterResponse();
    }

    public GetEntryMessagesContent createGetEntryMessagesContent() {
        return new GetEntryMessagesContent();
    }

    public Entry createEntry() {
        return new Entry();
    }

    public RetornarQuantidadeMensagensFilaEntrada createRetornarQuantidadeMensagensFilaEntrada() {
        return new RetornarQuantidadeMensagensFilaEntrada();
    }

    public RetornarQuantidadeMensagensFilaEntradaResponse createRetornarQuantidadeMensagensFilaEntradaResponse() {
        return new RetornarQuantidadeMensagensFilaEntradaResponse();
    }

    public IsPublishResponse createIsPublishResponse() {
        return new IsPublishResponse();
    }

    public GetEntryMessagesContentResponse createGetEntryMessagesContentResponse() {
        return new GetEntryMessagesContentResponse();
    }

    @XmlElementDecl(namespace = "http://entry.ws.sped.evbenix.com/", name = "isPublishResponse")
    public JAXBElement<IsPublishResponse> createIsPublishResponse(IsPublishResponse value) {
        // A null scope registers this as a global element, usable at the root of a message body.
        return new JAXBElement<IsPublishResponse>(_IsPublishResponse_QNAME, IsPublishResponse.class, null, value);
    }

    @XmlElementDecl(namespace = "http://entry.ws.sped.evbenix.com/", name = "getEntrysByFilter")
    public JAXBElement<GetEntrysByFilter> createGetEntrysByFilter(GetEntrysByFilter value) {
        return new JAXBElement<GetEntrysByFilter>(_GetEntrysByFilter_QNAME, GetEntrysByFilter.class, null, value);
    }

    @XmlElementDecl(namespace = "http://entry.ws.sped.evbenix.com/", name = "reprocessEntrys")
    public JAXBElement<ReprocessEntrys> createReprocessEntrys(ReprocessEntrys value) {
        // Wrapping a ReprocessEntrys value here gives it the reprocessEntrys element name that the
        // service expects for that operation's request.
        return new JAXBElement<ReprocessEntrys>(_ReprocessEntrys_QNAME, ReprocessEntrys.class, null, value);
    }

    @XmlElementDecl(namespace = "http://entry.ws.sped.evbenix.com/", name = "reprocessEntrysResponse")
    public JAXBElement<ReprocessEntrysResponse> createReprocessEntrysResponse(ReprocessEntrysResponse value) {
        return new JAXBElement<ReprocessEntrysResponse>(_ReprocessEntrysResponse_QNAME, ReprocessEntrysResponse.class, null, value);
    }

    @XmlElementDecl(namespace = "http://entry.ws.sped.evbenix.com/", name = "entry")
    public JAXBElement<Entry> createEntry(Entry value) {
        // Lets an Entry be marshalled on its own, as a top-level entry element.
        return new JAXBElement<Entry>(_Entry_QNAME, Entry.class, null, value);
    }

    @XmlElementDecl(namespace = "http://entry.ws.sped.evbenix.com/", name = "getEntrysByFilterResponse")
    public JAXBElement<GetEntrysByFilterResponse> createGetEntrysByFilterResponse(GetEntrysByFilterResponse value) {
        return new JAXBElement<GetEntrysByFilterResponse>(_GetEntrysByFilterResponse_QNAME, GetEntrysByFilterResponse.class, null, value);
    }

    @XmlElementDecl(namespace = "http://entry.ws.sped.evbenix.com/", name = "getEntryMessagesContent")
    public JAXBElement<GetEntryMessagesContent> createGetEntryMessagesContent(GetEntryMessagesContent value) {
        // Request wrapper for getEntryMessagesContent, whose entry IDs reach the service under
        // this element name.
        return new JAXBElement<GetEntryMessagesContent>(_GetEntryMessagesContent_QNAME, GetEntryMessagesContent.class, null, value);
    }

    @XmlElementDecl(namespace = "http://entry.ws.sped.evbenix.com/", name = "retornarQuantidadeMensagensFilaEntrada")
    public JAXBElement<RetornarQuantidadeMensagensFilaEntrada> createRetornarQuantidadeMensagensFilaEntrada(RetornarQuantidadeMensagensFilaEntrada value) {
        return new JAXBElement<RetornarQuantidadeMensagensFilaEntrada>(_RetornarQuantidadeMensagensFilaEntrada_QNAME, RetornarQuantidadeMensagensFilaEntrada.class, null, value);
    }

    @XmlElementDecl(namespace = "http://entry.ws.sped.evbenix.com/", name = "isPublish")
    public JAXBElement<IsPublish> createIsPublish(IsPublish value) {
        // IsPublish has no fields, so the element this produces is empty.
        return new JAXBElement<IsPublish>(_IsPublish_QNAME, IsPublish.class, null, value);
    }

    @XmlElementDecl(namespace = "http://entry.ws.sped.evbenix.com/", name = "retornarQuantidadeMensagensFilaEntradaResponse")
    public JAXBElement<RetornarQuantidadeMensagensFilaEntradaResponse> createRetornarQuantidadeMensagensFilaEntradaResponse(RetornarQuantidadeMensagensFilaEntradaResponse value) {
        return new JAXBElement<RetornarQuantidadeMensagensFilaEntradaResponse>(_RetornarQuantidadeMensagensFilaEntradaResponse_QNAME, RetornarQuantidadeMensagensFilaEntradaResponse.class, null, value);
    }

    @XmlElementDecl(namespace = "http://entry.ws.sped.evbenix.com/", name = "getEntryMessagesContentResponse")
    public JAXBElement<GetEntryMessagesContentResponse> createGetEntryMessagesContentResponse(GetEntryMessagesContentResponse value) {
        return new JAXBElement<GetEntryMessagesContentResponse>(_GetEntryMessagesContentResponse_QNAME, GetEntryMessagesContentResponse.class, null, value);
    }

    /**
     * The scope limits this unqualified return declaration to children of
     * GetEntryMessagesContentResponse, so it cannot clash with return elements of other response
     * types.
     */
    @XmlElementDecl(namespace = "", name = "return", scope = GetEntryMessagesContentResponse.class)
    public JAXBElement<byte[]> createGetEntryMessagesContentResponseReturn(byte[] value) {
        // The declared type byte[] makes JAXB encode the content as base64Binary text.
        return new JAXBElement<byte[]>(_GetEntryMessagesContentResponseReturn_QNAME, byte[].class, GetEntryMessagesContentResponse.class, ((byte[]) value));
    }

}
