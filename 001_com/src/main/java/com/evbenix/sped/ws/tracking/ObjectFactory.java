/*
 * Registers with JAXB the types of the tracking service package and supplies two kinds of factory
 * for them. The no-argument methods return new empty instances of the request, response and data
 * classes, including TrackingFilter, Tracking and TrackingData. The one-argument overloads wrap a
 * value in a JAXBElement named by one of the static QName constants, so the value can be
 * marshalled as the matching top-level element. One further method builds the scoped return
 * element that GetTrackingExcelExportResponse stores as a JAXBElement rather than as a plain
 * field.
 */
package com.evbenix.sped.ws.tracking;

import javax.xml.bind.JAXBElement;
import javax.xml.bind.annotation.XmlElementDecl;
import javax.xml.bind.annotation.XmlRegistry;
import javax.xml.namespace.QName;

@XmlRegistry
public class ObjectFactory {

    /**
     * Eight constants use the service namespace, one for each request and response root element.
     * Each must agree with the XmlElementDecl on the method that reads it.
     */
    private final static QName _GetTrackingByFilter_QNAME = new QName("http://tracking.ws.sped.evbenix.com/", "getTrackingByFilter");
    private final static QName _GetTrackingExcelExportResponse_QNAME = new QName("http://tracking.ws.sped.evbenix.com/", "getTrackingExcelExportResponse");
    private final static QName _GetTrackingCountByFilter_QNAME = new QName("http://tracking.ws.sped.evbenix.com/", "getTrackingCountByFilter");
    private final static QName _IsPublishResponse_QNAME = new QName("http://tracking.ws.sped.evbenix.com/", "isPublishResponse");
    private final static QName _GetTrackingByFilterResponse_QNAME = new QName("http://tracking.ws.sped.evbenix.com/", "getTrackingByFilterResponse");
    private final static QName _GetTrackingExcelExport_QNAME = new QName("http://tracking.ws.sped.evbenix.com/", "getTrackingExcelExport");
    private final static QName _IsPublish_QNAME = new QName("http://tracking.ws.sped.evbenix.com/", "isPublish");
    private final static QName _GetTrackingCountByFilterResponse_QNAME = new QName("http://tracking.ws.sped.evbenix.com/", "getTrackingCountByFilterResponse");
    /**
     * The return element has an empty namespace, so it is unqualified inside its parent, unlike
     * the root elements above.
     */
    private final static QName _GetTrackingExcelExportResponseReturn_QNAME = new QName("", "return");

    public ObjectFactory() {
    }

    /**
     * Returns a new TrackingFilter whose fields all start null until a setter is called.
     */
    public TrackingFilter createTrackingFilter() {
        return new TrackingFilter();
    }

    public GetTrackingCountByFilterResponse createGetTrackingCountByFilterResponse() {
        return new GetTrackingCountByFilterResponse();
    }

    public GetTrackingCountByFilter createGetTrackingCountByFilter() {
        return new GetTrackingCountByFilter();
    }

    public GetTrackingByFilterResponse createGetTrackingByFilterResponse() {
        return new GetTrackingByFilterResponse();
    }

    /**
     * Tracking is the base type, and createTrackingData yields the subclass that adds a count, two
     * dates and an owner.
     */
    public Tracking createTracking() {
        return new Tracking();
    }

    public IsPublishResponse createIsPublishResponse() {
        return new IsPublishResponse();
    }

    /**
     * TrackingData is the row type that the getTrackingByFilter reply lists.
     */
    public TrackingData createTrackingData() {
        return new TrackingData();
    }

    public GetTrackingByFilter createGetTrackingByFilter() {
        return new GetTrackingByFilter();
    }

    public GetTrackingExcelExportResponse createGetTrackingExcelExportResponse() {
        return new GetTrackingExcelExportResponse();
    }

    public GetTrackingExcelExport createGetTrackingExcelExport() {
        return new GetTrackingExcelExport();
    }

    /**
     * IsPublish has no fields, so the instance only serves to produce an empty isPublish element.
     */
    public IsPublish createIsPublish() {
        return new IsPublish();
    }

