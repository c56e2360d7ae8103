/*
 * Declares the SOAP contract of a tracking service as a JAX-WS endpoint interface, which clients
 * call through a proxy obtained from TrackingWSService. It exposes four operations: a count of
 * tracking entries matching a TrackingFilter, a boolean from isPublish, a page of TrackingData
 * chosen by filter, start index and limit, and an export of the filtered entries as a byte array.
 * The same TrackingFilter type feeds the count, list and export calls, so one filter object can
 * drive all three. Each call's arguments and result travel inside the request and response wrapper
 * classes named in its annotations. The empty targetNamespace values make the parameter and return
 * elements unqualified.
 */
package com.evbenix.sped.ws.tracking;

import java.util.List;

import javax.jws.WebMethod;
import javax.jws.WebParam;
import javax.jws.WebResult;
import javax.jws.WebService;
import javax.xml.bind.annotation.XmlSeeAlso;
import javax.xml.ws.RequestWrapper;
import javax.xml.ws.ResponseWrapper;

/**
 * The name and namespace must match the port type in the service's WSDL, because the runtime
 * builds SOAP element names from them.
 */
@WebService(name = "TrackingWS", targetNamespace = "http://tracking.ws.sped.evbenix.com/")
@XmlSeeAlso({
    // Pulls this package's ObjectFactory into the JAXB context, so the wrapper classes and the
    // types they carry are known when messages are bound.
    ObjectFactory.class
})
public interface TrackingWS {


    /**
     * 
     * @param filter
     * @return
     *     returns java.lang.Long
     */
    @WebMethod
    @WebResult(targetNamespace = "")
    @RequestWrapper(localName = "getTrackingCountByFilter", targetNamespace = "http://tracking.ws.sped.evbenix.com/", className = "com.evbenix.sped.ws.tracking.GetTrackingCountByFilter")
    @ResponseWrapper(localName = "getTrackingCountByFilterResponse", targetNamespace = "http://tracking.ws.sped.evbenix.com/", className = "com.evbenix.sped.ws.tracking.GetTrackingCountByFilterResponse")
    public Long getTrackingCountByFilter(
        @WebParam(name = "filter", targetNamespace = "")
        TrackingFilter filter);

    /**
     * 
     * @return
     *     returns boolean
     */
    @WebMethod
    @WebResult(targetNamespace = "")
    @RequestWrapper(localName = "isPublish", targetNamespace = "http://tracking.ws.sped.evbenix.com/", className = "com.evbenix.sped.ws.tracking.IsPublish")
    @ResponseWrapper(localName = "isPublishResponse", targetNamespace = "http://tracking.ws.sped.evbenix.com/", className = "com.evbenix.sped.ws.tracking.IsPublishResponse")
    public boolean isPublish();

    /**
     * 
     * @param startIndex
     * @param limit
     * @param filter
     * @return
     *     returns java.util.List<com.evbenix.sped.ws.tracking.TrackingData>
     */
    @WebMethod
    @WebResult(targetNamespace = "")
    @RequestWrapper(localName = "getTrackingByFilter", targetNamespace = "http://tracking.ws.sped.evbenix.com/", className = "com.evbenix.sped.ws.tracking.GetTrackingByFilter")
    @ResponseWrapper(localName = "getTrackingByFilterResponse", targetNamespace = "http://tracking.ws.sped.evbenix.com/", className = "com.evbenix.sped.ws.tracking.GetTrackingByFilterResponse")
    public List<TrackingData> getTrackingByFilter(
        @WebParam(name = "filter", targetNamespace = "")
        TrackingFilter filter,
        @WebParam(name = "startIndex", targetNamespace = "")
        Integer startIndex,
        @WebParam(name = "limit", targetNamespace = "")
        Integer limit);

    /**
     * 
     * @param filter
     * @return
     *     returns byte[]
     */
    @WebMethod
    @WebResult(targetNamespace = "")
    @RequestWrapper(localName = "getTrackingExcelExport", targetNamespace = "http://tracking.ws.sped.evbenix.com/", className = "com.evbenix.sped.ws.tracking.GetTrackingExcelExport")
    @ResponseWrapper(localName = "getTrackingExcelExportResponse", targetNamespace = "http://tracking.ws.sped.evbenix.com/", className = "com.evbenix.sped.ws.tracking.GetTrackingExcelExportResponse")
    public byte[] getTrackingExcelExport(
        @WebParam(name = "filter", targetNamespace = "")
        TrackingFilter filter);

}
