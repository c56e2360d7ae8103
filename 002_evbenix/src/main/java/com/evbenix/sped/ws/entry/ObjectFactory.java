package com.evbenix.sped.ws.entry;

import javax.xml.bind.JAXBElement;
import javax.xml.bind.annotation.XmlElementDecl;
import javax.xml.bind.annotation.XmlRegistry;
import javax.xml.namespace.QName;

/**
 * This object contains factory methods for each Java content interface and Java element interface in the com.evbenix.sped.ws.entry package.
 * <p>
 * An ObjectFactory allows you to programatically construct new instances of the Java representation for XML content. The Java representation of XML content can
 * consist of schema derived interfaces and classes representing the binding of schema type definitions, element declarations and model groups. Factory methods
 * for each of these are provided in this class.
 * 
 */
@XmlRegistry
public class ObjectFactory {

    /**
     * Every operation element shares the service namespace, which must equal the targetNamespace
     * on InputQueueWS and its wrappers. A mismatch leaves incoming elements unrecognized.
     */
    private final static QName _IsPublishResponse_QNAME = new QName("http://entry.ws.sped.evbenix.com/", "isPublishResponse");
    private final static QName _GetEntrysByFilter_QNAME = new QName("http://entry.ws.sped.evbenix.com/", "getEntrysByFilter");
    private final static QName _ReprocessEntrys_QNAME = new QName("http://entry.ws.sped.evbenix.com/", "reprocessEntrys");
    private final static QName _ReprocessEntrysResponse_QNAME = new QName("http://entry.ws.sped.evbenix.com/", "reprocessEntrysResponse");
    private final static QName _Entry_QNAME = new QName("http://entry.ws.sped.evbenix.com/", "entry");
    private final static QName _GetEntrysByFilterResponse_QNAME = new QName("http://entry.ws.sped.evbenix.com/", "getEntrysByFilterResponse");
    private final static QName _GetEntryMessagesContent_QNAME = new QName("http://entry.ws.sped.evbenix.com/", "getEntryMessagesContent");
    private final static QName _RetornarQuantidadeMensagensFilaEntrada_QNAME = new QName("http://entry.ws.sped.evbenix.com/",
	    "retornarQuantidadeMensagensFilaEntrada");
    private final static QName _IsPublish_QNAME = new QName("http://entry.ws.sped.evbenix.com/", "isPublish");
    private final static QName _RetornarQuantidadeMensagensFilaEntradaResponse_QNAME = new QName("http://entry.ws.sped.evbenix.com/",
	    "retornarQuantidadeMensagensFilaEntradaResponse");
    private final static QName _GetEntryMessagesContentResponse_QNAME = new QName("http://entry.ws.sped.evbenix.com/", "getEntryMessagesContentResponse");
    /**
     * The return element has an empty namespace, matching the unqualified results declared with an
     * empty targetNamespace in InputQueueWS.
     */
    private final static QName _GetEntryMessagesContentResponseReturn_QNAME = new QName("", "return");

    /**
     * Create a new ObjectFactory that can be used to create new instances of schema derived classes for package: com.evbenix.sped.ws.entry
     * 
     */
    public ObjectFactory() {
    }

    /**
     * Create an instance of {@link IsPublish }
     * 
     */
    public IsPublish createIsPublish() {
	// The no-argument create methods only call constructors. JAXB uses this registry to find the
	// bound classes when a context is built from the package.
	return new IsPublish();
    }

    /**
     * Create an instance of {@link GetEntrysByFilterResponse }
     * 
     */
    public GetEntrysByFilterResponse createGetEntrysByFilterResponse() {
	// Each type has a pair of methods. The no-argument method builds the Java object, and the
	// overload taking a value wraps an existing object as an XML element.
	return new GetEntrysByFilterResponse();
    }

    /**
     * Create an instance of {@link IsPublishResponse }
     * 
     */
    public IsPublishResponse createIsPublishResponse() {
	return new IsPublishResponse();
    }

    /**
     * Create an instance of {@link GetEntryMessagesContent }
     * 
     */
    public GetEntryMessagesContent createGetEntryMessagesContent() {
	return new GetEntryMessagesContent();
    }