    /**
     * A null scope marks each of these elements as global, so it can stand as a message body root.
     * The value is wrapped as given.
     */
    @XmlElementDecl(namespace = "http://tracking.ws.sped.evbenix.com/", name = "getTrackingByFilter")
    public JAXBElement<GetTrackingByFilter> createGetTrackingByFilter(GetTrackingByFilter value) {
        return new JAXBElement<GetTrackingByFilter>(_GetTrackingByFilter_QNAME, GetTrackingByFilter.class, null, value);
    }

    @XmlElementDecl(namespace = "http://tracking.ws.sped.evbenix.com/", name = "getTrackingExcelExportResponse")
    public JAXBElement<GetTrackingExcelExportResponse> createGetTrackingExcelExportResponse(GetTrackingExcelExportResponse value) {
        return new JAXBElement<GetTrackingExcelExportResponse>(_GetTrackingExcelExportResponse_QNAME, GetTrackingExcelExportResponse.class, null, value);
    }

    @XmlElementDecl(namespace = "http://tracking.ws.sped.evbenix.com/", name = "getTrackingCountByFilter")
    public JAXBElement<GetTrackingCountByFilter> createGetTrackingCountByFilter(GetTrackingCountByFilter value) {
        return new JAXBElement<GetTrackingCountByFilter>(_GetTrackingCountByFilter_QNAME, GetTrackingCountByFilter.class, null, value);
    }

    @XmlElementDecl(namespace = "http://tracking.ws.sped.evbenix.com/", name = "isPublishResponse")
    public JAXBElement<IsPublishResponse> createIsPublishResponse(IsPublishResponse value) {
        return new JAXBElement<IsPublishResponse>(_IsPublishResponse_QNAME, IsPublishResponse.class, null, value);
    }

    @XmlElementDecl(namespace = "http://tracking.ws.sped.evbenix.com/", name = "getTrackingByFilterResponse")
    public JAXBElement<GetTrackingByFilterResponse> createGetTrackingByFilterResponse(GetTrackingByFilterResponse value) {
        return new JAXBElement<GetTrackingByFilterResponse>(_GetTrackingByFilterResponse_QNAME, GetTrackingByFilterResponse.class, null, value);
    }

    @XmlElementDecl(namespace = "http://tracking.ws.sped.evbenix.com/", name = "getTrackingExcelExport")
    public JAXBElement<GetTrackingExcelExport> createGetTrackingExcelExport(GetTrackingExcelExport value) {
        return new JAXBElement<GetTrackingExcelExport>(_GetTrackingExcelExport_QNAME, GetTrackingExcelExport.class, null, value);
    }

    @XmlElementDecl(namespace = "http://tracking.ws.sped.evbenix.com/", name = "isPublish")
    public JAXBElement<IsPublish> createIsPublish(IsPublish value) {
        return new JAXBElement<IsPublish>(_IsPublish_QNAME, IsPublish.class, null, value);
    }

    @XmlElementDecl(namespace = "http://tracking.ws.sped.evbenix.com/", name = "getTrackingCountByFilterResponse")
    public JAXBElement<GetTrackingCountByFilterResponse> createGetTrackingCountByFilterResponse(GetTrackingCountByFilterResponse value) {
        return new JAXBElement<GetTrackingCountByFilterResponse>(_GetTrackingCountByFilterResponse_QNAME, GetTrackingCountByFilterResponse.class, null, value);
    }

    /**
     * Unlike the global declarations, this one is scoped to GetTrackingExcelExportResponse, so the
     * unqualified return element maps to byte[] only inside that parent. The array is stored in
     * the element as passed, and JAXB writes byte[] as base64Binary by default.
     */
    @XmlElementDecl(namespace = "", name = "return", scope = GetTrackingExcelExportResponse.class)
    public JAXBElement<byte[]> createGetTrackingExcelExportResponseReturn(byte[] value) {
        return new JAXBElement<byte[]>(_GetTrackingExcelExportResponseReturn_QNAME, byte[].class, GetTrackingExcelExportResponse.class, ((byte[]) value));
    }

}