    /**
     * Create an instance of {@link EntryFilter }
     * 
     */
    public EntryFilter createEntryFilter() {
	return new EntryFilter();
    }

    /**
     * Create an instance of {@link ReprocessEntrys }
     * 
     */
    public ReprocessEntrys createReprocessEntrys() {
	return new ReprocessEntrys();
    }

    /**
     * Create an instance of {@link Entry }
     * 
     */
    public Entry createEntry() {
	return new Entry();
    }

    /**
     * Create an instance of {@link ReprocessEntrysResponse }
     * 
     */
    public ReprocessEntrysResponse createReprocessEntrysResponse() {
	return new ReprocessEntrysResponse();
    }

    /**
     * Create an instance of {@link GetEntryMessagesContentResponse }
     * 
     */
    public GetEntryMessagesContentResponse createGetEntryMessagesContentResponse() {
	return new GetEntryMessagesContentResponse();
    }

    /**
     * Create an instance of {@link GetEntrysByFilter }
     * 
     */
    public GetEntrysByFilter createGetEntrysByFilter() {
	return new GetEntrysByFilter();
    }

    /**
     * Create an instance of {@link RetornarQuantidadeMensagensFilaEntradaResponse }
     * 
     */
    public RetornarQuantidadeMensagensFilaEntradaResponse createRetornarQuantidadeMensagensFilaEntradaResponse() {
	return new RetornarQuantidadeMensagensFilaEntradaResponse();
    }

    /**
     * Create an instance of {@link RetornarQuantidadeMensagensFilaEntrada }
     * 
     */
    public RetornarQuantidadeMensagensFilaEntrada createRetornarQuantidadeMensagensFilaEntrada() {
	return new RetornarQuantidadeMensagensFilaEntrada();
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link IsPublishResponse }{@code >}
     * 
     */
    @XmlElementDecl(namespace = "http://entry.ws.sped.evbenix.com/", name = "isPublishResponse")
    public JAXBElement<IsPublishResponse> createIsPublishResponse(IsPublishResponse value) {
	// Each JAXBElement factory passes null as scope, making the element a global declaration
	// usable as a document root. The QName constant and the name in XmlElementDecl repeat each
	// other and must be changed together.
	return new JAXBElement<IsPublishResponse>(_IsPublishResponse_QNAME, IsPublishResponse.class, null, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link GetEntrysByFilter }{@code >}
     * 
     */
    @XmlElementDecl(namespace = "http://entry.ws.sped.evbenix.com/", name = "getEntrysByFilter")
    public JAXBElement<GetEntrysByFilter> createGetEntrysByFilter(GetEntrysByFilter value) {
	return new JAXBElement<GetEntrysByFilter>(_GetEntrysByFilter_QNAME, GetEntrysByFilter.class, null, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link ReprocessEntrys }{@code >}
     * 
     */
    @XmlElementDecl(namespace = "http://entry.ws.sped.evbenix.com/", name = "reprocessEntrys")
    public JAXBElement<ReprocessEntrys> createReprocessEntrys(ReprocessEntrys value) {
	return new JAXBElement<ReprocessEntrys>(_ReprocessEntrys_QNAME, ReprocessEntrys.class, null, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link ReprocessEntrysResponse }{@code >}
     * 
     */
    @XmlElementDecl(namespace = "http://entry.ws.sped.evbenix.com/", name = "reprocessEntrysResponse")
    public JAXBElement<ReprocessEntrysResponse> createReprocessEntrysResponse(ReprocessEntrysResponse value) {
	return new JAXBElement<ReprocessEntrysResponse>(_ReprocessEntrysResponse_QNAME, ReprocessEntrysResponse.class, null, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link Entry }{@code >}
     * 
     */
    @XmlElementDecl(namespace = "http://entry.ws.sped.evbenix.com/", name = "entry")
    public JAXBElement<Entry> createEntry(Entry value) {
	// Entry has no XmlRootElement, so marshalling a bare Entry as a document needs this wrapper.
	// Passing the Entry alone to a marshaller fails for lack of a root element.
	return new JAXBElement<Entry>(_Entry_QNAME, Entry.class, null, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link GetEntrysByFilterResponse }{@code >}
     * 
     */
    @XmlElementDecl(namespace = "http://entry.ws.sped.evbenix.com/", name = "getEntrysByFilterResponse")
    public JAXBElement<GetEntrysByFilterResponse> createGetEntrysByFilterResponse(GetEntrysByFilterResponse value) {
	return new JAXBElement<GetEntrysByFilterResponse>(_GetEntrysByFilterResponse_QNAME, GetEntrysByFilterResponse.class, null, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link GetEntryMessagesContent }{@code >}
     * 
     */
    @XmlElementDecl(namespace = "http://entry.ws.sped.evbenix.com/", name = "getEntryMessagesContent")
    public JAXBElement<GetEntryMessagesContent> createGetEntryMessagesContent(GetEntryMessagesContent value) {
	return new JAXBElement<GetEntryMessagesContent>(_GetEntryMessagesContent_QNAME, GetEntryMessagesContent.class, null, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link RetornarQuantidadeMensagensFilaEntrada }{@code >}
     * 
     */
    @XmlElementDecl(namespace = "http://entry.ws.sped.evbenix.com/", name = "retornarQuantidadeMensagensFilaEntrada")
    public JAXBElement<RetornarQuantidadeMensagensFilaEntrada> createRetornarQuantidadeMensagensFilaEntrada(RetornarQuantidadeMensagensFilaEntrada value) {
	// The factory methods store the given value in the element as it is, with no validation or
	// copying.
	return new JAXBElement<RetornarQuantidadeMensagensFilaEntrada>(_RetornarQuantidadeMensagensFilaEntrada_QNAME, RetornarQuantidadeMensagensFilaEntrada.class,
		null, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link IsPublish }{@code >}
     * 
     */
    @XmlElementDecl(namespace = "http://entry.ws.sped.evbenix.com/", name = "isPublish")
    public JAXBElement<IsPublish> createIsPublish(IsPublish value) {
	return new JAXBElement<IsPublish>(_IsPublish_QNAME, IsPublish.class, null, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link RetornarQuantidadeMensagensFilaEntradaResponse }{@code >}
     * 
     */
    @XmlElementDecl(namespace = "http://entry.ws.sped.evbenix.com/", name = "retornarQuantidadeMensagensFilaEntradaResponse")
    public JAXBElement<RetornarQuantidadeMensagensFilaEntradaResponse> createRetornarQuantidadeMensagensFilaEntradaResponse(
	    RetornarQuantidadeMensagensFilaEntradaResponse value) {
	return new JAXBElement<RetornarQuantidadeMensagensFilaEntradaResponse>(_RetornarQuantidadeMensagensFilaEntradaResponse_QNAME,
		RetornarQuantidadeMensagensFilaEntradaResponse.class, null, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link GetEntryMessagesContentResponse }{@code >}
     * 
     */
    @XmlElementDecl(namespace = "http://entry.ws.sped.evbenix.com/", name = "getEntryMessagesContentResponse")
    public JAXBElement<GetEntryMessagesContentResponse> createGetEntryMessagesContentResponse(GetEntryMessagesContentResponse value) {
	return new JAXBElement<GetEntryMessagesContentResponse>(_GetEntryMessagesContentResponse_QNAME, GetEntryMessagesContentResponse.class, null, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@code byte[]}{@code >}
     * 
     */
    @XmlElementDecl(namespace = "", name = "return", scope = GetEntryMessagesContentResponse.class)
    public JAXBElement<byte[]> createGetEntryMessagesContentResponseReturn(byte[] value) {
	// Scoped to GetEntryMessagesContentResponse so that only the return element inside that
	// wrapper binds to byte[]. The return elements of the other responses keep their own types.
	// The array is passed on here without copying and is carried as base64 binary.
	return new JAXBElement<byte[]>(_GetEntryMessagesContentResponseReturn_QNAME, byte[].class, GetEntryMessagesContentResponse.class, ((byte[]) value));
    }

}
